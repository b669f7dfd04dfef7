/*
 * Receives milestone action taps from LogsTrackerAdapter rows and forwards each one to the
 * fragment held by CallGetLogApiCallback. Accept, reject, feedback, flag and review each call a
 * fragment method directly. Viewing a proposal records ids in AppSession and then opens
 * ViewProposalActivity. Paying first resolves the vendor's chat head for the current project, then
 * opens PaymentActivity with that head and the milestone ids.
 */
package com.live.poundituser.newFragment

import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.model.TrackerData
import com.live.poundituser.newActivities.PaymentActivity
import com.live.poundituser.newActivities.ViewProposalActivity
import com.live.poundituser.newAdapter.LogsTrackerAdapter

class MilestoneActionClickListener(val callback: CallGetLogApiCallback):LogsTrackerAdapter.onMileStoneActionCLicks {
    override fun onAccept(milestone_id: Int, vendorMilestoneProposalId: Int, isLast: Boolean ,name:String,vendorId : Int) {
        // The project id comes from the activity's current project detail. The call throws if the
        // activity or that project id is null.
        callback.fragment.callApproveMilestone(callback.fragment.projectMangerActivity!!.mProjectDetail.projectId!!, milestone_id,vendorMilestoneProposalId,isLast,name,vendorId)
    }
    override fun onReject(milestone_id: Int,name:String,vendorId : Int) {
        callback.fragment.onRejectRevisionDialog(milestone_id,name,vendorId)
    }

    override fun onGiveFeedBack(vendorId: Int) {
        callback.fragment.onGiveRatingDialog()
    }

    override fun onFlagProject(vendorId: Int, vendorMilestoneProposalId: Int) {
        callback.fragment.CallGetStopReasonApi(vendorMilestoneProposalId, vendorId)
    }

    override fun onViewProposal(projectID: Int,trackerData: TrackerData) {
        // ViewProposalActivity is started without extras, so the project id, and the projectID
        // argument stored as the proposal id, are passed through the AppSession singleton and must
        // be set before the start.
        val instance = AppSession.getInstance(callback.fragment.requireContext())
        instance.projectId = callback.fragment.projectMangerActivity!!.mProjectDetail.projectId!!
        AppSession.getInstance(callback.fragment.requireContext()).setProposalId(projectID)
        callback.fragment.startActivity(Intent(callback.fragment.context,ViewProposalActivity::class.java))
    }

    override fun onpay(milestone_id: Int, vendorMilestoneProposalId: Int,name:String,vendorId : Int) {
        // The progress dialog stays up until the chat head lookup answers. It is then hidden
        // whether or not the lookup succeeded.
        callback.fragment.projectMangerActivity.showDialog()
        callback.fragment.projectMangerActivity.chatVM.getChatHeadFromSeparateId(vendorId.toString(), callback.fragment.projectMangerActivity.mProjectDetail.projectId.toString(), object : DataResponse.Listener<ChatHeadDO> {
            override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
                callback.fragment.projectMangerActivity.hideDialog()
                if (dataSource.isSuccess) {
                    val vm = ViewModelProviders.of(callback.fragment.projectMangerActivity).get(ChatVM::class.java)
                    vm.chatHeadDO = dataSource.data!!
                    val intent = Intent(callback.fragment.projectMangerActivity, PaymentActivity::class.java)
                    // The extras are the project id, milestone_id under PROPOSALID, the vendor
                    // milestone proposal id, the chat head just found, and FROM_PROPOSAL_SCREEN
                    // set to false.
                    intent.putExtra("KEY_PROJECT_ID", callback.fragment.projectMangerActivity.mProjectDetail.projectId!!)
                    intent.putExtra("PROPOSALID", milestone_id)
                    intent.putExtra("KEY_VENDOR_MILESTONE_PROPOSAL_ID", vendorMilestoneProposalId)
                    intent.putExtra("SELECTED_HEAD", vm.chatHeadDO)
                    intent.putExtra("FROM_PROPOSAL_SCREEN", false)
                    callback.fragment.startActivity(intent)
                }
            }
        })
    }

    override fun onReviewMilesstone(milestone_id: Int,position:Int,vendorId : Int) {
        callback.fragment.reviewMilestone(milestone_id,position)
    }
}
