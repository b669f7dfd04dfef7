/*
 * Holds a chat user's profile; every parameter has a default (empty values, notifications on),
 * allowing no-argument construction.
 */
package com.live.poundituser.activity.chat.model

class FirebaseUserDetail (var fcmToken: Map<String, String> = LinkedHashMap(), var userId: String = "", var userName: String = "", var profilePic: String = "",
                          var messageNotification: Boolean = true, var userNameEn: String = "", var userNameAr: String = "") {

}
