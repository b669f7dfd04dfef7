/*
 * Shows the live chat screen. It sets the title from the shared label response when one is loaded,
 * and closes with a slide animation when the back icon is tapped.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity

class LiveChatActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_chat)
        setLabels()
        viewInitialization()
    }

    private fun setLabels() {
        // Without a label response, the title keeps the layout's own text.
        if (labelListResponse != null) {
            val txtTitle: TextView = findViewById(R.id.txtTitle)
            txtTitle.text = labelListResponse.liveChat
        }
    }

    private fun viewInitialization() {
        val ivBackIcon: ImageView = findViewById(R.id.ivBackIcon)
        ivBackIcon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBackIcon -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same exit animation as the other screens in this package.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
