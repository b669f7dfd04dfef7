/*
 * A click listener that closes its bottom sheet dialog and ignores which view was clicked.
 */
package com.live.poundituser.newFragment

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class RejectRevisionDismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
