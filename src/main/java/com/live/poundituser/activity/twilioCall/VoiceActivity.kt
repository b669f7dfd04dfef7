/*
 * Shows the ringing screen for one invite, then swaps to the call screen layout in the same
 * activity once it is answered. activeCall is set only by accept, so a null activeCall means the
 * invite is still ringing; the cancel receiver and the back handling both depend on that.
 * stopRinging silences AudioPlayer and removes the notification, using the id from the launching
 * intent. A failed connect, a disconnect and a hang-up all finish the activity, and onDestroy
 * unregisters the receiver that onCreate registered.
 */
package com.live.poundituser.activity.twilioCall

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.ConstantKotlin
import com.live.poundituser.newActivities.audiocall.AudioPlayer
import com.twilio.voice.Call
import com.twilio.voice.CallException
import com.twilio.voice.CallInvite

/**
 * A Twilio Voice invite, opened from IncomingCallNotificationService's notification (extras
 * INCOMING_CALL_INVITE, INCOMING_CALL_NOTIFICATION_ID). Answer and Decline go to the invite's own
 * accept and reject; the accepted call is held on the call screen's layout (mute, hang up).
 */
class VoiceActivity : BaseActivity() {

    companion object {
        const val TAG = "VoiceActivity"
    }

    private var callInvite: CallInvite? = null
    private var activeCall: Call? = null

    /** Closes the ringing screen when the caller cancels this invite. */
    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Comparing call SIDs lets cancels for other invites pass; once the invite is
            // answered, a cancel no longer closes the screen.
            if (activeCall == null && intent.getStringExtra("callSid") == callInvite?.callSid) finish()
        }
    }

    private val callListener = object : Call.Listener {
        override fun onRinging(call: Call) {}

        override fun onConnected(call: Call) {
            findViewById<TextView>(R.id.callState).text = resources.getString(R.string.connected)
        }

        override fun onConnectFailure(call: Call, callException: CallException) {
            finish()
        }

        override fun onReconnecting(call: Call, callException: CallException) {}

        override fun onReconnected(call: Call) {}

        override fun onDisconnected(call: Call, callException: CallException?) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)
        // If the extra is missing, callInvite stays null and the null-safe calls below skip the
        // invite.
        callInvite = intent.getParcelableExtra(IncomingCallNotificationService.INCOMING_CALL_INVITE)
        findViewById<TextView>(R.id.remoteUser).text = callInvite?.from
        findViewById<View>(R.id.answerButton).setOnClickListener { answer() }
        findViewById<View>(R.id.declineButton).setOnClickListener {
            stopRinging()
            callInvite?.reject(this)
            finish()
        }
        registerReceiver(cancelReceiver, IntentFilter(IncomingCallNotificationService.ACTION_CANCEL_CALL))
    }

    private fun answer() {
        // The invite can only be accepted with the microphone; Answer is tapped again once it is allowed.
        if (!isPermissionsAllowed(arrayOf(Manifest.permission.RECORD_AUDIO), true, ConstantKotlin.REQUESTCODE_RECORD_AUDIO)) {
            return
        }
        stopRinging()
        // The returned Call delivers its events to callListener.
        activeCall = callInvite?.accept(this, callListener)
        // The call screen's layout; its buttons call onClickImpl. Only mute and hang up apply to a voice call.
        setContentView(R.layout.activity_call_screen)
        findViewById<TextView>(R.id.remoteUser).text = callInvite?.from
        findViewById<TextView>(R.id.callState).text = ""
        findViewById<View>(R.id.callDuration).visibility = View.GONE
        findViewById<View>(R.id.ivSpeaker).visibility = View.GONE
    }

    fun onClickImpl(v: View) {
        when (v.id) {
            R.id.ivMic -> {
                // Toggles from the call's current state, treating no call as unmuted; the icon
                // then follows the new value.
                val muted = !(activeCall?.isMuted ?: false)
                activeCall?.mute(muted)
                findViewById<AppCompatImageView>(R.id.ivMic).setImageDrawable(ContextCompat.getDrawable(this,
                    if (muted) R.drawable.ic_mic_off_peach_24 else R.drawable.ic_mic_peach_24))
            }
            R.id.hangupButton -> {
                // The screen closes right away rather than waiting for onDisconnected.
                activeCall?.disconnect()
                finish()
            }
        }
    }

    private fun stopRinging() {
        AudioPlayer.getInstance(this).stopRingtone()
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(intent.getIntExtra(IncomingCallNotificationService.INCOMING_CALL_NOTIFICATION_ID, 0))
    }

    // A held call is left with the hang-up button only.
    override fun onBackPressed() {
        if (activeCall == null) super.onBackPressed()
    }

    override fun onDestroy() {
        unregisterReceiver(cancelReceiver)
        super.onDestroy()
    }
}
