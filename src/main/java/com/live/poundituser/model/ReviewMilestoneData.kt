/*
 * Carries a milestone's delivery comments, related ids and material documents, and can be passed
 * between Android components as a Parcelable.
 */
package com.live.poundituser.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReviewMilestoneData(
    val created_at: String = "",
    val delivery_comments: String = "",
    val materialDocuments: List<MaterialDocument> = arrayListOf(),
    val project_page_id: Int = 0,
    val proposal_milestone_id: Int = 0,
    val user_id: Int = 0,
    val vendor_id: Int = 0
) : Parcelable
