/*
 * Holds one vendor's proposal entry for a project, with its milestone logs, price, duration,
 * rating and flag, rating and skip counters, and can be passed between Android components as a
 * Parcelable.
 */
package com.live.poundituser.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel writing and reading from the constructor properties, and every
 * property has a default, so an instance can be made with no arguments.
 */
@Parcelize
data class TrackerData(
    val categoryName: String="",
    val createdAt: String="",
    val milestoneLogs: List<MilestoneLog> = mutableListOf(),
    val vendorId: Int=0,
    val vendorLogo: String="",
    val vendorName: String?="",
    val projectStatus: String="",
    val vendorProposalDuration: String="",
    val vendorProposalPrice: Float=0f,
    val vendorRating: Float=0f,
    val vendorMilestoneProposalId: Int=0,
    val vendorTotalReviews: Int=0,
    val vendorType: String?="",
    val isFlagged: Int=0,
    val isRated: Int=0,
    val isSkipped: Int=0,
    val flaggedReason: String="",
    val refundAmount: Int=0
): Parcelable{


}
