/*
 * Applies the app language to the process and to a context's resources, storing it in AppSession
 * when the user sets it, and wraps Arabic text in right-to-left marks. It also checks phone
 * numbers, showing the label alert through CommonMethod when one fails, reads the device
 * ANDROID_ID and requests READ_PHONE_STATE. setAppLanguage stores the language before applying it,
 * so setLocaleLanguage and LanguageUtil later reapply the same choice.
 */
package com.live.poundituser.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.live.poundituser.newActivities.SplashActivity;

import java.util.Locale;

/**
 * Language, text direction, phone number and device helpers.
 */
public class ViewUtills {

    private static final int READ_PHONE_STATE_REQUEST = SplashActivity.ReadPhoneStateIntentPermission;

    /** Right-to-left mark: makes Arabic text, brackets included, lay out right to left. */
    private static final String RLM = "\u200F";

    /**
     * Applies lang ("en" or "ar") to the default locale and to the configuration of the context's
     * resources, layout direction included. Nothing is stored.
     */
    public static void setLanguage(Context context, String lang) {
        if (context == null || lang == null || lang.isEmpty()) {
            return;
        }
        Locale locale = new Locale(lang);
        // This changes the process-wide default, which also drives formatting that uses the
        // default locale, such as the time helpers in Utils.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is changed, so the live configuration only changes through updateConfiguration.
        // setLayoutDirection lays "ar" out right to left and "en" left to right.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Stores lang as the app language, then applies it to the context and to the application.
     */
    public static void setAppLanguage(Context context, String lang) {
        if (context == null || lang == null || lang.isEmpty()) {
            return;
        }
        AppSession.getInstance(context).setLanguage(lang);
        setLanguage(context, lang);
        // The application context is updated as well, since it keeps its own Resources
        // configuration apart from the activity's.
        setLanguage(context.getApplicationContext(), lang);
    }

    /** Applies the stored app language to the context. */
    public static void setLocaleLanguage(Context context) {
        if (context == null) {
            return;
        }
        // A stored null or empty language makes setLanguage return at once, so the current locale
        // stays.
        setLanguage(context, AppSession.getInstance(context).getLanguage());
    }

    /**
     * Callers use it for Arabic text: marks the text as right-to-left at both ends, so brackets
     * at its edges are mirrored the right way. A null text gives null.
     */
    public static String changeLanguageBracket(Context context, String text) {
        if (text == null) {
            return null;
        }
        // Example: "(5)" becomes RLM, "(5)", RLM, which is two characters longer.
        return RLM + text + RLM;
    }

    /** As changeLanguageBracket, but a null or blank text gives null. */
    public static String checkBracket(Context context, String text) {
        // Whitespace-only text such as "  " counts as blank.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return changeLanguageBracket(context, text);
    }

    /**
     * A valid number is digits only. Otherwise the "please enter valid phone number" alert is
     * shown and false is returned.
     */
    public static boolean validateMobile(String phone, Activity activity) {
        // Character.isDigit accepts any Unicode decimal digit, Arabic-Indic digits included; a
        // '+', space or dash makes the number invalid, so "+123" fails.
        boolean valid = phone != null && !phone.isEmpty();
        if (valid) {
            for (int i = 0; i < phone.length(); i++) {
                if (!Character.isDigit(phone.charAt(i))) {
                    valid = false;
                    break;
                }
            }
        }
        if (!valid) {
            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseEnterValidPhoneNumber(), activity);
        }
        return valid;
    }

    /** The device's ANDROID_ID. */
    public static String device_id(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Asks for READ_PHONE_STATE when it is not granted yet; the result goes to onRequestPermissionsResult. */
    public static void takePermissionForPhoneState(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Nothing is asked, and no result arrives, when the permission is already granted.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_REQUEST);
        }
    }
}
