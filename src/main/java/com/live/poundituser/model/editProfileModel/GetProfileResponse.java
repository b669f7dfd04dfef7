/*
 * Gson maps the edit-profile reply: the code, the message and a data object with names, email,
 * phone, gender, birth date and phone-verified flag.
 */
package com.live.poundituser.model.editProfileModel;

public class GetProfileResponse {

    private int response_code;
    private String message;
    private DataBean data;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String first_name;
        private String last_name;
        private String email;
        private String phone_number;
        /**
         * 0 = male, 1 = female.
         */
        private Integer gender;
        /**
         * yyyy-MM-dd
         */
        private String date_of_birth;
        /**
         * This is Integer, not int, so it is null when the key is missing. Unboxing it, or
         * comparing it with == against a primitive, then throws NullPointerException.
         */
        private Integer isPhoneVerified;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone_number() {
            return phone_number;
        }

        /**
         * The same boxing rule as isPhoneVerified applies: check a null gender before a switch or
         * any unboxing.
         */
        public Integer getGender() {
            return gender;
        }

        public String getDate_of_birth() {
            return date_of_birth;
        }

        public Integer getIsPhoneVerified() {
            return isPhoneVerified;
        }
    }
}
