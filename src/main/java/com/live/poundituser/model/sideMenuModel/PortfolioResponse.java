/*
 * Models the portfolio reply as a list of entries, each with an id and an image.
 */
package com.live.poundituser.model.sideMenuModel;

import java.util.List;

/**
 * Callers only check how many portfolio entries came back.
 */
public class PortfolioResponse {

    private int response_code;
    private String message;
    /**
     * Null when the key is absent, so a size check needs a null check first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String image;
    }
}
