/*
 * Shows the service contract as formatted HTML text under a localized title, with a back arrow
 * that closes the screen through the same animated path as the system back key. Arabic sessions
 * pass the contract through ViewUtills.changeLanguageBracket before rendering it, and every other
 * language renders Constants.SERVICE_CONTRACT_CONTENT unchanged.
 */
package com.live.poundituser.newActivities.servicecontract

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

class ServiceContractActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_contract)

        findViewById<TextView>(R.id.txtTitle).text = getLabelListResponse().serviceContract

        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener {
            onBackPressed()
        }

        val content = ViewUtills.changeLanguageBracket(this, Constants.SERVICE_CONTRACT_CONTENT)

        // Only the exact code "ar" takes this branch; a null language becomes "null" and falls
        // through to the else path.
        if (AppSession.getInstance(this).language.toString() == "ar") {
            // The flag form of Html.fromHtml is available from API 24, and these flags ask for
            // single line breaks after paragraphs, blockquotes and list items.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                findViewById<TextView>(R.id.tvServiceContract).text = Html.fromHtml(
                    content,
                    Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                )
            } else {
                // Older devices use the one-argument form, which takes no separator flags.
                findViewById<TextView>(R.id.tvServiceContract).text = Html.fromHtml(content)
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                findViewById<TextView>(R.id.tvServiceContract).text = Html.fromHtml(
                    Constants.SERVICE_CONTRACT_CONTENT,
                    Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                )
            } else {
                findViewById<TextView>(R.id.tvServiceContract).text =
                    Html.fromHtml(Constants.SERVICE_CONTRACT_CONTENT)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set right after the back handling so that the closing screen uses these animations
        // instead of the default ones.
        overridePendingTransition(
            R.anim.left_to_right,
            R.anim.right_to_left
        )
        finish()
    }
}
