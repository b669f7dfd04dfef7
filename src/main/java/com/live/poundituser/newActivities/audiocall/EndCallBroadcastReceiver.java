/*
 * Calls Callback.onEndCall for every broadcast received, ignoring the context and intent. Only the
 * one-argument constructor sets the callback; otherwise it stays null.
 */
package com.live.poundituser.newActivities.audiocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EndCallBroadcastReceiver extends BroadcastReceiver {
    public EndCallBroadcastReceiver() {
        super();
    }

    private EndCallBroadcastReceiver.Callback callback;

    public EndCallBroadcastReceiver(EndCallBroadcastReceiver.Callback callback) {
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
