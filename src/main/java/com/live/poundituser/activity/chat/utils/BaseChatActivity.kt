/*
 * Serves as the common base for chat screens. On creation it lets the subclass set up its view
 * model through initVM, then obtains the app session and one progress dialog, which the show and
 * hide helpers reuse with localized loading, uploading and downloading text. An expired session
 * clears the stored credentials and returns to the login screen, and the toolbar home button acts
 * as back. When a chat message is sent, sendPushNotification updates the notification count and,
 * for a recipient who accepts message notifications and has device tokens, asks the app's API to
 * push a notification for the chat head.
 */
package com.live.poundituser.activity.chat.utils

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import com.google.gson.JsonObject
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.model.FirebaseUserDetail
import com.live.poundituser.labelApiCall.CallApi
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient

import java.util.Locale

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses must implement initVM. onCreate calls it right after super.onCreate and before
 * appSession and progressDialog are assigned here, so initVM should not depend on either.
 */
abstract class BaseChatActivity : BaseActivity() {
    abstract fun initVM()
    /**
     * Stays null until onCreate. The show and hide helpers use safe calls, so calling them earlier
     * does nothing rather than throwing.
     */
    private var progressDialog: ProgressDialog? = null
    val mUtils = Utils.getUtils()

    /**
     * Content type for JSON request bodies. The non-null assertion relies on this fixed literal
     * always parsing.
     */
    var JSON: MediaType = "application/json; charset=utf-8".toMediaTypeOrNull()!!

    /**
     * Reuses the single dialog and only swaps its message, so a later show call replaces whatever
     * text was on screen. Any exception while setting or showing the dialog is printed and
     * swallowed, so the caller carries on.
     */
    fun showProgressBar() {
        try {
            progressDialog?.setMessage(labelListResponse.uploading)
            progressDialog?.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun showDownloadProgress() {
        try {
            progressDialog?.setMessage(labelListResponse.downloading)
            progressDialog?.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun showLoadingProgressBar() {
        try {
            progressDialog?.setMessage(labelListResponse.loading)
            progressDialog?.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Exceptions from dismissing are printed and not rethrown, so this can be called from any
     * cleanup path without a try block.
     */
    fun hideProgressBar() {
        try {
            progressDialog?.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    fun showAlerter(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVM()
        // Assigned for every chat screen because sessionExpired and sendChatPushNotification both
        // read it.
        appSession = AppSession.getInstance(this)
        progressDialog = ProgressDialog(this)
        supportActionBar?.elevation = 0f
    }

    /**
     * Clears the user id and auth token before leaving, so the login screen opens with no stored
     * credentials. finishAffinity closes the activities below this one in the task, so back
     * navigation from login cannot return to the chat.
     */
    override fun sessionExpired() {
        CommonMethod.showAlert(
            MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
            this
        )
        appSession.clearUserId()
        appSession.clearAuthToken()
        finishAffinity()
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The toolbar home button acts as back. The event still falls through to the
            // superclass, and its return value is passed on.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Updates the notification count through CallApi on every call. It asks the server to push
     * only when the recipient accepts message notifications, has at least one token, and the
     * message is text, image, audio or document. Any other message type updates the count only.
     */
    fun sendPushNotification(
        mFirebaseUserDetail: FirebaseUserDetail,
        chatVM: ChatVM,
        projectId: Int?
    ) {
        CallApi.updateChatNotificationCount(this, chatVM)
        /* for single chat*/
        if (mFirebaseUserDetail.messageNotification && mFirebaseUserDetail.fcmToken
                .isNotEmpty()
        ) {
            if (chatVM.chatDO.messageType == FBConstant.MessageType.MSG_TYPE_TXT || chatVM.chatDO.messageType == FBConstant.MessageType.MSG_TYPE_IMAGE || chatVM.chatDO
                    .messageType == FBConstant.MessageType.MSG_TYPE_AUDIO || chatVM.chatDO.messageType == FBConstant.MessageType.MSG_TYPE_DOCUMENT
            ) {
                val dataObj = JsonObject()
                dataObj.addProperty(
                    "title",
                    chatVM.chatHeadDO.userName
                )
                dataObj.addProperty(
                    "body",
                    chatVM.chatHeadDO.userName + " " + this.resources.getString(R.string.userhassentamessage)
                )
                dataObj.addProperty(
                    "projectId",
                    projectId
                )
                dataObj.addProperty("id", chatVM.chatHeadDO.id)
                dataObj.addProperty(
                    "type",
                    "999"
                )

                val notificationObj = JsonObject()
                notificationObj.addProperty(
                    "type",
                    "999"
                )
                notificationObj.addProperty(
                    "title",
                    chatVM.chatHeadDO.userName
                )
                notificationObj.addProperty(
                    "body",
                    chatVM.chatHeadDO.userName + " " + this.resources.getString(R.string.userhassentamessage)
                )
                notificationObj.addProperty(
                    "message",
                    chatVM.chatHeadDO.userName
                )
                notificationObj.addProperty(
                    "projectId",
                    projectId
                )
                notificationObj.addProperty("id", chatVM.chatHeadDO.id)
                notificationObj.addProperty("sound", "default")
                for ((key, value) in mFirebaseUserDetail.fcmToken) {
                    val obj2 = JsonObject()
                    obj2.addProperty("to", key)
                    obj2.addProperty("priority", "high")
                    when (value.lowercase(Locale.getDefault())) {
                        "android" -> {
                            obj2.add("data", dataObj)
                        }
                        else -> {
                            obj2.add("notification", notificationObj)
                            obj2.add("data", dataObj)
                        }
                    }
                }
                // Server-side push request addressed by recipient user id, project and chat head
                // id.
                sendChatPushNotification(
                    mFirebaseUserDetail.userId,
                    projectId,
                    chatVM.chatHeadDO.id
                )
            }
        }
    }

    /**
     * The call is enqueued and runs asynchronously. Both outcomes are only logged, so the caller
     * learns nothing about success. A null projectId is sent as the text "null", because
     * Int?.toString() returns that for null.
     */
    private fun sendChatPushNotification(userId: String, projectId: Int?, chatHeadId: String) {
        ApiClient.getAPIInterface().sendChatPushNotification(
            appSession.language,
            appSession.authToken,
            userId = userId,
            projectId = projectId.toString(),
            chatHeadId = chatHeadId
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Log.e("TAG", "onSuccess")
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("TAG", "onFailure")
            }
        })
    }

    @SuppressLint("StaticFieldLeak")
    private fun callAsync(obj: String) {
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                try {
                    val okHttpClient = OkHttpClient()
                    val body =
                        RequestBody.create(
                            JSON,
                            obj
                        )
                    val request = Request.Builder()
                        .header(
                            "Authorization",
                            "key=" + getString(R.string.FIREBASE_CLOUD_MESSANGING_SERVER_KEY)
                        )
                        .url("https://fcm.googleapis.com/fcm/send")
                        .post(body)
                        .build()

                    okHttpClient.newCall(request).execute()
                    Log.e("TAG", "Response")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                return null
            }
        }.execute()
    }
}
