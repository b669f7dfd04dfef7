/*
 * Describes the parsed list of job titles, each with an id, a name and an is_inputbox flag. Each
 * entry also has fields a picking screen sets: the tick state, the chosen title, and the
 * nationalities chosen for it, kept both as a joined string and as a list of id and name pairs.
 * The outer class wraps the list with a response code and message.
 */
package com.live.poundituser.questions.model;

import java.util.List;

public class GetJobTittleResponse {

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
        /**
         * Unlike the other received fields, id and projectJobTitle have setters as well.
         */
        private int id;
        private String projectJobTitle;
        /**
         * Read-only; the only received field without a setter.
         */
        private int is_inputbox;
        /**
         * Set on the device: whether the title is ticked in the list.
         */
        private boolean checked;
        /**
         * Set on the device: the title of a ticked entry.
         */
        private String selectedProjectJobTitle;
        /**
         * Set on the device: the nationalities chosen for this title, joined for display.
         */
        private String selectedNAtionality;
        /**
         * The chosen nationalities one by one. The setter stores the list passed, so later changes
         * to that list show here too.
         */
        private List<SelectedNationalityDataBean> selectedNationalityDataBeanList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProjectJobTitle() {
            return projectJobTitle;
        }

        public void setProjectJobTitle(String projectJobTitle) {
            this.projectJobTitle = projectJobTitle;
        }

        public int getIs_inputbox() {
            return is_inputbox;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getSelectedProjectJobTitle() {
            return selectedProjectJobTitle;
        }

        public void setSelectedProjectJobTitle(String selectedProjectJobTitle) {
            this.selectedProjectJobTitle = selectedProjectJobTitle;
        }

        public String getSelectedNAtionality() {
            return selectedNAtionality;
        }

        public void setSelectedNAtionality(String selectedNAtionality) {
            this.selectedNAtionality = selectedNAtionality;
        }

        public List<SelectedNationalityDataBean> getSelectedNationalityDataBeanList() {
            return selectedNationalityDataBeanList;
        }

        public void setSelectedNationalityDataBeanList(List<SelectedNationalityDataBean> selectedNationalityDataBeanList) {
            this.selectedNationalityDataBeanList = selectedNationalityDataBeanList;
        }

        /**
         * One chosen nationality as an id and a name, both settable.
         */
        public static class SelectedNationalityDataBean {
            private int nationalityId;
            private String nationality;

            public int getNationalityId() {
                return nationalityId;
            }

            public void setNationalityId(int nationalityId) {
                this.nationalityId = nationalityId;
            }

            public String getNationality() {
                return nationality;
            }

            public void setNationality(String nationality) {
                this.nationality = nationality;
            }
        }
    }
}
