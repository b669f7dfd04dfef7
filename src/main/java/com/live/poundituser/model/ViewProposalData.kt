/*
 * Holds one proposal's budget, scope, timeline, status and its lists of milestones and contracts,
 * all required when it is constructed.
 */
package com.live.poundituser.model

data class ViewProposalData(
    val budget: Int,
    val contracts: List<Contract>,
    val created_at: String,
    val milestones: List<Milestone>,
    val scope_of_work: String,
    val timeline: String,
    val vendor_milestone_proposal_id: Int,
    val editApprovalStatus: Int,
    val status: String,
    val isNeedMaterials: Int
)
