/*
 * Offers two constructors that fill disjoint fields. One sets category_id and user_request_id and
 * leaves vendorProposalId at 0; the other sets only vendorProposalId and leaves the rest at 0.
 */
package com.live.poundituser.model.repliesModel;

public class VendorListForRatingRequest {

    private int category_id ;
    private int user_request_id ; // id of open request
    private int vendorProposalId;

    public VendorListForRatingRequest(int category_id, int user_request_id) {
        this.category_id = category_id;
        this.user_request_id = user_request_id;
    }

    public VendorListForRatingRequest(int vendorProposalId) {
        this.vendorProposalId = vendorProposalId;
    }
}
