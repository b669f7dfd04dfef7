/*
 * Binds an outgoing image message: an animated loader GIF is shown while Glide fetches the media
 * URL into the main image view, and a request listener hides the loader once the image is ready.
 */
package com.live.poundituser.activity.chat.holders

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.live.poundituser.R
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemOutgoingImageBinding

class ViewHolderOutgoingImage(val binding: ItemOutgoingImageBinding) : BaseViewHolder<ChatDO>(binding.root) {

    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm = item
        binding.shouldShowDate = shouldShowDate
        // The loader is made visible on every bind because a recycled holder may still have it
        // hidden from a previous successful load.
        binding.ivOutgoingImageGif.visibility = View.VISIBLE
        Glide.with(MyApplication.getAppContext()).asGif()
            .load(R.drawable.loader_gif)
            .into(binding.ivOutgoingImageGif);
        // Only the success callback hides the loader, so after a failed load the GIF stays on
        // screen.
        Glide.with(MyApplication.getAppContext()).load(item?.mediaUrl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide continue its normal failure handling for the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                binding.ivOutgoingImageGif.visibility = View.GONE
                // Returning false lets Glide put the drawable into ivOutgoingImage itself; true
                // would leave the view unchanged.
                return false
            }
        }).into(binding.ivOutgoingImage)
    }
}
