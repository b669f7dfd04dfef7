/*
 * Parcelable holder of a file path and id, defaulting to empty and zero.
 */
package com.live.poundituser.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MaterialDocument(
    val file_path: String = "",
    val id: Int = 0
) : Parcelable
