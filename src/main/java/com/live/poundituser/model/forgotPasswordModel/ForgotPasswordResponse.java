/*
 * Gson fills the reply's response_code and message, which are read back through the two getters.
 */
package com.live.poundituser.model.forgotPasswordModel;

public class ForgotPasswordResponse {

    private int response_code;
    private String message;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }
}
