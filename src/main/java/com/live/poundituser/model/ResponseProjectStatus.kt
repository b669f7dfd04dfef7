/*
 * Holds a project-status server response for Gson, which matches each JSON key to its Kotlin
 * property through the SerializedName annotation.
 */
package com.live.poundituser.model

import com.google.gson.annotations.SerializedName

data class ResponseProjectStatus(
    @SerializedName("response_code")
    val responseCode: Int,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error")
    val error: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("isTrackerQues")
    val isTrackerQues: Boolean
) {
    /**
     * Every parameter has a default, so Kotlin gives Data a no-arg constructor and any absent key
     * keeps "", 0 or 0.
     */
    data class Data(
        @SerializedName("projectStatus")
        val projectStatus: String = "",
        @SerializedName("isContractSign")
        val isContractSign: Int = 0,
        @SerializedName("vendorProposalId")
        val vendorProposalId: Int = 0
    )
}
