/*
 * Holds one milestone delivery submission as a Parcelable record whose fields Gson maps from the
 * JSON keys named in each annotation, with attached documents nested as path-and-id pairs.
 */
package com.live.poundituser.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to null, so callers may leave any of them unset.
 */
@Parcelize
data class SubmitMilestoneDetails(
    @SerializedName("user_id") val userId : Int?= null,
    @SerializedName("vendor_id") val vendorId: Int?= null,
    @SerializedName("proposal_milestone_id") val proposalMilestoneId: Int?= null,
    @SerializedName("delivery_comments") val deliveryComments: String?= null,
    @SerializedName("created_at") val createdAt: String?= null,
    @SerializedName("project_page_id") val projectPageId: Int?= null,
    @SerializedName("materialDocuments") val materialDocuments:
    ArrayList<MilestoneDocument>? = null
):Parcelable{
    /**
     * Without annotations, JSON keys must match file_path and id exactly; when unset they default
     * to an empty path and zero.
     */
    @Parcelize
    data class MilestoneDocument(
        val file_path: String = "",
        val id: Int = 0,
    ) : Parcelable
}
