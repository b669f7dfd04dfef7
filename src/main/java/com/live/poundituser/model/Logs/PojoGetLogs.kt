/*
 * A reply envelope with status flags, message, code and parameters, wrapping one LogsData in its
 * data field.
 */
package com.live.poundituser.model.Logs

data class PojoGetLogs(
    val `data`: LogsData,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int,
    val success: Boolean
)
