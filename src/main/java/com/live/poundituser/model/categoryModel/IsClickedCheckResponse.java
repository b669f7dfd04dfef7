/*
 * Carries a true or false status nested under parameter. getParameter returns null when that
 * object is missing from the JSON, so isStatus needs a null check first.
 */
package com.live.poundituser.model.categoryModel;

public class IsClickedCheckResponse {

    private int response_code;
    private String message;
    private ParameterBean parameter;

    public ParameterBean getParameter() {
        return parameter;
    }

    public static class ParameterBean {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
