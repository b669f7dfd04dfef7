/*
 * Gson maps response_code, token and data. Because data reuses GetLoginResponse.DataBean, a change
 * to that class also changes what this reply parses.
 */
package com.live.poundituser.model.loginModel;

/**
 * Guest login reply; data has the same shape as the password login's.
 */
public class GetGuestUserLoginResponse {

    private int response_code;
    private String message;
    private String token;
    private GetLoginResponse.DataBean data;

    public int getResponse_code() {
        return response_code;
    }

    public String getToken() {
        return token;
    }

    public GetLoginResponse.DataBean getData() {
        return data;
    }
}
