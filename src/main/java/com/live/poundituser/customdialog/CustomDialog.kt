/*
 * Shared helper that builds an AlertDialog from an inflated layout and keeps it for later show and
 * dismiss calls. getCustomDialog lazily creates one process-wide instance, so each
 * buildCustomDialog call replaces the dialog an earlier caller held. buildCustomDialog must run
 * first, because show and dismiss read lateinit fields and throw if they are unset.
 */
package com.live.poundituser.customdialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.live.poundituser.R

class CustomDialog {

    companion object {
        var mInstance: CustomDialog? = null

        fun getCustomDialog(): CustomDialog {
            if (mInstance == null)
                mInstance = CustomDialog()
            return mInstance as CustomDialog
        }

    }

    private var mInflater: LayoutInflater? = null
    lateinit var mDialogBuilder: AlertDialog.Builder
    lateinit var mAlertDialog: AlertDialog


    /**
     * isStyled picks the R.style.Dialog theme, while style is applied as the window animation
     * resource. The window is made transparent so the layout's own background shows. The returned
     * root view lets callers bind controls before show.
     */
    fun buildCustomDialog(mActivity: Activity, layout: Int, isStyled: Boolean, style: Int, isCancellation: Boolean): View? {
        mDialogBuilder = if (isStyled)
            AlertDialog.Builder(mActivity, R.style.Dialog)
        else
            AlertDialog.Builder(mActivity)
        mInflater = mActivity.layoutInflater
        val rootView = mInflater?.inflate(layout, null)
        mDialogBuilder.setView(rootView)
        mAlertDialog = mDialogBuilder.create()
        mAlertDialog.setCancelable(isCancellation)
        mAlertDialog.window?.attributes?.windowAnimations = style;
        mAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        return rootView
    }

    fun show() {
        mAlertDialog.show()
    }

    fun dismiss() {
        mAlertDialog.dismiss()
    }
}
