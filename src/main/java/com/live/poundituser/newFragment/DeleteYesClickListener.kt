/*
 * Confirms a delete by closing the dialog, showing progress and fetching the selected chat's
 * messages, so that DeleteChatListListener can mark them deleted.
 */
package com.live.poundituser.newFragment

import android.view.View

class DeleteYesClickListener(val callbacks: ChatHeadCallbacks) : View.OnClickListener {
    override fun onClick(view: View?) {
        callbacks.fragment.projectMangerActivity.mCustomDialog.dismiss()
        callbacks.fragment.projectMangerActivity.showDialog()
        callbacks.fragment.chatVM.getChatList(
            callbacks.fragment.chatVM.chatHeadDO.id,
            DeleteChatListListener(this)
        )
    }

}
