package com.live.poundituser.activity.twilioCall

/**
 * Holds the log tag of the Twilio Voice code (HomeScreenRegistrationListener logs under it).
 */
object VoiceActivity {
    const val TAG = "VoiceActivity"
}
