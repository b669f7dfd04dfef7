/*
 * Plays the default ringtone on a loop through one MediaPlayer shared across the process.
 * getInstance builds the single instance lazily with double-checked locking on the volatile field.
 * playRingtone and stopRingtone are synchronized, so start and stop calls from different threads
 * do not interleave. mMediaPlayer also serves as the ringing flag: it is non-null only while a
 * started player exists.
 */
package com.live.poundituser.newActivities.audiocall

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.util.Log
import com.live.poundituser.Utils.MyApplication

/**
 * Loops the device ringtone while a call is ringing. getInstance gives one shared player, so the
 * ringing started by CallService can be stopped from the receivers and the call screens.
 */
class AudioPlayer(context: Context) {

    /**
     * Only the application context is kept, so the shared instance holds no activity or receiver
     * context.
     */
    private val mContext: Context = context.applicationContext
    private var mMediaPlayer: MediaPlayer? = null

    companion object {
        private const val TAG = "AudioPlayer"

        @Volatile
        private var sInstance: AudioPlayer? = null

        /**
         * Receivers hand over a nullable Context; the application context stands in for a null
         * one.
         */
        @JvmStatic
        fun getInstance(context: Context?): AudioPlayer {
            return sInstance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from both building a
                // player. The Context given by the first caller is the one kept from then on.
                sInstance ?: AudioPlayer(context ?: MyApplication.getAppContext()).also { sInstance = it }
            }
        }
    }

    /**
     * Does nothing while the ringtone is already playing. A ringtone that cannot be played (no
     * default ringtone, no audio output) is only logged, so the call flow goes on silently.
     */
    @Synchronized
    fun playRingtone() {
        if (mMediaPlayer != null) return
        val player = MediaPlayer()
        try {
            // Falls back to the system default URI when no ringtone has been set.
            val ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE)
                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            player.setDataSource(mContext, ringtoneUri)
            player.isLooping = true
            // prepare runs synchronously and throws if the source cannot be opened, which lands in
            // the catch.
            player.prepare()
            player.start()
            // Stored only after start succeeds, so a failed attempt leaves the field null and a
            // later call tries again.
            mMediaPlayer = player
        } catch (e: Exception) {
            Log.w(TAG, "Ringtone could not be played", e)
            // The failed player is released so it keeps no native resources.
            player.release()
        }
    }

    /**
     * Safe to call when nothing is ringing.
     */
    @Synchronized
    fun stopRingtone() {
        val player = mMediaPlayer ?: return
        // Cleared before stopping, so even if stop throws, the next playRingtone builds a fresh
        // player.
        mMediaPlayer = null
        try {
            if (player.isPlaying) player.stop()
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Ringtone was not in a stoppable state", e)
        }
        player.release()
    }
}
