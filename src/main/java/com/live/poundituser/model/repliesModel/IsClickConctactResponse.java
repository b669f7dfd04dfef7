/*
 * Keeps only the status code and message of its reply.
 */
package com.live.poundituser.model.repliesModel;

public class IsClickConctactResponse {

    private int response_code;
    private String message;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }
}
