package com.live.poundituser.customviews.customdialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.live.poundituser.R

class CustomDialog {

    private var mInflater: LayoutInflater? = null
    lateinit var mDialogBuilder: AlertDialog.Builder
    lateinit var mAlertDialog: AlertDialog

    companion object {
        var mInstance: CustomDialog? = null

        /**
         * This function will give object of this CustomDialog class
         *
         * @return Dialog object
         */
        @get:JvmName("customDialogInstance")
        val customDialog: CustomDialog
            get() {
                // One shared instance: each buildCustomDialog call replaces its builder and
                // dialog, so show and dismiss act only on the latest one built.
                if (mInstance != null) {
                    return mInstance!!
                }
                mInstance = CustomDialog()
                return mInstance!!
            }
        fun getCustomDialog(): CustomDialog = customDialog
    }

    /**
     * This function will give view object for layout passed to this function
     * and build the dialog around it
     *
     * @param mActivity Activity object
     * @param layout Layout to inflate
     * @param isStyled Bool for that Dialog box uses the R.style.Dialog theme or not
     * @param style Window animation style of the dialog box
     * @param isCancellation Whether the dialog is cancelable
     * @return View object of inflated layout
     */
    fun buildCustomDialog(mActivity: Activity,
                          @LayoutRes layout: Int,
                          isStyled: Boolean,
                          @StyleRes style: Int,
                          isCancellation: Boolean): View? {
        if (isStyled) {
            mDialogBuilder = AlertDialog.Builder(mActivity, R.style.Dialog)
        } else {
            mDialogBuilder = AlertDialog.Builder(mActivity)
        }
        mInflater = mActivity.layoutInflater
        // With a null root, the layout_ attributes on the layout's top element are not applied.
        val dialogView = mInflater?.inflate(layout, null)
        mDialogBuilder.setView(dialogView)
        mAlertDialog = mDialogBuilder.create()
        mAlertDialog.setCancelable(isCancellation)
        mAlertDialog.window?.attributes?.windowAnimations = style
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        mAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialogView
    }

    /**
     * This function will show dialog box
     */
    fun show() {
        // Throws UninitializedPropertyAccessException if buildCustomDialog has not run yet, since
        // mAlertDialog is lateinit.
        mAlertDialog.show()
    }

    /**
     * This function will dismiss dialog box
     */
    fun dismiss() {
        mAlertDialog.dismiss()
    }
}
