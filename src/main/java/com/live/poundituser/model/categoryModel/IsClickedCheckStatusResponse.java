/*
 * Gson fills the two private fields by their names, response_code and message.
 */
package com.live.poundituser.model.categoryModel;

/**
 * Callers only check the HTTP code and that a body came back.
 */
public class IsClickedCheckStatusResponse {

    private int response_code;
    private String message;
}
