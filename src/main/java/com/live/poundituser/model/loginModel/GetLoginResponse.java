/*
 * Gson maps the login reply: the code, the message, the token, and the user's id, name, gender,
 * phone, amount, phone-verified flag and notification settings.
 */
package com.live.poundituser.model.loginModel;

public class GetLoginResponse {

    private int response_code;
    private String message;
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
        private int userId;
        private String name;
        private String gender;
        private String phone_number;
        private String amount;
        private Integer isPhoneVerified;
        private NotificationSettingsBean notificationSettings;

        /**
         * userId is an int, so a reply without it yields 0 rather than null.
         */
        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getPhone_number() {
            return phone_number;
        }

        /**
         * amount is kept as the server's string, so a caller must parse it before any arithmetic.
         */
        public String getAmount() {
            return amount;
        }

        public Integer getIsPhoneVerified() {
            return isPhoneVerified;
        }

        public NotificationSettingsBean getNotificationSettings() {
            return notificationSettings;
        }

        /**
         * All four switches are Integer, so each is null when absent and must be checked before
         * unboxing. Unlike ResponseProfile.NotificationSettings, this class also has messages.
         */
        public static class NotificationSettingsBean {
            private Integer allAppNotification;
            private Integer appUpdates;
            private Integer projectUpdates;
            private Integer messages;

            public Integer getAllAppNotification() {
                return allAppNotification;
            }

            public Integer getAppUpdates() {
                return appUpdates;
            }

            public Integer getProjectUpdates() {
                return projectUpdates;
            }

            public Integer getMessages() {
                return messages;
            }
        }
    }
}
