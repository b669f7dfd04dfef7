/*
 * Holds a vendor's profile details as a Parcelable, so one object can be passed between Android
 * components in an Intent or Bundle.
 */
package com.live.poundituser.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to null, so a profile can be built from any subset of values.
 */
@Parcelize
data class VendorProfile(
    val vendorDescription: String? = null,
    val vendorDesignation: String? = null,
    val vendorId: Int? = null,
    val vendorInstagramUrl: String? = null,
    val vendorLogo: String? = null,
    val vendorName: String? = null,
    val vendorRating: Float? = null,
    val vendorTotalReviews: Int? = null,
    val vendorType: String? = null,
    val vendorWebsite: String? = null
) : Parcelable
