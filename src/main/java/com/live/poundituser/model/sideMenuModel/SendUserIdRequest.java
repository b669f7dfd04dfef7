/*
 * Wraps one user id in a package-private field set at construction.
 */
package com.live.poundituser.model.sideMenuModel;

public class SendUserIdRequest {

    int user_id ;

    public SendUserIdRequest(int user_id) {
        this.user_id = user_id;
    }
}
