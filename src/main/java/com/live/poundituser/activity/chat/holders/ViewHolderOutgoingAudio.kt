/*
 * Binds an outgoing audio message: the duration is shown in English or Arabic digits by session
 * language, and a local-file check chooses between showing the download button and the play
 * control.
 */
package com.live.poundituser.activity.chat.holders

import android.os.Environment
import android.view.View
import android.webkit.URLUtil
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemOutgoingAudioBinding
import com.live.poundituser.toArabicNumbers
import com.live.poundituser.toEnglishNumbers
import java.io.File

class ViewHolderOutgoingAudio(val binding: ItemOutgoingAudioBinding) : BaseViewHolder<ChatDO>(binding.root) {

    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm = item
        binding.isHighlightedMsg = isHighlightedMsg
        binding.shouldShowDate = shouldShowDate
        // The session language is read on each bind; any value other than "en" gives Arabic
        // digits, and a null item or duration leaves the text null.
        binding.tvOutgoingAudioLength.text = if (AppSession(MyApplication.getAppContext()).language == "en")
            (item?.mediaDuration)?.toEnglishNumbers() else (item?.mediaDuration)?.toArabicNumbers()
        val root = Environment.getExternalStorageDirectory()
        val dirPath = root.absolutePath + "/PoundIt/"
        // The expected local copy is external storage root plus "/PoundIt/" plus the name URLUtil
        // guesses from the media URL.
        val fileName = dirPath + URLUtil.guessFileName(item?.mediaUrl, null, null)
        var mType = ""
        item?.mediaUrl?.let {
            val index = it.lastIndexOf(".")
            mType = it.substring(index)
        }
        val _fileName = File(fileName)
        val _dirPath = File(dirPath)
        // Play shows only when the folder is a directory and the file exists; otherwise download
        // shows, so exactly one is visible.
        if (_dirPath.isDirectory) {
            if (_fileName.isFile) {
                binding.btnOutgoingDownloadAudio.visibility = View.GONE
                binding.rlOutgoingPlayAudio.visibility = View.VISIBLE
            } else {
                binding.rlOutgoingPlayAudio.visibility = View.GONE
                binding.btnOutgoingDownloadAudio.visibility = View.VISIBLE
            }
        } else {
            binding.rlOutgoingPlayAudio.visibility = View.GONE
            binding.btnOutgoingDownloadAudio.visibility = View.VISIBLE
        }
    }
}
