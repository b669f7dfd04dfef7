/*
 * Describes a JSON reply that pairs a vendor's profile with a proposal to a user request, in the
 * form Gson reads it. The outer wrapper holds status fields and a Data payload. Data groups the
 * profile, clients, work samples, milestones and the proposal question, whose questions each hold
 * a list of answers. Each @field:SerializedName sits on the backing field, where Gson looks for
 * it, so each property binds to the JSON key named there. Every constructor parameter has a
 * default, so Kotlin emits a no-argument constructor, and keys missing from the JSON keep those
 * defaults.
 */
package com.live.poundituser.newActivities.vendorprofileestimatesdetail.model

import com.google.gson.annotations.SerializedName
import com.live.poundituser.model.repliesModel.GetUserQuestionPreviewResponse
import com.live.poundituser.newActivities.vendorprofileproposaldetail.model.Milestone

/**
 * parameter is typed List<Any?>, so Gson fills it with its own untyped values, such as Double for
 * numbers and maps for objects, and callers must cast to match.
 */
data class ResponseVendorProfileWithEstimates(
	@field:SerializedName("response_code")
	val responseCode: Int? = null,
	@field:SerializedName("data")
	val data: Data? = null,
	@field:SerializedName("success")
	val success: Boolean? = null,
	@field:SerializedName("parameter")
	val parameter: List<Any?>? = null,
	@field:SerializedName("error")
	val error: Boolean? = null,
	@field:SerializedName("message")
	val message: String? = null,
	@field:SerializedName("isTrackerQues")
	val isTrackerQues: Boolean? = null
) {
	/**
	 * clients and workSamples may be null, and so may any element inside them, so callers must
	 * skip null entries as well as a null list. The profileDeatils key is spelled as the JSON
	 * sends it and must stay that way to bind.
	 */
	data class Data(
		@field:SerializedName("clients")
		val clients: List<ClientsItem?>? = null,
		@field:SerializedName("vendorProposalQuestion")
		val vendorProposalQuestion: VendorProposalQuestion? = null,
		@field:SerializedName("workSamples")
		val workSamples: List<WorkSamplesItem?>? = null,
		@field:SerializedName("profileDeatils")
		val profileDeatils: ProfileDeatils? = null,
		@field:SerializedName("milestones")
		val milestones: Milestone? = null
	) {
		/**
		 * vendorRating binds as Float, so a rating of 4.5 keeps its decimal, while
		 * vendorTotalReviews binds as Int.
		 */
		data class ProfileDeatils(
			@field:SerializedName("vendorType")
			val vendorType: String? = null,
			@field:SerializedName("vendorTotalReviews")
			val vendorTotalReviews: Int? = null,
			@field:SerializedName("vendorWebsite")
			val vendorWebsite: String? = null,
			@field:SerializedName("vendorId")
			val vendorId: Int? = null,
			@field:SerializedName("vendorDescription")
			val vendorDescription: String? = null,
			@field:SerializedName("vendorInstagramUrl")
			val vendorInstagramUrl: String? = null,
			@field:SerializedName("vendorDesignation")
			val vendorDesignation: String? = null,
			@field:SerializedName("vendorName")
			val vendorName: String? = null,
			@field:SerializedName("vendorLogo")
			val vendorLogo: String? = null,
			@field:SerializedName("vendorRating")
			val vendorRating: Float? = null
		)

		/**
		 * Flags such as is_clicked, isSaved, is_rated and is_rejected arrive as Int rather than
		 * Boolean. price, duration and the dates stay raw strings, so any number or date parsing
		 * is left to the caller.
		 */
		data class VendorProposalQuestion(
			@field:SerializedName("expireOn")
			val expireOn: String? = null,
			@field:SerializedName("question")
			val question: List<QuestionItem?>? = null,
			@field:SerializedName("subjectTitle")
			val subjectTitle: String? = null,
			@field:SerializedName("is_clicked")
			val isClicked: Int? = null,
			@field:SerializedName("categoryName")
			val categoryName: String? = null,
			@field:SerializedName("duration")
			val duration: String? = null,
			@field:SerializedName("createdAt")
			val createdAt: String? = null,
			@field:SerializedName("userRequestId")
			val userRequestId: Int? = null,
			@field:SerializedName("price")
			val price: String? = null,
			@field:SerializedName("isSaved")
			val isSaved: Int? = null,
			@field:SerializedName("is_rated")
			val isRated: Int? = null,
			@field:SerializedName("is_rejected")
			val isRejected: Int? = null,
			@field:SerializedName("id")
			val id: Int? = null
		) {
			data class QuestionItem(
				@field:SerializedName("questionId")
				val questionId: Int? = null,
				@field:SerializedName("questionTitle")
				val questionTitle: String? = null,
				@field:SerializedName("answer")
				val answer: List<AnswerItem?>? = null,
				@field:SerializedName("type")
				val type: String? = null
			) {
				/**
				 * multipleAns reuses the bean class from GetUserQuestionPreviewResponse, so both
				 * replies bind these entries to one type. keyField, like parameter, holds untyped
				 * Gson values.
				 */
				data class AnswerItem(
					@field:SerializedName("answerId")
					val answerId: Int? = null,
					@field:SerializedName("is_inputbox")
					val is_inputbox: Int? = null,
					@field:SerializedName("keyField")
					val keyField: List<Any?>? = null,
					@field:SerializedName("multipleAns")
					val multipleAns: List<GetUserQuestionPreviewResponse.DataBean.UserQuestionBean.AnswerBean.MultipleBean?>? = null,
					@field:SerializedName("answerTitle")
					val answerTitle: String? = null,
					@field:SerializedName("inputTitle")
					val inputTitle: String? = null,
					@field:SerializedName("answerTextField")
					val answerTextField: String? = null
				)
			}
		}

		/**
		 * description defaults to an empty string only when the key is absent. An explicit JSON
		 * null still sets it to null, so callers must handle null.
		 */
		data class WorkSamplesItem(
			@field:SerializedName("path")
			val path: String? = null,
			@field:SerializedName("description")
			val description: String? = "",
			@field:SerializedName("id")
			val id: Int? = null,
			@field:SerializedName("type")
			val type: Int? = null
		)
	}
}
