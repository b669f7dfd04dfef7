/*
 * Maps the reply's response_code and message by field name; no getters are declared.
 */
package com.live.poundituser.model.logoutModel;

/**
 * Callers only check the HTTP code and that a body came back.
 */
public class LogoutResponse {

    private int response_code;
    private String message;
}
