/*
 * Gson model for one client; a missing "image" or "id" key leaves that field null.
 */
package com.live.poundituser.newActivities.vendorprofileestimatesdetail.model

import com.google.gson.annotations.SerializedName

data class ClientsItem(

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("id")
	val id: Int? = null
)
