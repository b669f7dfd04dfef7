/*
 * Gson maps a list of entries, each an image string and an int status; status reads 0 when its key
 * is missing.
 */
package com.live.poundituser.model.loginModel;

import java.util.List;

public class GetPostAdModel {

    private int response_code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;
        private int status;

        public String getImage() {
            return image;
        }

        public int getStatus() {
            return status;
        }
    }
}
