/*
 * Bundles success and error flags, a message, a response code, a loose parameter list and one
 * ReviewMilestoneData payload.
 */
package com.live.poundituser.model

data class ReviewMilestone(
    val `data`: ReviewMilestoneData,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any?>,
    val response_code: Int,
    val success: Boolean
)
