/*
 * Models the reply that carries the app's text pages and settings. It holds one data object with a
 * fixed key per page, and each page holds its content as text.
 */
package com.live.poundituser.model.sideMenuModel;

public class DynamicPageListResponse {

    private int response_code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each page has its own field, so a page added on the server needs a new field here before
         * it can be read. A page absent from the reply is null, and calling getContent on it
         * throws.
         */
        private PageBean aboutUs;
        /**
         * The limit arrives as text, so using it as a number needs parsing, which fails on empty
         * or non-digit content.
         */
        private PageBean characterLimitCategoryQuestion;
        private PageBean otherCharacterLimitInCategory;
        private PageBean howToBeVendor;
        private PageBean privacyPolicy;
        private PageBean termsConditions;
        private PageBean serviceContract;

        public PageBean getAboutUs() {
            return aboutUs;
        }

        public PageBean getCharacterLimitCategoryQuestion() {
            return characterLimitCategoryQuestion;
        }

        public PageBean getOtherCharacterLimitInCategory() {
            return otherCharacterLimitInCategory;
        }

        public PageBean getHowToBeVendor() {
            return howToBeVendor;
        }

        public PageBean getPrivacyPolicy() {
            return privacyPolicy;
        }

        public PageBean getTermsConditions() {
            return termsConditions;
        }

        public PageBean getServiceContract() {
            return serviceContract;
        }

        /**
         * One page or setting; the two character limits also come as text in content.
         */
        public static class PageBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
