/*
 * Lists two selectable languages, each paired with its language code.
 */
package com.live.poundituser.webservice.webserviceUtil

object EnumUtils {
    internal enum class languageSelection constructor(value: String) {
        ENGLISH_SELCTION("en"),
        ARABIC_SELCTION("ar");
    }

}
