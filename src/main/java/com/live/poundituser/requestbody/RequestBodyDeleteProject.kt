/*
 * Request body pairing a user id with a vendor proposal id, sent as JSON by Gson.
 */
package com.live.poundituser.requestbody

import com.google.gson.annotations.SerializedName

data class RequestBodyDeleteProject(
    @SerializedName("user_id")
    var userId:Int,
    @SerializedName("vendor_proposal_id")
    var vendorProposalId :Int
)
