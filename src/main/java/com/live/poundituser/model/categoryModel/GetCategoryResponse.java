/*
 * Holds the category tree the server returns. Each category carries its id, name, image, brief,
 * price range text, feature flags and sub-categories, plus two view flags that the app toggles on
 * the same objects the list shows. Gson fills the private fields by name, so each JSON key must
 * match a field exactly, including underscores and the is prefix.
 */
package com.live.poundituser.model.categoryModel;

import java.util.List;

public class GetCategoryResponse {

    private int response_code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Gson leaves subCategoryOpen and checked false when the JSON lacks them. A freshly loaded
     * list therefore starts collapsed and unchecked, and a reload builds new objects, which drops
     * any expansion or selection.
     */
    public static class DataBean {
        private int categoryId;
        private String name;
        private String categoryImage;
        private String shortBrief;
        private String priceRangeGap;
        private boolean isHome;
        private boolean isVip;
        private boolean isTracker;
        private boolean isMicroBlogger;
        private List<SubCategoryBean> subcategory;
        /**
         * Set by the app: whether the row's sub-category list is expanded.
         */
        private boolean subCategoryOpen;
        /**
         * Set by the app: whether the category is picked in a multiple selection.
         */
        private boolean checked;

        public int getCategoryId() {
            return categoryId;
        }

        /**
         * Only id and name have setters, so an entry built by hand keeps null strings, false flags
         * and a null sub-category list.
         */
        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategoryImage() {
            return categoryImage;
        }

        public String getShortBrief() {
            return shortBrief;
        }

        public String getPriceRangeGap() {
            return priceRangeGap;
        }

        /**
         * The doubled Is comes from the field isHome. Gson reads the field, not this getter, so
         * renaming the method does not affect parsing, but renaming the field breaks it.
         */
        public boolean isIsHome() {
            return isHome;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public boolean isIsTracker() {
            return isTracker;
        }

        public boolean isIsMicroBlogger() {
            return isMicroBlogger;
        }

        public List<SubCategoryBean> getSubcategory() {
            return subcategory;
        }

        public boolean isSubCategoryOpen() {
            return subCategoryOpen;
        }

        /**
         * Changes only this object; a list showing it must redraw the row before the new state
         * appears.
         */
        public void setSubCategoryOpen(boolean subCategoryOpen) {
            this.subCategoryOpen = subCategoryOpen;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class SubCategoryBean {
            private int subCategoryId;
            private String subCategoryName;
            private String subCategoryImage;
            private String shortBrief;
            private String priceRangeGap;
            private boolean isMicroBlogger;

            public int getSubCategoryId() {
                return subCategoryId;
            }

            public String getSubCategoryName() {
                return subCategoryName;
            }

            public String getSubCategoryImage() {
                return subCategoryImage;
            }

            public String getShortBrief() {
                return shortBrief;
            }

            public String getPriceRangeGap() {
                return priceRangeGap;
            }

            public boolean isIsMicroBlogger() {
                return isMicroBlogger;
            }
        }
    }
}
