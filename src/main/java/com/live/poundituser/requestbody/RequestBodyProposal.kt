/*
 * Gson request body, sent as JSON with action_type and project_id keys.
 */
package com.live.poundituser.requestbody

import com.google.gson.annotations.SerializedName

data class RequestBodyProposal(
        @SerializedName("action_type") var actionType: Int,
        @SerializedName("project_id") var project_id: Int
) {
    /**
     * Values for actionType; the constructor accepts any Int.
     */
    companion object {
        const val PROPOSAL_TYPE_ESTIMATES = 1
        const val PROPOSAL_TYPE_PROPOSALS = 2
        const val PROPOSAL_TYPE_FAVOURITES = 3
    }
}
