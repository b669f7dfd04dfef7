/*
 * Holds one EditMilestoneData payload alongside error and success flags, a message and a response
 * code.
 */
package com.live.poundituser.model

data class PojoPreviewEditMilestone(
    val `data`: EditMilestoneData,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val parameter: List<Any>,
    val response_code: Int,
    val success: Boolean
)
