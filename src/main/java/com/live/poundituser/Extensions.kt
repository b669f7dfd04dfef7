/*
 * Small string and TextView helpers: email checks, a fade-out and fade-in text swap, conversion
 * between Western and Arabic-Indic digits, underlining and price formatting.
 * convertEstimateToRequiredFormat runs toEnglishNumbers first, so prices that carry Arabic-Indic
 * digits still parse.
 */
package com.live.poundituser

import android.graphics.Paint
import android.text.TextUtils
import android.util.Patterns
import android.widget.TextView
import java.util.Locale

fun CharSequence.isValidEmail(): Boolean {
    // Empty text fails before the pattern runs; otherwise the whole text, not just a part of it,
    // must match the platform email pattern.
    return !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/** Fades the view out, sets text, then fades it back in. */
fun TextView.setTextAnimation(text: String, duration: Long = 300) {
    // withEndAction runs after the fade-out, so the text changes while the view is invisible; each
    // phase takes duration ms, 600 ms in all by default.
    animate().alpha(0f).setDuration(duration).withEndAction {
        this.text = text
        animate().alpha(1f).setDuration(duration)
    }
}

/** Western digits 0-9 to Arabic-Indic digits. */
fun String.toArabicNumbers(): String {
    val result = StringBuilder(length)
    for (c in this) {
        // '0' + n becomes U+0660 + n, so '7' gives U+0667; '.' and every other character stay as
        // they are.
        result.append(if (c in '0'..'9') '\u0660' + (c - '0') else c)
    }
    return result.toString()
}

/**
 * The extension and this function have the same JVM signature (one String), so the plain one needs
 * its own JVM name.
 */
@JvmName("toArabicNumbersOf")
fun toArabicNumbers(s: String): String = s.toArabicNumbers()

/**
 * Arabic-Indic digits, and the Arabic decimal and thousands separators, to 0-9, '.' and ','.
 * String.format under the Arabic locale gives those characters.
 */
fun String.toEnglishNumbers(): String {
    val result = StringBuilder(length)
    for (c in this) {
        result.append(
            when (c) {
                in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                '\u066B' -> '.'
                '\u066C' -> ','
                else -> c
            }
        )
    }
    return result.toString()
}

@JvmName("toEnglishNumbersOf")
fun toEnglishNumbers(s: String): String = s.toEnglishNumbers()

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

@JvmName("underlineView")
fun underline(textView: TextView) = textView.underline()

/** A numeric price gets three decimals ("150" gives "150.000"); any other text is kept as it is. */
fun convertEstimateToRequiredFormat(price: String): String {
    val value = price.trim().toEnglishNumbers().toDoubleOrNull() ?: return price
    return String.format(Locale.ENGLISH, "%.3f", value)
}
