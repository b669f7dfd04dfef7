/*
 * Binds an outgoing dialog message by handing the item, highlight and date flags to the layout,
 * plus isEng, which is true only when the session language equals "en" exactly.
 */
package com.live.poundituser.activity.chat.holders

import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemOutgoingDialogBinding

class ViewHolderOutgoingDialog(val binding: ItemOutgoingDialogBinding) : BaseViewHolder<ChatDO>(binding.root) {

    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm = item
        binding.isEng = AppSession(MyApplication.getAppContext()).language == "en"
        binding.isHighlightedMsg = isHighlightedMsg
        binding.shouldShowDate = shouldShowDate
    }
}
