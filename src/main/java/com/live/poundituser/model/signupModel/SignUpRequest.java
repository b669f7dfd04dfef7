/*
 * Bundles sign-up form values and stores them as given. Every field except guestUserId, including
 * gender and country_id, is held as a String.
 */
package com.live.poundituser.model.signupModel;

public class SignUpRequest {

    public String first_name;
    public String last_name;
    public String email;
    public String country_id;
    public String password;
    public String phone_number;
    public String gender;
    public String date_of_birth;
    public String user_type;
    public int guestUserId;


    /**
     * The argument order differs from the field order: password comes before country_id. Swapping
     * the two at a call site still compiles, because both are Strings, but it puts each value in
     * the wrong field.
     */
    public SignUpRequest(String first_name, String last_name, String email, String password, String country_id, String phone_number, String gender, String date_of_birth, String user_type, int guestUserId) {

        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.country_id = country_id;
        this.password = password;
        this.phone_number = phone_number;
        this.gender = gender;
        this.date_of_birth = date_of_birth;
        this.user_type = user_type;
        this.guestUserId = guestUserId;
    }
}
