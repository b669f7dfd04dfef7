package com.live.poundituser.model

/**
 * One review of a vendor (PojoReviewList.data). The four ratings go straight into RatingBars.
 */
data class ReviewData(
    val userName: String = "",
    val projectTitle: String = "",
    val userComments: String = "",
    val adherence_of_deadlines: Float = 0f,
    val quality_of_work: Float = 0f,
    val communication: Float = 0f,
    val value_for_money: Float = 0f
)
