/*
 * Carries only a userId, fixed when the request is built.
 */
package com.live.poundituser.tracker.model;

public class SendTrackerListAndResetTrackerRequest {

    private int userId;

    public SendTrackerListAndResetTrackerRequest(int userId) {
        this.userId = userId;
    }
}
