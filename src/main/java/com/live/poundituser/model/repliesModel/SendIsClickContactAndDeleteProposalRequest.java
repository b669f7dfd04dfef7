/*
 * Pairs a user id with a vendor proposal id, both fixed at construction in private fields.
 */
package com.live.poundituser.model.repliesModel;

public class SendIsClickContactAndDeleteProposalRequest {

    private int user_id;
    private int vendor_proposal_id;

    public SendIsClickContactAndDeleteProposalRequest(int user_id, int vendor_proposal_id) {
        this.user_id = user_id;
        this.vendor_proposal_id = vendor_proposal_id;
    }

}
