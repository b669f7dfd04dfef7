/*
 * Holds a tracker-list reply: a status code, a message, a flag and a list of entries. Each entry
 * pairs a category with one question, its answer options and its sub-categories. Only getters are
 * declared and nothing in these classes assigns a field, so every value comes from whatever fills
 * the object from outside. DataBean and both of its nested types implement Serializable, since
 * serializing a DataBean also serializes the AnsBean and SubcategoryBean objects its lists hold.
 */
package com.live.poundituser.tracker.model;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its nested types, the wrapper is not Serializable, so only DataBean instances, not the
 * whole reply, can be passed on that way.
 */
public class GetTrackerListResponse {

    private int response_code;
    private String message;
    private boolean isTrackerQues;
    private List<DataBean> data;

    public int getResponse_code() {
        return response_code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTrackerQues() {
        return isTrackerQues;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Passed to the tracker question fragments as a Serializable argument.
     */
    public static class DataBean implements Serializable {
        private int categoryId;
        private String name;
        /**
         * 1 = done, 0 = pending.
         */
        private int isMarked;
        private String priceRangeGap;
        private int questionId;
        private String question;
        private String questionType;
        /**
         * Either list is null if never filled, since no field here has an initial value.
         */
        private List<AnsBean> answer;
        private List<SubcategoryBean> subcategory;

        public int getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public int getIsMarked() {
            return isMarked;
        }

        public String getPriceRangeGap() {
            return priceRangeGap;
        }

        public int getQuestionId() {
            return questionId;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestionType() {
            return questionType;
        }

        public List<AnsBean> getAnswer() {
            return answer;
        }

        public List<SubcategoryBean> getSubcategory() {
            return subcategory;
        }

        public static class AnsBean implements Serializable {
            private int answerId;
            private String answer;
            private int is_inputbox;
            private int linkedQuestionId;

            public int getAnswerId() {
                return answerId;
            }

            public String getAnswer() {
                return answer;
            }

            public int getIs_inputbox() {
                return is_inputbox;
            }

            public int getLinkedQuestionId() {
                return linkedQuestionId;
            }
        }

        /**
         * Carried through to SubCategoryActivity as JSON, which shows the name.
         */
        public static class SubcategoryBean implements Serializable {
            private String subCategoryName;

            public String getSubCategoryName() {
                return subCategoryName;
            }
        }
    }
}
