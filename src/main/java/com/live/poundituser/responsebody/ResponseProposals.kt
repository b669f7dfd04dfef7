/*
 * Gson fills these nested data classes from a proposals response by matching each JSON key to its
 * serialized name, and @Parcelize generates the Parcelable code that lets an instance be passed
 * between Android components. Every property is nullable with a null default, so an absent key
 * simply stays null.
 */
package com.live.poundituser.responsebody

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResponseProposals(

    @field:SerializedName("response_code")
    val responseCode: Int? = null,

    @field:SerializedName("data")
    val data: ArrayList<DataItem>? = null,

    @field:SerializedName("success")
    val success: Boolean? = null,

    @field:SerializedName("parameter")
    val parameter: List<String>? = null,

    @field:SerializedName("error")
    val error: Boolean? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("isTrackerQues")
    val isTrackerQues: Boolean? = null
) : Parcelable {

    /**
     * isMarkFavourite is the only var in these classes, so it can be changed in place without
     * copying the item; it holds an Int, not a Boolean.
     */
    @Parcelize
    data class DataItem(

        @field:SerializedName("isMarkFavourite")
        var isMarkFavourite: Int? = null,

        @field:SerializedName("vendorProposalId")
        val vendorProposalId: Int? = null,

        @field:SerializedName("projectId")
        val projectId: Int? = null,

        @field:SerializedName("projectStatus")
        val projectStatus: String? = null,

        @field:SerializedName("vendorProposalDetail")
        val vendorProposalDetail: VendorProposalDetail? = null
    ) : Parcelable {

        /**
         * This class must also be Parcelable, because the generated parcel code for DataItem
         * writes it as a nested value. estimatePrice and createdAt arrive as strings, so any
         * numeric or date parsing is left to callers.
         */
        @Parcelize
        data class VendorProposalDetail(

            @field:SerializedName("vendorType")
            val vendorType: String? = null,

            @field:SerializedName("createdAt")
            val createdAt: String? = null,

            @field:SerializedName("vendorTotalReviews")
            val vendorTotalReviews: Int? = null,

            @field:SerializedName("estimateDuration")
            val estimateDuration: String? = null,

            @field:SerializedName("vendorId")
            val vendorId: Int? = null,

            @field:SerializedName("vendorName")
            val vendorName: String? = null,

            @field:SerializedName("estimatePrice")
            val estimatePrice: String? = null,

            @field:SerializedName("categoryName")
            val categoryName: String? = null,

            @field:SerializedName("vendorLogo")
            val vendorLogo: String? = null,

            @field:SerializedName("vendorRating")
            val vendorRating: Float? = null
        ) : Parcelable
    }
}
