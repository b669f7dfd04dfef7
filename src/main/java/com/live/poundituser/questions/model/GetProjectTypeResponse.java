/*
 * Describes the parsed list of project types, each with an id, a name and an is_inputbox flag,
 * wrapped with a response code and message; every field is read-only once parsed.
 */
package com.live.poundituser.questions.model;

import java.util.List;

public class GetProjectTypeResponse {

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
        private String projectName;
        private int is_inputbox;

        public int getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getIs_inputbox() {
            return is_inputbox;
        }
    }
}
