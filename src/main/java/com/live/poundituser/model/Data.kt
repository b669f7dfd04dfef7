/*
 * Parcelable pairing of a list of meeting requests with one vendor profile.
 */
package com.live.poundituser.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Data(
    val meetingRequest: List<MeetingRequest>,
    val vendor_profile: VendorProfile
): Parcelable
