/*
 * Click handler that expands or collapses a milestone row's details. The date, description,
 * comments and submitted-detail text all switch together, and the arrow turns to 180 degrees on
 * expand and back to 0 on collapse.
 */
package com.live.poundituser.newAdapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.live.poundituser.R

class DetailToggleClickListener(private val viewHolder: MilestonesListAdapter.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only tvDate's visibility decides the direction, so if the other three views were set
        // differently elsewhere, the next click forces them all to match tvDate's new state.
        if (viewHolder.itemView.findViewById<TextView>(R.id.tvDate).visibility == View.VISIBLE) {
            viewHolder.itemView.findViewById<TextView>(R.id.tvDate).visibility = View.GONE
            viewHolder.itemView.findViewById<TextView>(R.id.tvDescription).visibility = View.GONE
            viewHolder.itemView.findViewById<TextView>(R.id.tvMilestoneComments).visibility = View.GONE
            viewHolder.itemView.findViewById<ImageView>(R.id.ivArrow).rotation = 0f
            viewHolder.itemView.findViewById<TextView>(R.id.tvMileStoneDetailWhenSubmitted).visibility = View.GONE
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.tvDate).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.tvDescription).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.tvMilestoneComments).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.ivArrow).rotation = 180F
            viewHolder.itemView.findViewById<TextView>(R.id.tvMileStoneDetailWhenSubmitted).visibility = View.VISIBLE
        }
    }
}
