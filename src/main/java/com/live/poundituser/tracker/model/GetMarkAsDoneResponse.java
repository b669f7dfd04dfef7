/*
 * Holds only a reply's response_code and message, read through two getters and never set by
 * callers.
 */
package com.live.poundituser.tracker.model;

public class GetMarkAsDoneResponse {

    private int response_code;
    private String message;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }
}
