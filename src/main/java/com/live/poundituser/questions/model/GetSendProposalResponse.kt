/*
 * Holds the server's reply to a proposal send: a response code, success and error flags, a
 * message, a tracker flag and one project item. Every field defaults to null, so a key missing
 * from the JSON stays null.
 */
package com.live.poundituser.questions.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.live.poundituser.responsebody.ResponseUserProjectPageList
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GetSendProposalResponse(

    @SerializedName("response_code")
    val responseCode: Int? = null,

    @SerializedName("data")
    val data: ResponseUserProjectPageList.DataItem? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("error")
    val error: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("isTrackerQues")
    val isTrackerQues: Boolean? = null,

    ) : Parcelable
