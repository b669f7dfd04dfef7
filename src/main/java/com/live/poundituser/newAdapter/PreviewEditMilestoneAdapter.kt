/*
 * Shows a list of milestones as rows of item_milestone_preview, one row per list entry and in list
 * order. Each row gets a 1-based number whose digits depend on the language in AppSession, the
 * milestone title, a timeline text and the budget. The list and context are read on every count
 * and bind, so a replaced mMilestonesList appears only after the RecyclerView is told of the
 * change.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.Milestone
import com.live.poundituser.toArabicNumbers

import kotlinx.android.synthetic.main.item_milestone_preview.view.*

class PreviewEditMilestoneAdapter(
    var context: Context,
    var mMilestonesList: List<Milestone>,
    var param: onMileStoneClick
) :
    RecyclerView.Adapter<PreviewEditMilestoneAdapter.MyViewHolder>() {


    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

    }

    interface onMileStoneClick {
        fun onitemclick(id: Int)
        fun onMileStoneAction(actionType: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemview =
            LayoutInflater.from(context).inflate(R.layout.item_milestone_preview, parent, false)

        return MyViewHolder(itemview)
    }

    override fun getItemCount(): Int {
        return mMilestonesList.size
    }

    // The row number is position plus one with a trailing dot, so position 0 gives "1." and
    // position 9 gives "10.".
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // Numbering uses Arabic-Indic digits for any language other than English
        holder.itemView.tvCount.text =
            if (AppSession(MyApplication.getInstance()).language == "en") {
                (position + 1).toString() + "."
            } else {
                (position + 1).toString().toArabicNumbers() + "."
            }

        holder.itemView.tvMilestoneTitle.text = mMilestonesList[position].title

        // A timeline that already contains the R.string.days text, compared ignoring case, is
        // shown unchanged. Any other timeline, such as "10", is passed as the format argument of
        // R.string.nodays.
        if (mMilestonesList[position].timeline.contains(
                context.resources.getString(R.string.days),
                true
            )
        ) {
            holder.itemView.tvMilestoneTimeline.text = mMilestonesList[position].timeline
        } else {
            holder.itemView.tvMilestoneTimeline.text =
                context.resources.getString(R.string.nodays, mMilestonesList[position].timeline)
        }
        // The budget is shown through plain toString(), with no number or currency formatting.
        holder.itemView.tvMilestoneBudget.text = mMilestonesList[position].budget.toString()



    }


}
