/*
 * Models the vendor-list reply. Each entry gives a vendor's id, company name, bio, logo and tag,
 * plus contact and location details.
 */
package com.live.poundituser.model.sideMenuModel;

import java.util.List;

public class GetVendorListResponse {

    private int response_code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id and tag are primitives, so a missing key reads as 0. By the tag rule below, a vendor
         * with no tag key therefore counts as a company.
         */
        private int id;
        private String companyName;
        private String bio;
        private String logo;
        /**
         * 0 = company, otherwise freelance.
         */
        private int tag;
        private String website;
        private String location;
        /**
         * Unlike the int tag, the coordinates come as text, so a null or empty value must be
         * checked before parsing it to a number.
         */
        private String latitude;
        private String longitude;
        private String email;
        private String phoneNumber;

        public int getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getBio() {
            return bio;
        }

        public String getLogo() {
            return logo;
        }

        public int getTag() {
            return tag;
        }

        public String getWebsite() {
            return website;
        }

        public String getLocation() {
            return location;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
