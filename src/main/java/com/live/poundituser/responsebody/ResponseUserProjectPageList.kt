/*
 * Maps a reply listing projects: response_code, message and an ArrayList of DataItem. Each
 * DataItem has ids, a title, an amount, a service title, status text and status, a creation time
 * and four counts. @Parcelize writes and reads exactly the primary-constructor properties, so the
 * secondary constructor only feeds them. That constructor has a different default: when it is left
 * out, messageCount is null there, while estimateCount, proposalCount and trackerCount still take
 * 0.
 */
package com.live.poundituser.responsebody

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Callers read the envelope both as properties (.responseCode, .message, .data) and through
 * getter calls (getResponseCode(), getMessage(), getData()), so both forms are declared; the
 * property getters get other JVM names to avoid a signature clash.
 */
data class ResponseUserProjectPageList(

    @field:SerializedName("response_code")
    @get:JvmName("responseCodeValue")
    val responseCode: Int? = null,

    @field:SerializedName("message")
    @get:JvmName("messageValue")
    val message: String? = null,

    @field:SerializedName("data")
    @get:JvmName("dataValue")
    val data: ArrayList<DataItem>? = null
) {
    /**
     * Gives null, not 0, when the reply lacked response_code, since the property defaults to null;
     * callers comparing it to a number must handle that.
     */
    fun getResponseCode(): Int? = responseCode

    /**
     * Null when the reply carried no message.
     */
    fun getMessage(): String? = message

    /**
     * Returns the list itself rather than a copy, so a caller that edits it, or a DataItem's var
     * counts, changes this reply.
     */
    fun getData(): ArrayList<DataItem>? = data

    /**
     * Passed between screens as the Parcelable "PROJECT_DETAIL" extra. The counts are var so a
     * screen can clear them once seen; a missing count reads as 0.
     */
    @Parcelize
    data class DataItem(

        @field:SerializedName("projectId")
        val projectId: Int? = null,

        @field:SerializedName("estimateCount")
        var estimateCount: Int? = 0,

        @field:SerializedName("userRequestId")
        val userRequestId: Int? = null,

        @field:SerializedName("projectTitle")
        val projectTitle: String? = null,

        @field:SerializedName("projectAmount")
        val projectAmount: Float? = null,

        @field:SerializedName("serviceTitle")
        val serviceTitle: String? = null,

        @field:SerializedName("statusText")
        val statusText: String? = null,

        @field:SerializedName("createdAt")
        val createdAt: String? = null,

        @field:SerializedName("status")
        val status: String? = null,

        @field:SerializedName("messageCount")
        var messageCount: Int? = 0,

        @field:SerializedName("proposalCount")
        var proposalCount: Int? = 0,

        @field:SerializedName("trackerCount")
        var trackerCount: Int? = 0
    ) : Parcelable {

        /**
         * For callers that name the project status projectStatus; it is kept in status.
         */
        constructor(
            projectId: Int? = null,
            userRequestId: Int? = null,
            messageCount: Int? = null,
            projectTitle: String? = null,
            projectAmount: Float? = null,
            serviceTitle: String? = null,
            statusText: String? = null,
            createdAt: String? = null,
            projectStatus: String?
        ) : this(
            projectId = projectId,
            userRequestId = userRequestId,
            projectTitle = projectTitle,
            projectAmount = projectAmount,
            serviceTitle = serviceTitle,
            statusText = statusText,
            createdAt = createdAt,
            status = projectStatus,
            messageCount = messageCount
        )
    }
}
