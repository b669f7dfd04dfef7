/*
 * Collects rating scores for price, time and communication together with related ids. Three
 * constructors fill different subsets of the fields, and any field a constructor skips keeps its
 * Java default of 0, null or false.
 */
package com.live.poundituser.model.repliesModel;

public class SendDataForRatingProposalAndVendor {

    private String vendor_id ;
    private int user_id ;
    private int vendor_proposal_id;
    private int price;
    private int time;
    private int communication ;
    private int user_request_id;
    private String rating_answer_id;
    boolean isTrue;

    public SendDataForRatingProposalAndVendor(int user_id, int vendor_proposal_id, int price, int time, int communication) {
        this.user_id = user_id;
        this.vendor_proposal_id = vendor_proposal_id;
        this.price = price;
        this.time = time;
        this.communication = communication;
    }

    /**
     * Sets only user_request_id, so every score and every other id stays 0 or null.
     */
    public SendDataForRatingProposalAndVendor(int user_request_id) {
        this.user_request_id = user_request_id;
    }

    public SendDataForRatingProposalAndVendor(int user_id, boolean isTrue, String selectedAnswerId, int price, int time, int communication, int user_request_id) {

        this.user_id = user_id;
        this.price = price;
        this.time = time;
        this.communication = communication;
        this.vendor_id =vendor_id;
        this.isTrue = isTrue;
        this.user_request_id = user_request_id;
        // the id is either a rating answer or a vendor, depending on isTrue
        if(isTrue){
            this.rating_answer_id = selectedAnswerId;
        } else {
            this.vendor_id = selectedAnswerId;
        }

    }


}
