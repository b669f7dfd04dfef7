/*
 * Binds an outgoing text message by handing the item, highlight flag and date flag straight to the
 * layout's data-binding variables, with no other logic in code.
 */
package com.live.poundituser.activity.chat.holders

import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemOutgoingTxtBinding

class ViewHolderOutgoingText(val binding: ItemOutgoingTxtBinding) : BaseViewHolder<ChatDO>(binding.root) {

    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm = item
        binding.isHighlightedMsg = isHighlightedMsg
        binding.shouldShowDate = shouldShowDate
    }
}
