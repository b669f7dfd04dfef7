/*
 * Receives FCM data messages and routes each one by its payload keys. Freshchat pushes go to the
 * Freshchat SDK and stop there. If the session has an auth token, Twilio Voice invites and
 * cancellations are forwarded to IncomingCallNotificationService, and the same message then
 * continues through the checks below. Type "999" chat messages may post a notification through
 * NotificationHelper. Call pushes start CallService or broadcast the call state, and other titled
 * messages raise the stored notification count before posting a system notification.
 * Constant.NOTIFICATION_COUNT is both the notification id and the PendingIntent request code.
 */
package com.live.poundituser.firebaseService

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.appsflyer.AppsFlyerLib
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.Constant
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.ChatWindowActivity
import com.live.poundituser.activity.twilioCall.IncomingCallNotificationService
import com.live.poundituser.newActivities.audiocall.AudioPlayer
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newFragment.ProjectManagerChatFragment
import com.live.poundituser.service.CallService
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import com.twilio.voice.Voice

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private var notify_id = 0
    /**
     * Holds the stored count read just before it is incremented; the field is reused for every
     * message this service instance handles.
     */
    var count = 0
    private val mNotificationHelper = NotificationHelper.getNotificationHelper()
    /**
     * The checks run in this order: Freshchat first, because it returns early. Twilio handling
     * does not return, so one message can reach both the Voice SDK and the branches below.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(this, remoteMessage)
            return
        }
        val session = AppSession(MyApplication.getInstance())
        // Twilio payloads are ignored while the stored auth token is empty.
        if (session.authToken != "") {
            Voice.handleMessage(remoteMessage.data, object : MessageListener {
                override fun onCallInvite(callInvite: CallInvite) {
                    // The cast keeps only the low 32 bits of the millisecond clock, so the id can
                    // be negative; it only needs to differ between invites.
                    val notificationId = System.currentTimeMillis().toInt()
                    handleInvite(callInvite, notificationId)
                }

                override fun onCancelledCallInvite(cancelledCallInvite: CancelledCallInvite) {
                    handleCanceledCallInvite(cancelledCallInvite)
                }
            })
        }


        try {
            // A missing key makes data["title"] null, and null.toString() is "null", so head ends
            // up as the string "null" in that case.
            val head: String = (if (remoteMessage.data["title"].toString() != "null") remoteMessage.data["title"].toString()
            else "null")
            val body: String = (if (remoteMessage.data["body"].toString() != "null") remoteMessage.data["body"].toString()
            else "null")
            when (remoteMessage.data["type"]) {
                "999" -> {
                    // No notification is posted while the current state is the project manager
                    // chat fragment, or when it equals this message's id, meaning that
                    // conversation is already showing.
                    if (ChatWindowActivity.mCurrentState != ProjectManagerChatFragment::class.java.name) {
                        if (remoteMessage.data["id"].toString() != ChatWindowActivity.mCurrentState)
                            mNotificationHelper.fireSimpleNotification(
                                this, remoteMessage.data["type"].toString(),
                                false, R.mipmap.user_icon, head, body, remoteMessage.data["id"].toString(),
                                remoteMessage.data["projectId"].toString(), true, body, true, true, R.color.colorPrimary, true, R.color.colorPrimary)
                    }
                    // Every "999" message ends here, whether or not a notification was posted.
                    return
                }
            }
        } catch (e: Exception) {
            // A failure here is only logged, and the message still goes through the routing below.
            e.printStackTrace()
        }

        this.notify_id = Config.getNotificationId()

        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            // AppsFlyer uninstall-tracking push, nothing to show
            return
        } else if (remoteMessage.data.containsKey("notificationType") &&
            (remoteMessage.data["notificationType"] == "callPush" || remoteMessage.data["notificationType"] == "missedCallUser")) {

            // callType "1" with actionType "0" sets AudioCall to true and callType "2" sets it to
            // false. The session ids and the target user are passed on for CallService to use. A
            // callPush with actionType "0" and any other callType does nothing.
            if (remoteMessage.data["callType"].equals("1") && remoteMessage.data["actionType"].equals("0")) {
                val callService = Intent(applicationContext, CallService::class.java)
                callService.putExtra("AudioCall", true)
                callService.putExtra("session_id", remoteMessage.data["sessionId"])
                callService.putExtra("session_token", remoteMessage.data["sessionToken"])
                callService.putExtra("target_user_id", remoteMessage.data["target_user_id"])
                callService.putExtra("project_id", remoteMessage.data["projectId"].toString())
                // From Android O on, a background service has to be started as a foreground
                // service, and CallService must then call startForeground in time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(callService)
                } else {
                    startService(callService)
                }
            } else if (remoteMessage.data["callType"].equals("2") && remoteMessage.data["actionType"].equals("0")) {
                val callService = Intent(applicationContext, CallService::class.java)
                callService.putExtra("AudioCall", false)
                callService.putExtra("session_id", remoteMessage.data["sessionId"])
                callService.putExtra("session_token", remoteMessage.data["sessionToken"])
                callService.putExtra("target_user_id", remoteMessage.data["target_user_id"])
                callService.putExtra("project_id", remoteMessage.data["projectId"].toString())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(callService)
                } else {
                    startService(callService)
                }
            } else if (remoteMessage.data["actionType"].equals("3")) {
                sendBroadcast(Intent("android.intent.CLOSE_ACTIVITY"))
            } else if (remoteMessage.data["actionType"].equals("1")) {
                sendBroadcast(Intent("android.intent.CLOSE_ACTIVITY"))
            } else if (remoteMessage.data["actionType"].equals("2")) {
                sendBroadcast(Intent("android.intent.CALL_ANSWERED"))
            } else if (remoteMessage.data["actionType"].equals("4")) {
                // actionType "4" stops the ringtone, announces the unanswered call and posts a
                // notification. It passes target_user_id as the vendorID argument and does not
                // raise the count.
                AudioPlayer.getInstance(applicationContext).stopRingtone()
                sendBroadcast(Intent("android.intent.CALL_NOT_ANSWERED"))
                sendNotification(
                    remoteMessage.data,
                    remoteMessage.data["title"],
                    remoteMessage.data["body"],
                    remoteMessage.data["notificationType"], remoteMessage.data["target_user_id"], remoteMessage.data["projectId"], remoteMessage.data["vendorProposalId"])
            }




        } else {
            try {
                // Only messages whose title is present, non-empty and not the string "null" raise
                // the count and post a notification.
                if (remoteMessage.data["title"] != null && remoteMessage.data["title"] != "" && remoteMessage.data["title"] != "null") {
                    val app = AppSession.getInstance(application)
                    // The count is read, incremented, stored and copied to
                    // Constant.NOTIFICATION_COUNT. For example, a stored 4 becomes 5, which is
                    // broadcast and then used as the notification id.
                    count = app.getNotificationCount()

                    val appSession = AppSession.getInstance(application)
                    appSession.setNotificationCount(count + 1)
                    Constant.NOTIFICATION_COUNT = count + 1
                    loadCount(Constant.NOTIFICATION_COUNT)

                    sendNotification(
                        remoteMessage.data,
                        remoteMessage.data["title"],
                        remoteMessage.data["body"],
                        remoteMessage.data["notificationType"], remoteMessage.data["vendor_id"],
                        remoteMessage.data["projectId"], remoteMessage.data["vendorProposalId"])
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Hands the invite to IncomingCallNotificationService as a Parcelable extra; the service shows
     * the call UI under notificationId.
     */
    private fun handleInvite(callInvite: CallInvite, notificationId: Int) {
        val intent = Intent(this, IncomingCallNotificationService::class.java)
        intent.action = "ACTION_INCOMING_CALL"
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId)
        intent.putExtra("INCOMING_CALL_INVITE", callInvite)
        startService(intent)
    }

    /**
     * Sends the new count by LocalBroadcastManager, so only receivers in this process get it.
     */
    private fun loadCount(notificationCount: Int) {
        val registrationComplete = Intent("increaseNotificationCount").putExtra("count", notificationCount)
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete)
    }

    /**
     * Saves the refreshed token in the session, then registers it with Freshchat and with
     * AppsFlyer for uninstall tracking.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token")
        val session = AppSession.getInstance(this)
        session.setFcmToken(token)
        Log.e("gfhsdashdiahsijoia", "Refreshed token")
        sendRegistrationToServer(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }

    // Registers the token with Freshchat so its push messages reach this device
    private fun sendRegistrationToServer(token: String) {
        Freshchat.getInstance(this).setPushRegistrationToken(token)
    }

    /**
     * Sent to the same service as handleInvite, with the cancel action, so that service can
     * dismiss the matching call UI.
     */
    private fun handleCanceledCallInvite(canceledCallInvite: CancelledCallInvite) {
        val intent = Intent(this, IncomingCallNotificationService::class.java)
        intent.action = "ACTION_CANCEL_CALL"
        intent.putExtra("CANCELLED_CALL_INVITE", canceledCallInvite)
        startService(intent)
    }

    /**
     * Chooses the tap target from notificationType. "replies" opens HomeScreenActivity with
     * projectId, and the listed types also pass vendorID. Any other type gets an Intent with no
     * target.
     */
    private fun sendNotification(remoteMessage: Map<String, String>, messageHead: String?, messageContent: String?, notificationType: String?, vendorID: String?, projectID: String?, vendorProposalId: String?) {
        val intent: Intent
        intent = if (notificationType == "replies") {
            Intent(this, HomeScreenActivity::class.java).putExtra("notificationType", "replies")
                .putExtra("projectId", projectID)
        } else if (notificationType == "milestoneSent" || notificationType == "milestoneUpdated" || notificationType == "milestoneSubmit"
            || notificationType == "projectFlagged" || notificationType == "vendorMeetingRequest" || notificationType == "wallet"
            || notificationType == "projectCancelled" || notificationType == "projectComplete" || notificationType == "userProjectRating"
            || notificationType == "missedCallUser") {
            Intent(this, HomeScreenActivity::class.java).putExtra("notificationType", notificationType)
                .putExtra("projectId", projectID).putExtra("vendorID", vendorID)
        } else {
            Intent()
        }
        // CLEAR_TOP reuses an existing HomeScreenActivity in the task and closes the activities
        // above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)


        // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent with this request code, so
        // every tap carries the extras of the newest notification.
        val pendingIntent = PendingIntent.getActivity(this, Constant.NOTIFICATION_COUNT, intent,
            PendingIntent.FLAG_CANCEL_CURRENT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // This channel id must match the channel created below for the notification to show on
            // Android O and later.
            val notificationBuilder = NotificationCompat.Builder(this@MyFirebaseMessagingService, "poundit_notification_id")
                .setSmallIcon(R.mipmap.user_icon)
                .setContentTitle(messageHead)
                .setContentText(messageContent)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel that already exists does not reset the user's settings for it, so
        // calling this on every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("poundit_notification_id",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Posting under an id that is already shown replaces that notification; a missed-call
        // notification reuses the current count without raising it.
        notificationManager.notify(Constant.NOTIFICATION_COUNT, notificationBuilder.build())
    }

    companion object {

        private val TAG = MyFirebaseMessagingService::class.java.simpleName
        @JvmField
        var CHANNEL_ID = "POUND_IT_USER"
    }
}
