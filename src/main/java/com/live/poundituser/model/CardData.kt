/*
 * Holds one milestone card: integer budget and ids, with status, timeline and title strings.
 */
package com.live.poundituser.model

data class CardData(
    val budget: Int,
    val created_at: String,
    val payment_status: String,
    val projectId: Int,
    val vendorId: Int,
    val proposalMilestoneId: Int,
    val status: String,
    val timeline: String,
    val title: String,
    val vendorMilestoneProposalId: Int
)
