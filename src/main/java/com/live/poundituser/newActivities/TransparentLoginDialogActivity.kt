/*
 * Shows a popup that asks the user to update the app. Tapping the card sends an ACTION_VIEW intent
 * for this app's store listing. The update labels come from the application-wide label response
 * when it is loaded; otherwise the layout text remains. Unlike the other screens in these files,
 * it extends AppCompatActivity directly rather than BaseActivity.
 */
package com.live.poundituser.newActivities

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.live.poundituser.R
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills

class TransparentLoginDialogActivity : AppCompatActivity() {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_layout)
        ViewUtills.setLocaleLanguage(this)
        // Portrait is requested only below Android O (API 26); the lint check for this is
        // suppressed on onCreate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if(MyApplication.getInstance().getLabelResponse != null ){
            findViewById<TextView>(R.id.txtUpdate).text = MyApplication.getInstance().getLabelResponse.update
            findViewById<TextView>(R.id.txtUpdatedversion).text = MyApplication.getInstance().getLabelResponse.updatedVersionAvailable
        }

        findViewById<CardView>(R.id.updateCardView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    // The listing id is this app's package name, written as a literal.
                    startActivity(Intent( //calling playstore in this app
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.live.poundituser")
                    ))
                } catch (e: ActivityNotFoundException) {

                }
            }
        })
    }
}
