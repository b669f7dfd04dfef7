/*
 * Parcelable checkout bundle joining milestone payments, fee charges and project details; isWallet
 * and mPaymentMode are vars, so they can change after construction.
 */
package com.live.poundituser.model.Payment

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckOutData(
    val currentPaymentDetails: List<CurrentPaymentDetail>,
    val paymentFeeCharge: PaymentFeeCharge,
    val projectDetails: ProjectDetails,
    val userWalletBalance: Float = 0f,
    var isWallet: Boolean=false,
    var mPaymentMode: Int =0
):Parcelable
