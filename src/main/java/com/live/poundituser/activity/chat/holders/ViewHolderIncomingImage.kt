/*
 * Binds an incoming image message and shows an animated loader over it until the real image
 * arrives. Two Glide loads run: the loader GIF goes into its own view, and mediaUrl goes into the
 * image view with a listener attached.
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
import com.live.poundituser.databinding.ItemIncomingImageBinding

class ViewHolderIncomingImage(val binding: ItemIncomingImageBinding) : BaseViewHolder<ChatDO> (binding.root) {

    override fun bind(item: ChatDO?, isHighlightedMsg: Boolean, shouldShowDate: Boolean) {
        binding.vm=item
        binding.shouldShowDate=shouldShowDate

        // The loader is made visible again on every bind, because a recycled holder may have
        // hidden it after a previous image finished loading.
        binding.ivIncomingImageGif.visibility= View.VISIBLE
        Glide.with(MyApplication.getAppContext()).asGif()
                .load(R.drawable.loader_gif)
                .into(binding.ivIncomingImageGif)

        Glide.with(MyApplication.getAppContext()).load(item?.mediaUrl).listener(object : RequestListener<Drawable>
        {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                // Returning false lets Glide handle the failure itself. The loader stays visible,
                // since only a successful load hides it.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                binding.ivIncomingImageGif.visibility= View.GONE
                return false
            }
        }).into(binding.ivIncomingImage)
    }
}
