/*
 * Describes the parsed nationality list. Each entry has an id, a name and a tick state set on the
 * device, and the outer class wraps the list with a response code and message.
 */
package com.live.poundituser.questions.model;

import java.util.List;

public class GetNationalityList {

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

    /**
     * One nationality. Every field has a setter, so an entry can also be built on the device.
     */
    public static class DataBean {
        private int id;
        private String nationalityName;
        /**
         * Set on the device: whether the nationality is ticked in the list.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNationalityName() {
            return nationalityName;
        }

        public void setNationalityName(String nationalityName) {
            this.nationalityName = nationalityName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
