/*
 * Wraps one open request id in a private field that the constructor sets.
 */
package com.live.poundituser.model.repliesModel;

public class SendRequestForUserQuestionPreview {

    private int user_request_id ; // id of open request

    public SendRequestForUserQuestionPreview(int user_request_id) {
        this.user_request_id = user_request_id;
    }
}
