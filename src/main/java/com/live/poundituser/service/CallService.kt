/*
 * Announces an incoming call by ringing through AudioPlayer. On Android O and later it posts an
 * ongoing high-priority call notification as a foreground service, with Answer and Reject actions
 * and a full-screen screen. On older versions it opens IncomingCallScreenActivity directly.
 * AudioCall, session_id, session_token, target_user_id and project_id are copied from the starting
 * intent into the full-screen intent and into both action broadcasts to
 * NotificationBroadCastReceiver. Two receivers registered at the end of onStartCommand drop the
 * foreground notification when the close or not-answered broadcast arrives, and onDestroy
 * unregisters them.
 */
package com.live.poundituser.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.live.poundituser.R
import com.live.poundituser.firebaseService.NotificationBroadCastReceiver
import com.live.poundituser.newActivities.audiocall.AudioPlayer
import com.live.poundituser.newActivities.audiocall.CallNotAnsweredBroadcastReceiver
import com.live.poundituser.newActivities.audiocall.CallNotPickUpBroadcastReceiver
import com.live.poundituser.newActivities.audiocall.EndCallBroadcastReceiver
import com.live.poundituser.newActivities.audiocall.IncomingCallScreenActivity

class CallService : Service() {
    /**
     * Both receiver fields are assigned only in onStartCommand, so onDestroy relies on that method
     * having run at least once.
     */
    private lateinit var mReceiver: BroadcastReceiver
    lateinit var mReceiverNotAnswerd: BroadcastReceiver
    /**
     * The service is only started, never bound, so no binder is returned.
     */
    override fun onBind(p0: Intent?): IBinder? {
        return null
    }

    @SuppressLint("LaunchActivityFromNotification")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val fullScreenIntent = Intent(applicationContext, IncomingCallScreenActivity::class.java)
        fullScreenIntent.putExtra("AudioCall", intent?.getBooleanExtra("AudioCall", false))
        fullScreenIntent.putExtra("session_id", intent?.getStringExtra("session_id"))
        fullScreenIntent.putExtra("session_token", intent?.getStringExtra("session_token"))
        fullScreenIntent.putExtra("target_user_id", intent?.getStringExtra("target_user_id"))
        fullScreenIntent.putExtra("project_id", intent?.getStringExtra("project_id"))
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call reuses the existing pending
        // intent and replaces its extras with the newest call's values.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            this,
            0, fullScreenIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        AudioPlayer.getInstance(applicationContext).playRingtone()
        val declineIntent = Intent(applicationContext, NotificationBroadCastReceiver::class.java)
        declineIntent.putExtra("AudioCall", intent?.getBooleanExtra("AudioCall", false))
        declineIntent.putExtra("isAccept", false)
        declineIntent.putExtra("session_id", intent?.getStringExtra("session_id"))
        declineIntent.putExtra("session_token", intent?.getStringExtra("session_token"))
        declineIntent.putExtra("target_user_id", intent?.getStringExtra("target_user_id"))
        declineIntent.putExtra("project_id", intent?.getStringExtra("project_id"))
        // 1124 is the same id passed to startForeground, so the receiver is told which
        // notification this call posted.
        declineIntent.putExtra("notificationId", 1124)
        // Decline and accept target the same receiver and differ only in extras, which Android
        // ignores when matching pending intents. The distinct request codes 10 and 11 keep them
        // apart; with one code, the second FLAG_UPDATE_CURRENT call would overwrite the first
        // one's isAccept value.
        val deletePendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            10, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val acceptIntent = Intent(applicationContext, NotificationBroadCastReceiver::class.java)
        acceptIntent.putExtra("AudioCall", intent?.getBooleanExtra("AudioCall", false))
        acceptIntent.putExtra("isAccept", true)
        acceptIntent.putExtra("session_id", intent?.getStringExtra("session_id"))
        acceptIntent.putExtra("session_token", intent?.getStringExtra("session_token"))
        acceptIntent.putExtra("target_user_id", intent?.getStringExtra("target_user_id"))
        acceptIntent.putExtra("project_id", intent?.getStringExtra("project_id"))
        acceptIntent.putExtra("notificationId", 1124)
        val acceptPendingIntent: PendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            11, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Sent explicitly to CallNotPickUpBroadcastReceiver before the notification is posted,
        // carrying the same notification id.
        applicationContext.sendBroadcast(
            Intent(applicationContext, CallNotPickUpBroadcastReceiver::class.java)
                .putExtra("notificationId", 1124)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(
                "IncomingCall",
                "IncomingCall",
                NotificationManager.IMPORTANCE_HIGH
            )
            // The channel is silent because the ringtone already plays through AudioPlayer; from
            // Android O the channel, not the builder's setDefaults or setVibrate, decides sound.
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
            val builder = NotificationCompat.Builder(this, channel.id)
            builder.setContentTitle(resources.getString(R.string.app_name))
            builder.setTicker("Call_STATUS")
            // Example: AudioCall true gives the audio-call text, while false, a missing extra or a
            // null intent gives the video-call text, since only an exact true matches.
            builder.setContentText(
                if (intent?.getBooleanExtra("AudioCall", false) == true) resources.getString(
                    R.string.incomingaudiocall
                ) else resources.getString(R.string.incomingvideocall)
            )
            builder.setSmallIcon(R.mipmap.user_icon)
                .addAction(
                    R.drawable.ic_call_green_24,
                    resources.getString(R.string.answere),
                    acceptPendingIntent
                )
                .addAction(
                    R.drawable.ic_call_end_red_24,
                    resources.getString(R.string.reject),
                    deletePendingIntent
                )
            builder.setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            builder.setCategory(Notification.CATEGORY_CALL)
            builder.setVibrate(null)
            builder.setOngoing(true)
            // Together with the call category and high priority, this lets the system open
            // IncomingCallScreenActivity directly while the device is locked instead of only
            // showing a heads-up.
            builder.setFullScreenIntent(fullScreenPendingIntent, true)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            builder.setStyle(
                NotificationCompat.DecoratedCustomViewStyle()
            )
            // Promotes the service to the foreground under id 1124, the id every action intent
            // carries.
            startForeground(1124, builder.build())
        } else {
            // Starting an activity from a Service context requires a new task.
            fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(fullScreenIntent)
        }

        // Both callbacks only remove the foreground notification and never call stopSelf, so the
        // service itself keeps running.
        mReceiver = EndCallBroadcastReceiver(object : EndCallBroadcastReceiver.Callback {
            override fun onEndCall() {
                stopForeground(true)
            }
        })

        mReceiverNotAnswerd =
            CallNotAnsweredBroadcastReceiver(object : CallNotAnsweredBroadcastReceiver.Callback {
                override fun onEndCall() {
                    stopForeground(true)
                }
            })


        val intentFilter = IntentFilter("android.intent.CLOSE_ACTIVITY")
        val intentFilterNotAnswered = IntentFilter("android.intent.CALL_NOT_ANSWERED")
        // Each receiver listens on its own action string, so a closed call and an unanswered call
        // are handled separately.
        registerReceiver(mReceiver, intentFilter)
        registerReceiver(mReceiverNotAnswerd, intentFilterNotAnswered)

        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand with a null intent, so every extra copied above is then null.
        return START_STICKY
    }

    override fun onDestroy() {
        // Undoes onStartCommand: removes the notification and unregisters both receivers before
        // the base class cleans up.
        stopForeground(true)
        unregisterReceiver(mReceiver)
        unregisterReceiver(mReceiverNotAnswerd)
        super.onDestroy()
    }


}
