/*
 * Menu screen with two rows: one opens the about-us screen and one opens the terms and conditions
 * screen. Its texts come from labelListResponse, which is inherited from BaseActivity. onCreate
 * inflates the layout before it fills labels or wires clicks. Every view's clicks go to the single
 * onClick here.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity

class AboutActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setLabelData and viewInitialization both look up
        // views with findViewById.
        setContentView(R.layout.activity_about);
        setLabelData()
        viewInitialization()
    }

    private fun setLabelData() {
        // When labelListResponse is null, the layout's default texts stay. The title and the About
        // Us row both show the same about-us label.
        if (labelListResponse != null) {
            findViewById<TextView>(R.id.txtTitle)?.text = labelListResponse.getAboutUs()
            findViewById<TextView>(R.id.txtAboutUs)?.text = labelListResponse.getAboutUs()
            findViewById<TextView>(R.id.txtTermsConditions)?.text = labelListResponse.getTermCondition()
        }
    }
    private fun viewInitialization() {
        // The activity is the listener for all three views, and onClick tells them apart by view
        // id.
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutAboutUs).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutTermsCondition).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> {
                onBackPressed()
            }
            R.id.layoutAboutUs -> {
                // Child screens open with the enter/exit animation. Back navigation plays the
                // left_to_right/right_to_left pair instead.
                startActivity(Intent(this,AboutUsActivity::class.java))
                overridePendingTransition(R.anim.enter,R.anim.exit)
            }
            R.id.layoutTermsCondition -> {
                startActivity(
                    Intent(
                        this,
                        TermsAndConditionActivity::class.java
                    )
                )
                overridePendingTransition(R.anim.enter,R.anim.exit)
            }
        }
    }
    /**
     * Runs the default back handling, then swaps in the reverse slide animation before finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
