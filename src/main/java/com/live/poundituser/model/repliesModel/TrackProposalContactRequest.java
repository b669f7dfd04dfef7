/*
 * Stores a proposal id and an action code. The constructor's vendor_proposal_id argument is stored
 * in the field vendor_request_perposal_id.
 */
package com.live.poundituser.model.repliesModel;

public class TrackProposalContactRequest {

    private int vendor_request_perposal_id;
    private int action;

    public TrackProposalContactRequest(int vendor_proposal_id, int action) {
        this.vendor_request_perposal_id = vendor_proposal_id;
        this.action = action;
    }
}
