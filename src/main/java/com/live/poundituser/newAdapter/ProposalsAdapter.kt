/*
 * Shows vendor proposal items as swipeable RecyclerView rows and passes taps, swipe-opens,
 * bookmark and delete actions to an OnEstimateItemClick callback, identified by row position.
 * proposalType sets the header label on every row (1, 2 or 3) and turns swiping off when it is 3.
 * The list is shared by reference: getProposalsList hands it out, and markUnmarkFavourite and
 * removeItemAt change it in place, then notify the adapter so rows rebind. The AppSession language
 * decides whether rows drag from the right ("en") or the left (anything else).
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.convertEstimateToRequiredFormat
import com.live.poundituser.newActivities.RatingListActivity
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.underline
import kotlinx.android.synthetic.main.item_proposal.view.*
import java.util.ArrayList

/**
 * proposalList may be declared null, but getItemCount dereferences it with !!, so it must be set
 * before the RecyclerView asks for a count.
 */
class ProposalsAdapter(
    var context: Context,
    var proposalList: ArrayList<ResponseProposals.DataItem>?,
    var proposalType: Int,
    var onItemClick: OnEstimateItemClick
) : RecyclerSwipeAdapter<ProposalsAdapter.MyViewHolder>() {

    //region OnCreateViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it, because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_proposal, parent, false)
        return MyViewHolder(view)
    }
    //endregion

    //region getItemCount
    override fun getItemCount(): Int {
        // This throws if proposalList is null instead of reporting zero rows.
        return proposalList!!.size
    }
    //endregion

    //region onBindViewHolder
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Glide.with(context).load(proposalList?.get(position)?.vendorProposalDetail?.vendorLogo)
            .into(holder.bindView(position).ivVendorLogo)
        // Type 1 shows the estimates label, 2 shows proposals and 3 shows favourites; any other
        // value leaves the label empty.
        holder.bindView(position).txtProposalType.text =
            when (proposalType) {
                1 -> {
                    MyApplication.getInstance().getLabelResponse.estimates
                }
                2 -> {
                    MyApplication.getInstance().getLabelResponse.proposals
                }
                3 -> {
                    MyApplication.getInstance().getLabelResponse.favourites
                }
                else -> ""
            }

        // Swiping is disabled on the favourites tab
        holder.bindView(position).swipeLayout.isSwipeEnabled =
            (proposalType != 3)

        // Only an exact 0 gets the book_mark icon; 1, any other number or null falls to the white
        // bookmark.
        if (proposalList?.get(position)?.isMarkFavourite == 0) {
            holder.bindView(position).ivBookMark.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.book_mark
                )
            )
        } else {
            holder.bindView(position).ivBookMark.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_bookmark_24_white
                )
            )
        }

        holder.bindView(position).txtBuisnessname.text =
            proposalList?.get(position)?.vendorProposalDetail?.vendorName

        holder.bindView(position).txtBuisnessType.text =
            proposalList?.get(position)?.vendorProposalDetail?.vendorType

        // The !! throws if the item, its vendorProposalDetail or vendorRating is null, so every
        // bound item needs a rating.
        holder.bindView(position).rating_bar.rating =
            proposalList?.get(position)?.vendorProposalDetail?.vendorRating!!.toFloat()

        holder.bindView(position).tvReviews.underline()

        // The listener keeps the position from bind time, so the item's vendorId is read when the
        // click happens.
        holder.bindView(position).tvReviews.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    RatingListActivity::class.java
                ).putExtra(
                    "VendorID",
                    proposalList?.get(position)?.vendorProposalDetail?.vendorId
                )
            )
        }

        // Both branches build the same text. For 1 review it shows "( 1 " plus the review label
        // plus " )". If the count is null, toString gives "null", the when falls to else and the
        // plural reviews label is used.
        holder.bindView(position).tvReviews.text = if (AppSession.getInstance(context).language == "en") {
            "( " + proposalList?.get(position)?.vendorProposalDetail?.vendorTotalReviews.toString() + " " +
                    when (proposalList?.get(position)?.vendorProposalDetail?.vendorTotalReviews.let { it }) {
                        1 -> MyApplication.getInstance().getLabelResponse.review
                        else -> {
                            MyApplication.getInstance().getLabelResponse.reviews
                        }
                    } + " )"
        } else {
            "( " + proposalList?.get(position)?.vendorProposalDetail?.vendorTotalReviews.toString() + " " +
                    when (proposalList?.get(position)?.vendorProposalDetail?.vendorTotalReviews.let { it }) {
                1 -> MyApplication.getInstance().getLabelResponse.review
                else -> {
                    MyApplication.getInstance().getLabelResponse.reviews
                }
            } + " )"
        }

        // If estimatePrice is null, the text is set to null; otherwise
        // convertEstimateToRequiredFormat formats it.
        holder.bindView(position).tvEstimateCost.text =
            proposalList?.get(position)?.vendorProposalDetail?.estimatePrice?.let {
                convertEstimateToRequiredFormat(
                    it
                )
            }

        holder.bindView(position).tvDays.text = MyApplication.getInstance().getLabelResponse.days

        holder.bindView(position).tvEstimatedTime.text =
            proposalList?.get(position)?.vendorProposalDetail?.estimateDuration


        holder.bindView(position).tvCreatedDate.text =
            proposalList?.get(position)?.vendorProposalDetail?.createdAt


        //region Click Event
        holder.bindView(position).proposal_card_view.setOnClickListener {
            // The position comes from bind time; it stays correct because removeItemAt rebinds
            // every row.
            onItemClick.onitemclick(position)
        }

        // Each bind replaces the previous listener with one that reports the position captured at
        // bind time whenever this row's swipe layout opens.
        holder.bindView(position).swipeLayout.removeAllSwipeListener()
        holder.bindView(position).swipeLayout.addSwipeListener(object : SimpleSwipeListener() {
            override fun onOpen(layout: SwipeLayout) {
                onItemClick.onSwipeOpen(position)
            }
        })

        // The !! throws if the list is null or the entry at this position is null when delete is
        // tapped.
        holder.bindView(position).btn_delete.setOnClickListener {
            onItemClick.onDeleteClicked(
                position,
                proposalList?.get(position)!!
            )
        }

        // Only the exact string "en" selects the right edge; every other language value, including
        // null, uses the left edge.
        if (AppSession.getInstance(context).language == "en") {
            holder.bindView(position).swipeLayout.dragEdge = SwipeLayout.DragEdge.Right
        } else {
            holder.bindView(position).swipeLayout.dragEdge = SwipeLayout.DragEdge.Left
        }

        holder.bindView(position).ivBookMark.setOnClickListener {
            onItemClick.onFavouriteClicked(
                position,
                proposalList?.get(position)!!
            )
        }
    }
    //endregion

//region MyViewHolder
    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * The position argument is ignored; this returns the row view, and the synthetic accessors
         * look up the child views on it.
         */
        fun bindView(position: Int): View {
            return itemView
        }
    }
    //endregion

    fun getProposalsList(): ArrayList<ResponseProposals.DataItem>? {
        // This returns the adapter's own list, not a copy, so changes made by the caller affect
        // the rows directly.
        return proposalList
    }

    //region Swipe Touch Event
    override fun getSwipeLayoutResourceId(position: Int): Int = R.id.swipeLayout

    /**
     * actionType is stored as is: 0 shows the book_mark icon after the rebind, and any other value
     * shows the white bookmark.
     */
    fun markUnmarkFavourite(actionType: Int, position: Int) {
        proposalList?.get(position)?.isMarkFavourite = actionType

        notifyItemChanged(position)
    }


    fun removeItemAt(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside the list; a null list
        // skips both the removal and the exception.
        proposalList?.removeAt(position)
        // A full refresh rebinds every row, so the positions captured in listeners match the
        // shortened list again.
        notifyDataSetChanged()
    }
//endregion

//region OnEstimateItemClick
    interface OnEstimateItemClick {

        /**
         * This receives the tapped row's position, not the item.
         */
        fun onitemclick(position: Int)

        /**
         * This receives the position and the item; the receiver can call markUnmarkFavourite to
         * change the icon.
         */
        fun onFavouriteClicked(position: Int, projectDetail: ResponseProposals.DataItem)

        /**
         * This receives the position and the item; the receiver can call removeItemAt to drop the
         * row.
         */
        fun onDeleteClicked(position: Int, projectDetail: ResponseProposals.DataItem)

        /**
         * This fires each time this row's swipe layout finishes opening.
         */
        fun onSwipeOpen(position: Int)
    }
    //endregion

}
