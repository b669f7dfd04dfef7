/*
 * Plain milestone record that is not Parcelable; every field must be passed, as none has a
 * default.
 */
package com.live.poundituser.model

data class Milestone(
    val budget: Float,
    val id: Int,
    val payment_status: String,
    val status: String,
    val timeline: String,
    val title: String
)
