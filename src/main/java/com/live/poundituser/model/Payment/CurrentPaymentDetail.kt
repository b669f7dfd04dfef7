/*
 * Parcelable record of one milestone payment; every field has a default, so it can be built
 * without arguments.
 */
package com.live.poundituser.model.Payment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CurrentPaymentDetail(
    val milestone: String = "",
    val milestonePaymentAmount: Float = 0.0f,
    val proposal_milestone_id: Int = 0,
    val receiver: String = ""
):Parcelable
