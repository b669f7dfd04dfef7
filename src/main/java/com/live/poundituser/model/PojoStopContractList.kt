/*
 * Holds a list of StopContractData entries alongside status flags, a message and a response code.
 */
package com.live.poundituser.model

data class PojoStopContractList(
    val data: List<StopContractData>,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int,
    val success: Boolean
)
