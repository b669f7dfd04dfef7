/*
 * Response wrapper around CheckOutData with status flags, a message and a response code; unlike
 * its payload, it is not Parcelable.
 */
package com.live.poundituser.model.Payment

data class PojoCheckout(
    val `data`: CheckOutData,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int,
    val success: Boolean
)
