/*
 * Request body that asks the server to apply a status action to a project. Gson sends it with
 * snake_case keys.
 */
package com.live.poundituser.requestbody

import com.google.gson.annotations.SerializedName

data class RequestBodyChangeProjectStatus(
    @SerializedName("action_type")
    var actionType: Int,
    @SerializedName("project_id")
    var projectId :Int
){
    /**
     * Codes for actionType; the numbers do not follow the order of the names.
     */
    companion object{
        val ACTION_TYPE_ARCHIVED=1
        val ACTION_TYPE_UNARCHIVED=4
        val ACTION_TYPE_DELETE=3
        val ACTION_TYPE_CANCEL_REQUEST=2
    }
}
