/*
 * Binds an incoming voice message and picks between a download button and a play control by
 * checking for a local copy. The file name is guessed from mediaUrl and looked up in a PoundIt
 * folder under external storage. When both the folder and the file exist, play is shown, and
 * otherwise download is shown. Duration digits are converted to the numerals of the session
 * language.
 */
package com.live.poundituser.activity.chat.holders

import android.os.Environment
import android.view.View
import android.webkit.URLUtil

import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemIncomingAudioBinding
import com.live.poundituser.toArabicNumbers
import com.live.poundituser.toEnglishNumbers

import java.io.File

class ViewHolderIncomingAudio(val binding: ItemIncomingAudioBinding) : BaseViewHolder<ChatDO> (binding.root)
{
    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm=item
        binding.isHighlightedMsg=isHighlightedMsg
        binding.shouldShowDate=shouldShowDate
        //Duration in AR will be available in east arabic numbers
        binding.tvIncomingAudioLength.text=if (AppSession(MyApplication.getAppContext()).language=="en") item?.mediaDuration?.let { toEnglishNumbers(it) } else item?.mediaDuration?.let { toArabicNumbers(it) }

        val root = Environment.getExternalStorageDirectory()
        val dir = "${root.absolutePath}/PoundIt/"
        val file = File("$dir${URLUtil.guessFileName(item?.mediaUrl,null,null)}")
        val extension = if (item?.mediaUrl!=null) item?.mediaUrl!!.substring(item?.mediaUrl!!.lastIndexOf(".")) else ""

        // Both views are set on every bind so that a recycled holder never keeps the state of the
        // previous row.
        if (File(dir).isDirectory && file.isFile) {
            binding.btnIncomingDownloadAudio.visibility = View.GONE
            binding.rlIncomingPlayAudio.visibility = View.VISIBLE
        } else {
            binding.rlIncomingPlayAudio.visibility = View.GONE
            binding.btnIncomingDownloadAudio.visibility = View.VISIBLE
        }
    }
}
