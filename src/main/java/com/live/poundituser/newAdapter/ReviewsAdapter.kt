/*
 * Shows reviews in a RecyclerView, one inflated row per ReviewData, with the reviewer name,
 * project title, comment text and four rating bars. The adapter starts empty and owns its list,
 * and updateList replaces the whole list's contents before rebinding every row.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.model.ReviewData

class ReviewsAdapter(var context: Context) : RecyclerView.Adapter<ReviewsAdapter.MyViewHolder>() {


    /**
     * Starts empty, so getItemCount returns zero until updateList is first called.
     */
    private var mDataList: MutableList<ReviewData> = ArrayList()


    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun bindView(position: Int): View {
            return itemView
        }
    }

    companion object {
        interface OnWorkSampleItemClick {
            fun onitemclick(id: Int)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout._reviews_item_layout, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text =
            mDataList[position].userName

        holder.itemView.findViewById<TextView>(R.id.tvProjectTitle).text =
            mDataList[position].projectTitle

        holder.itemView.findViewById<TextView>(R.id.tvReview).text =
            mDataList[position].userComments

        // Four separate rating fields each feed their own bar in the row, so one review can show
        // different scores per category.
        holder.itemView.findViewById<RatingBar>(R.id.rbAdherenceOfDeadline).rating =
            mDataList[position].adherence_of_deadlines

        holder.itemView.findViewById<RatingBar>(R.id.rbQualityOfWork).rating =
            mDataList[position].quality_of_work

        holder.itemView.findViewById<RatingBar>(R.id.rbCommunication).rating =
            mDataList[position].communication

        holder.itemView.findViewById<RatingBar>(R.id.rbValueForMoney).rating =
            mDataList[position].value_for_money

    }

    fun updateList(data: List<ReviewData>) {
        // Clearing and then copying into mDataList means later changes to the caller's list are
        // not shown until the next call, and notifyDataSetChanged then redraws all rows.
        mDataList.clear()
        mDataList.addAll(data)

        notifyDataSetChanged()
    }
}
