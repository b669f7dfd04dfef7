/*
 * Shows one vendor proposal and lets the user approve or refuse it. onCreate binds the layout,
 * reads the proposal from the intent, hides the action controls and prepares the chat head.
 * onStart asks the event handler to load the proposal with its vendor profile, and updateUI binds
 * a loaded response and decides whether the controls appear. Approving needs the ticked contract
 * box and the stored response; it pushes an approval card to the chat head, opens PaymentActivity
 * for the first milestone and closes. Refusing opens a bottom sheet whose submit button is handled
 * by RefuseProposalClickListener.
 */
package com.live.poundituser.newActivities.vendorprofileproposaldetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.databinding.ActivityVendorProfileProposalDetailBinding
import com.live.poundituser.newActivities.PaymentActivity
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.model.ResponseVendorProfileWithEstimates
import com.live.poundituser.newActivities.vendorprofileproposaldetail.adapter.MilestonePreviewAdapter
import com.live.poundituser.newActivities.vendorprofileproposaldetail.presenter.VendorProfileProposalDetailEventHandler
import com.live.poundituser.responsebody.ResponseProposals

/**
 * A vendor's proposal for the project given under "PROPOSAL_ITEM": scope, budget, timeline and
 * milestones. The user approves it (after accepting the service contract) and goes on to pay the
 * first milestone, or refuses it with a reason.
 */
class VendorProfileProposalDetailActivity : BaseActivity() {
    /**
     * Holds the chat head that the approval card is pushed to and that PaymentActivity receives as
     * SELECTED_HEAD; initChatHead sets it up.
     */
    lateinit var chatVM: ChatVM
    lateinit var mBinding: ActivityVendorProfileProposalDetailBinding
    /**
     * Supplies the vendor id, vendor name and project id used for the chat head and for the
     * payment extras.
     */
    lateinit var mProposalItem: ResponseProposals.DataItem
    /**
     * Null until updateUI runs. While it is null, onStart reloads and approval returns without
     * doing anything.
     */
    var mResponseVendorProfileWithEstimate: ResponseVendorProfileWithEstimates? = null
    /**
     * Every showRefuseProposalBottomSheet call makes a new sheet; this field lets the cancel icon
     * dismiss the current one.
     */
    var mRefuseProposalBottomUpSheet: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this@VendorProfileProposalDetailActivity,
            R.layout.activity_vendor_profile_proposal_detail
        )
        mBinding.mVendorProfileEstimatesEventHandler = VendorProfileProposalDetailEventHandler(this@VendorProfileProposalDetailActivity)
        mBinding.mLabels = labelListResponse
        // The screen cannot run without the proposal; a missing extra throws here.
        mProposalItem = intent?.getParcelableExtra<ResponseProposals.DataItem>("PROPOSAL_ITEM")!!
        // The contract box and both buttons stay hidden until updateUI sees an open proposal with
        // milestones, so nothing can be approved before the data arrives.
        mBinding.clApproveServiceContract.visibility = View.GONE
        mBinding.btnApproveProposal.visibility = View.GONE
        mBinding.btnRefuseProposal.visibility = View.GONE
        mBinding.tvContractInfo.text = labelListResponse.byTappingOnCompletePurposeYouWillBeRedirected
        mBinding.btnApproveProposal.setOnClickListener { onApproveProposalClicked() }
        // Must follow the read of mProposalItem, because the chat head id is built from its vendor
        // and project ids.
        initChatHead()
    }

    override fun onStart() {
        super.onStart()
        // Loaded once; a start after a failed load tries again.
        if (mResponseVendorProfileWithEstimate == null) {
            mBinding.mVendorProfileEstimatesEventHandler?.getVendorProfileWithProposalAPIImpl()
        }
    }

    /**
     * The chat head (userId_vendorId_projectId) receives the approve/refuse cards. A head not yet
     * stored in Firebase is filled in locally.
     */
    private fun initChatHead() {
        // ViewModelProviders.of(this) scopes ChatVM to this activity, so the same instance comes
        // back across configuration changes.
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        val chatHead = ChatHeadDO()
        // The id joins the user, vendor and project ids with underscores: user 12, vendor 34 and
        // project 56 give "12_34_56".
        chatHead.id = "${AppSession(MyApplication.getAppContext()).userId}_" +
                mProposalItem.vendorProposalDetail?.vendorId + "_" + mProposalItem.projectId
        // Set before the observer answers, so an approval made in the meantime still has a head
        // with the right id.
        chatVM.chatHeadDO = chatHead
        chatVM.setChatHeadObserver(chatHead, object : DataResponse.Listener<ChatHeadDO> {
            override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
                if (dataSource.isSuccess && dataSource.data != null) {
                    chatVM.chatHeadDO = dataSource.data
                } else {
                    // Without a stored head, the local one is completed with names and
                    // participants.
                    chatHead.chatTitle = mProposalItem.vendorProposalDetail?.vendorName.toString()
                    chatHead.userName = AppSession(MyApplication.getAppContext()).userName.toString()
                    chatHead.vendorName = mProposalItem.vendorProposalDetail?.vendorName.toString()
                    // The parts come back out of the id: "12_34_56" gives userId "12", vendorId
                    // "34" and contractId "56", so the project id serves as the contract id.
                    chatHead.userId = chatHead.id.split("_")[0]
                    chatHead.vendorId = chatHead.id.split("_")[1]
                    chatHead.contractId = chatHead.id.split("_")[2]
                    // Both participants are listed with true, keyed by the ids just split out.
                    chatHead.users = mutableMapOf(chatHead.vendorId to true, chatHead.userId to true)
                    chatHead.contractExpired = false
                    chatVM.chatHeadDO = chatHead
                }
            }
        })
    }

    /**
     * Binds the loaded proposal. The response is kept first, so onStart treats the screen as
     * loaded.
     */
    fun updateUI(responseVendorProfileWithEstimates: ResponseVendorProfileWithEstimates) {
        mResponseVendorProfileWithEstimate = responseVendorProfileWithEstimates
        val data = responseVendorProfileWithEstimates.data
        val milestones = data?.milestones
        mBinding.tvProjectname.text = data?.vendorProposalQuestion?.subjectTitle
        // Milestone values are preferred throughout. The question's date, price and duration fill
        // in when milestones or that field is null.
        mBinding.tvCreatedDate.text = milestones?.createdAt ?: data?.vendorProposalQuestion?.createdAt
        mBinding.tvScopeOfWorkInfo.text = milestones?.scopeOfWork
        mBinding.tvEstimateCost.text = milestones?.budget?.toString() ?: data?.vendorProposalQuestion?.price
        val timeline = milestones?.timeline ?: data?.vendorProposalQuestion?.duration
        // A timeline that already contains the R.string.days text, in any case, is shown as it is.
        // A bare value such as "5" is formatted through R.string.nodays, and a null timeline is
        // set unchanged.
        mBinding.tvDurationValue.text = if (timeline == null || timeline.contains(getString(R.string.days), true))
            timeline
        else
            getString(R.string.nodays, timeline)
        // An empty list stands in for missing milestones, so the adapter always gets a list.
        mBinding.rvMilestonesList.adapter = MilestonePreviewAdapter(this, milestones?.milestones ?: ArrayList())
        // Only isNeedMaterials equal to 1 shows the note; 0, any other value or null hides it.
        mBinding.tvAskingForMaterial.visibility = if (milestones?.isNeedMaterials == 1) View.VISIBLE else View.GONE
        // Approve and refuse act on the first milestone, so they show only when there is one and
        // the proposal is still open (status "0"), as on ViewProposalActivity.
        val hasMilestone = !milestones?.milestones.isNullOrEmpty() && milestones?.status == "0"
        // One value drives all three controls, so the contract box and both buttons always appear
        // together.
        val actionVisibility = if (hasMilestone) View.VISIBLE else View.GONE
        mBinding.clApproveServiceContract.visibility = actionVisibility
        mBinding.btnApproveProposal.visibility = actionVisibility
        mBinding.btnRefuseProposal.visibility = actionVisibility
    }

    /**
     * The service contract must be accepted first. The approval card goes to the chat, then the
     * first milestone is paid on the payment screen.
     */
    private fun onApproveProposalClicked() {
        if (!mBinding.cbAcceptContract.isChecked) {
            // An unchecked box stops the approval here, before any card is sent or payment opened.
            Toast.makeText(this, labelListResponse.pleaseApproveServiceContract, Toast.LENGTH_SHORT).show()
            return
        }
        // Without a loaded response, a first milestone id or a vendorMilestoneProposalId, the tap
        // does nothing further, not even a message.
        val milestones = mResponseVendorProfileWithEstimate?.data?.milestones ?: return
        val firstMilestoneId = milestones.milestones.firstOrNull()?.id ?: return
        val vendorMilestoneProposalId = milestones.vendorMilestoneProposalId ?: return
        // The card carries its title and description from both the English and the Arabic
        // resources, whatever the device locale, plus the vendorMilestoneProposalId as text.
        pushCardToChat(
            chatVM, FBConstant.MessageType.MSG_TYPE_DIALOG,
            getLocalizedResources(this, "en").getString(R.string.proposalapprovedtitle),
            getLocalizedResources(this, "en").getString(R.string.proposalapproveddescription),
            getLocalizedResources(this, "ar").getString(R.string.proposalapprovedtitle),
            getLocalizedResources(this, "ar").getString(R.string.proposalapproveddescription),
            FBConstant.CardType.CARD_TYPE_PROPOSAL_APPROVED, vendorMilestoneProposalId.toString()
        )
        // The payment screen gets the project id (0 when null), the first milestone's id under
        // PROPOSALID, the vendor milestone proposal id, a flag that it came from this screen, and
        // the chat head.
        startActivity(
            Intent(this, PaymentActivity::class.java)
                .putExtra("KEY_PROJECT_ID", mProposalItem.projectId ?: 0)
                .putExtra("PROPOSALID", firstMilestoneId)
                .putExtra("KEY_VENDOR_MILESTONE_PROPOSAL_ID", vendorMilestoneProposalId)
                .putExtra("FROM_PROPOSAL_SCREEN", true)
                .putExtra("SELECTED_HEAD", chatVM.chatHeadDO)
        )
        // Closing here means that going back from the payment screen does not return to this
        // proposal.
        finish()
    }

    /**
     * Builds and shows the refuse sheet with texts from labelListResponse. Cancel dismisses it,
     * and submit goes to RefuseProposalClickListener with the sheet's view.
     */
    fun showRefuseProposalBottomSheet() {
        mRefuseProposalBottomUpSheet = BottomSheetDialog(this, R.style.SheetDialog)
        val sheetView: View = layoutInflater.inflate(R.layout.bottomsheet_refuse_proposal, null)
        mRefuseProposalBottomUpSheet?.setContentView(sheetView)

        sheetView.findViewById<TextView>(R.id.tvRefuseProposaal).text = labelListResponse.refuseProposal
        sheetView.findViewById<TextView>(R.id.tvLetThemKnow).text = labelListResponse.letThemKnowWhyDidYouRefuseThisProposal
        sheetView.findViewById<EditText>(R.id.etRefusalReason).hint = labelListResponse.typeReasonhere
        sheetView.findViewById<Button>(R.id.btnSubmit).text = labelListResponse.submit
        sheetView.findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            mRefuseProposalBottomUpSheet?.dismiss()
        }
        sheetView.findViewById<Button>(R.id.btnSubmit).setOnClickListener(RefuseProposalClickListener(this, sheetView))

        mRefuseProposalBottomUpSheet?.show()
    }
}
