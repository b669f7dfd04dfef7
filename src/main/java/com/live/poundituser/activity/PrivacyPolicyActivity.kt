/*
 * Shows the privacy policy screen by setting the title from the loaded labels, rendering the HTML
 * in Constants.PRIVACY_POLICY_CONTENT into the description TextView, and wiring the back arrow.
 * When the session language is Arabic, the content first goes through
 * ViewUtills.changeLanguageBracket before rendering. On each path, Html.fromHtml is called with
 * compact mode on API 24 and above, and with the one-argument form below that.
 */
package com.live.poundituser.activity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.Constants
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills

class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)
        ViewUtills.setLocaleLanguage(this)

        // When labels have not been loaded, the title keeps its text from the layout.
        if (MyApplication.getInstance().getLabelResponse != null) {
            findViewById<TextView>(R.id.txtTitle).text =
                MyApplication.getInstance().getLabelResponse.privacyPolicy
        }

        // With no stored content, nothing is rendered and the description keeps its layout text.
        if (Constants.PRIVACY_POLICY_CONTENT != null) {
            // Only the exact code "ar" takes the converting path; any other language renders the
            // stored HTML unchanged.
            if (AppSession.getInstance(this).getLanguage() == "ar") {
                val content = ViewUtills.changeLanguageBracket(this, Constants.PRIVACY_POLICY_CONTENT)
                // If the conversion yields null, the description is left unset.
                if (content != null) {
                    // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the
                    // one-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        findViewById<TextView>(R.id.txtTermsConditionDescription).text =
                            Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        findViewById<TextView>(R.id.txtTermsConditionDescription).text = Html.fromHtml(content)
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<TextView>(R.id.txtTermsConditionDescription).text =
                        Html.fromHtml(Constants.PRIVACY_POLICY_CONTENT, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    findViewById<TextView>(R.id.txtTermsConditionDescription).text =
                        Html.fromHtml(Constants.PRIVACY_POLICY_CONTENT)
                }
            }
        }

        // The back arrow runs the same back handling as the system button, followed by an explicit
        // finish().
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
                finish()
            }
        })
    }
}
