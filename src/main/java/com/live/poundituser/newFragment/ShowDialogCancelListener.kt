/*
 * Cancels the given dialog on click. Unlike dismiss, this also fires the dialog's cancel listener.
 */
package com.live.poundituser.newFragment

import android.app.Dialog
import android.view.View

class ShowDialogCancelListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.cancel()
    }
}
