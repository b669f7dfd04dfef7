/*
 * The listener passed to each per-message update in the delete flow; its callback takes no action
 * on the result.
 */
package com.live.poundituser.newFragment

import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource

class UpdateChatMsgListener : DataResponse.Listener<Unit> {
    override fun onResponse(dataSource: DataSource<Unit>) {

    }
}
