// Stand-in for the Freshchat SDK's internal helper class the app calls: returns a default image loader.
package com.freshchat.consumer.sdk.j;

import android.content.Context;

import com.freshchat.consumer.sdk.FreshchatImageLoader;

public final class af {

    private af() {
    }

    public static FreshchatImageLoader aw(Context context) {
        return new FreshchatImageLoader() {
        };
    }
}
