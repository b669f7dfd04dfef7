/*
 * Holds a reply's status fields plus a payload pairing a meeting request with a vendor profile.
 */
package com.live.poundituser.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResponseMeetingDetail(
    val `data`: Data,
    val error: Boolean,
    val isTrackerQues: Boolean,
    val message: String,
    val response_code: Int,
    val success: Boolean
) : Parcelable {
    @Parcelize
    data class Data(
        val meetingRequest: MeetingRequest,
        val vendor_profile: VendorProfile
    ) : Parcelable
}
