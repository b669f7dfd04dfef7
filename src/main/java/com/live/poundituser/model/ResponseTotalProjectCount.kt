/*
 * Holds a server response that carries a project notification count, with each JSON key matched to
 * its property by SerializedName.
 */
package com.live.poundituser.model

import com.google.gson.annotations.SerializedName

data class ResponseTotalProjectCount(
    @SerializedName("response_code")
    val responseCode: Int?= null,
    @SerializedName("data")
    val `data`: Data?= null,
    @SerializedName("success")
    val success: Boolean?= null,
    @SerializedName("error")
    val error: Boolean?= null,
    @SerializedName("message")
    val message: String?= null,
    @SerializedName("isTrackerQues")
    val isTrackerQues: Boolean?= null
) {
    data class Data(
        @SerializedName("projectNotificationCount")
        val projectNotificationCount: Int?= null
    )
}
