/*
 * Carries one request id in a package-private field that only the constructor sets.
 */
package com.live.poundituser.model.repliesModel;

public class DeleteExpiredRepliesRequest {

    int user_request_id ; // id of open request

    public DeleteExpiredRepliesRequest(int user_request_id) {
        this.user_request_id = user_request_id;
    }
}
