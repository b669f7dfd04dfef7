/*
 * Gson maps the profile reply onto these classes: the outer code and message, then the name,
 * gender, amount and notification switches under data. @SerializedName fixes each JSON key, so
 * properties can be renamed without changing what is read.
 */
package com.live.poundituser.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
data class ResponseProfile(
    @SerializedName("response_code")
    val responseCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val `data`: Data? = null
) {
    data class Data(
        @SerializedName("firstName")
        val firstName: String? = null,
        @SerializedName("lastName")
        val lastName: String? = null,
        @SerializedName("gender")
        val gender: String? = null,
        @SerializedName("amount")
        val amount: String? = null,
        @SerializedName("notificationSettings")
        val notificationSettings: NotificationSettings? = null
    )

    /**
     * The switches are Int? rather than Boolean, so null means the key was absent, not that the
     * switch is off.
     */
    data class NotificationSettings(
        @SerializedName("allAppNotification")
        val allAppNotification: Int? = null,
        @SerializedName("projectUpdates")
        val projectUpdates: Int? = null,
        @SerializedName("appUpdates")
        val appUpdates: Int? = null
    )
}
