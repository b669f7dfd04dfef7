/*
 * Relays every broadcast it receives to Callback.onEndCall without reading the intent, so the
 * filter used at registration decides what triggers it. An instance made with the no-argument
 * constructor has a null callback.
 */
package com.live.poundituser.newActivities.audiocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallNotAnsweredBroadcastReceiver extends BroadcastReceiver {
    public CallNotAnsweredBroadcastReceiver() {
        super();
    }

    private CallNotAnsweredBroadcastReceiver.Callback callback;

    public CallNotAnsweredBroadcastReceiver(CallNotAnsweredBroadcastReceiver.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onEndCall();
    }

    public interface Callback {
        void onEndCall();
    }
}
