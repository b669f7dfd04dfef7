/*
 * Ends the chat delete flow by hiding the progress dialog once the head update responds, whether
 * or not it succeeded.
 */
package com.live.poundituser.newFragment

import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource

class DeleteHeadUpdateListener(val chatListListener: DeleteChatListListener) :
    DataResponse.Listener<ChatHeadDO> {
    override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
        chatListListener.yesListener.callbacks.fragment.projectMangerActivity.hideDialog()
    }
}
