package com.live.poundituser.activity.chat.model

import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication

/**
 * Defaults are read from a new AppSession when the object is built, so they reflect the session at
 * that moment; userNameEn and userNameAr both copy userName.
 */
data class FirebaseCurrentUsers(var fcmToken: Map<String, String> = LinkedHashMap(), var userId: String = AppSession(MyApplication.appContext).userId.toString(), var userName: String = AppSession(MyApplication.appContext).userName.toString(), var profilePic: String = AppSession(MyApplication.appContext).profilePic.toString(),
                                       var messageNotification: Boolean = AppSession(MyApplication.appContext).chatMessageNotification, var userNameEn: String = AppSession(MyApplication.appContext).userName.toString(),
                                       var userNameAr: String = AppSession(MyApplication.appContext).userName.toString()) {

}
