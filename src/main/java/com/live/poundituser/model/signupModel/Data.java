/*
 * Holds one title and one int status; they stay null and 0 until their setters are called.
 */
package com.live.poundituser.model.signupModel;

/**
 * A local list item (title and status) built by TrackerFragment; not an API model.
 */
public class Data {

    private String title;
    private int status;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
