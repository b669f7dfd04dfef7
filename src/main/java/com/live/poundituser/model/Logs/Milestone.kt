/*
 * Describes one proposal milestone: its title, budget, timeline and creation time, its status with
 * display text, its payment status, and two integer ids.
 */
package com.live.poundituser.model.Logs

data class Milestone(
    val createdAt: String,
    val proposalMilestoneBudget: Int,
    val proposalMilestoneId: Int,
    val proposalMilestonePaymentStatus: String,
    val proposalMilestoneStatus: String,
    val proposalMilestoneStatusText: String,
    val proposalMilestoneTimeline: String,
    val proposalMilestoneTitle: String,
    val vendorPropopsalMilestoneId: Int
)
