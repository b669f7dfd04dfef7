/*
 * Continues the delete flow after DeleteYesClickListener fetches the chat's messages. Each
 * unmarked message is flagged and saved without waiting for its result, then the head is flagged
 * and saved. DeleteHeadUpdateListener then hides the progress dialog. On a failed fetch nothing
 * here hides that dialog.
 */
package com.live.poundituser.newFragment

import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource

// Marks every message of the selected chat, then the chat head, as deleted for the user
class DeleteChatListListener(val yesListener: DeleteYesClickListener) :
    DataResponse.Listener<ArrayList<ChatDO>> {
    override fun onResponse(dataSource: DataSource<ArrayList<ChatDO>>) {
        if (dataSource.isSuccess) {
            yesListener.callbacks.fragment.run {
                // On a successful result the data is assumed non-null; the `!!` throws otherwise.
                dataSource.data!!.forEach {
                    // Messages already marked are skipped, so no update is sent for them.
                    if (it.deletedForUser.not()) {
                        it.deletedForUser = true
                        chatVM.updateChatMsg(
                            chatVM.chatHeadDO.id, it,
                            UpdateChatMsgListener()
                        )
                    }
                }
                chatVM.chatHeadDO.deletedForUser = true
                chatVM.updateChatHead(DeleteHeadUpdateListener(this@DeleteChatListListener))
            }
        }
    }
}
