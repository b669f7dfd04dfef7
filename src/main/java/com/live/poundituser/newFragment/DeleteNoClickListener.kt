/*
 * Dismisses the delete confirmation without deleting anything; chatVM.chatHeadDO stays set.
 */
package com.live.poundituser.newFragment

import android.view.View

class DeleteNoClickListener(val callbacks: ChatHeadCallbacks) : View.OnClickListener {
    override fun onClick(view: View?) {
        callbacks.fragment.projectMangerActivity.mCustomDialog.dismiss()
    }

}
