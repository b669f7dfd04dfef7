/*
 * Holds the list of microbloggers from the server, each with company, designation, bio, logo and
 * social links. Each entry also has two flags that the app flips while the list is shown. Gson
 * sets all private fields by name.
 */
package com.live.poundituser.model.categoryModel;

import java.util.List;

public class ModelMicrobloggers {

    private int response_code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Gson leaves selectMode and selectedButton false unless the JSON has those keys, so a fresh
     * list starts collapsed and unselected.
     */
    public static class DataBean {
        private int id;
        private String companyName;
        private String designation;
        private String bio;
        private String logo;
        /**
         * Null when the key is missing, so code iterating it needs a check.
         */
        private List<SocialDetails> socialDetails;
        /**
         * Set by the app: whether the bio is expanded.
         */
        private boolean selectMode;
        /**
         * Set by the app: whether the microblogger is selected.
         */
        private boolean selectedButton;

        public int getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDesignation() {
            return designation;
        }

        public String getBio() {
            return bio;
        }

        public String getLogo() {
            return logo;
        }

        public List<SocialDetails> getSocialDetails() {
            return socialDetails;
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        public boolean isSelectedButton() {
            return selectedButton;
        }

        /**
         * Changes only this entry; nothing here clears the flag on other entries, so keeping a
         * single selection is up to the caller.
         */
        public void setSelectedButton(boolean selectedButton) {
            this.selectedButton = selectedButton;
        }

        /**
         * count is an int, so a missing key reads as 0. icon and link are kept as the server's
         * strings.
         */
        public static class SocialDetails {
            private int count;
            private String icon;
            private String link;

            public int getCount() {
                return count;
            }

            public String getIcon() {
                return icon;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
