/*
 * Base for chat row holders, where bind receives a possibly null item plus highlight and
 * date-header flags.
 */
package com.live.poundituser.activity.chat.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract  class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    abstract fun bind(item: T?, isHighlightedMsg: Boolean = false, shouldShowDate: Boolean)
}
