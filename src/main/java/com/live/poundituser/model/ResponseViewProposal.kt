/*
 * Models one proposal-view reply from the server as a tree of nested data classes that Gson fills
 * from JSON and that Android can parcel. Data sits under the top-level wrapper and groups the
 * clients, question set, work samples, vendor profile and milestone plan. Every property is
 * nullable and defaults to null, so a key the JSON leaves out stays null and every reader has to
 * null-check. Each @field:SerializedName puts the key on the backing field, where Gson reads it.
 * Renaming a Kotlin property is therefore harmless, but the quoted key must match the JSON
 * exactly.
 */
package com.live.poundituser.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The top-level status fields sit beside data, so a reply can carry them while data is null.
 * success and error are Booleans, but responseCode is a plain Int.
 */
@Parcelize
data class ResponseViewProposal(

	@field:SerializedName("response_code")
	val responseCode: Int? = null,

	@field:SerializedName("data")
	val data: Data? = null,

	@field:SerializedName("success")
	val success: Boolean? = null,

	@field:SerializedName("error")
	val error: Boolean? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("isTrackerQues")
	val isTrackerQues: Boolean? = null
) : Parcelable {

	@Parcelize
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
	val milestones: Milestones? = null
	) : Parcelable {

		/**
		 * type is an Int code and path is a String. Nothing here checks either one or turns them
		 * into anything else.
		 */
		@Parcelize
		data class WorkSamplesItem(

			@field:SerializedName("path")
		val path: String? = null,

			@field:SerializedName("description")
		val description: String? = null,

			@field:SerializedName("id")
		val id: Int? = null,

			@field:SerializedName("type")
		val type: Int? = null
		) : Parcelable

		/**
		 * isChatInitiated arrives as an Int rather than a Boolean, so callers compare numbers.
		 * vendorRating is a Float and vendorTotalReviews an Int, and the two are never checked
		 * against each other.
		 */
		@Parcelize
		data class ProfileDeatils(

			@field:SerializedName("vendorType")
		val vendorType: String? = null,

			@field:SerializedName("vendorTotalReviews")
		val vendorTotalReviews: Int? = null,

			@field:SerializedName("isChatInitiated")
		val isChatInitiated: Int? = null,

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
		) : Parcelable

		/**
		 * The key "milestones" holds this object inside Data, and inside it the same key holds the
		 * array of MilestonesItem. budget is a Float here, while VendorProposalQuestion.price is a
		 * String.
		 */
		@Parcelize
		data class Milestones(

			@field:SerializedName("scope_of_work")
		val scopeOfWork: String? = null,

			@field:SerializedName("projectName")
		val projectName: String? = null,

			@field:SerializedName("isNeedMaterials")
		val isNeedMaterials: Int? = null,

			@field:SerializedName("vendor_milestone_proposal_id")
		val vendorMilestoneProposalId: Int? = null,

			@field:SerializedName("timeline")
		val timeline: String? = null,

			@field:SerializedName("created_at")
		val createdAt: String? = null,

		@field:SerializedName("editApprovalStatus")
		val editApprovalStatus: String? = null,

			@field:SerializedName("milestones")
		val milestones: List<MilestonesItem>? = null,

		@field:SerializedName("contracts")
		val contracts: List<Contract>? = null,

			@field:SerializedName("budget")
		val budget: Float? = null,

			@field:SerializedName("status")
		val status: String? = null
		) : Parcelable {

			/**
			 * Each entry keeps its own budget and status, and no code here adds the entries up or
			 * compares them with the plan's budget.
			 */
			@Parcelize
			data class MilestonesItem(

				@field:SerializedName("payment_status")
			val paymentStatus: String? = null,

				@field:SerializedName("timeline")
			val timeline: String? = null,

				@field:SerializedName("id")
			val id: Int? = null,

				@field:SerializedName("title")
			val title: String? = null,

				@field:SerializedName("budget")
			val budget: Float? = null,

				@field:SerializedName("status")
			val status: String? = null
			) : Parcelable
		}


		/**
		 * expireOn, createdAt and duration stay raw Strings, so any date handling happens where
		 * they are read. The is_* and isSaved flags are Ints.
		 */
		@Parcelize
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
		) : Parcelable {

			/**
			 * Both question and answer lists may contain null entries. type is a free String that
			 * decides nothing in this class.
			 */
			@Parcelize
			data class QuestionItem(

				@field:SerializedName("questionId")
				val questionId: Int? = null,

				@field:SerializedName("questionTitle")
				val questionTitle: String? = null,

				@field:SerializedName("answer")
				val answer: List<AnswerItem?>? = null,

				@field:SerializedName("type")
				val type: String? = null
			) : Parcelable {

				/**
				 * Any of the four answer fields may be null, depending on what the JSON carries
				 * for each answer.
				 */
				@Parcelize
				data class AnswerItem(

					@field:SerializedName("answerId")
					val answerId: Int? = null,

					@field:SerializedName("answerTitle")
					val answerTitle: String? = null,

					@field:SerializedName("inputTitle")
					val inputTitle: String? = null,

					@field:SerializedName("answerTextField")
					val answerTextField: String? = null
				) : Parcelable
			}
		}

		/**
		 * Only an image string and an id are mapped for each client entry.
		 */
		@Parcelize
		data class ClientsItem(

			@field:SerializedName("image")
			val image: String? = null,

			@field:SerializedName("id")
			val id: Int? = null
		) : Parcelable
	}
}
