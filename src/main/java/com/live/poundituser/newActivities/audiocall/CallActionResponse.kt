/*
 * Nullable reply to a call action: code, flags, message and untyped payload; success defaults to
 * true.
 */
package com.live.poundituser.newActivities.audiocall

data class CallActionResponse(
    val responseCode: Int? = null,
    val data: Any? = null,
    val success: Boolean? = true,
    val parameter: List<Any>? = null,
    val error: Boolean? = null,
    val message: String? = null,
    val isTrackerQues: Boolean? = null
)
