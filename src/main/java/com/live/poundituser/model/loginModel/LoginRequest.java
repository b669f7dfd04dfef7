/*
 * Groups an email, password, user type and guest user id into public fields, stored exactly as
 * passed with no validation.
 */
package com.live.poundituser.model.loginModel;

public class LoginRequest {

    public String email;
    public String password;
    public String user_type;
    public int guestUserId;

    public LoginRequest(String email, String password, String user_type,int guestUserId) {
        this.email = email;
        this.password = password;
        this.user_type = user_type;
        this.guestUserId = guestUserId;
    }
}
