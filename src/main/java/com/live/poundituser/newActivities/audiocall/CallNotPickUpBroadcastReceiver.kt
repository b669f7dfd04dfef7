/*
 * On any broadcast, starts a 40-second countdown. When it ends, the countdown stops the ringtone
 * and the call service, which ends a call that nobody answered. Each broadcast starts a new timer
 * and stores it in timer.
 */
package com.live.poundituser.newActivities.audiocall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer

import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.service.CallService

class CallNotPickUpBroadcastReceiver : BroadcastReceiver {


    private var timer: CountDownTimer? = null
    private var callback:Callback? = null

    constructor() {}

    constructor(callback: Callback?) {
        this.callback = callback
    }

    override fun onReceive(context: Context, intent: Intent) {
        startCountDownTimerForNotAnswered(context, intent)
    }

    private fun startCountDownTimerForNotAnswered(context: Context, intent: Intent) {
        // The countdown runs 40000 ms with 1000 ms ticks; onTick is empty, so only onFinish has an
        // effect.
        timer = object : CountDownTimer(40000, 1000) {
            override fun onFinish() {
                AudioPlayer.getInstance(context).stopRingtone()
                // The call service is stopped through the application context rather than the
                // receiver's context.
                MyApplication.getAppContext().stopService(
                    Intent(
                        context,
                        CallService::class.java
                    )
                )
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    /**
     * Callers supply this through the second constructor, which stores it in callback.
     */
    interface Callback {
        fun onEndCall()
    }
}
