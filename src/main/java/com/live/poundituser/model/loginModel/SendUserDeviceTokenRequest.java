/*
 * Holds a user id, device type, action code, uuid and token. The constructor assigns all of them
 * once into private fields that have no accessors here.
 */
package com.live.poundituser.model.loginModel;

public class SendUserDeviceTokenRequest {

    private int user_id;
    private int device_type;
    private int action;
    private String uuid;
    private String token ;

    public SendUserDeviceTokenRequest(int user_id, int device_type, int action, String uuid, String token) {
        this.user_id = user_id;
        this.device_type = device_type;
        this.action = action;
        this.uuid = uuid;
        this.token = token ;
    }
}
