/*
 * Carries one proposal milestone with its title, payment and status codes, plus optional submitted
 * delivery details. @Parcelize writes the Parcel code, so every property type, down to
 * MaterialDocument, must be one that Parcelize can write.
 */
package com.live.poundituser.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One milestone of a tracker entry (TrackerData.milestoneLogs), so it is Parcelable as well.
 * proposalMilestonePayment is "0" (unpaid) or "1" (paid); proposalMilestoneStatus is a code in
 * text ("0" to "4").
 */
@Parcelize
data class MilestoneLog(
    val proposalMilestoneId: Int = 0,
    val vendorMilestoneProposalId: Int = 0,
    val proposalMilestoneTitle: String = "",
    val proposalMilestonePayment: String = "",
    val proposalMilestoneStatus: String = "",
    val submitMilestonesDetails: SubmitMilestonesDetails? = null
) : Parcelable {

    @Parcelize
    data class SubmitMilestonesDetails(
        val deliveryComments: String? = null,
        val materialDocuments: List<MaterialDocument>? = null
    ) : Parcelable
}
