/*
 * Maps a payment response through Gson; every property is nullable with a null default, so keys
 * absent from the JSON are left null.
 */
package com.live.poundituser.model

import com.google.gson.annotations.SerializedName

data class PojoPayment(

	@field:SerializedName("paymentURL")
	val paymentURL: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("orderId")
	val orderId: String? = null,

	@field:SerializedName("transactionId")
	val transactionId: String? = null,

	@field:SerializedName("response_code")
	val responseCode: Int? = null,

	@field:SerializedName("data")
	val data: Any? = null,

	@field:SerializedName("success")
	val success: Boolean? = null,

	@field:SerializedName("parameter")
	val parameter: List<Any>? = null,

	@field:SerializedName("error")
	val error: Boolean? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("isTrackerQues")
	val isTrackerQues: Boolean? = null
)
