/*
 * Carries clickedId and queId, both fixed by the constructor; no getters or setters are declared.
 */
package com.live.poundituser.tracker.model;

public class MarkAsDoneRequest {

    private int clickedId;
    /**
     * Comma-separated category ids, e.g. "5,8,9".
     */
    private String queId;

    public MarkAsDoneRequest(int clickedId, String queId) {
        this.clickedId = clickedId;
        this.queId = queId;
    }
}
