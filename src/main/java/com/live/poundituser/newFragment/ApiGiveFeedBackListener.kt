/*
 * Receives the chat head found after feedback was submitted and posts a "Review Submitted" dialog
 * card into that chat. The chat head is first stored on the activity-scoped ChatVM, and that view
 * model is handed to pushCardToChat. When the lookup fails, nothing happens.
 */
package com.live.poundituser.newFragment

import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

class ApiGiveFeedBackListener (
    val callback: ApiGiveFeedBackCallback
) : DataResponse.Listener<ChatHeadDO?> {
    override fun onResponse(dataSource: DataSource<ChatHeadDO?>) {
        if (dataSource.isSuccess) {
            // ViewModelProviders.of(activity) returns the ChatVM scoped to the activity, so the
            // chat head stored here is visible to other users of that activity's ChatVM.
            val viewModel = ViewModelProviders.of(callback.fragment.projectMangerActivity as FragmentActivity)[ChatVM::class.java]
            viewModel.chatHeadDO = dataSource.data!!
            // The same English title and description are passed for both pairs of text arguments.
            callback.fragment.projectMangerActivity.pushCardToChat(
                viewModel,
                FBConstant.MessageType.MSG_TYPE_DIALOG,
                "Review Submitted",
                "Review submitted to vendor by you",
                "Review Submitted",
                "Review submitted to vendor by you"
            )
        }
    }
}
