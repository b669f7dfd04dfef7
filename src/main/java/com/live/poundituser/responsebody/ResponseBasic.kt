/*
 * Gson response envelope; each field is nullable and defaults to null, so absent JSON keys stay
 * null.
 */
package com.live.poundituser.responsebody

import com.google.gson.annotations.SerializedName

/**
 * data stays untyped and is parsed as maps, lists or primitives.
 */
data class ResponseBasic(
	@SerializedName("response_code") val responseCode: Int? = null,
	@SerializedName("data") val data: Any? = null,
	@SerializedName("success") val success: Boolean? = null,
	@SerializedName("parameter") val parameter: List<Any>? = null,
	@SerializedName("error") val error: Boolean? = null,
	@SerializedName("message") val message: String? = null,
	@SerializedName("isTrackerQues") val isTrackerQues: Boolean? = null
)
