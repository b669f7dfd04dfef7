/*
 * Binds an incoming dialog message. The layout gets an isEng flag, which is true only when the
 * session language is exactly "en", along with the highlight and date flags.
 */
package com.live.poundituser.activity.chat.holders

import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemIncomingDialogBinding

class ViewHolderIncomingDialog(val binding: ItemIncomingDialogBinding) : BaseViewHolder<ChatDO>(binding.root) {
    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm=item
        binding.isEng=AppSession(MyApplication.getAppContext()).language=="en"
        binding.isHighlightedMsg=isHighlightedMsg
        binding.shouldShowDate=shouldShowDate
    }
}
