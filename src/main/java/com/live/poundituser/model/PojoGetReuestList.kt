/*
 * Response envelope for a request list, adding meeting_request_by beside the usual status fields
 * and Data.
 */
package com.live.poundituser.model

data class PojoGetReuestList(
        val data: Data,
        val error: Boolean,
        val isTrackerQues: Boolean,
        val message: String,
        val parameter: List<Any>,
        val response_code: Int,
        val success: Boolean,
        val meeting_request_by: Int
)
