/*
 * Shows the about-us, mission and vision titles and body texts. It reads them from the label
 * response held by the MyApplication singleton, not from BaseActivity's labelListResponse. Titles
 * are set whenever that response exists. The body texts also need
 * Constants.HOW_TO_BE_VENDOR_CONTENT to be non-null. When the session language is "ar", each body
 * text passes through ViewUtills.changeLanguageBracket before it is shown. The back icon routes
 * through onBackPressed, so leaving the screen always plays the reverse slide animation.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.Constants
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills

class AboutUsActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_about_us)
        // The locale is applied after the layout is inflated and before getIds fills any text.
        ViewUtills.setLocaleLanguage(this)
        getIds()
    }

    private fun getIds() {
        // If the shared label response is null, every title keeps the text from the layout XML.
        if (MyApplication.getInstance().getLabelResponse != null) {
            findViewById<TextView>(R.id.txtTitle)?.text =
                MyApplication.getInstance().getLabelResponse.getAboutUs()
            findViewById<TextView>(R.id.txt_about_us)?.text =
                MyApplication.getInstance().getLabelResponse.getAboutUs()
            findViewById<TextView>(R.id.txtMission)?.text =
                MyApplication.getInstance().getLabelResponse.getMission_title()
            findViewById<TextView>(R.id.txtVision)?.text =
                MyApplication.getInstance().getLabelResponse.getVision_title()
        }
        // The three body texts are set only when this constant is non-null and the label response
        // is also non-null. If either is missing, the content views keep their layout defaults.
        if (Constants.HOW_TO_BE_VENDOR_CONTENT != null) {

            // For language "ar", each text is first run through ViewUtills.changeLanguageBracket
            // with this context. Any other language value shows the raw label text unchanged.
            if (AppSession.getInstance(this).language == "ar") {
                if (MyApplication.getInstance().getLabelResponse != null) {
                    val aboutus_text = ViewUtills.changeLanguageBracket(this,
                        MyApplication.getInstance().getLabelResponse.getAboutUs_text()
                    )
                    val mission_text = ViewUtills.changeLanguageBracket(this,
                        MyApplication.getInstance().getLabelResponse.getMission_text()
                    )
                    val vision_text = ViewUtills.changeLanguageBracket(this,
                        MyApplication.getInstance().getLabelResponse.getVision_text()
                    )
                    findViewById<TextView>(R.id.txtAboutUsContent)?.text = aboutus_text
                    findViewById<TextView>(R.id.txtMissionContent)?.text = mission_text
                    findViewById<TextView>(R.id.txtVisionContent)?.text = vision_text
                }
            } else {
                if (MyApplication.getInstance().getLabelResponse != null) {
                    findViewById<TextView>(R.id.txtAboutUsContent)?.text =
                        MyApplication.getInstance().getLabelResponse.getAboutUs_text()
                    findViewById<TextView>(R.id.txtMissionContent)?.text =
                        MyApplication.getInstance().getLabelResponse.getMission_text()
                    findViewById<TextView>(R.id.txtVisionContent)?.text =
                        MyApplication.getInstance().getLabelResponse.getVision_text()
                }
            }
        }

        // The anonymous listener calls onBackPressed, so the custom exit animation below applies
        // to the icon as well as to the system back action.
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })
    }
    /**
     * Default back handling runs first, then the left_to_right/right_to_left transition replaces
     * the default one, and the activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
