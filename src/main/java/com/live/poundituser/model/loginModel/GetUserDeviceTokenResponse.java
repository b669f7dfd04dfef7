/*
 * Gson maps the code and a data object holding an int vendorStatus and an androidVersion pair of
 * ints, current and forced.
 */
package com.live.poundituser.model.loginModel;

public class GetUserDeviceTokenResponse {

    private int response_code;
    private String message;
    private DataBean data;

    public int getResponse_code() {
        return response_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int vendorStatus;
        private AndroidVersionBean androidVersion;

        public int getVendorStatus() {
            return vendorStatus;
        }

        public AndroidVersionBean getAndroidVersion() {
            return androidVersion;
        }

        /**
         * current and forced are plain ints, so a missing key reads as 0. A null androidVersion
         * object must be checked before either value is read.
         */
        public static class AndroidVersionBean {
            private int current;
            private int forced;

            public int getCurrent() {
                return current;
            }

            public int getForced() {
                return forced;
            }
        }
    }
}
