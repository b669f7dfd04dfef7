/*
 * Wraps a single email string that the constructor stores as given, with no checks on the value.
 */
package com.live.poundituser.model.forgotPasswordModel;

public class SendEmailRequest {

    String email;

    public SendEmailRequest(String email) {
        this.email = email;
    }
}
