/*
 * Displays a list of milestones as numbered rows of item_milestone_preview, each showing a 1-based
 * ordinal, the title, the timeline and the budget. The adapter keeps a reference to the list it
 * was given, reads it on every bind and reports its size as the item count, so later changes to
 * that list need a RecyclerView notify call before they appear.
 */
package com.live.poundituser.newActivities.vendorprofileproposaldetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.newActivities.vendorprofileproposaldetail.model.Milestone
import com.live.poundituser.toArabicNumbers
import kotlinx.android.synthetic.main.item_milestone_preview.view.*

class MilestonePreviewAdapter(var context: Context, var mMilestonesList: ArrayList<Milestone.MilestonesItem>) : RecyclerView.Adapter<MilestonePreviewAdapter.MyViewHolder>()
{
    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val v = LayoutInflater.from(context).inflate(R.layout.item_milestone_preview, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mMilestonesList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A new AppSession is made on every bind to read the language; any value other than "en"
        // gets the ordinal through toArabicNumbers, and position 2 shows as "3." in English.
        val session = AppSession(MyApplication.getInstance())
        holder.itemView.tvCount.text = if(session.language == "en")
            (position+1).toString() +"."
        else toArabicNumbers((position+1).toString() )+"."

        holder.itemView.tvMilestoneTitle.text = mMilestonesList[position].title

        // Timelines that already contain the "days" word are shown as they are; bare numbers are formatted
        if(mMilestonesList[position].timeline?.contains(context.resources.getString(R.string.days), true) ?: true)
            // A null timeline also takes this branch, because the elvis falls back to true; the
            // search for the days word ignores case.
            holder.itemView.tvMilestoneTimeline.text = mMilestonesList[position].timeline
        else
            holder.itemView.tvMilestoneTimeline.text = context.resources.getString(R.string.nodays, mMilestonesList[position].timeline)

        // The string template writes the budget as plain decimal text with no currency or
        // grouping.
        holder.itemView.tvMilestoneBudget.text = "${mMilestonesList[position].budget}"



    }
}
