/*
 * Gson request body naming the project and vendor proposal, serialized as project_id and
 * vendor_proposal_id.
 */
package com.live.poundituser.newActivities.vendorprofileestimatesdetail.requestbody

import com.google.gson.annotations.SerializedName

data class RequestBodyVendorProfileWithEstimates(
    @SerializedName("project_id")
    var project_id: Int,
    @SerializedName("vendor_proposal_id")
    var vendorProposalId: Int
)
