/*
 * Twilio Voice registration listener that only logs the outcome of registering with the FCM token.
 * Both callbacks log under VoiceActivity's tag: success at debug level with the token, failure at
 * error level with the exception's code and message.
 */
package com.live.poundituser.newActivities.homescreen

import android.util.Log
import com.live.poundituser.activity.twilioCall.VoiceActivity
import com.twilio.voice.RegistrationException
import com.twilio.voice.RegistrationListener
import java.util.Locale

class HomeScreenRegistrationListener: RegistrationListener {
    override fun onRegistered(accessToken: String, fcmToken: String) {
        Log.d(VoiceActivity.TAG, "Successfully registered FCM $fcmToken")
    }

    override fun onError(registrationException: RegistrationException, accessToken: String, fcmToken: String) {
        // Locale.US fixes the number format of the error code, so code 5 with message m logs as
        // "Registration Error: 5, m" on every device.
        val message = String.format(
            Locale.US, "Registration Error: %d, %s", registrationException.errorCode,
            registrationException.message
        )
        Log.e(VoiceActivity.TAG, message)
    }

}
