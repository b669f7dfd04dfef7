/*
 * Parcelable contract reference holding a document path and id; both have defaults, so it can be
 * built with no arguments.
 */
package com.live.poundituser.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Contract(
    val doc_path: String = "",
    val id: Int = 0
): Parcelable
