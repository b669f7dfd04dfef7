/*
 * Response model for an outgoing-call request; every field is nullable with a null default.
 */
package com.live.poundituser.newActivities.audiocall

data class OutGoingCallResponse(
	val responseCode: Int? = null,
	val data: Data? = null,
	val success: Boolean? = null,
	val parameter: List<Any?>? = null,
	val error: Boolean? = null,
	val message: String? = null,
	val isTrackerQues: Boolean? = null,
	val response_code: Int? = null
)
