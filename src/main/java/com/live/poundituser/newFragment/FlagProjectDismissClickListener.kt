/*
 * A click listener that dismisses the bottom sheet it was given, whichever view was clicked.
 */
package com.live.poundituser.newFragment

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class FlagProjectDismissClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
