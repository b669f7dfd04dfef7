/*
 * Models the reply for one proposal: a status code, a message, and a list of proposals that also
 * name the request they answer.
 */
package com.live.poundituser.model.repliesModel;

import java.util.List;

/**
 * Reply of show/vendor/proposal: one proposal, opened from a notification.
 */
public class ShowVendorProposalResponse {

    private int response_code;
    private String message;
    /**
     * This is a list even for a single proposal, so a reader takes an element by index after
     * checking that the list is neither null nor empty.
     */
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

    /** The proposal with the request it answers; the proposal's own fields are those of a replies-listing proposal. */
    public static class DataBean extends GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean {
        /**
         * These three fields sit beside the inherited proposal fields at the same JSON level, not
         * inside a nested object.
         */
        private int userRequestId;
        private String subjectTitle;
        private String categoryName;

        public int getUserRequestId() {
            return userRequestId;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
