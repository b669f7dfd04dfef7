/*
 * Fixed build constants for the call package; DEBUG parses a literal and is always true, and
 * custom ringback playback is off.
 */
package com.live.poundituser.activity.twilioCall

object BuildConfig {
    const val APPLICATION_ID: String = "com.twilio.voice.exampleapp"
    const val BUILD_TYPE: String = "debug"
    const val VERSION_CODE: Int = 1
    const val VERSION_NAME: String = "1.0"
    val DEBUG: Boolean = java.lang.Boolean.parseBoolean("true")

    const val playCustomRingback: Boolean = false
}
