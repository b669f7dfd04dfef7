/*
 * Binds an incoming document message and shows a file name produced by URLUtil.guessFileName.
 * Because no content disposition or MIME type is passed, that name is derived from the URL alone.
 */
package com.live.poundituser.activity.chat.holders

import android.webkit.URLUtil

import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemIncomingDocumentBinding

class ViewHolderIncomingDocument(val binding: ItemIncomingDocumentBinding) : BaseViewHolder<ChatDO>(binding.root) {

    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm=item
        binding.isHighlightedMsg=isHighlightedMsg
        binding.shouldShowDate=shouldShowDate

        binding.tvIncomingDocumentName.text= URLUtil.guessFileName(item?.mediaUrl,null,null)

        val extension = if (item?.mediaUrl!=null) item?.mediaUrl!!.substring(item.mediaUrl!!.lastIndexOf(".")) else ""
    }
}
