/*
 * Gson mapping for a vendor's milestone proposal. Top-level fields describe the whole proposal,
 * milestones holds the per-stage rows that MilestonePreviewAdapter lists, and contracts lists the
 * attached documents. Every field except milestones is nullable and has a default.
 */
package com.live.poundituser.newActivities.vendorprofileproposaldetail.model

import com.google.gson.annotations.SerializedName

data class Milestone(
		@SerializedName("scope_of_work") val scopeOfWork: String? = null,
		@SerializedName("vendor_milestone_proposal_id") val vendorMilestoneProposalId: Int? = null,
		@SerializedName("timeline") val timeline: String? = null,
		@SerializedName("created_at") val createdAt: String? = null,
		@SerializedName("milestones") val milestones : ArrayList<MilestonesItem>,
		@SerializedName("contracts") val contracts: List<ContractsItem>? = null,
		@SerializedName("budget") val budget: Int? = null,
		@SerializedName("isNeedMaterials") val isNeedMaterials: Int? = 0,
		@SerializedName("status") val status: String? = null
)
{
		/**
		 * timeline is free text, so the adapter accepts either a value that already contains the
		 * days word or a bare number.
		 */
		data class MilestonesItem(
				@SerializedName("payment_status") val paymentStatus: String? = null,
				@SerializedName("timeline") val timeline: String? = null,
				@SerializedName("id") val id: Int? = null,
				@SerializedName("title") val title: String? = null,
				@SerializedName("budget") val budget: Int? = null,
				@SerializedName("status") val status: String? = null
		)
		/**
		 * Pairs a document id with its doc_path.
		 */
		data class ContractsItem(
				@SerializedName("doc_path") val docPath: String? = null,
				@SerializedName("id") val id: Int? = null
		)
}
