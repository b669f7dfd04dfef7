/*
 * Holds a nullable session id and token, both defaulting to null.
 */
package com.live.poundituser.newActivities.videoCallStream

data class Data(

    val sessionId: String? = null,

	val token: String? = null
)
