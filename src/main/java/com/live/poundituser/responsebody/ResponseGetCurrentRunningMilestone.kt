/*
 * Maps a reply whose data holds one vendorPropopsalMilestoneId beside response_code and message.
 * The key string in the annotation keeps that spelling, so only the annotation, not the property
 * name, has to match the server.
 */
package com.live.poundituser.responsebody

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
data class ResponseGetCurrentRunningMilestone(

    @field:SerializedName("response_code")
    val responseCode: Int? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("data")
    val data: Data? = null
) {
    data class Data(
        @field:SerializedName("vendorPropopsalMilestoneId")
        val vendorPropopsalMilestoneId: Int? = null
    )
}
