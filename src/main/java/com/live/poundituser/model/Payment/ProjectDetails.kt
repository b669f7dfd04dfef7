/*
 * Parcelable holder for a project's budget, cashback amount, name, project id and vendor id, each
 * with a zero or empty default.
 */
package com.live.poundituser.model.Payment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProjectDetails(
    val projectBudget: Float = 0.0f,
    val projectCashbackAmount: Double = 0.0,
    val projectName: String = "",
    val projectId: Int = 0,
    val vendorId: Int = 0
) : Parcelable
