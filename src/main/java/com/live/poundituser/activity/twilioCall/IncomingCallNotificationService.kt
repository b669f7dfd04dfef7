/*
 * Handles each start as a one-shot command: reads the action, posts or removes a call
 * notification, then stops itself. An incoming invite starts the ringtone through AudioPlayer,
 * creates a silent high-importance channel and posts a full-screen notification that opens
 * VoiceActivity with the invite, recording the notification id against the call SID. A cancel
 * stops the ringtone, takes that id out of the map, cancels the notification and broadcasts the
 * SID within the app, so an open VoiceActivity for that invite can close.
 */
package com.live.poundituser.activity.twilioCall

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.live.poundituser.R
import com.live.poundituser.newActivities.audiocall.AudioPlayer
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite

/**
 * Posts the incoming-call notification for a Twilio Voice invite and removes it when the caller
 * cancels. MyFirebaseMessagingService starts it with ACTION_INCOMING_CALL (INCOMING_CALL_INVITE,
 * INCOMING_CALL_NOTIFICATION_ID) or ACTION_CANCEL_CALL (CANCELLED_CALL_INVITE).
 */
class IncomingCallNotificationService : Service() {

    companion object {
        const val ACTION_INCOMING_CALL = "ACTION_INCOMING_CALL"
        const val ACTION_CANCEL_CALL = "ACTION_CANCEL_CALL"
        const val INCOMING_CALL_INVITE = "INCOMING_CALL_INVITE"
        const val CANCELLED_CALL_INVITE = "CANCELLED_CALL_INVITE"
        const val INCOMING_CALL_NOTIFICATION_ID = "INCOMING_CALL_NOTIFICATION_ID"
        /**
         * Serves as both the channel id and its user-visible name.
         */
        private const val CHANNEL_ID = "IncomingCall"

        /**
         * Notification id of each ringing invite, by call SID. Kept in the companion so a cancel
         * still finds it after the service has stopped in between.
         */
        private val sNotificationIds = HashMap<String, Int>()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_INCOMING_CALL -> {
                val callInvite = intent.getParcelableExtra<CallInvite>(INCOMING_CALL_INVITE)
                // An intent without its invite extra posts nothing, and the service still stops.
                if (callInvite != null) {
                    handleIncomingCall(callInvite, intent.getIntExtra(INCOMING_CALL_NOTIFICATION_ID, 0))
                }
            }
            ACTION_CANCEL_CALL -> {
                val cancelledCallInvite = intent.getParcelableExtra<CancelledCallInvite>(CANCELLED_CALL_INVITE)
                if (cancelledCallInvite != null) {
                    handleCancelledCall(cancelledCallInvite)
                }
            }
        }
        // The notification outlives the service, so nothing needs to keep running.
        stopSelf(startId)
        // If the process is killed, the system does not recreate the service; nothing is pending
        // by then.
        return START_NOT_STICKY
    }

    private fun handleIncomingCall(callInvite: CallInvite, notificationId: Int) {
        AudioPlayer.getInstance(applicationContext).playRingtone()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves it as it is, so its importance and
            // sound keep the values from the first creation.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
            // AudioPlayer already plays the ringtone
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
        // The request code is the notification id, so each invite keeps its own extras.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId,
            Intent(this, VoiceActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(INCOMING_CALL_INVITE, callInvite).putExtra(INCOMING_CALL_NOTIFICATION_ID, notificationId),
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        // The call category, high priority and full-screen intent let the system show the call
        // heads-up or over the lock screen; ongoing stops it from being swiped away, and
        // auto-cancel removes it when tapped.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.user_icon)
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(resources.getString(R.string.incomingaudiocall))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setAutoCancel(true)
            .setOngoing(true)
            .build()
        notificationManager.notify(notificationId, notification)
        // The lock guards a map shared by every service instance; a repeated SID overwrites its
        // earlier id.
        synchronized(sNotificationIds) {
            sNotificationIds[callInvite.callSid] = notificationId
        }
    }

    private fun handleCancelledCall(cancelledCallInvite: CancelledCallInvite) {
        AudioPlayer.getInstance(applicationContext).stopRingtone()
        val notificationId = synchronized(sNotificationIds) {
            // remove reads and clears the entry together, so a second cancel for the same SID gets
            // null and cancels nothing.
            sNotificationIds.remove(cancelledCallInvite.callSid)
        }
        if (notificationId != null) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
        }
        // Closes the invite's screen if the user had opened it
        sendBroadcast(Intent(ACTION_CANCEL_CALL).setPackage(packageName).putExtra("callSid", cancelledCallInvite.callSid))
    }
}
