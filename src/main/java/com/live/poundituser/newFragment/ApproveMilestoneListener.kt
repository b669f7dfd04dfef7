/*
 * Continues a milestone approval once the chat head for the vendor and project has been found. On
 * success it refreshes the project log and stores the chat head on the activity-scoped ChatVM. It
 * then posts a milestone-approved card with English and Arabic text, carrying the milestone id. If
 * this was the last milestone, it looks up the chat head again to post a project-completed card,
 * shows a completion dialog and refreshes the log a second time. Otherwise it opens
 * PaymentActivity with the project, milestone and proposal ids and the chat head. A failed lookup
 * does nothing.
 */
package com.live.poundituser.newFragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.live.poundituser.R
import com.live.poundituser.Utils.CommonDialog
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.newActivities.PaymentActivity
import java.io.Serializable

class ApproveMilestoneListener (
    val callback: ApproveMilestoneCallback
) : DataResponse.Listener<ChatHeadDO?> {

    override fun onResponse(dataSource: DataSource<ChatHeadDO?>) {
        if (dataSource.isSuccess) {
            // The !! throws NullPointerException if the project detail or its id is null, before
            // any card is posted.
            callback.fragment.callGetLogApi(callback.fragment.projectMangerActivity.mProjectDetail?.projectId!!)
            val viewModel = ViewModelProviders.of(callback.fragment.projectMangerActivity as FragmentActivity)[ChatVM::class.java]
            viewModel.chatHeadDO = dataSource.data!!
            callback.fragment.projectMangerActivity.pushCardToChat(
                callback.fragment.projectMangerActivity.chatVM, FBConstant.MessageType.MSG_TYPE_DIALOG,
                callback.fragment.projectMangerActivity.getLocalizedResources(callback.fragment.projectMangerActivity, "en").getString(
                    R.string.milestoneapprovedtitle
                ),
                callback.fragment.projectMangerActivity.getLocalizedResources(callback.fragment.projectMangerActivity, "en").getString(
                    R.string.milestoneapproveddescription
                ),
                callback.fragment.projectMangerActivity.getLocalizedResources(callback.fragment.projectMangerActivity, "ar").getString(
                    R.string.milestoneapprovedtitle
                ),
                callback.fragment.projectMangerActivity.getLocalizedResources(callback.fragment.projectMangerActivity, "ar").getString(
                    R.string.milestoneapproveddescription
                ), FBConstant.CardType.CARD_TYPE_MILESTONE_APPROVED, callback.milestoneId.toString()
            )
            // isLast, set by whoever built the callback, decides between the completion flow and
            // the payment screen.
            if (callback.isLast) {
                try {
                    // The second lookup uses the same vendor and project ids; its listener only
                    // posts the project-completed card, and only when the lookup succeeds.
                    callback.fragment.projectMangerActivity.chatVM.getChatHeadFromSeparateId(
                        callback.vendorId.toString(),
                        callback.fragment.projectMangerActivity.mProjectDetail?.projectId.toString(),
                        object : DataResponse.Listener<ChatHeadDO?> {
                            override fun onResponse(dataSource: DataSource<ChatHeadDO?>) {
                                if (dataSource.isSuccess) {
                                    val viewModel =
                                        ViewModelProviders.of(callback.fragment.projectMangerActivity as FragmentActivity)[ChatVM::class.java]
                                    viewModel.chatHeadDO = dataSource.data!!
                                    // This card passes the raw card type 6 together with the
                                    // milestone id, where the approval card passed a named
                                    // constant.
                                    callback.fragment.projectMangerActivity.pushCardToChat(
                                        callback.fragment.projectMangerActivity.chatVM, FBConstant.MessageType.MSG_TYPE_DIALOG,
                                        callback.fragment.projectMangerActivity.getLocalizedResources(
                                            callback.fragment.projectMangerActivity,
                                            "en"
                                        ).getString(R.string.projectcompletedtitle),
                                        callback.fragment.projectMangerActivity.getLocalizedResources(
                                            callback.fragment.projectMangerActivity,
                                            "en"
                                        ).getString(R.string.projectcompleteddescription),
                                        callback.fragment.projectMangerActivity.getLocalizedResources(
                                            callback.fragment.projectMangerActivity,
                                            "ar"
                                        ).getString(R.string.projectcompletedtitle),
                                        callback.fragment.projectMangerActivity.getLocalizedResources(
                                            callback.fragment.projectMangerActivity,
                                            "ar"
                                        ).getString(R.string.projectcompleteddescription), 6, callback.milestoneId.toString()
                                    )
                                }
                            }
                        }
                    )
                    // The completion dialog is shown right after the lookup is issued, whatever
                    // that lookup's result turns out to be.
                    CommonDialog.showCommonDialog(
                        callback.fragment.requireActivity() as Activity,
                        callback.fragment.getString(R.string.project_completed),
                        true,
                        false
                    )
                } catch (e: Exception) {
                    // An exception from the lookup or the dialog is printed and swallowed, so the
                    // log refresh below still runs.
                    e.printStackTrace()
                }
                // This is the second callGetLogApi in the last-milestone branch; the first ran
                // before any card was posted.
                callback.fragment.callGetLogApi(callback.fragment.projectMangerActivity.mProjectDetail?.projectId!!)
            } else {
                // A non-final milestone sends the user on to PaymentActivity instead of showing
                // the completion dialog.
                val intent = Intent(callback.fragment.projectMangerActivity as Context, PaymentActivity::class.java)
                intent.putExtra("KEY_PROJECT_ID",
                    callback.fragment.projectMangerActivity.mProjectDetail?.projectId!!
                )
                // The milestone id travels under the "PROPOSALID" key, and the vendor milestone
                // proposal id goes separately under its own key.
                intent.putExtra("PROPOSALID", callback.milestoneId)
                intent.putExtra(
                    "KEY_VENDOR_MILESTONE_PROPOSAL_ID",
                    callback.vendorMilestoneProposalId
                )
                intent.putExtra("FROM_PROPOSAL_SCREEN", false)
                // The chat head stored on the view model above is passed as a Serializable extra,
                // so PaymentActivity gets the same chat.
                intent.putExtra("SELECTED_HEAD", viewModel.chatHeadDO as Serializable?)
                callback.fragment.startActivity(intent)
            }
        }
    }
}
