/*
 * Renders a project's milestones in a RecyclerView. Each row's icon, colours, visible views and
 * click behaviour come from the pair of string codes proposalMilestonePayment and
 * proposalMilestoneStatus, and approve, revision and pay taps go to the onMileStoneActionCLick
 * given at construction. Data arrives through updateMilestonedata, which stores a project status
 * and a date shared by all rows, replaces the list and redraws. onBindViewHolder reads that shared
 * state, asks firstPromptPosition which unpaid, unstarted row may carry the pay prompt, resets
 * rows through showCollapsedRow, and starts a reviewMilestone request on every bind of a payment
 * "1"/status "2" row. Rows bind their content only while the project status is not "4", "5" or
 * "6".
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.underline
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.Contract
import com.live.poundituser.model.MaterialDocument
import com.live.poundituser.model.MilestoneLog
import com.live.poundituser.newActivities.ContractDocument
import com.live.poundituser.webservice.WebServiceRequest
import kotlinx.android.synthetic.main.item_milestone.view.*

class MilestonesListAdapter(
    val context: Context,
    val projectID: Int,
    val monMileStoneActionCLick: onMileStoneActionCLick
) : RecyclerView.Adapter<MilestonesListAdapter.ViewHolder>() {

    lateinit var appSession: AppSession
    var layoutInflater: LayoutInflater? = null
    // Private backing list, replaced only in updateMilestonedata. Every bind, click handler and
    // firstPromptPosition indexes into it by adapter position.
    private val mDataList: MutableList<MilestoneLog> = mutableListOf()
    // Project-level status code set by updateMilestonedata; onBindViewHolder does all its work
    // only when this is not "4", "5" or "6". It starts as an empty string, which passes that test.
    var projectjectStatus: String = ""
    // One date shown on every row's date label, not a per-milestone value.
    var createdAt: String = ""
    var mMaterialsList: ArrayList<MaterialDocument> = ArrayList()

    // attachToRoot is false so the RecyclerView adds the inflated view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MilestonesListAdapter.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_milestone,
                parent,
                false
            )
        )

    // Sets listeners and labels, then picks one branch by payment and status codes. Pairs with no
    // branch, such as payment "0" with status "2", change only listeners and labels, so the views
    // keep whatever visibility the recycled holder had from its last bind. When the project status
    // is "4", "5" or "6", nothing here runs at all.
    override fun onBindViewHolder(holder: MilestonesListAdapter.ViewHolder, position: Int) {

        if (projectjectStatus != "4" && projectjectStatus != "5" && projectjectStatus != "6") {
            // Listeners capture the position passed to this bind and read mDataList at click time,
            // so they act on whatever row sits at that index when tapped.
            holder.itemView.btnRejectMileStone.setOnClickListener {
                monMileStoneActionCLick.onReject(
                    mDataList.get(position).proposalMilestoneId,
                    mDataList.get(position).proposalMilestoneTitle
                )
            }
            holder.itemView.btnApproveMilestone.setOnClickListener {
                // isLast is true only for the final row: with three milestones, position 2 gives
                // size 3 == 2 + 1, so onAccept gets true, while positions 0 and 1 get false.
                if (mDataList.size == position + 1) {
                    monMileStoneActionCLick.onAccept(
                        mDataList.get(position).proposalMilestoneId,
                        mDataList.get(position).vendorMilestoneProposalId,
                        true,
                        mDataList.get(position).proposalMilestoneTitle
                    )
                } else {
                    monMileStoneActionCLick.onAccept(
                        mDataList.get(position).proposalMilestoneId,
                        mDataList.get(position).vendorMilestoneProposalId,
                        false,
                        mDataList.get(position).proposalMilestoneTitle
                    )
                }
            }
            // The fourth argument is passed as a constant 0.
            holder.itemView.btnPay.setOnClickListener {
                monMileStoneActionCLick.onpay(
                    mDataList.get(position).proposalMilestoneId,
                    mDataList.get(position).vendorMilestoneProposalId,
                    mDataList.get(position).proposalMilestoneTitle,0
                )
            }
            // Titles count from one, so position 0 shows the milestone label followed by " 1". The
            // !! throws if the label response is null, and a null MyApplication instance ends in
            // the same throw.
            holder.itemView.tvTitle.setText(MyApplication.getInstance()?.getLabelResponse!!.milestone + " " + (position + 1))
            // Every row gets the same createdAt, whatever milestone it shows.
            holder.itemView.tvDate.setText(MyApplication.getInstance()?.getLabelResponse!!.date + ": " + createdAt)
            holder.itemView.btnPay.setText(MyApplication.getInstance()?.getLabelResponse!!.payNow)
            holder.itemView.tvIntialPayment.setText(MyApplication.getInstance()?.getLabelResponse!!.yourPaymentIsPending)
            holder.itemView.tvMileStoneDetailWhenSubmitted.setText(MyApplication.getInstance()?.getLabelResponse!!.milestoneDetails)
            holder.itemView.tvMileStoneDetail.setText(MyApplication.getInstance()?.getLabelResponse!!.milestoneDetails)
            holder.itemView.tvDocument.setText(MyApplication.getInstance()?.getLabelResponse!!.uploadedMaterial)
            holder.itemView.btnApproveMilestone.setText(MyApplication.getInstance()?.getLabelResponse!!.approve)
            holder.itemView.btnRejectMileStone.setText(MyApplication.getInstance()?.getLabelResponse!!.revision)


            // Only the first unpaid milestone (first in list or following a completed one) shows the payment prompt
            if (mDataList[position].proposalMilestonePayment.equals("0") && mDataList[position].proposalMilestoneStatus.equals(
                    "0"
                )
            ) {
                // The row is first reset to the collapsed look, which also clears any click
                // listener from a previous bind; the prompt below overrides it only for the row
                // firstPromptPosition picks.
                showCollapsedRow(holder)
                if (position == 0) {
                    // The prompt goes to the row found by firstPromptPosition, which is worked out
                    // from the list on every bind, so rows re-bound after scrolling or after
                    // updateMilestonedata keep it.
                    if (firstPromptPosition() == position) {
                        // Prompt layout: timer icon, pay button and payment notice shown; arrow,
                        // approve, revision, date, details, comment and document hidden.
                        holder.itemView.ivAlert.setBackgroundResource(R.drawable.ic_timer_white)
                        holder.itemView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                        holder.itemView.btnPay.visibility = View.VISIBLE
                        holder.itemView.ivInitialPaymentIcon.visibility = View.VISIBLE
                        holder.itemView.tvIntialPayment.visibility = View.VISIBLE
                        holder.itemView.ivArrowInitialPayment.visibility = View.VISIBLE
                        holder.itemView.ivArrow.visibility = View.GONE
                        holder.itemView.btnApproveMilestone.visibility = View.GONE
                        holder.itemView.btnRejectMileStone.visibility = View.GONE
                        holder.itemView.tvDate.visibility = View.GONE
                        holder.itemView.tvMileStoneDetail.visibility = View.GONE
                        holder.itemView.tvComment.visibility = View.GONE
                        holder.itemView.tvDocument.visibility = View.GONE
                    }
                } else if (mDataList[position - 1].proposalMilestoneStatus.equals("3")) {
                    // Same prompt as the first-row case, for a row that follows a status "3" row;
                    // firstPromptPosition must still agree. With rows (1,2),(1,3),(0,0), row 2
                    // follows status "3" but the scan returns -1 at row 0, so row 2 stays
                    // collapsed.
                    if (firstPromptPosition() == position) {
                        holder.itemView.ivAlert.setBackgroundResource(R.drawable.ic_timer_white)
                        holder.itemView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                        holder.itemView.btnPay.visibility = View.VISIBLE
                        holder.itemView.ivInitialPaymentIcon.visibility = View.VISIBLE
                        holder.itemView.tvIntialPayment.visibility = View.VISIBLE
                        holder.itemView.ivArrowInitialPayment.visibility = View.VISIBLE
                        holder.itemView.ivArrow.visibility = View.GONE
                        holder.itemView.btnApproveMilestone.visibility = View.GONE
                        holder.itemView.btnRejectMileStone.visibility = View.GONE
                        holder.itemView.tvDate.visibility = View.GONE
                        holder.itemView.tvMileStoneDetail.visibility = View.GONE
                        holder.itemView.tvComment.visibility = View.GONE
                        holder.itemView.tvDocument.visibility = View.GONE
                    }
                }
            }
            else if (mDataList[position].proposalMilestonePayment.equals("0") && mDataList[position].proposalMilestoneStatus.equals("1")) {
                // An unpaid milestone with status "1" always shows the pay prompt, and
                // firstPromptPosition stops at it, so no status "0" row after it gets one.
                holder.itemView.ivAlert.setBackgroundResource(R.drawable.circle_white)
                // Same visible set as the first-row pay prompt, but with the plain circle icon
                // instead of the timer.
                holder.itemView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.itemView.btnPay.visibility = View.VISIBLE
                holder.itemView.ivInitialPaymentIcon.visibility = View.VISIBLE
                holder.itemView.tvIntialPayment.visibility = View.VISIBLE
                holder.itemView.ivArrowInitialPayment.visibility = View.VISIBLE
                holder.itemView.ivArrow.visibility = View.GONE
                holder.itemView.btnApproveMilestone.visibility = View.GONE
                holder.itemView.btnRejectMileStone.visibility = View.GONE
                holder.itemView.tvDate.visibility = View.GONE
                holder.itemView.tvMileStoneDetail.visibility = View.GONE
                holder.itemView.tvComment.visibility = View.GONE
                holder.itemView.tvDocument.visibility = View.GONE
            }
            else if (mDataList[position].proposalMilestonePayment.equals("1") && mDataList[position].proposalMilestoneStatus.equals("1")) {
                // Payment done with status "1": the row gets a DateToggleClickListener built on
                // this holder, replacing any listener from an earlier bind.
                holder.itemView.setOnClickListener(DateToggleClickListener(holder))
                holder.itemView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.itemView.btnPay.visibility = View.GONE
                holder.itemView.ivInitialPaymentIcon.visibility = View.GONE
                holder.itemView.tvIntialPayment.visibility = View.GONE
                holder.itemView.ivArrowInitialPayment.visibility = View.GONE
                holder.itemView.ivArrow.visibility = View.VISIBLE
                holder.itemView.btnApproveMilestone.visibility = View.GONE
                holder.itemView.btnRejectMileStone.visibility = View.GONE
                // The arrow is rotated 180 degrees with the date visible; the status "2" toggle
                // below uses 180 for expanded and 0 for collapsed.
                holder.itemView.ivArrow.rotation = 180f
                holder.itemView.tvDate.visibility = View.VISIBLE
            }
            else if (mDataList[position].proposalMilestonePayment.equals("1") && mDataList[position].proposalMilestoneStatus.equals("2")) {
                // Starts a reviewMilestone network request every time this row is bound, including
                // re-binds after scrolling; the comment and document views are handed to its
                // callback.
                reviewMilestone(mDataList[position].proposalMilestoneId, position,holder.itemView.tvComment,holder.itemView.tvDocument)
                // tvDocument is passed to underline here and again each time the row is expanded.
                underline(holder.itemView.tvDocument)
                // The toggle reads the approve button's visibility as its expanded flag, so the
                // layout itself holds the state. The bind below leaves the row expanded, so the
                // first tap collapses it.
                holder.itemView.setOnClickListener {

                    if (holder.itemView.btnApproveMilestone.visibility == View.VISIBLE) {

                        holder.itemView.btnApproveMilestone.visibility = View.GONE
                        holder.itemView.btnRejectMileStone.visibility = View.GONE
                        holder.itemView.tvMileStoneDetail.visibility = View.GONE
                        holder.itemView.tvComment.visibility = View.GONE
                        holder.itemView.tvDocument.visibility = View.GONE
                        holder.itemView.ivArrow.rotation = 0f
                    } else {

                        // Expanding shows tvDocument only when materialDocuments is non-null and
                        // non-empty; a null submitMilestonesDetails makes the ?. chain null and
                        // skips it.
                        holder.itemView.btnApproveMilestone.visibility = View.VISIBLE
                        holder.itemView.btnRejectMileStone.visibility = View.VISIBLE
                        holder.itemView.tvMileStoneDetail.visibility = View.VISIBLE
                        holder.itemView.tvComment.visibility = View.VISIBLE
                        if (mDataList[position].submitMilestonesDetails?.materialDocuments != null) {
                            if (mDataList[position].submitMilestonesDetails?.materialDocuments?.isNotEmpty()!!) {
                                holder.itemView.tvDocument.visibility = View.VISIBLE
                                underline(holder.itemView.tvDocument)
                            }                        }
                        holder.itemView.ivArrow.rotation = 180f
                    }
                }
                // Starting state for this row: yellow title, alert icon, and expanded with
                // approve, revision, details, date and comment visible. tvMileStoneDetail,
                // tvComment and tvDocument are hidden first and shown again below, so the later
                // lines decide; tvDocument ends hidden unless the milestone has material
                // documents.
                holder.itemView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.yellow_color))
                holder.itemView.ivAlert.setBackgroundResource(R.drawable.alert)
                holder.itemView.tvMileStoneDetail.visibility = View.GONE
                holder.itemView.tvComment.visibility = View.GONE
                holder.itemView.tvDocument.visibility = View.GONE
                holder.itemView.btnPay.visibility = View.GONE
                holder.itemView.ivInitialPaymentIcon.visibility = View.GONE
                holder.itemView.tvIntialPayment.visibility = View.GONE
                holder.itemView.ivArrowInitialPayment.visibility = View.GONE
                holder.itemView.ivArrow.visibility = View.VISIBLE
                holder.itemView.btnApproveMilestone.visibility = View.VISIBLE
                holder.itemView.btnRejectMileStone.visibility = View.VISIBLE
                holder.itemView.tvMileStoneDetail.visibility = View.VISIBLE
                holder.itemView.tvDate.visibility = View.VISIBLE
                holder.itemView.tvComment.visibility = View.VISIBLE
                if (mDataList[position].submitMilestonesDetails?.materialDocuments!=null){
                    if (mDataList[position].submitMilestonesDetails?.materialDocuments?.isNotEmpty()!!){
                        holder.itemView.tvDocument.visibility = View.VISIBLE
                    }
                }
            }
            else if (mDataList[position].proposalMilestonePayment.equals("1") && mDataList[position].proposalMilestoneStatus.equals("3")) {
                // Comments are hidden both when deliveryComments is null and when it holds the
                // text "null".
                if (mDataList[position].submitMilestonesDetails?.deliveryComments==null ||
                    mDataList[position].submitMilestonesDetails?.deliveryComments=="null"){
                    holder.itemView.tvMilestoneComments.visibility = View.GONE
                }
                else{
                    holder.itemView.tvMilestoneComments.text = mDataList[position].submitMilestonesDetails?.deliveryComments
                    holder.itemView.tvMilestoneComments.visibility = View.VISIBLE
                }
                // isNullOrEmpty covers both a missing submitMilestonesDetails and an empty
                // document list.
                val materialDocuments = mDataList[position].submitMilestonesDetails?.materialDocuments
                if (!materialDocuments.isNullOrEmpty()) {
                    holder.itemView.tvDescription.visibility = View.VISIBLE
                    holder.itemView.tvDescription.setText(context.resources.getString(R.string.st_uploaded_materials))
                    underline(holder.itemView.tvDescription)
                    holder.itemView.tvDescription.typeface =
                        ResourcesCompat.getFont(context, R.font.open_sans_bold)
                    holder.itemView.tvDescription.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.peach_color
                        )
                    )

                    // On tap the documents are read again from mDataList at this position and
                    // turned into Contract(file_path, id) entries. They go to ContractDocument
                    // under the extra "contactList", with the uploaded-documents label as "title".
                    // The !! throws if that list is null when tapped.
                    holder.itemView.tvDescription.setOnClickListener {
                        val contactList = ArrayList<Contract>()
                        for (doc in mDataList[position].submitMilestonesDetails?.materialDocuments!!) {
                            val id = doc.id
                            val file_path = doc.file_path
                            contactList.add(
                                Contract(
                                    file_path,
                                    id
                                )
                            )
                        }
                        val intent =
                            Intent(
                                context,
                                ContractDocument::class.java
                            ).putParcelableArrayListExtra(
                                "contactList",
                                contactList
                            )
                        context.startActivity(
                            intent.putExtra(
                                "title",
                                MyApplication.getInstance()?.getLabelResponse!!.uploadedDocuments
                            )
                        )
                    }
                } else {
                    holder.itemView.tvDescription.visibility = View.GONE
                }
                // The row gets a DetailToggleClickListener on this holder, replacing any earlier
                // listener.
                holder.itemView.setOnClickListener(DetailToggleClickListener(holder))
                holder.itemView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.green_color))
                holder.itemView.ivAlert.setBackgroundResource(R.drawable.check_green)
                // A completed row starts collapsed with a green title and check icon. These lines
                // run after the setup above, so tvDescription and tvMilestoneComments end GONE
                // here while keeping the text, font, colour and listener given above.
                holder.itemView.btnApproveMilestone.visibility = View.GONE
                holder.itemView.btnRejectMileStone.visibility = View.GONE
                holder.itemView.btnPay.visibility = View.GONE
                holder.itemView.ivInitialPaymentIcon.visibility = View.GONE
                holder.itemView.tvIntialPayment.visibility = View.GONE
                holder.itemView.ivArrowInitialPayment.visibility = View.GONE
                holder.itemView.ivArrow.visibility = View.VISIBLE
                holder.itemView.tvMileStoneDetail.visibility = View.GONE
                holder.itemView.tvDocument.visibility = View.GONE
                holder.itemView.tvDescription.visibility = View.GONE
                holder.itemView.tvComment.visibility = View.GONE
                holder.itemView.tvMilestoneComments.visibility = View.GONE
            }
            else if (mDataList[position].proposalMilestonePayment.equals("1") && mDataList[position].proposalMilestoneStatus.equals("4")) {
                // For status "4" the row is shown collapsed with a white title.
                showCollapsedRow(holder)
                holder.itemView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }


    // The row count follows mDataList directly, so it is 0 after an empty updateMilestonedata.
    override fun getItemCount(): Int {
        return mDataList.size
    }


    // The !! throws if a null view is passed; onCreateViewHolder always passes an inflated view.
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {}

    // Receiver for button taps; onBindViewHolder calls these from the approve, revision and pay
    // buttons with values read from the row's MilestoneLog.
    interface onMileStoneActionCLick {
        /**
         * isLast tells whether the approved milestone is the final row of the list.
         */
        public fun onAccept(milestone_id: Int,vendorMilestoneProposalId:Int, isLast: Boolean, name: String)
        public fun onReject(milestone_id: Int, name: String)
        public fun onpay(milestone_id: Int, vendorMilestoneProposalId: Int, name: String, vendorId: Int)
    }
    // This replaces the whole list and redraws every row. The project status and date apply to all
    // rows.
    public fun updateMilestonedata(milestoneLogs: List<MilestoneLog>, projectStatus: String, createdAts: String) {
        // Shared state is set before the list swap, so the redraw from notifyDataSetChanged reads
        // the new project status and date.
        projectjectStatus = projectStatus
        createdAt = createdAts
        // The adapter keeps its own list: clear then addAll copies the references, so later
        // changes to the caller's list do not reach the rows until the next call. The MilestoneLog
        // objects themselves are shared.
        mDataList.clear()
        mDataList.addAll(milestoneLogs)
        notifyDataSetChanged()
    }
    // Scans from the top and returns the index of the unpaid, unstarted row that may show the pay
    // prompt, or -1. Such a row qualifies only if it is first or its predecessor has status "3".
    // The scan stops with -1 at the first row with status "1" and payment "0" or "1", or with
    // payment "1" and status "2"; other rows are skipped. Example: (1,3),(0,0),(0,0) returns 1,
    // and (0,0),(0,0) returns 0. It walks the list on each bind of an unpaid, unstarted row.
    private fun firstPromptPosition(): Int {
        for (i in mDataList.indices) {
            val row = mDataList[i]
            // A non-qualifying payment "0"/status "0" row is passed over. With
            // (1,4),(0,0),(1,3),(0,0), row 1 follows status "4" and is skipped, row 2 is skipped,
            // and row 3 follows status "3", so 3 is returned.
            if (row.proposalMilestonePayment.equals("0") && row.proposalMilestoneStatus.equals("0")) {
                if (i == 0 || mDataList[i - 1].proposalMilestoneStatus.equals("3")) return i
            } else if (row.proposalMilestoneStatus.equals("1") &&
                (row.proposalMilestonePayment.equals("0") || row.proposalMilestonePayment.equals("1")) ||
                row.proposalMilestonePayment.equals("1") && row.proposalMilestoneStatus.equals("2")) {
                // && binds tighter than ||, so the test reads as (status "1" and payment "0" or
                // "1") or (payment "1" and status "2").
                return -1
            }
        }
        // Also returned for an empty list.
        return -1
    }
    // Resets a holder to the plain collapsed look: no click listener, white circle icon and title,
    // only the date visible. Clearing the listener keeps a recycled holder from running a toggle
    // listener set for a submitted or completed row.
    private fun showCollapsedRow(holder: MilestonesListAdapter.ViewHolder) {
        holder.itemView.setOnClickListener(null)
        holder.itemView.ivAlert.setBackgroundResource(R.drawable.circle_white)
        holder.itemView.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
        holder.itemView.btnPay.visibility = View.GONE
        holder.itemView.ivInitialPaymentIcon.visibility = View.GONE
        holder.itemView.tvIntialPayment.visibility = View.GONE
        holder.itemView.ivArrowInitialPayment.visibility = View.GONE
        holder.itemView.ivArrow.visibility = View.GONE
        holder.itemView.btnApproveMilestone.visibility = View.GONE
        holder.itemView.btnRejectMileStone.visibility = View.GONE
        holder.itemView.tvDate.visibility = View.VISIBLE
        holder.itemView.tvMileStoneDetail.visibility = View.GONE
        holder.itemView.tvComment.visibility = View.GONE
        holder.itemView.tvDocument.visibility = View.GONE
        holder.itemView.tvDescription.visibility = View.GONE
        holder.itemView.tvMilestoneComments.visibility = View.GONE
    }
    // Sends the review request for one milestone of this adapter's project, using the session's
    // auth token and language. The result goes to a ReviewMilestoneCallback built with this
    // adapter and the two text views.
    private fun reviewMilestone(
        milestone_id: Int,
        position: Int,
        tvComment: TextView,
        tvDocument: TextView
    ) {
        WebServiceRequest.getInstance().reviewMilestone(AppSession.getInstance(context).authToken,
            "application/json",
            AppSession.getInstance(context).language,
            projectID,
            milestone_id,
            ReviewMilestoneCallback(this,tvComment,tvDocument))
    }
}
