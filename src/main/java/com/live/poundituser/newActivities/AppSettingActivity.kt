/*
 * Settings menu with rows that open the change-password screen and the notification-settings
 * screen. Labels come from BaseActivity's labelListResponse. The layout is inflated before labels
 * are set and clicks are wired. One onClick dispatches every click by view id.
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

class AppSettingActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because both helpers below look up views in this layout.
        setContentView(R.layout.activity_app_setting);
        setLabelData()
        viewInitialization()
    }

    private fun setLabelData() {
        // Unlike the about screen, nothing here checks labelListResponse for null, so it must
        // already be set by BaseActivity when onCreate runs.
        findViewById<TextView>(R.id.txtTitle)?.text = labelListResponse.getAppSettings()
        findViewById<TextView>(R.id.txtChangePassword)?.text = labelListResponse.getChangePassword()
        findViewById<TextView>(R.id.txtNotificationSetting)?.text =
            labelListResponse.getNotificationSettings()
    }

    private fun viewInitialization() {
        // The activity itself is the listener for the back icon and both rows.
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutChangePassword).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutNotificationSetting).setOnClickListener(this)
    }

    /**
     * Ids other than these three match no branch, and nothing happens for them.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> {
                onBackPressed()
            }
            R.id.layoutChangePassword -> {
                // Opens the change-password screen with the forward enter/exit animation. This
                // screen stays on the back stack.
                startActivity(Intent(this,ChangePasswordActivity::class.java))
                overridePendingTransition(R.anim.enter,R.anim.exit)

            }
            R.id.layoutNotificationSetting -> {
                startActivity(Intent(this,NotificationSettingActivity::class.java))
                overridePendingTransition(R.anim.enter,R.anim.exit)

            }
        }
    }

    /**
     * Default back handling, then the reverse slide animation, then finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
