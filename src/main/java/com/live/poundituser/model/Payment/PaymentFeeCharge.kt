/*
 * Parcelable credit and knet fee values, with a mutable isCheck integer that defaults to 0.
 */
package com.live.poundituser.model.Payment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentFeeCharge(
    val credit: Float = 0.0f,
    val knet: Float = 0.0f,
    var isCheck: Int = 0
):Parcelable
