/*
 * Forwards to ViewUtills.setLocaleLanguage, which applies the language stored in AppSession.
 */
package com.live.poundituser.Utils;

import android.content.Context;

public class LanguageUtil {

    /** Applies the stored app language to the context. */
    public static void setCurrentLanguage(Context context) {
        ViewUtills.setLocaleLanguage(context);
    }
}
