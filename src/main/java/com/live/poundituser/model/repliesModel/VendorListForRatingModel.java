/*
 * Models the rating-list reply as a status code, a message and a flat list of vendor ids with
 * names.
 */
package com.live.poundituser.model.repliesModel;

import java.util.List;

/**
 * Reply of vendor/rating/list: the vendors that can be rated for a request.
 */
public class VendorListForRatingModel {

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
        /**
         * vendorId is a primitive, so an entry without that key reads as 0.
         */
        private int vendorId;
        private String vendorName;

        public int getVendorId() {
            return vendorId;
        }

        public String getVendorName() {
            return vendorName;
        }
    }
}
