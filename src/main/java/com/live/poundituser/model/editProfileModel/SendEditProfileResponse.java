/*
 * Bundles first and last name, phone number, gender, birth date and user type into public fields
 * that the constructor sets once.
 */
package com.live.poundituser.model.editProfileModel;

public class SendEditProfileResponse {
    public String first_name;
    public String last_name;
    public String phone_number;
    /**
     * gender is a boxed Integer, so a caller can pass null to leave it empty; user_type is a
     * primitive and cannot be null.
     */
    public Integer gender;
    public String date_of_birth;
    public int user_type;


    public SendEditProfileResponse(String first_name, String last_name, String phone_number,Integer gender, String date_of_birth,int user_type) {

        this.first_name = first_name;
        this.last_name = last_name;
        this.phone_number = phone_number;
        this.gender = gender;
        this.date_of_birth = date_of_birth;
        this.user_type = user_type;


    }
}
