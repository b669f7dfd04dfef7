/*
 * Shows a thank-you screen built from localized labels, then sends the user to a fresh home
 * screen. The project must arrive as the parcelable extra PROJECT_DETAIL. The close icon and the
 * back key only go home, while the view-proposals label goes home and then opens
 * ProjectManagerActivity on top with the same project.
 */
package com.live.poundituser.newActivities.thankyou

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.responsebody.ResponseUserProjectPageList

class ThankYouActivity : BaseActivity() {

    lateinit var mProjectDetail: ResponseUserProjectPageList.DataItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thank_you2)
        // A missing extra throws here, so every caller must put PROJECT_DETAIL.
        mProjectDetail = intent?.getParcelableExtra("PROJECT_DETAIL")!!

        findViewById<TextView>(R.id.tvThankYou).text = getLabelListResponse().thankForPoundingIt
        findViewById<TextView>(R.id.tvThankYouDescription).text =
            getLabelListResponse().sendRequestFromCategory

        findViewById<TextView>(R.id.tvViewProposal).text = getLabelListResponse().viewProposals

        findViewById<AppCompatImageView>(R.id.ivCross).setOnClickListener {
            goToHomeScreen()
        }
        findViewById<TextView>(R.id.tvViewProposal).setOnClickListener {
            // Runs first so that finishAffinity clears this task before the project manager
            // starts, which leaves the new screen above the home screen.
            goToHomeScreen()
            startActivity(
                Intent(
                    this,
                    ProjectManagerActivity::class.java
                ).putExtra("PROJECT_DETAIL", mProjectDetail)
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        goToHomeScreen()
    }

    /**
     * finishAffinity closes this activity and those below it in the task that share its affinity,
     * so the new home screen starts with isNotification set to false and no older screens behind
     * it.
     */
    private fun goToHomeScreen() {
        finishAffinity()
        startActivity(Intent(this, HomeScreenActivity::class.java).putExtra("isNotification", false))
        overridePendingTransition(
            R.anim.left_to_right,
            R.anim.right_to_left
        )
    }
}
