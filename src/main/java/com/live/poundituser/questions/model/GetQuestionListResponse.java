/*
 * Describes the parsed question list. Each question has an id, text, type, an input keyboard
 * setting, a unit, an image selection type, its answers and its logos. Each answer can carry typed
 * text, a linked question, and key fields whose typed values are kept on the device. All nested
 * types are Serializable, so a whole question can travel as one argument.
 */
package com.live.poundituser.questions.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetQuestionListResponse {

    private int response_code;
    private String message;
    private ArrayList<DataBean> data;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Passed to the question fragments as a Serializable argument and between screens as JSON
     * (ConvertorClass).
     */
    public static class DataBean implements Serializable {
        /**
         * This field, question and questionType have setters, so a question can be changed on the
         * device; the other fields are read-only.
         */
        private int questionId;
        private String question;
        /**
         * Compared as a string: "0", "2", "4" ... "21".
         */
        private String questionType;
        /**
         * "0" or "1"; selects the keyboard of the input box.
         */
        private String input_figure_type;
        private String unit;
        /**
         * 0 = single image, 1 = several images.
         */
        private int selectionType;
        /**
         * Answers and logos are serialized with the question, so AnsBean, KeyFieldBean and
         * LogosBean must stay Serializable. A non-serializable element would make writing the
         * question throw NotSerializableException.
         */
        private List<AnsBean> ans;
        private List<LogosBean> logos;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getInput_figure_type() {
            return input_figure_type;
        }

        public String getUnit() {
            return unit;
        }

        public int getSelectionType() {
            return selectionType;
        }

        public List<AnsBean> getAns() {
            return ans;
        }

        public List<LogosBean> getLogos() {
            return logos;
        }

        public static class AnsBean implements Serializable {
            private int answerId;
            private String answer;
            /**
             * Read-only; the text typed into that box goes into other_answer.
             */
            private int is_inputbox;
            /**
             * Text typed into the answer's input box; set on the device.
             */
            private String other_answer;
            /**
             * linkedQuestionId and linkedQuestionType name a question tied to this answer. The id
             * can be set, but the type can only be read.
             */
            private int linkedQuestionId;
            private String linkedQuestionType;
            /**
             * The key fields of this answer; each keeps the value typed for it.
             */
            private List<KeyFieldBean> keyField;

            public int getAnswerId() {
                return answerId;
            }

            public void setAnswerId(int answerId) {
                this.answerId = answerId;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getIs_inputbox() {
                return is_inputbox;
            }

            public String getOther_answer() {
                return other_answer;
            }

            public void setOther_answer(String other_answer) {
                this.other_answer = other_answer;
            }

            public int getLinkedQuestionId() {
                return linkedQuestionId;
            }

            public void setLinkedQuestionId(int linkedQuestionId) {
                this.linkedQuestionId = linkedQuestionId;
            }

            public String getLinkedQuestionType() {
                return linkedQuestionType;
            }

            public List<KeyFieldBean> getKeyField() {
                return keyField;
            }

            /**
             * id and name are read-only; only the typed value changes on the device.
             */
            public static class KeyFieldBean implements Serializable {
                private int id;
                private String name;
                /**
                 * The value typed for this key field; "" until edited.
                 */
                private String isEdited;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIsEdited() {
                    return isEdited;
                }

                public void setIsEdited(String isEdited) {
                    this.isEdited = isEdited;
                }
            }
        }

        /**
         * A logo attached to the question: two ids and a path, all read-only.
         */
        public static class LogosBean implements Serializable {
            private int logoId;
            private int questionLogoId;
            private String path;

            public int getLogoId() {
                return logoId;
            }

            public int getQuestionLogoId() {
                return questionLogoId;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
