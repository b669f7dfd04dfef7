/*
 * RecyclerView adapter that shows a read-only preview of a proposal's milestones, one row per list
 * item. Each bind fills the row's number, title, timeline and budget from mMilestonesList at that
 * position. The list is held by reference and read by index, so changes to it appear only after
 * the adapter is notified.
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
import com.live.poundituser.model.ResponseViewProposal
import com.live.poundituser.toArabicNumbers

import kotlinx.android.synthetic.main.item_milestone_preview.view.*

class MilestoneViewAdapter (
        var context: Context,
        var mMilestonesList: List<ResponseViewProposal.Data.Milestones.MilestonesItem>,
        var param: onMileStoneClick

) : RecyclerView.Adapter<MilestoneViewAdapter.MyViewHolder>() {


    interface onMileStoneClick {
        fun onMileStoneAction(actionType: Int)
        fun onitemclick(id: Int)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to its parent itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_milestone_preview, parent, false)


        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mMilestonesList.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // Row numbers are one-based, so position 0 shows "1.". When the session language is
        // anything but "en", the digits go through toArabicNumbers first. A new AppSession is
        // built on every bind to read that language.
        holder.itemView.tvCount.text = if (AppSession(MyApplication.getInstance() as Context?).language == "en")
            (position+1).toString() + "."
        else
            (position+1).toString().toArabicNumbers() + "."

        holder.itemView.tvMilestoneTitle.text = mMilestonesList[position].title
        // A null timeline leaves the text empty. The match ignores case. A timeline that already holds the
        // localized "days" word is shown as it is; any other value, such as "5", is passed as the
        // argument to the nodays string.
        if (mMilestonesList[position].timeline?.contains(context.resources.getString(R.string.days),true) ?: true)
            holder.itemView.tvMilestoneTimeline.text = mMilestonesList[position].timeline
        else holder.itemView.tvMilestoneTimeline.text = context.resources.getString(R.string.nodays, mMilestonesList[position].timeline)

        // The budget is shown through toString, with no currency or number formatting.
        holder.itemView.tvMilestoneBudget.text = mMilestonesList[position].budget.toString()


    }


    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview)

}
