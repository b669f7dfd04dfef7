/*
 * Click listener that dismisses the dialog given to its constructor, whichever view was clicked.
 */
package com.live.poundituser.newFragment

import android.app.Dialog
import android.view.View

class OpenDialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
