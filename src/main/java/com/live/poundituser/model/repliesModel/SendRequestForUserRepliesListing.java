/*
 * Carries a user id and, optionally, a vendor proposal id. The one-argument constructor leaves
 * vendor_proposal_id at 0.
 */
package com.live.poundituser.model.repliesModel;

public class SendRequestForUserRepliesListing {

    private int user_id ;
    private int vendor_proposal_id;

    public SendRequestForUserRepliesListing(int user_id) {
        this.user_id = user_id;

    }
    public SendRequestForUserRepliesListing(int user_id, int vendor_proposal_id) {
        this.user_id = user_id;
        this.vendor_proposal_id = vendor_proposal_id;
    }
}
