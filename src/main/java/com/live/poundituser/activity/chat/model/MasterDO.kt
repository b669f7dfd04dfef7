/*
 * Serializable base for chat entries with a sender and a creation time. setCreatedAt fills
 * createdAt with the Firebase server-timestamp placeholder and senderId from the session. The four
 * formatters cast createdAt to Long, so they need a value read back from the database.
 */
package com.live.poundituser.activity.chat.model

import com.google.firebase.database.ServerValue
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils

import java.io.Serializable

abstract class MasterDO : Serializable {

    var senderId: String? = null

    /**
     * Any because it holds either the timestamp placeholder or a stored Long.
     */
    var createdAt: Any = 0

    /**
     * Stamps the entry with the server time and the current user as sender.
     */
    fun setCreatedAt() {
        createdAt = ServerValue.TIMESTAMP
        try {
            senderId = AppSession(MyApplication.getAppContext()).userId.toString()
        } catch (e: Exception) {
        }
    }

    fun formattedTime(): String {
        return Utils.utils.getTimeDisplayFormat(createdAt as Long)
    }

    fun formattedDate(): String {
        return Utils.utils.getFormattedDate(createdAt as Long).toString()
    }

    fun dateOnlyFormat(): String {
        return Utils.utils.getDateFromFirebaseTimeStamp(createdAt as Long)
    }

    fun dateOnlyFormatFirebaseTimeStamp(): String {
        return Utils.utils.getDateOnlyFromFirebaseTimeStamp(createdAt as Long)
    }
}
