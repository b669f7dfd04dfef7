/*
 * Carries a reply's status flags, message, response code and a ViewProposalData payload.
 */
package com.live.poundituser.model

data class PojoViewProposal(
    val data: ViewProposalData,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int,
    val success: Boolean
)
