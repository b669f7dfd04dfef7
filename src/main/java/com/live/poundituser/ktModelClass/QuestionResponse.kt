/*
 * Response record holding a mutable ArrayList of Data plus separate error, success and
 * response_code fields.
 */
package com.live.poundituser.ktModelClass

data class QuestionResponse(
    val data: ArrayList<Data>,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int,
    val success: Boolean
)
