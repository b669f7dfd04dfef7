/*
 * Binds an outgoing document message: the item, highlight flag and date flag go to the layout's
 * binding variables, and the name label is set in code to the file name URLUtil guesses from the
 * media URL.
 */
package com.live.poundituser.activity.chat.holders

import android.webkit.URLUtil
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemOutgoingDocumentBinding

class ViewHolderOutgoingDocument(val binding: ItemOutgoingDocumentBinding) : BaseViewHolder<ChatDO>(binding.root) {

    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm = item
        binding.isHighlightedMsg = isHighlightedMsg
        binding.shouldShowDate = shouldShowDate
        binding.tvOutgoingDocumentName.text = URLUtil.guessFileName(item?.mediaUrl, null, null)
        var mType = ""
        item?.mediaUrl?.let {
            val index = it.lastIndexOf(".")
            mType = it.substring(index)
        }
    }
}
