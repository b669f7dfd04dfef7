/*
 * Describes one conversation between a user and a vendor: who takes part, block and contract
 * state, typing flags and a summary of the last message. The two format methods turn the stored
 * last-message timestamp into display text through Utils.
 */
package com.live.poundituser.activity.chat.model

import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils

import java.io.Serializable

class ChatHeadDO : Serializable {

    var userBlocked = false
    var vendorBlocked = false
    var contractExpired = false
    /**
     * Defaults to the signed-in user's id, read from AppSession when the object is built, so
     * building one needs the application context to be ready.
     */
    var lastMsgSenderId: String = AppSession(MyApplication.getAppContext()).getUserId().toString()
    var deletedForUser = false
    var deletedForVendor = false
    var lastMsgReadStatus: Int = 0
    var chatTitle: String = ""
    var isUserTyping = false
    var isVendorTyping = false
    var userName: String = ""
    var vendorName: String = ""
    var id: String = ""
    var lastMsg: String = ""
    /**
     * Both format methods cast this to Long, so it must hold a Long before they are called; the
     * Int 0 default fails that cast.
     */
    var lastMsgTime: Any = 0
    var messageType: Int = -1
    var contractId: String = ""
    var userId: String = ""
    var vendorId: String = ""
    var users: MutableMap<String, Boolean> = mutableMapOf()

    fun formattedTime(): String {
        return Utils.utils.getChatListDatTimeFormat(lastMsgTime as Long)
    }

    fun formattedDate(): String {
        return Utils.utils.getDateFromFirebaseTimeStamp(lastMsgTime as Long)
    }

}
