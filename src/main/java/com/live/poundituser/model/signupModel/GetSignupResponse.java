/*
 * Models the signup reply: a status code, a message, a session token, and the new user's profile
 * with its notification settings.
 */
package com.live.poundituser.model.signupModel;

public class GetSignupResponse {

    private int response_code;
    private String message;
    /**
     * The token sits beside data, not inside it, so it can be read even when the data object is
     * null.
     */
    private String token;
    private DataBean data;

    public int getResponse_code() {
        return response_code;
    }

    public String getToken() {
        return token;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * userId is a primitive, so it reads 0 when absent, unlike the boxed flags that follow.
         */
        private int userId;
        private String name;
        private String phone_number;
        /**
         * isPhoneVerified and the four notification flags are boxed Integers. An absent key reads
         * as null, not 0, and unboxing such a value without a check throws.
         */
        private Integer isPhoneVerified;
        /**
         * amount stays as the text that was sent; using it as a number needs parsing.
         */
        private String amount;
        private NotificationSettingsBean notificationSettings;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public Integer getIsPhoneVerified() {
            return isPhoneVerified;
        }

        public String getAmount() {
            return amount;
        }

        public NotificationSettingsBean getNotificationSettings() {
            return notificationSettings;
        }

        public static class NotificationSettingsBean {
            private Integer allAppNotification;
            private Integer appUpdates;
            private Integer messages;
            private Integer projectUpdates;

            public Integer getAllAppNotification() {
                return allAppNotification;
            }

            public Integer getAppUpdates() {
                return appUpdates;
            }

            public Integer getMessages() {
                return messages;
            }

            public Integer getProjectUpdates() {
                return projectUpdates;
            }
        }
    }
}
