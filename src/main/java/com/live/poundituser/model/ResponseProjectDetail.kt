/*
 * Describes the JSON body of a project-detail response for Gson to fill: an envelope with status
 * flags and a message wraps one Data object, which holds the project fields, its counters and a
 * nested VendorDetails that reuses the proposal detail type from ResponseProposals.
 */
package com.live.poundituser.model

import com.google.gson.annotations.SerializedName
import com.live.poundituser.responsebody.ResponseProposals

/**
 * Every property here is nullable with a default, so Kotlin also emits a no-argument constructor.
 * Gson can use it, which leaves absent keys at their defaults, while an explicit JSON null still
 * gives null.
 */
data class ResponseProjectDetail(
	@SerializedName("response_code")
	val responseCode: Int? = null,

	@SerializedName("data")
	val data: Data? = null,

	@SerializedName("success")
	val success: Boolean? = null,

	@SerializedName("parameter")
	val parameter: List<Any>? = null,

	@SerializedName("error")
	val error: Boolean? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("isTrackerQues")
	val isTrackerQues: Boolean? = null
) {
	/**
	 * The three counters are var and default to 0 instead of null. They read 0 when their key is
	 * absent and can be changed after parsing.
	 */
	data class Data(

		@SerializedName("userRequestId")
		val userRequestId: Int? = null,

		@SerializedName("messageCount")
		val messageCount: Int? = null,

		@SerializedName("serviceTitle")
		val serviceTitle: String? = null,

		@SerializedName("projectAmount")
		val projectAmount: Float? = null,

		@SerializedName("statusText")
		val statusText: String? = null,

		@SerializedName("vendorDetails")
		val vendorDetails: VendorDetails? = null,

		@SerializedName("created_at")
		val createdAt: String? = null,

		@SerializedName("projectId")
		val projectId: Int? = null,

		@SerializedName("userId")
		val userId: Int? = null,

		@SerializedName("categoryId")
		val categoryId: Int? = null,

		@SerializedName("projectTitle")
		val projectTitle: String? = null,

		@SerializedName("status")
		val status: String? = null,

		@SerializedName("proposalCount")
		var proposalCount: Int? = 0,

		@SerializedName("trackerCount")
		var trackerCount: Int? = 0,

		@SerializedName("estimateCount")
		var estimateCount: Int? = 0

	) {
		/**
		 * isMarkFavourite is typed Int, so the JSON must carry a number there.
		 * vendorProposalDetail is parsed with the ResponseProposals.DataItem.VendorProposalDetail
		 * model.
		 */
		data class VendorDetails(

			@SerializedName("projectStatus")
			val projectStatus: String? = null,

			@SerializedName("isMarkFavourite")
			val isMarkFavourite: Int? = null,

			@SerializedName("vendorProposalId")
			val vendorProposalId: Int? = null,

			@SerializedName("projectId")
			val projectId: Int? = null,

			@SerializedName("vendorProposalDetail")
			val vendorProposalDetail: ResponseProposals.DataItem.VendorProposalDetail? = null
		)
	}
}
