/*
 * Builds and posts local notifications that open HomeScreenActivity and carry the notification
 * type, a data id and a project id as extras. A shared instance comes from getNotificationHelper.
 * fireSimpleNotification sets up the builder, then calls createNotificationChannel, which also
 * assigns notificationManager, and only after that posts through that manager. The builder, the
 * channel and setChannelId all use the same channel ID, "98", so they stay linked.
 */
package com.live.poundituser.firebaseService

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.live.poundituser.Utils.ConstantKotlin
import com.live.poundituser.Utils.Utils
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import java.util.Random

/**
 * Build notification and create notification channels
 */
class NotificationHelper {
    private val mUtils: Utils = Utils.utils
    /**
     * This is assigned only inside createNotificationChannel. Reading it before that method has
     * run once throws UninitializedPropertyAccessException.
     */
    lateinit var notificationManager: NotificationManager

    companion object {
        var mInstance: NotificationHelper? = null
        var mNotificationCount = 0

        /**
         * Returns the cached instance, and creates and stores it on the first call.
         */
        fun getNotificationHelper(): NotificationHelper {
            if (null != mInstance) {
                return mInstance!!
            }
            val instance = NotificationHelper()
            mInstance = instance
            return instance
        }
    }

    /**
     * Creates NotificationChannel(s) only for Android Oreo or higher (SDK version 26+)
     *
     * @param mContext                 The context
     * @param notificationChannelID    The notification channel ID
     * @param notificationChannelName  The notification channel name
     * @param isEnableLight            Whether lights should flash when notifications occur
     * @param lightColor               The color of the light when flashing
     * @param isVibration              Whether vibration should be enabled on notifications
     */
    fun createNotificationChannel(
        mContext: Context,
        notificationChannelID: String,
        notificationChannelName: String,
        isEnableLight: Boolean,
        lightColor: Int,
        isVibration: Boolean
    ) {
        // The manager is assigned on every call, even below API 26 where no channel is created, so
        // later notify calls still have it.
        notificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26 on. If a channel with the same ID is
        // created again, Android keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelID,
                notificationChannelName, NotificationManager.IMPORTANCE_HIGH
            )
            if (isEnableLight) {
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = lightColor
            }
            if (isVibration) notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }


    fun fireSimpleNotification(
        context: Context,
        notificationType: String,
        isClearStack: Boolean,
        smallIcon: Int,
        notificationTitle: String,
        notificationContent: String,
        dataToPass: String,
        projectId: String,
        isBigText: Boolean, bigText: String,
        isSound: Boolean,
        isVibration: Boolean, color: Int,
        isEnableLight: Boolean,
        lightColor: Int
    ) {
        // HomeScreenActivity receives the payload under the keys type, KEY_NOTIFICATION_DATA_ID
        // and projectId.
        var mIntent: Intent? = Intent(context, HomeScreenActivity::class.java).putExtra("type", notificationType)
            .putExtra("KEY_NOTIFICATION_DATA_ID", dataToPass).putExtra("projectId", projectId)

        // When isClearStack is set, tapping the notification starts the activity in a fresh task
        // with the old back stack cleared.
        if (isClearStack) mIntent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The request code is nextInt(8999) + 1000, which falls in 1000 to 9998. That keeps most
        // PendingIntents distinct. When two codes do collide, FLAG_CANCEL_CURRENT cancels the
        // older one and replaces it.
        val pendingIntent = PendingIntent.getActivity(
            context, Random().nextInt(8999) + 1000,
            mIntent, PendingIntent.FLAG_CANCEL_CURRENT
        )
        // PRIORITY_MAX, the sound and the vibration defaults set on the builder apply below API
        // 26. On newer versions the channel's IMPORTANCE_HIGH and its settings decide instead.
        val notificationBuilder = NotificationCompat.Builder(
            context,
            "98"
        )
            .setSmallIcon(smallIcon)
            .setContentTitle(notificationTitle)
            .setContentText(notificationContent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        if (isBigText) notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        if (isSound) notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        if (isVibration) notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE)

        // The color argument is a color resource ID, resolved to a value here, not an ARGB value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) notificationBuilder.setColor(
            ContextCompat.getColor(
                context,
                color
            )
        )

        // The channel is created before notify so that it exists on API 26+ and
        // notificationManager has been set.
        createNotificationChannel(
            context,
            "98",
            ConstantKotlin.NOTIFICATION_CHANNEL_NAME,
            isEnableLight,
            lightColor,
            isVibration
        )

        notificationBuilder.setChannelId("98")

        // The notification ID is also random in 1000 to 9998, so each call usually posts a
        // separate notification. A repeated ID replaces the earlier one.
        notificationManager.notify(
            Random().nextInt(8999) + 1000,
            notificationBuilder.build()
        )
    }
}
