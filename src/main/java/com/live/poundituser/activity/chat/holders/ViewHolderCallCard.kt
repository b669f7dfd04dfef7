/*
 * Renders a call event card from a ChatDO, choosing the message text, background colour and icon
 * by the value of descriptionDialog. Only "NO_ANSWERE" and "HUNG_UP" change these views. Any other
 * value leaves the text, colour and icon as the layout or an earlier bind set them, which matters
 * because holders are recycled.
 */
package com.live.poundituser.activity.chat.holders

import androidx.core.content.ContextCompat

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemCallCardBinding
import com.live.poundituser.toArabicNumbers

class ViewHolderCallCard(val binding: ItemCallCardBinding) : BaseViewHolder<ChatDO>(binding.root) {

    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm = item
        binding.shouldShowDate=shouldShowDate
        if (item?.descriptionDialog=="NO_ANSWERE")
        {
            // The sender is compared with the stored user id as a string. A message from someone
            // else uses the "youhave" label, and otherwise "vendorhave" is used. The title follows
            // the session language, and createdAt is formatted as a time.
            if (item.senderId!= AppSession(MyApplication.getAppContext()).userId.toString())
            {
                binding.tvMessage.text="${MyApplication.getInstance().getGetLabelResponse().youhave} ${if (AppSession(MyApplication.getAppContext()).language=="en") item.titleDialog else item.titleDialogAr} ${Utils.getUtils().getTimeDisplayFormat(item?.createdAt as Long)}"
            } else
            {
                binding.tvMessage.text="${MyApplication.getInstance().getGetLabelResponse().vendorhave} ${if (AppSession(MyApplication.getAppContext()).language=="en") item.titleDialog else item.titleDialogAr} ${Utils.getUtils().getTimeDisplayFormat(item?.createdAt as Long)}"
            }
            // Missed calls get the red background and the missed-call icon.
            binding.cardContainer.setCardBackgroundColor(ContextCompat.getColor(MyApplication.getAppContext(),R.color.red_color))
            binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(MyApplication.getAppContext(),R.drawable.ic_phone_missed_14))
        } else if ((item?.descriptionDialog?:"")=="HUNG_UP")
        {

            // Completed calls use green and the plain call icon, and no time is appended to their
            // text.
            binding.cardContainer.setCardBackgroundColor(ContextCompat.getColor(MyApplication.getAppContext(),R.color.green_color))
            binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(MyApplication.getAppContext(),R.drawable.ic_call_14))
            // the Arabic version shows Arabic numerals
            binding.tvMessage.text=if (AppSession(MyApplication.getAppContext()).language=="en") item?.titleDialog else toArabicNumbers(item?.titleDialogAr!!)
        }
    }
}
