/*
 * Data class whose defaults each build a new AppSession from the application context, so
 * constructing it without arguments captures the session's user id, name, picture and
 * chat-notification flag. Both userNameEn and userNameAr default to the same userName. fcmToken
 * starts as an empty insertion-ordered map.
 */
package com.live.poundituser.activity.chat.model

import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication

data class FirebaseCurrentUsers(var fcmToken: MutableMap<String, String> = LinkedHashMap(), var userId: String = AppSession(MyApplication.getAppContext()).userId.toString(), var userName: String = AppSession(MyApplication.getAppContext()).userName.toString(), var profilePic: String = AppSession(MyApplication.getAppContext()).profilePic.toString(),
                                       var messageNotification: Boolean = AppSession(MyApplication.getAppContext()).chatMessageNotification, var userNameEn: String = AppSession(MyApplication.getAppContext()).userName.toString(),
                                       var userNameAr: String = AppSession(MyApplication.getAppContext()).userName.toString()) {

}
