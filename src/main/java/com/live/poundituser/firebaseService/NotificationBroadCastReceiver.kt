/*
 * Handles a broadcast raised from a call notification. It silences the ringtone and stops
 * CallService, and when the extras carry an AudioCall key it reports the user's accept or decline
 * to the server through getCallActionRequest. After the server answers an accepted call, it opens
 * CallScreenActivity with the session id, session token, target user and project taken from the
 * broadcast extras.
 */
package com.live.poundituser.firebaseService

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.newActivities.audiocall.AudioPlayer
import com.live.poundituser.newActivities.audiocall.CallActionResponse
import com.live.poundituser.newActivities.audiocall.CallScreenActivity
import com.live.poundituser.service.CallService
import com.live.poundituser.webservice.WebServiceRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A broadcast without extras does nothing, and a null intent throws here.
        if (intent!!.extras != null) {
            intent.extras!!.getInt("notificationId")
            val mAudioPlayer = AudioPlayer.getInstance(context)
            mAudioPlayer.stopRingtone()
            val mContext = MyApplication.getAppContext()
            // The ringtone and CallService are stopped for every broadcast with extras, whether or
            // not the server request below is made.
            mContext.stopService(Intent(context, CallService::class.java))
            // Only the presence of the AudioCall key decides whether the server is told. Its
            // boolean value is simply forwarded, so a false value still sends the request and
            // later becomes isAudio=false.
            if (intent.extras!!.containsKey("AudioCall")) {
                val mAudioPlayers: AudioPlayer = AudioPlayer.getInstance(context)
                mAudioPlayers.stopRingtone()
                val sessionId = intent.extras!!.getString("session_id")
                val sessionToken = intent.extras!!.getString("session_token")
                val audioCall = intent.extras!!.getBoolean("AudioCall")
                val isAccept = intent.extras!!.getBoolean("isAccept")
                val vunder_id = intent.extras!!.getString("target_user_id")
                val project_id = intent.extras!!.getString("project_id")
                // The receiver's context must be non-null here, because the callback uses it to
                // start the call screen.
                callActionApi(context!!, sessionId, sessionToken, audioCall, isAccept, vunder_id, project_id)
            }
        }
    }

    private fun callActionApi(
        context: Context,
        session_id: String?,
        token: String?,
        isAudioCall: Boolean,
        isAccept: Boolean,
        vender_id: String?,
        project_id: String?
    ) {
        WebServiceRequest.getInstance()
            .getCallActionRequest(
                AppSession.getInstance(context).authToken,
                "application/json", AppSession.getInstance(context).language,
                session_id, token,
                if (isAccept) 2 else 1,
                vender_id!!.toInt(),
                object : Callback<CallActionResponse> {
                    override fun onResponse(
                        call: Call<CallActionResponse>, response: Response<CallActionResponse>
                    ) {
                        // Retrofit calls onResponse for any HTTP reply, error statuses included,
                        // so an accepted call opens the screen without looking at the response
                        // body.
                        if (isAccept) {
                            // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is
                            // not an Activity. project_id is converted to Int for chat_id, so a
                            // null or non-numeric value throws here.
                            context.startActivity(
                                Intent(context, CallScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putExtra("isAudio", isAudioCall).putExtra("receiver_id", vender_id)
                                    .putExtra("chat_id", project_id!!.toInt()).putExtra("session_id", session_id)
                                    .putExtra("session_token", token).putExtra("isChatScreen", false)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                    }

                    override fun onFailure(call: Call<CallActionResponse>, t: Throwable) {}
                }
            )
    }
}
