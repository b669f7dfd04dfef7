/*
 * Response wrapper around a Data payload with status and message fields; every field is nullable
 * and defaults to null.
 */
package com.live.poundituser.newActivities.videoCallStream

data class VonageToken(

	val responseCode: Int? = null,

	val data: Data? = null,

	val success: Boolean? = null,

	val parameter: List<Any?>? = null,

	val error: Boolean? = null,

	val message: String? = null,

	val isTrackerQues: Boolean? = null
)
