// Stand-in for the Smartlook SDK: session recording is not rebuilt; registering whitelisted views does nothing.
package com.smartlook.sdk.smartlook;

import android.view.View;

import java.util.List;

public final class Smartlook {

    private Smartlook() {
    }

    public static void registerWhitelistedViews(List<View> views) {
    }
}
