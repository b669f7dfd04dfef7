/*
 * Shows a one-button message dialog through the shared custom dialog. The success flag picks a
 * green success title or a red alert title, the message fills the body, and tapping OK dismisses
 * the dialog and, when asked, also finishes the calling activity.
 */
package com.live.poundituser.Utils

import android.app.Activity
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.live.poundituser.R
import com.live.poundituser.customdialog.CustomDialog

class CommonDialog {

    companion object {

        fun showCommonDialog(
            mActivity: Activity,
            msg: String,
            success: Boolean, shouldFinishActivity:Boolean = false
        ) {
            // buildCustomDialog inflates dialog_common into the dialog. The null checks below skip
            // the title, message or button when the view or a child is missing, and the dialog is
            // still shown.
            val mCustomDialog = CustomDialog.getCustomDialog()
            val customView =
                mCustomDialog!!.buildCustomDialog(
                    mActivity,
                    R.layout.dialog_common,
                    false,
                    R.style.CustomDialog,
                    false
                )
            if (customView != null) {
                val tvTitle = customView.findViewById<TextView>(R.id.tvTitle)
                if (tvTitle != null) {
                    tvTitle.text =
                        if (success) mActivity.getResources().getString(R.string.success) else mActivity.getResources().getString(
                            R.string.alert
                        )
                    tvTitle.setTextColor(
                        if (success) ContextCompat.getColor(
                            mActivity,
                            R.color.colorGreen
                        ) else ContextCompat.getColor(mActivity, R.color.red_color)
                    )
                }
            }
            if (customView != null) {
                val tvMessage = customView.findViewById<TextView>(R.id.tvMessage)
                tvMessage?.text = msg
            }
            if (customView != null) {
                val tvOk = customView.findViewById<TextView>(R.id.tvOk)
                // The activity is finished only from this OK handler, after the dialog is
                // dismissed.
                tvOk?.setOnClickListener {
                    mCustomDialog.dismiss()
                    if (shouldFinishActivity)
                        mActivity.finish()
                }
            }

            mCustomDialog.show()
        }
    }
}
