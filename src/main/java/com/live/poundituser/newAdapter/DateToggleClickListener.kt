/*
 * Click handler that shows or hides a milestone row's date. The current visibility of tvDate is
 * the only state it uses: each click flips it, and the arrow turns to 180 degrees when the date is
 * shown and back to 0 when it is hidden.
 */
package com.live.poundituser.newAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.live.poundituser.R

class DateToggleClickListener(private val viewHolder: MilestonesListAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (viewHolder.itemView.findViewById<TextView>(R.id.tvDate).visibility == View.VISIBLE) {
            viewHolder.itemView.findViewById<TextView>(R.id.tvDate).visibility = View.GONE
            viewHolder.itemView.findViewById<ImageView>(R.id.ivArrow).rotation = 0f
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.tvDate).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.ivArrow).rotation = 180F
        }
    }

}
