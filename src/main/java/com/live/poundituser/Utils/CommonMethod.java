/*
 * Shows one-button alerts whose button text comes from the label list held by MyApplication, and
 * tells whether a network is connected. Both methods are static and keep no state.
 */
package com.live.poundituser.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.live.poundituser.model.GetLabelListResponse;

/**
 * Alerts and the network check shared by the screens.
 */
public class CommonMethod {

    /**
     * Shows message with a single OK button. The button text is the "ok" label when labels are
     * loaded. Nothing is shown for a missing or finishing activity.
     */
    public static void showAlert(String message, Activity activity) {
        // A dialog needs a live window, so an absent or finishing activity shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The platform "OK" is kept when there is no application, no label list or no ok label.
        String ok = activity.getString(android.R.string.ok);
        MyApplication application = MyApplication.getInstance();
        if (application != null) {
            GetLabelListResponse.DataBean labels = application.getGetLabelResponse();
            if (labels != null && labels.getOk() != null) {
                ok = labels.getOk();
            }
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that is still
        // connecting.
        return info != null && info.isConnected();
    }
}
