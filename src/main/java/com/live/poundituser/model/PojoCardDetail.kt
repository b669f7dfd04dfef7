/*
 * Response envelope whose data field holds a CardData payload beside the shared status flags.
 */
package com.live.poundituser.model

data class PojoCardDetail(
        val data: CardData,
        val error: Boolean,
        val isTrackerQues: Boolean,
        val message: String,
        val parameter: List<Any>,
        val response_code: Int,
        val success: Boolean
)
