/*
 * Holds a reply listing question logos: response_code, message and a list of DataBean entries,
 * each with an id, questionLogoId and path. The envelope has getters only and no constructor
 * arguments, so only something reflective, such as a JSON converter, can fill it. Entries can also
 * be built or edited through their setters, and checked marks which one is selected.
 */
package com.live.poundituser.questions.model;

import java.util.List;

public class LogoListResponse {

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
        private int questionLogoId;
        private String path;
        /**
         * Set on the device: whether the image is selected.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuestionLogoId(int questionLogoId) {
            this.questionLogoId = questionLogoId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
