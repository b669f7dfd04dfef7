/*
 * A reply shape with status flags, message, response code and parameters, but no data payload.
 */
package com.live.poundituser.model.Logs

data class PojoApproveMilestone(
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int,
    val success: Boolean
)
