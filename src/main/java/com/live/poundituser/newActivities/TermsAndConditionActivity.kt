/*
 * Displays the terms-and-conditions content held in Constants.TERMS_AND_CONDITION_CONTENT as HTML,
 * with title labels taken from labelListResponse. For Arabic, the content first goes through
 * ViewUtills.changeLanguageBracket. The text is then rendered with Html.fromHtml, using the
 * compact-mode flag on API 24 and later. Leaving the screen by the icon or the system back key
 * closes it with a slide animation.
 */
package com.live.poundituser.newActivities

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.Constants
import com.live.poundituser.Utils.ViewUtills

class TermsAndConditionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_terms_and_condition)
        ViewUtills.setLocaleLanguage(this)
        // Labels are applied only once they are loaded; otherwise the layout's own text stays.
        if (labelListResponse != null) {
            findViewById<TextView>(R.id.txtTitle).text = labelListResponse.termCondition
            findViewById<TextView>(R.id.tvTermsCondition).text = labelListResponse.termCondition
        }
        if (Constants.TERMS_AND_CONDITION_CONTENT != null) {
            // Only the "ar" language code takes the bracket conversion; if that conversion returns
            // null, the description is left unset.
            if (AppSession.getInstance(this).language == "ar") {
                val spant = ViewUtills.changeLanguageBracket(this, Constants.TERMS_AND_CONDITION_CONTENT)
                if (spant != null) {
                    // The two-argument Html.fromHtml exists only from Android N (API 24); older
                    // versions use the single-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        findViewById<TextView>(R.id.txtTermsConditionDescription).text = Html.fromHtml(spant, Html.FROM_HTML_MODE_COMPACT)
                    else
                        findViewById<TextView>(R.id.txtTermsConditionDescription).text = Html.fromHtml(spant)
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    findViewById<TextView>(R.id.txtTermsConditionDescription).text = Html.fromHtml(Constants.TERMS_AND_CONDITION_CONTENT, Html.FROM_HTML_MODE_COMPACT)
                else
                    findViewById<TextView>(R.id.txtTermsConditionDescription).text = Html.fromHtml(Constants.TERMS_AND_CONDITION_CONTENT);
            }
        }
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The custom slide pair replaces the default closing transition for this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
