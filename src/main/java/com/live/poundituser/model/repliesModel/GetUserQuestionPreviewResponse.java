/*
 * Gson unpacks a nested reply in which each data entry is one request. A request has a user id,
 * subject and category image, and holds questions. Each question has a title, a type code and
 * answers. Each answer has a title, an optional input title, an input-box flag and a list of
 * key/value parts, which may carry extra values. Every level is a list that is null when its key
 * is missing, so code walking down must check each one.
 */
package com.live.poundituser.model.repliesModel;

import java.util.List;

/**
 * Reply of preview/user/request/perposal: the questions and answers of one user request.
 */
public class GetUserQuestionPreviewResponse {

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
     * userId is an int and reads 0 when the key is absent.
     */
    public static class DataBean {
        private int userId;
        private String subject;
        private String categoryImage;
        private List<UserQuestionBean> userQuestion;

        public int getUserId() {
            return userId;
        }

        public String getSubject() {
            return subject;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public List<UserQuestionBean> getUserQuestion() {
            return userQuestion;
        }

        public static class UserQuestionBean {
            private String questionTitle;
            /**
             * The question type, compared as a string ("0", "2", "14", "16" ...).
             */
            private String type;
            private List<AnswerBean> answer;

            public String getQuestionTitle() {
                return questionTitle;
            }

            /**
             * Compare the result with equals. == on Strings checks identity, and it fails for
             * strings that Gson builds from the JSON.
             */
            public String getType() {
                return type;
            }

            public List<AnswerBean> getAnswer() {
                return answer;
            }

            public static class AnswerBean {
                private String answerTitle;
                private String inputTitle;
                /**
                 * is_inputbox is an int flag that reads 0 when the key is missing. Gson matches it
                 * by this exact underscored name.
                 */
                private int is_inputbox;
                private List<MultipleBean> multipleAns;

                public String getAnswerTitle() {
                    return answerTitle;
                }

                public String getInputTitle() {
                    return inputTitle;
                }

                public int getIs_inputbox() {
                    return is_inputbox;
                }

                public List<MultipleBean> getMultipleAns() {
                    return multipleAns;
                }

                /**
                 * One value of a multi-value answer. otherTxt is "" unless the user typed an
                 * "other" entry.
                 */
                public static class MultipleBean {
                    private String key;
                    private String value;
                    private String otherTxt;
                    /**
                     * Gson matches the key by this exact spelling, extraKeyFiled, so renaming the
                     * field breaks parsing.
                     */
                    private List<ExtraKeyFiledBean> extraKeyFiled;

                    public String getKey() {
                        return key;
                    }

                    public String getValue() {
                        return value;
                    }

                    public String getOtherTxt() {
                        return otherTxt;
                    }

                    public List<ExtraKeyFiledBean> getExtraKeyFiled() {
                        return extraKeyFiled;
                    }

                    /**
                     * Holds a single value string, which is null when its key is missing.
                     */
                    public static class ExtraKeyFiledBean {
                        private String value;

                        public String getValue() {
                            return value;
                        }
                    }
                }
            }
        }
    }
}
