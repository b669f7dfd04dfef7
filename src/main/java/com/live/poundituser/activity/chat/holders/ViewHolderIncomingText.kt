/*
 * Binds an incoming text message by handing the item, the highlight flag and the date flag to the
 * layout's data binding, with no other view logic.
 */
package com.live.poundituser.activity.chat.holders

import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemIncomingTxtBinding

class ViewHolderIncomingText(val binding: ItemIncomingTxtBinding) : BaseViewHolder<ChatDO>(binding.root)
{
    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm=item
        binding.isHighlightedMsg=isHighlightedMsg
        binding.shouldShowDate=shouldShowDate
    }
}
