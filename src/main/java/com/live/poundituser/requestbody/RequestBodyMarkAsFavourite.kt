/*
 * Request body that marks or unmarks a project's vendor proposal as a favourite, chosen by
 * action_type.
 */
package com.live.poundituser.requestbody

import com.google.gson.annotations.SerializedName

data class RequestBodyMarkAsFavourite(

    @SerializedName("action_type")
    var actionType: Int,
    @SerializedName("project_id")
    var projectId:Int,
    @SerializedName("vendor_proposal_id")
    var vendorProposalId :Int
){
    /**
     * actionType takes 1 to mark as favourite and 0 to unmark.
     */
    companion object{
        const val MARK_FAVOURITE_PROJECT = 1
        const val UNMARK_FAVOURITE_PROJECT=0
    }
}
