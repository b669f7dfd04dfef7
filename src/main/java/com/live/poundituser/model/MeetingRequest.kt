/*
 * Parcelable record of a meeting request for a project and vendor proposal, holding place,
 * coordinates, picked date and time, and status.
 */
package com.live.poundituser.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so it can be built with no arguments; meeting_request_by starts at
 * -1, not zero.
 */
@Parcelize
data class MeetingRequest(
    val createdAt: String = "",
    val meetingLatitude: Double? = 0.0,
    val meetingLocation: String? = "",
    val meetingLongitude: Double? =0.0,
    val meetingPickDate: String = "",
    val meetingPickTime: String = "",
    val meetingStatus: String = "",
    val meetingStatusText: String = "",
    val extraInstruction: String? = null,
    val meeting_id: Int = 0,
    val project_id: Int = 0,
    val vendor_proposal_id: Int = 0,
    val meeting_request_by:Int = -1
) : Parcelable
