// Stand-in for the OpenTok SDK: an error reported by a session or publisher (the stand-in never reports one).
package com.opentok.android;

public class OpentokError {

    private final String message;

    OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
