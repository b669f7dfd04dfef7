/*
 * Request body for fetching a project's running milestone. Either id may stay null by default.
 */
package com.live.poundituser.requestbody

import com.google.gson.annotations.SerializedName

data class RequestBodyGetCurrentRunningMilestone (
    @SerializedName("vendor_proposal_id")
    val vendorProposalId:Int? = null,

    @SerializedName("project_id")
    val projectId :Int? = null
)
