/*
 * Gson maps a list of rating questions. Each question is a title with a list of answers, and each
 * answer has an int id and a title.
 */
package com.live.poundituser.model.repliesModel;

import java.util.List;

/**
 * Reply of rating/question/list. Only the first question is shown, its answers in a spinner.
 */
public class GetRatingQuestionListResponse {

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
        private String ratingQuestionTitle;
        private List<RatingAnswerBean> ratingAnswer;

        public String getRatingQuestionTitle() {
            return ratingQuestionTitle;
        }

        public List<RatingAnswerBean> getRatingAnswer() {
            return ratingAnswer;
        }

        /**
         * ratingAnswerId is an int, so a missing key reads as 0, which can't be told apart from a
         * real answer id of 0. ratingAnswerTitle is the text the user chooses from.
         */
        public static class RatingAnswerBean {
            private int ratingAnswerId;
            private String ratingAnswerTitle;

            public int getRatingAnswerId() {
                return ratingAnswerId;
            }

            public String getRatingAnswerTitle() {
                return ratingAnswerTitle;
            }
        }
    }
}
