/*
 * Describes the parsed city list. Each city carries its id, name and areas, and each area adds two
 * fields that a picking screen sets as the user ticks entries. The outer class wraps the list with
 * a response code and message. City fields have getters only, while area fields can also be set.
 */
package com.live.poundituser.questions.model;

import java.util.List;

/**
 * Reply of both "city" and "city-area": cities, each with its areas.
 */
public class GetCityAreaResponse {

    private int response_code;
    private String message;
    /**
     * One entry per city; each city's areas sit inside it rather than in a separate list.
     */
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
     * A city, read-only once parsed.
     */
    public static class DataBean {
        private int cityId;
        private String cityName;
        /**
         * 1 marks the "other" entry, whose name the user types.
         */
        private int is_inputbox;
        private List<CityAreaBean> cityArea;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getIs_inputbox() {
            return is_inputbox;
        }

        public List<CityAreaBean> getCityArea() {
            return cityArea;
        }

        /**
         * One area of a city. Its setters let the id and name be replaced, as well as the tick
         * state and the chosen name.
         */
        public static class CityAreaBean {
            private int cityAreaId;
            private String cityAreaName;
            /**
             * Read-only, like the city's flag; there is no setter for it.
             */
            private int is_inputbox;
            /**
             * Set on the device: whether the area is ticked in the list.
             */
            private boolean checked;
            /**
             * Set on the device: the name of a ticked area.
             */
            private String selectCityName;

            public int getCityAreaId() {
                return cityAreaId;
            }

            public void setCityAreaId(int cityAreaId) {
                this.cityAreaId = cityAreaId;
            }

            public String getCityAreaName() {
                return cityAreaName;
            }

            public void setCityAreaName(String cityAreaName) {
                this.cityAreaName = cityAreaName;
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

            public String getSelectCityName() {
                return selectCityName;
            }

            public void setSelectCityName(String selectCityName) {
                this.selectCityName = selectCityName;
            }
        }
    }
}
