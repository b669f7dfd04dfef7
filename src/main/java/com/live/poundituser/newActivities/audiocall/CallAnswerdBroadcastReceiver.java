/*
 * Relays every broadcast it receives to Callback.onCallAnswered, ignoring the context and intent.
 * The callback is set only by the one-argument constructor, so the no-argument constructor leaves
 * it null.
 */
package com.live.poundituser.newActivities.audiocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallAnswerdBroadcastReceiver extends BroadcastReceiver {
    public CallAnswerdBroadcastReceiver() {
        super();
    }

    private Callback callback;

    public CallAnswerdBroadcastReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onCallAnswered();
    }

    public interface Callback {
        void onCallAnswered();
    }
}
