/*
 * When the chat head for the flagged vendor and project is found, stores it in the activity-scoped
 * ChatVM and posts a project-flagged card into that chat. The card carries a title and a
 * description in both English and Arabic, and each description is formatted with the current
 * user's name. The card is tagged with the vendor milestone proposal id held by
 * FlagProjectApiCallback.
 */
package com.live.poundituser.newFragment

import androidx.lifecycle.ViewModelProviders
import com.live.poundituser.R
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource

class FlagProjectChatHeadListener(val callback: FlagProjectApiCallback) : DataResponse.Listener<ChatHeadDO> {
    override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
      // A failed lookup does nothing, so no card is posted and no message is shown.
      if (dataSource.isSuccess) {
          // The ChatVM is scoped to the activity, and its chatHeadDO is set before the view model
          // is handed to pushCardToChat.
          val vm = ViewModelProviders.of(callback.fragment.projectMangerActivity!!).get(ChatVM::class.java)
          vm.chatHeadDO = dataSource.data!!
          callback.fragment.projectMangerActivity.pushCardToChat(vm, FBConstant.MessageType.MSG_TYPE_DIALOG, callback.fragment.projectMangerActivity.getLocalizedResources(callback.fragment.projectMangerActivity, "en").getString(R.string.projectflaggedtitle), callback.fragment.projectMangerActivity.getLocalizedResources(callback.fragment.projectMangerActivity, "en").getString(R.string.projectflaggeddescription,callback.fragment.appSession.userName), callback.fragment.projectMangerActivity.getLocalizedResources(callback.fragment.projectMangerActivity, "ar").getString(R.string.projectflaggedtitle), callback.fragment.projectMangerActivity.getLocalizedResources(callback.fragment.projectMangerActivity, "ar").getString(R.string.projectflaggeddescription,callback.fragment.appSession.userName), FBConstant.CardType.CARD_TYPE_PROJECT_FLAGGED, callback.vendorMilestoneProposalId.toString())
      }
    }
}
