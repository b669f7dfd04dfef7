package com.live.poundituser.model.repliesModel;

import java.util.List;

/**
 * Reply of show/vendor/proposal: one proposal, opened from a notification.
 */
public class ShowVendorProposalResponse {

    private int response_code;
    private String message;
    private List<DataBean> data;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int vendorId;
        private int userRequestId;
        private String subjectTitle;
        private String categoryName;
        private String companyTitle;
        private String bio;
        private String duration;
        private String price;
        private String createdAt;
        private String expireOn;
        private String logo;
        private String email;
        private String phoneNumber;
        private String website;
        private String insta_link;
        private String location_url;
        private String latitude;
        private String longitude;
        private String designation;
        private String tag;
        private String status;
        private int isSaved;
        private int is_clicked;
        private int is_rated;
        private List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean> question;
        private List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean> socialDetails;

        public int getId() {
            return id;
        }

        public int getVendorId() {
            return vendorId;
        }

        public int getUserRequestId() {
            return userRequestId;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCompanyTitle() {
            return companyTitle;
        }

        public String getBio() {
            return bio;
        }

        public String getDuration() {
            return duration;
        }

        public String getPrice() {
            return price;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getExpireOn() {
            return expireOn;
        }

        public String getLogo() {
            return logo;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getWebsite() {
            return website;
        }

        public String getInsta_link() {
            return insta_link;
        }

        public String getLocation_url() {
            return location_url;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getDesignation() {
            return designation;
        }

        public String getTag() {
            return tag;
        }

        public String getStatus() {
            return status;
        }

        public int getIsSaved() {
            return isSaved;
        }

        public int getIs_clicked() {
            return is_clicked;
        }

        public int getIs_rated() {
            return is_rated;
        }

        public List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean> getQuestion() {
            return question;
        }

        public List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean> getSocialDetails() {
            return socialDetails;
        }
    }
}
