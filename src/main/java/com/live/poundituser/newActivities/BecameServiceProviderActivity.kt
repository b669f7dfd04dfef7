/*
 * Static screen explaining how to become a service provider. It shows a title, a header and a body
 * label from BaseActivity's labelListResponse, and renders the body as HTML. Only the back icon is
 * clickable, and it leaves with the reverse slide animation.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity

class BecameServiceProviderActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_became_service_provider);
        setLabel()
        viewInitialization()
    }

    private fun setLabel() {
        findViewById<TextView>(R.id.txtTitle)?.text = labelListResponse.getBecomeServiceProvider()
        findViewById<TextView>(R.id.txtHeader)?.text = labelListResponse.getHowToBeAVendor()
        // The label is parsed with Html.fromHtml, so markup inside it shows as styled text rather
        // than raw tags.
        findViewById<TextView>(R.id.tv1)?.text = Html.fromHtml(labelListResponse.getShareyourcommercialLicense())
    }

    private fun viewInitialization() {
        // The back icon is the only view given a listener, so onClick only has to handle that id.
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> {
                onBackPressed()
            }
        }
    }
    /**
     * Plays the left_to_right/right_to_left transition after the default back handling, then
     * finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
