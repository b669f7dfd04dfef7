/*
 * Shows one expandable card per TrackerData row, with the vendor's details, refund and flag state,
 * and a nested MilestonesListAdapter for the row's milestone logs. Rows arrive through updateList,
 * which replaces mDataList and rebinds every card. onBindViewHolder fills the texts from the label
 * response held by MyApplication and sets visibility from isFlagged and projectStatus. It then
 * hands the expand and collapse state to expandProject. Taps on the card and its nested milestones
 * go to the host through onMileStoneActionCLicks, together with the row's vendorId.
 */
package com.live.poundituser.newAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.poundituser.R
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.TrackerData
import com.live.poundituser.newActivities.RatingListActivity
import com.live.poundituser.underline
import kotlinx.android.synthetic.main.item_logs_request.view.*

class LogsTrackerAdapter(
    private val context: Context,
    val projectId: Int,
    val param: onMileStoneActionCLicks
) : RecyclerView.Adapter<LogsTrackerAdapter.ViewHolder>() {
    // The itemView!! throws on a null view, but onCreateViewHolder always passes a freshly
    // inflated layout.
    inner class ViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!)

    var layoutInflater: LayoutInflater? = null
    // Each bind of a row with milestone logs replaces this, so it holds only the nested adapter
    // created most recently.
    var mMilestonesListAdapter: MilestonesListAdapter? = null

    private val mDataList: MutableList<TrackerData> = mutableListOf()
    // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_logs_request, parent, false)
        )
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.run {
            // Joins the date label and createdAt with a colon and no space, so a label "Date" and
            // a value X give "Date:X".
            tvDate.text = MyApplication.getInstance().getLabelResponse.date + ":" +
                    mDataList[position].createdAt
            tvProjectCancelled.text = mDataList[position].flaggedReason
            // There is a space between the refund label and the kd label, but none before the
            // amount. Labels "Refund" and "KD" with an amount of 5 give "Refund KD5".
            tvRefundAmount.text =
                MyApplication.getInstance().getLabelResponse.refundAmount +
                        " " + MyApplication.getInstance().getLabelResponse.kd +
                        mDataList[position].refundAmount.toString()
            // A refund of exactly 0 hides the refund line. Any other refund shows it.
            if (mDataList[position].refundAmount == 0) {
                tvRefundAmount.visibility = View.GONE
            } else {
                tvRefundAmount.visibility = View.VISIBLE
            }
            tvFlagProject.text = MyApplication.getInstance().getLabelResponse.flagProject
            btnViewProposal.text =
                MyApplication.getInstance().getLabelResponse.viewProposals

            // Only the value 1 counts as flagged; any other value takes the unflagged branch. The
            // unflagged branch leaves rvRecyclerView alone, and expandProject later sets it.
            if (mDataList[position].isFlagged == 1) {
                liFlagged.visibility = View.VISIBLE
                btnViewProposal.visibility = View.VISIBLE
                rvRecyclerView.visibility = View.GONE
                tvFlagProject.visibility = View.GONE
            } else {
                liFlagged.visibility = View.GONE
                btnViewProposal.visibility = View.GONE
                tvFlagProject.visibility = View.VISIBLE
            }
            tvFlagProject.visibility = View.VISIBLE
            // Every click listener here captures the bind-time position and reads mDataList only
            // when tapped, so it sees whatever row sits at that index then.
            tvFlagProject.setOnClickListener {
                param.onFlagProject(
                    mDataList[position].vendorId,
                    mDataList[position].vendorMilestoneProposalId
                )
            }

            tvGiveFeedBack.setOnClickListener {
                param.onGiveFeedBack(
                    mDataList[position].vendorId
                )
            }
            // Reset on every bind because item views are recycled. It comes back only for status
            // "6" or "4" rows that have milestone logs.
            tvprojectCanceeled.visibility = View.GONE
            if (mDataList[position].milestoneLogs.isNotEmpty()) {
                // Wraps each nested milestone callback and adds the vendorId of this row. The host
                // therefore learns which vendor a milestone belongs to without the nested adapter
                // knowing it.
                val onMileStoneActionCLicks = object : MilestonesListAdapter.onMileStoneActionCLick {
                    override fun onAccept(
                        milestone_id: Int,
                        vendorMilestoneProposalId: Int,
                        isLast: Boolean,
                        name: String
                    ) {
                        param.onAccept(
                            milestone_id = milestone_id,
                            vendorMilestoneProposalId = vendorMilestoneProposalId,
                            last = isLast,
                            name = name,
                            vendorId = mDataList[position].vendorId
                        )
                    }

                    override fun onpay(
                        milestone_id: Int,
                        vendorMilestoneProposalId: Int,
                        name: String,
                        vendorId: Int,

                    ) {
                        // The milestone id is passed as projectID. The row's vendorId is sent in
                        // place of the vendorId argument from the nested adapter.
                        param.onpay(
                            projectID = milestone_id,
                            vendorMilestoneProposalId = vendorMilestoneProposalId,
                            name = name,
                            vendorId = mDataList[position].vendorId
                        )
                    }

                    override fun onReject(milestone_id: Int, name: String) {
                        param.onReject(
                            milestone_id = milestone_id,
                            name = name,
                            vendorId = mDataList[position].vendorId
                        )
                    }

                }
                // A new nested adapter is built on every bind, so a recycled card never keeps
                // another row's callbacks.
                mMilestonesListAdapter =
                    MilestonesListAdapter(context, projectId, onMileStoneActionCLicks)

                rvRecyclerView.adapter = mMilestonesListAdapter

                // Gives the nested adapter the row's logs, projectStatus and createdAt. It
                // receives the data after it is attached to rvRecyclerView.
                mMilestonesListAdapter!!.updateMilestonedata(
                    mDataList[position].milestoneLogs,
                    mDataList[position].projectStatus,
                    mDataList[position].createdAt
                )
                // Status "6" shows the projectCancelled label and hides the milestone list, and
                // status "4" does the same with the projectFlagged label.
                if (mDataList[position].projectStatus == "6") {
                    tvprojectCanceeled.visibility = View.VISIBLE
                    tvprojectCanceeled.text =
                        MyApplication.getInstance().getLabelResponse.projectCancelled
                    rvRecyclerView.visibility = View.GONE
                }
                if (mDataList[position].projectStatus == "4") {
                    tvprojectCanceeled.visibility = View.VISIBLE
                    tvprojectCanceeled.text =
                        MyApplication.getInstance().getLabelResponse.projectFlagged
                    rvRecyclerView.visibility = View.GONE
                }
            } else {
                // Detaching the adapter stops a recycled card from showing the milestones of the
                // row it held before.
                rvRecyclerView.adapter = null
            }

            Glide.with(context).load(mDataList[position].vendorLogo).into(cvUserImage)
            tvBussinessName.text = mDataList[position].vendorName
            tvBussinessType.text = mDataList[position].vendorType
            rbRating.rating = mDataList[position].vendorRating
            tvAmount.text = mDataList[position].vendorProposalPrice.toString()
            // The duration string and the days label are joined with no separator.
            tvDays.text =
                mDataList[position].vendorProposalDuration + MyApplication.getInstance().getLabelResponse.days

            tvCurrency.text = MyApplication.getInstance().getLabelResponse.priceUnit

            tvRating.apply {
                underline()
            }
            if (mDataList[position].vendorTotalReviews == 1) {
                tvRating.text = "(" + mDataList[position].vendorTotalReviews + " " + MyApplication.getInstance().getLabelResponse.review + ")"
            } else {
                tvRating.text = "(" + mDataList[position].vendorTotalReviews + " "+MyApplication.getInstance().getLabelResponse.review+")"
            }
            // Opens RatingListActivity with the row's vendorId under the extra key "VendorID".
            tvRating.setOnClickListener {
                context.startActivity(
                    Intent(context, RatingListActivity::class.java).putExtra(
                        "VendorID",
                        mDataList[position].vendorId
                    )
                )
            }
        }

        // A list holding exactly one row has that row bound already expanded. With more rows, each
        // card keeps the visibility set above until it is tapped.
        if (mDataList.isNotEmpty() && mDataList.size == 1) {
            expandProject(viewHolder, true, position)
        }

        viewHolder.itemView.setOnClickListener {
            // The expanded state is not stored anywhere: a GONE proposal button reads as
            // collapsed, so the tap expands. Flagged rows bind with the button VISIBLE, so their
            // first tap collapses them.
            val isExpanded = viewHolder.itemView.btnViewProposal.visibility == View.GONE
            expandProject(viewHolder, isExpanded, position)

        }


        viewHolder.itemView.btnViewProposal.setOnClickListener {


            // Hands the host the proposal id together with the whole TrackerData of the row.
            param.onViewProposal(
                mDataList[position].vendorMilestoneProposalId, mDataList[position]
            )
            // Logs the proposal id at error level under the tag "TAG".
            Log.e(
                "TAG",
                "onBindViewHolder: ${mDataList[position].vendorMilestoneProposalId}"
            )

        }
    }

    // Expanding turns the arrow by 180 degrees and shows the proposal button. The milestone list
    // stays hidden for flagged and cancelled rows. Collapsing hides both the button and the list.
    private fun expandProject(viewHolder: ViewHolder, shouldExpand: Boolean, i: Int) {
        if (shouldExpand) {
            viewHolder.itemView.tvDropdown.rotation = 180F
            viewHolder.itemView.btnViewProposal.visibility = View.VISIBLE
            if (mDataList[i].projectStatus == "6") {
                viewHolder.itemView.tvFlagProject.visibility = View.VISIBLE
                viewHolder.itemView.tvprojectCanceeled.visibility = View.VISIBLE
                viewHolder.itemView.rvRecyclerView.visibility = View.GONE
            } else if (mDataList[i].milestoneLogs.firstOrNull()?.proposalMilestoneStatus == "1") {
            }
            // Checked after the status branch above. A row with isFlagged 0 and status "2" gets a
            // visible list, while isFlagged 1 or status "6" keeps it hidden.
            if (mDataList[i].isFlagged == 1 || mDataList[i].projectStatus == "6") {
                viewHolder.itemView.rvRecyclerView.visibility = View.GONE
            } else {
                viewHolder.itemView.rvRecyclerView.visibility = View.VISIBLE
            }
        } else {
            // Collapsing does not touch the cancelled or flagged texts, so they stay as the bind
            // set them.
            viewHolder.itemView.tvDropdown.rotation = 0F
            viewHolder.itemView.btnViewProposal.visibility = View.GONE
            viewHolder.itemView.rvRecyclerView.visibility = View.GONE

        }
    }

    // The host screen implements these callbacks. The adapter only forwards taps and ids and makes
    // no calls of its own.
    interface onMileStoneActionCLicks {
        fun onAccept(milestone_id: Int, vendorMilestoneProposalId: Int, last: Boolean, name: String,vendorId: Int)
        fun onpay(projectID: Int, vendorMilestoneProposalId: Int, name: String,vendorId: Int)
        fun onReviewMilesstone(milestone_id: Int, position: Int,vendorId: Int)
        fun onReject(milestone_id: Int, name: String,vendorId: Int)
        fun onViewProposal(projectID: Int,vendorMilestoneProposalId: TrackerData)
        fun onFlagProject(vendorId: Int, vendorMilestoneProposalId: Int)
        fun onGiveFeedBack(vendorId: Int)
    }
    override fun getItemCount(): Int = mDataList.size
    // Copies the given elements into mDataList, so later changes to the caller's list do not alter
    // the adapter. An empty list leaves no cards.
    fun updateList(
        data: List<TrackerData>
    ) {
        mDataList.clear()
        mDataList.addAll(data)
        // Rebinds every card, which rebuilds each nested adapter and resets the expand state from
        // visibility.
        notifyDataSetChanged()
    }

}
