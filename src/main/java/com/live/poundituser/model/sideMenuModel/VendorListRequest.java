/*
 * Holds a category id and a user type. The one-argument constructor leaves user_type null.
 */
package com.live.poundituser.model.sideMenuModel;

public class VendorListRequest {

    public int category_id;
    public String user_type;

    public VendorListRequest(int category_id) {
        this.category_id = category_id;
    }

    public VendorListRequest(int category_id, String user_type) {
        this.category_id = category_id;
        this.user_type = user_type;
    }
}
