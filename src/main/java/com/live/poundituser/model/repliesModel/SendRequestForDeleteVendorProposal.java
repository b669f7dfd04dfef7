/*
 * Holds a user id and an open request id. category_id has no constructor parameter, so it stays 0.
 */
package com.live.poundituser.model.repliesModel;

public class SendRequestForDeleteVendorProposal {

    int user_id;
    int user_request_id;  // open request id
    int category_id;

    public SendRequestForDeleteVendorProposal(int user_id, int user_request_id) {
        this.user_id = user_id;
        this.user_request_id = user_request_id;
    }
}
