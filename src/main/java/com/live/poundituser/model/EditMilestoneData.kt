/*
 * Holds a milestone proposal being edited: a float budget, scope, timeline, proposal id, and its
 * contracts and milestones.
 */
package com.live.poundituser.model

data class EditMilestoneData(
    val budget: Float,
    val contracts: List<Contract>,
    val created_at: String,
    val milestones: List<Milestone>,
    val scope_of_work: String,
    val timeline: String,
    val vendor_milestone_proposal_id: Int,
)
