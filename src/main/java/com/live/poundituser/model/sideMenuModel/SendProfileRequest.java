/*
 * Wraps one user id in a public field that the constructor sets.
 */
package com.live.poundituser.model.sideMenuModel;

public class SendProfileRequest {
    public int user_id;

    public SendProfileRequest(int user_id) {
        this.user_id = user_id;
    }
}
