/*
 * Carries the user's answered questions as a request body. The outer object holds the user,
 * category, vendor ids and flags next to the question list. Each question holds its answers, an
 * answer may hold several labelled values, and each value may hold extra key fields. The outer
 * object is built once through one of its constructors and has no getters, while the nested beans
 * are filled through setters as answers are collected.
 */
package com.live.poundituser.questions.model;

import java.util.List;

/**
 * Request body of sent/request/perposal and tracker/question/save: the answered questions.
 */
public class GetDataForQuestionPreview {

    /**
     * The outer fields have no getters, so anything that writes this body must reach them
     * directly.
     */
    private int userId;
    private int categoryId;
    private boolean isMicroBlogger;
    /**
     * A boxed Integer array, so single entries may be null. The whole array is null when the
     * two-argument constructor is used.
     */
    private Integer[] vendorIds;
    private boolean isVip;
    private String requestFrom;
    private List<QuestionBean> question;

    /**
     * Short form: categoryId stays 0, isMicroBlogger and isVip stay false, and vendorIds and
     * requestFrom stay null.
     */
    public GetDataForQuestionPreview(int userId, List<QuestionBean> question) {
        this.userId = userId;
        this.question = question;
    }

    /**
     * Full form: every field is set from its argument, and the array and list are stored as
     * passed, not copied.
     */
    public GetDataForQuestionPreview(int userId, int categoryId, boolean isMicroBlogger, Integer[] vendorIds, boolean isVip, String requestFrom, List<QuestionBean> question) {
        this.userId = userId;
        this.categoryId = categoryId;
        this.isMicroBlogger = isMicroBlogger;
        this.vendorIds = vendorIds;
        this.isVip = isVip;
        this.requestFrom = requestFrom;
        this.question = question;
    }

    /**
     * One answered question with its id, text, type and chosen answers.
     */
    public static class QuestionBean {
        private int questionId;
        private String qusetion;
        private String questionType;
        private List<AnswerBean> answer;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getQusetion() {
            return qusetion;
        }

        public void setQusetion(String qusetion) {
            this.qusetion = qusetion;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        /**
         * Natural order is by linkedId, so the linked questions of a multiple choice come in
         * ascending id order.
         */
        public static class AnswerBean implements Comparable<AnswerBean> {
            private int answerId;
            private String string;
            private String otherString;
            private int isInputBox;
            /**
             * The sort key of compareTo; answers with equal linkedId compare as equal.
             */
            private int linkedId;
            private String answerForSummary;
            /**
             * Several labelled values under one answer; null until set.
             */
            private List<MultpleDataBean> multpleData;

            public int getAnswerId() {
                return answerId;
            }

            public void setAnswerId(int answerId) {
                this.answerId = answerId;
            }

            public String getString() {
                return string;
            }

            public void setString(String string) {
                this.string = string;
            }

            public String getOtherString() {
                return otherString;
            }

            public void setOtherString(String otherString) {
                this.otherString = otherString;
            }

            public int getIsInputBox() {
                return isInputBox;
            }

            public void setIsInputBox(int isInputBox) {
                this.isInputBox = isInputBox;
            }

            public int getLinkedId() {
                return linkedId;
            }

            public void setLinkedId(int linkedId) {
                this.linkedId = linkedId;
            }

            public String getAnswerForSummary() {
                return answerForSummary;
            }

            public void setAnswerForSummary(String answerForSummary) {
                this.answerForSummary = answerForSummary;
            }

            public List<MultpleDataBean> getMultpleData() {
                return multpleData;
            }

            public void setMultpleData(List<MultpleDataBean> multpleData) {
                this.multpleData = multpleData;
            }

            @Override
            public int compareTo(AnswerBean other) {
                // Integer.compare cannot overflow the way subtracting the two linkedId values
                // could. linkedId 3 against 7 gives a negative result, so 3 sorts first. Equal ids
                // give 0, and Collections.sort leaves those in their existing order.
                return Integer.compare(linkedId, other.linkedId);
            }

            /**
             * One labelled value within an answer, with its two ids, a label, a value and optional
             * extra key fields.
             */
            public static class MultpleDataBean {
                private int id;
                private int multiDataAnswerId;
                private String label;
                private String value;
                private List<ExtraKeyFieldDataBean> extraKeyFieldDataBeanList;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getMultiDataAnswerId() {
                    return multiDataAnswerId;
                }

                public void setMultiDataAnswerId(int multiDataAnswerId) {
                    this.multiDataAnswerId = multiDataAnswerId;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public List<ExtraKeyFieldDataBean> getExtraKeyFieldDataBeanList() {
                    return extraKeyFieldDataBeanList;
                }

                public void setExtraKeyFieldDataBeanList(List<ExtraKeyFieldDataBean> extraKeyFieldDataBeanList) {
                    this.extraKeyFieldDataBeanList = extraKeyFieldDataBeanList;
                }

                /**
                 * An extra key field held as three strings; its id is a string too, unlike the int
                 * ids around it.
                 */
                public static class ExtraKeyFieldDataBean {
                    private String extra_key_id;
                    private String extra_key_label;
                    private String extra_key_value;

                    public String getExtra_key_id() {
                        return extra_key_id;
                    }

                    public void setExtra_key_id(String extra_key_id) {
                        this.extra_key_id = extra_key_id;
                    }

                    public String getExtra_key_label() {
                        return extra_key_label;
                    }

                    public void setExtra_key_label(String extra_key_label) {
                        this.extra_key_label = extra_key_label;
                    }

                    public String getExtra_key_value() {
                        return extra_key_value;
                    }

                    public void setExtra_key_value(String extra_key_value) {
                        this.extra_key_value = extra_key_value;
                    }
                }
            }
        }
    }
}
