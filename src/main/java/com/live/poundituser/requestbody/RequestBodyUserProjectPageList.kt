/*
 * Gson request body carrying a single project_page_type key.
 */
package com.live.poundituser.requestbody

import com.google.gson.annotations.SerializedName

data class RequestBodyUserProjectPageList(
        @SerializedName("project_page_type") val projectPageType: Int) {
    /**
     * Page type values for projectPageType; the constructor accepts any Int.
     */
    companion object {
        val TYPE_ACTIVE = 1
        val TYPE_FINISHED = 2
        val TYPE_ARCHIVED = 3
    }
}
