/*
 * Models the FAQ reply as an ordered list of question and answer text pairs.
 */
package com.live.poundituser.model.sideMenuModel;

import java.util.List;

public class FaqsResponse {

    private int response_code;
    private String message;
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
