/*
 * Call session details: token, project and session ids, target user and call type, all optional.
 */
package com.live.poundituser.newActivities.audiocall

data class Data(
    val sessionToken: String? = null,
    val projectId: String? = null,
    val sessionId: String? = null,
    val targetUserId: String? = null,
    val callType: String? = null
)
