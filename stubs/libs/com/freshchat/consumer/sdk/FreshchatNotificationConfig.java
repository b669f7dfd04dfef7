// Stand-in for the Freshchat SDK: chat notification settings, held as plain values (no notifications are shown).
package com.freshchat.consumer.sdk;

import android.net.Uri;

public class FreshchatNotificationConfig {

    private boolean notificationSoundEnabled;
    private Uri notificationSound;
    private int importance;

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean notificationSoundEnabled) {
        this.notificationSoundEnabled = notificationSoundEnabled;
        return this;
    }

    public FreshchatNotificationConfig setNotificationSound(Uri notificationSound) {
        this.notificationSound = notificationSound;
        return this;
    }

    public FreshchatNotificationConfig setImportance(int importance) {
        this.importance = importance;
        return this;
    }
}
