/*
 * Holds a list of ReviewData entries alongside error and success flags, a message and a response
 * code.
 */
package com.live.poundituser.model

data class PojoReviewList(
    val data: List<ReviewData>,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int,
    val success: Boolean
)
