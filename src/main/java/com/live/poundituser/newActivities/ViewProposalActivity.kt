/*
 * Shows one vendor milestone proposal and lets the user approve or refuse it. onCreate reads the
 * proposal and project ids from AppSession and starts viewproposal. Its success callback runs
 * setData, which fills the views and sets mProposalData and mEditProposalStatus, then initChatHead
 * creates chatVM. The Approve and Refuse buttons branch on mEditProposalStatus: the value 3 sends
 * updateProject directly, while any other value goes through checkout and payment, or through the
 * refusal bottom sheet. A "PaymentComplete" local broadcast and a successful makePayment both end
 * in pushPaymentSuccessCardAndFinish, and every path that pushes a card needs the proposal to have
 * loaded first, because chatVM is assigned only there.
 */
package com.live.poundituser.newActivities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.model.Contract
import com.live.poundituser.model.Payment.CheckOutData
import com.live.poundituser.model.Payment.PojoCheckout
import com.live.poundituser.model.PojoPayment
import com.live.poundituser.model.ResponseViewProposal
import com.live.poundituser.model.TrackerData
import com.live.poundituser.newActivities.servicecontract.ServiceContractActivity
import com.live.poundituser.newAdapter.MilestoneViewAdapter
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.underline
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.io.Serializable
import java.net.ConnectException
import javax.net.ssl.SSLException
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.activity_view_proposal.*
import kotlinx.android.synthetic.main.bottomsheet_refuse_proposal.view.*
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ViewProposalActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from AppSession in onCreate rather than from the intent. It is sent with every request
     * and, as a string, used as the id of every chat card.
     */
    var vendor_milestone_proposal_id = 0
    /**
     * A new dialog is built on each showRefuseProposalBottomSheet call and kept here so the
     * sheet's cancel icon can dismiss it.
     */
    var mRefuseProposalBottomUpSheet: BottomSheetDialog? = null
    var tracker: TrackerData = TrackerData()
    /**
     * Filled only in setData from the proposal's contracts and handed to ContractDocument as a
     * parcelable list, so it stays empty until the proposal loads.
     */
    var mContactList: ArrayList<Contract> = ArrayList()
    /**
     * Stays 0 until setData copies the vendor id from the profile details, so the reviews link
     * opens RatingListActivity with 0 before that.
     */
    var vendorId: Int = 0
    var isCardGenerated = false
    /**
     * Initialized in onCreate before the receiver is registered. onDestroy unregisters through the
     * same instance.
     */
    lateinit var mLocalBroadcastManager: LocalBroadcastManager
    /**
     * Project id from AppSession, used for checkout, for payment and as the last part of the chat
     * head id.
     */
    var mProjectId: Int = 0
    /**
     * Gets its id in initChatHead and is then either replaced by the record returned by the
     * observer or filled in locally.
     */
    var mChatHeadDeo: ChatHeadDO = ChatHeadDO()
    /**
     * Assigned only in initChatHead, which runs at the end of setData. pushCardToChat calls and
     * the SELECTED_HEAD extra read it, so those paths throw UninitializedPropertyAccessException
     * if reached before a proposal has loaded.
     */
    lateinit var chatVM: ChatVM
    /**
     * Starts at 3 and is overwritten in setData from editApprovalStatus. With 3, Approve and
     * Refuse call updateProject directly, so clicks made before the load take that path.
     */
    var mEditProposalStatus = 3
    /**
     * Set in setData. The id of its first milestone is what getCheckoutData and the
     * PaymentActivity intent receive.
     */
    var mProposalData: ResponseViewProposal.Data? = null

    /**
     * The proposal request is started before the broadcast manager and the click listeners are set
     * up. Its result reaches the views later through the callback and setData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_proposal)
        vendor_milestone_proposal_id = AppSession.getInstance(this).proposalId

        viewproposal(vendor_milestone_proposal_id)

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        mProjectId = AppSession.getInstance(this).projectId
        // The reviews link passes vendorId, which is still 0 if tapped before setData runs.
        tvReviews.underline()

        tvReviews.setOnClickListener {
            startActivity(Intent(this, RatingListActivity::class.java).putExtra("VendorID", vendorId))
        }
        // Sets the static labels and the checkbox listener that enables or disables btnApprove.
        initUI()
        ivBackIcon.setOnClickListener(this)
        tvContractDocument.text = labelListResponse.contractdocument
        tvContractInfo.text = labelListResponse.byTappingOnCompletePurposeYouWillBeRedirected
        btnApprove.text = labelListResponse.approve
        btnRefuse.text = labelListResponse.refuseProposal
        tvUpdateMilestones.text = labelListResponse.updatedMilestone
        tvContractDocument.underline()
        tvContractDocument.setOnClickListener(this)
        btnApprove.setOnClickListener(this)
        btnRefuse.setOnClickListener(this)
        tvServiceContract.setOnClickListener(this)
        // Any local broadcast with action "PaymentComplete" triggers the payment-success card and
        // closes this screen. The registration is undone in onDestroy.
        mLocalBroadcastManager.registerReceiver(mGetPaymentBroadcastReceiver, IntentFilter("PaymentComplete"))
    }

    override fun onDestroy() {
        // The finally block makes super.onDestroy run even when unregistering throws. The
        // exception is only printed.
        try {
            mLocalBroadcastManager.unregisterReceiver(mGetPaymentBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }

    private val mGetPaymentBroadcastReceiver = object : BroadcastReceiver() {
        // Neither the context nor the intent is read, so the payload of the broadcast does not
        // matter.
        override fun onReceive(p0: Context?, p1: Intent?) {
            pushPaymentSuccessCardAndFinish()
        }
    }

    private fun pushPaymentSuccessCardAndFinish() {
        // Title and description are sent in both English and Arabic resources, whatever the
        // current locale, along with the payment-successful card type and the proposal id as a
        // string.
        pushCardToChat(chatVM, FBConstant.MessageType.MSG_TYPE_DIALOG, getLocalizedResources(this@ViewProposalActivity, "en").getString(R.string.paymentsuccesstitle),
                getLocalizedResources(this@ViewProposalActivity, "en").getString(R.string.paymentsuccessdescription),
                getLocalizedResources(this@ViewProposalActivity, "ar").getString(R.string.paymentsuccesstitle),
                getLocalizedResources(this@ViewProposalActivity, "ar").getString(R.string.paymentsuccessdescription),
                FBConstant.CardType.CARD_TYPE_PAYMENT_SUCCESSFUL, vendor_milestone_proposal_id.toString())

        // finish runs 300 ms later through a Handler on the calling thread's looper, after
        // pushCardToChat has already returned.
        Handler().postDelayed({
            finish()
        }, 300)
    }

    /**
     * Labels come from labelListResponse. The checkbox listener is the only code here that
     * re-enables btnApprove after setData has disabled it.
     */
    private fun initUI() {
        tvMilestones.text = labelListResponse.milestones
        tvApprove.text = labelListResponse.approve
        tvServiceContract.text = labelListResponse.serviceContract
        tvScopeOfWork.text = labelListResponse.scopeofWork
        tvBudget.text = labelListResponse.budget
        tvPriceUnit.text = labelListResponse.priceUnit
        tvTimeline.text = labelListResponse.timeline
        tvAskingForMaterial.text = labelListResponse.serviceproviderisaskingformaterialfromyou
        tvContract.text = labelListResponse.contract

        // Checked gives an enabled button with white text and the filled green background.
        // Unchecked restores the disabled, half-opaque style that setData also applies.
        cbAcceptContract.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                btnApprove.isEnabled = true
                btnApprove.setTextColor(ContextCompat.getColor(this, R.color.white))
                btnApprove.background = ContextCompat.getDrawable(this, R.drawable._green_color_filled_round_rectangle)
            } else {
                btnApprove.isEnabled = false
                btnApprove.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteOpaque50))
                btnApprove.background = ContextCompat.getDrawable(this, R.drawable._green_dull_color_filled_round_rect)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.ivBackIcon -> {
                onBackPressed()
            }
            R.id.tvContractDocument -> {
                // Passes whatever mContactList holds at click time, which is empty before the
                // proposal loads.
                startActivity(Intent(this, ContractDocument::class.java).putParcelableArrayListExtra("contactList", mContactList))
            }

            R.id.btnApprove -> {
                // With status 3 the approval is sent as updateProject action 1 without looking at
                // the checkbox. Any other status requires cbAcceptContract to be checked.
                if (mEditProposalStatus == 3) {
                    callApproveRefuseMileStone(vendor_milestone_proposal_id, 1)
                } else {
                    if (cbAcceptContract.isChecked) {
                        // The approval card is pushed before the checkout request is sent, so it
                        // is posted whatever the checkout result turns out to be.
                        pushCardToChat(chatVM, FBConstant.MessageType.MSG_TYPE_DIALOG, getLocalizedResources(this@ViewProposalActivity, "en").getString(R.string.proposalapprovedtitle),
                                getLocalizedResources(this@ViewProposalActivity, "en").getString(R.string.proposalapproveddescription),
                                getLocalizedResources(this@ViewProposalActivity, "ar").getString(R.string.proposalapprovedtitle),
                                getLocalizedResources(this@ViewProposalActivity, "ar").getString(R.string.proposalapproveddescription),
                                FBConstant.CardType.CARD_TYPE_PROPOSAL_APPROVED, vendor_milestone_proposal_id.toString())
                        // Uses the first milestone of the loaded proposal. If no proposal is
                        // loaded or its list has no milestones, a KotlinNullPointerException is
                        // thrown from this click.
                        getCheckoutData(vendor_milestone_proposal_id, mProjectId, mProposalData?.milestones?.milestones?.getOrNull(0)?.id
                                ?: throw KotlinNullPointerException())
                    } else {
                        Toast.makeText(this, labelListResponse.pleaseApproveServiceContract, Toast.LENGTH_SHORT).show()
                    }
                }

            }
            R.id.btnRefuse -> {
                // With status 3, refusing is updateProject action 2. Otherwise a reason is
                // collected in the bottom sheet.
                if (mEditProposalStatus == 3) {
                    callApproveRefuseMileStone(vendor_milestone_proposal_id, 2)
                } else {
                    showRefuseProposalBottomSheet()
                }
            }

            R.id.tvServiceContract -> {
                startActivity(Intent(this, ServiceContractActivity::class.java))
                // Applies the enter and exit animations to the ServiceContractActivity transition.
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }

        }
    }

    /**
     * Sends checkout for the project, proposal and milestone. On 200 the first payment detail
     * decides between settling the milestone here through makePayment and opening PaymentActivity.
     */
    private fun getCheckoutData(vendorMilestoneProposalId: Int, projectId: Int, milestoneProposalId: Int) {
        showDialog()
        val accessToken = AppSession.getInstance(this@ViewProposalActivity).authToken
        val languageId = appSession.language
        WebServiceRequest.getInstance().checkout(accessToken, "application/json", languageId, projectId, vendorMilestoneProposalId, milestoneProposalId, object : Callback<PojoCheckout> {
            override fun onResponse(call: Call<PojoCheckout>?, response: Response<PojoCheckout>) {
                hideDialog()
                if (response.code() == 200) {
                    // The action area is hidden on any 200 response, before either branch runs.
                    liAction.visibility = View.GONE
                    // A milestone with nothing to pay is settled directly instead of opening the payment screen
                    if (response.body()?.data?.currentPaymentDetails?.get(0)?.milestonePaymentAmount
                                    == 0f) {
                        makePayment(response.body()?.data ?: throw KotlinNullPointerException())
                    } else {
                        // A null body, data or detail list makes the comparison with 0f false, so
                        // execution lands here. An amount of 150.0 opens PaymentActivity, while
                        // 0.0 went to makePayment. The assignment replaces this Activity's own
                        // intent property instead of creating a local.
                        intent = Intent(applicationContext, PaymentActivity::class.java)
                        intent.putExtra("KEY_PROJECT_ID", projectId)
                        // The first milestone id is boxed as Serializable, or null when there is
                        // none.
                        intent.putExtra("PROPOSALID", mProposalData?.milestones?.milestones?.getOrNull(0)?.id as Serializable?)
                        intent.putExtra("KEY_VENDOR_MILESTONE_PROPOSAL_ID", vendorMilestoneProposalId)
                        intent.putExtra("FROM_PROPOSAL_SCREEN", true)
                        // Hands over the chat head that initChatHead stored on chatVM.
                        intent.putExtra("SELECTED_HEAD", chatVM.chatHeadDO)
                        startActivity(intent)
                        finish()
                    }
                } else
                    ErrorUtil.handlerGeneralError(this@ViewProposalActivity, response.code(), response.errorBody()!!, appSession)

            }

            override fun onFailure(call: Call<PojoCheckout>, t: Throwable) {
                hideDialog()
                // ConnectException and SSLException are subclasses of IOException, so they must be
                // tested first. These two only reset ApiClient.type and ApiClient.retrofit and
                // show no message.
                if (t is ConnectException || t is SSLException) {
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                } else if (t is IOException) {
                    // The alert is shown only when the label response exists. Otherwise a failure
                    // passes silently.
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@ViewProposalActivity as Activity)
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@ViewProposalActivity as Activity)
                }
            }
        })
    }

    /**
     * Pays the first current payment detail of the checkout data, sending its amount for both
     * amount parameters. The remaining numeric arguments are fixed literals.
     */
    private fun makePayment(data: CheckOutData) {
        showDialog()
        val accessToken = AppSession.getInstance(this@ViewProposalActivity).authToken
        val languageId = appSession.language
        // Index 0 is safe here because getCheckoutData already read element 0 before calling this.
        // The cashback is rounded with roundToInt, so 12.4 becomes 12 and 12.5 becomes 13.
        WebServiceRequest.getInstance().payment(accessToken, "application/json", languageId, 1, mProjectId, vendor_milestone_proposal_id, data.currentPaymentDetails[0].proposal_milestone_id, data.currentPaymentDetails[0].milestonePaymentAmount, data.currentPaymentDetails[0].milestonePaymentAmount, 0.0f, 1, 0f, 0f, data.projectDetails.projectCashbackAmount.roundToInt(), null, object : Callback<PojoPayment> {
            override fun onResponse(call: Call<PojoPayment>?, response: Response<PojoPayment>) {
                hideDialog()
                // Success ends the same way as the "PaymentComplete" broadcast: a success card is
                // pushed and the screen closes.
                if (response.code() == 200) {
                    pushPaymentSuccessCardAndFinish()
                }
                // The status codes are tested with independent ifs, and at most one can match. For
                // 422 the "message" field of the JSON error body is shown as a toast, and a parse
                // failure is only printed.
                if (response.code() == 422) {
                    try {
                        val json = JSONObject(response.errorBody()!!.string())
                        val message: String = json["message"].toString()
                        showToast(message)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // For 401 the auth token and user id are cleared and LoginActivity is started, but
                // this activity is not finished.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@ViewProposalActivity as Activity)
                    }
                    AppSession.getInstance(this@ViewProposalActivity).clearAuthToken()
                    AppSession.getInstance(this@ViewProposalActivity).clearUserId()
                    startActivity(Intent(this@ViewProposalActivity, LoginActivity::class.java))
                }
                // For 500 a toast is shown. Any code not tested here gets no feedback at all.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@ViewProposalActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }

            }

            override fun onFailure(call: Call<PojoPayment>, t: Throwable) {
                hideDialog()
                // Same failure handling as in getCheckoutData: connection and SSL errors only
                // reset ApiClient, and other errors show an alert when labels are loaded.
                if (t is ConnectException || t is SSLException) {
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                } else if (t is IOException) {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@ViewProposalActivity as Activity)
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@ViewProposalActivity as Activity)
                }
            }
        })
    }

    private fun showRefuseProposalBottomSheet() {
        // Each call creates a new dialog and inflates a fresh layout, so text typed into an
        // earlier sheet is not kept.
        mRefuseProposalBottomUpSheet = BottomSheetDialog(this, R.style.SheetDialog)
        // Inflated with a null parent because the dialog itself becomes the container through
        // setContentView.
        val sheetView: View = layoutInflater.inflate(R.layout.bottomsheet_refuse_proposal, null)
        mRefuseProposalBottomUpSheet?.setContentView(sheetView)

        sheetView.tvRefuseProposaal.text = labelListResponse.refuseProposal
        sheetView.tvLetThemKnow.text = labelListResponse.letThemKnowWhyDidYouRefuseThisProposal
        sheetView.etRefusalReason.hint = labelListResponse.typeReasonhere
        sheetView.btnSubmit.text = labelListResponse.submit

        sheetView.ivCancel.setOnClickListener {
            mRefuseProposalBottomUpSheet?.dismiss()
        }
        // Submission is handed to RefuseProposalClickListener together with this activity and the
        // inflated sheet.
        sheetView.btnSubmit.setOnClickListener(RefuseProposalClickListener(this, sheetView))

        mRefuseProposalBottomUpSheet?.show()
    }

    var gson: Gson? = null

    /**
     * Loads the proposal and renders it through setData. It is called from onCreate and again
     * after a successful approve or refuse, so the views reflect the new status.
     */
    fun viewproposal(vendor_milestone_proposal_id: Int) {
        showDialog()
        val accessToken = AppSession.getInstance(this@ViewProposalActivity).authToken
        val languageId = appSession.language
        WebServiceRequest.getInstance().viewProposal(accessToken, "application/json", languageId
                , vendor_milestone_proposal_id, object : Callback<ResponseViewProposal> {
            override fun onResponse(call: Call<ResponseViewProposal>?, response: Response<ResponseViewProposal>) {
                hideDialog()

                if (response.code() == 200) {
                    // A 200 response without a body or without data throws instead of leaving the
                    // screen half filled.
                    val data = response.body() ?: throw KotlinNullPointerException()
                    setData(data.data ?: throw KotlinNullPointerException())
                } else {
                    // Non-200 codes go to ErrorUtil with the error body.
                    ErrorUtil.handlerGeneralError(this@ViewProposalActivity, response.code(), response.errorBody()!!, appSession)

                }

            }

            override fun onFailure(call: Call<ResponseViewProposal>, t: Throwable) {
                hideDialog()
                // Connection and SSL failures reset ApiClient without a message, IOException shows
                // the internet alert, and anything else shows the generic alert.
                if (t is ConnectException || t is SSLException) {
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                } else if (t is IOException) {
                    if (MyApplication.getInstance().getLabelResponse != null) CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@ViewProposalActivity as Activity)
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null) CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@ViewProposalActivity as Activity)
                }
            }
        })
    }

    /**
     * Opens the URL with ACTION_VIEW. Any exception, such as a null string rejected by Uri.parse
     * or no app able to handle the link, is caught and shows an "Invalid URL" toast.
     */
    private fun openLinkInBrowser(vendorWebsite: String?) {
        try {
            val launchBrowser = Intent(Intent.ACTION_VIEW)
            launchBrowser.data = Uri.parse(vendorWebsite)
            startActivity(launchBrowser)
        } catch (e: Exception) {
            Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Fills every section from the proposal data, sets the control visibility from
     * milestones.status, stores the edit status and finally connects the chat head.
     */
    private fun setData(data: ResponseViewProposal.Data) {

        txtBuisnessname.text = data.profileDeatils?.vendorName
        txtBuisnessType.text = data.profileDeatils?.vendorType
        // A missing rating or vendor id throws here, before anything below is filled in.
        rating_bar.rating = data.profileDeatils?.vendorRating ?: throw KotlinNullPointerException()
        vendorId = data.profileDeatils?.vendorId ?: throw KotlinNullPointerException()
        // The count and the label are joined without a space, so 12 reviews give "(12" + label +
        // ")", and a null count gives "(null…)".
        tvReviews.text = "(" + data.profileDeatils?.vendorTotalReviews + labelListResponse.reviews + ")"
        txtAboutBuisness.text = data.profileDeatils?.vendorDescription
        val vendorLogo = data.profileDeatils.vendorLogo
        Glide.with(this).load(vendorLogo).into(companyLogo)
        tvProjectname.text = data.milestones?.projectName
        // Stored midway, so mProposalData is already set even if a later line throws.
        mProposalData = data
        tvCreatedDate.text = data.milestones?.createdAt
        tvScopeOfWorkInfo.text = data.milestones?.scopeOfWork
        // A null budget is displayed as the text "null", because toString is called on a nullable
        // value.
        tvEstimateCost.text = data.milestones?.budget.toString()

        // The unit is appended only when the timeline doesn't already contain it
        tvDurationValue.text = if (data.milestones?.timeline?.contains(resources.getString(R.string.days), true)!!) data.milestones?.timeline else data.milestones?.timeline + " " + resources.getString(R.string.days)

        // The containment check above ignores case. A null timeline throws at its !!, and a null
        // contracts list throws here. An empty list hides the contract document link.
        if (data.milestones?.contracts?.isEmpty() ?: throw KotlinNullPointerException())
            tvContractDocument.visibility = View.GONE
        else
            tvContractDocument.visibility = View.VISIBLE

        // The icons are hidden only for null URLs, and their click listeners are attached either
        // way, so an empty string still shows an active icon.
        if (data.profileDeatils.vendorWebsite == null)
            ivWebIcon.visibility = View.GONE
        ivWebIcon.setOnClickListener { openLinkInBrowser(data.profileDeatils.vendorWebsite) }

        if (data.profileDeatils.vendorInstagramUrl == null)
            ivInstaIcon.visibility = View.GONE
        ivInstaIcon.setOnClickListener { openLinkInBrowser(data.profileDeatils.vendorInstagramUrl) }

        // Cleared before refilling so that the reload after approve or refuse does not append
        // duplicates.
        mContactList.clear();
        mContactList.addAll(data.milestones?.contracts ?: throw KotlinNullPointerException())

        // A new adapter is created on every load. A null milestone list throws.
        rvMilestonesList.adapter = MilestoneViewAdapter(this, data.milestones.milestones
                ?: throw KotlinNullPointerException(), NoOpMileStoneClickListener())
        // This visibility can be overridden just below: status "0" forces the material notice
        // visible whatever isNeedMaterials says.
        if (data.milestones.isNeedMaterials == 1) tvAskingForMaterial.visibility = View.VISIBLE else tvAskingForMaterial.visibility = View.GONE

        // Only status "0" shows the contract checkbox and the approve and refuse controls. "1",
        // "2" and "3" hide them all, and any other value leaves the visibility from the layout or
        // from the previous load.
        when (data.milestones.status) {
            "0" -> {
                tvAskingForMaterial.visibility = View.VISIBLE
                tvContract.visibility = View.VISIBLE
                tvContractInfo.visibility = View.VISIBLE
                cbAcceptContract.visibility = View.VISIBLE
                clApproveServiceContract.visibility = View.VISIBLE
                btnApprove.visibility = View.VISIBLE
                btnRefuse.visibility = View.VISIBLE
                liAction.visibility = View.VISIBLE

            }
            "1" -> {
                tvAskingForMaterial.visibility = View.GONE
                tvContract.visibility = View.GONE
                tvContractInfo.visibility = View.GONE
                cbAcceptContract.visibility = View.GONE
                clApproveServiceContract.visibility = View.GONE
                btnApprove.visibility = View.GONE
                btnRefuse.visibility = View.GONE
                liAction.visibility = View.GONE
            }
            "2" -> {
                tvAskingForMaterial.visibility = View.GONE
                tvContract.visibility = View.GONE
                tvContractInfo.visibility = View.GONE
                cbAcceptContract.visibility = View.GONE
                clApproveServiceContract.visibility = View.GONE
                btnApprove.visibility = View.GONE
                btnRefuse.visibility = View.GONE
                liAction.visibility = View.GONE
            }
            "3" -> {
                tvAskingForMaterial.visibility = View.GONE
                tvContract.visibility = View.GONE
                tvContractInfo.visibility = View.GONE
                cbAcceptContract.visibility = View.GONE
                clApproveServiceContract.visibility = View.GONE
                btnApprove.visibility = View.GONE
                btnRefuse.visibility = View.GONE
                liAction.visibility = View.GONE
            }
        }

        // Parsed with toInt, so a non-numeric value throws NumberFormatException and null throws
        // KotlinNullPointerException. onClick branches on the stored number.
        mEditProposalStatus = data.milestones.editApprovalStatus?.toInt() ?: throw KotlinNullPointerException()

        // Only for "3" is the edit preview requested, and the button keeps its current state.
        // Every other value disables btnApprove until the checkbox listener from initUI enables
        // it.
        if (data.milestones.editApprovalStatus == "3") {
            callPreviewEditMilestone(vendor_milestone_proposal_id)
        } else {

            btnApprove.isEnabled = false
            btnApprove.setTextColor(ContextCompat.getColor(this, R.color.colorWhiteOpaque50))
            btnApprove.background = ContextCompat.getDrawable(this, R.drawable._green_dull_color_filled_round_rect)
        }

        // The container becomes visible only after every field above has been set without
        // throwing.
        nestedContainer.visibility = View.VISIBLE

        // Runs last, which is why chatVM exists only after a successful load.
        initChatHead(data)
    }

    private fun initChatHead(data: ResponseViewProposal.Data) {
        // ViewModelProviders.of(this) returns the same ChatVM for this activity, so a reload
        // reuses it and only registers a new observer.
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        // Chat head id has the form userId_vendorId_projectId
        mChatHeadDeo.id = "${AppSession(MyApplication.getAppContext()).userId}_${data.profileDeatils?.vendorId}_$mProjectId"
        // For user 7, vendor 12 and project 30 the id is "7_12_30". A null vendor id gives
        // "7_null_30".
        chatVM.setChatHeadObserver(mChatHeadDeo, object : DataResponse.Listener<ChatHeadDO> {
            override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
                if (dataSource.isSuccess) {
                    // A successful lookup replaces the local head entirely with the stored record.
                    mChatHeadDeo = dataSource.data ?: throw KotlinNullPointerException()
                    chatVM.chatHeadDO = mChatHeadDeo
                } else {
                    // Nullable values are converted with toString, so a missing project name
                    // becomes the title "null".
                    mChatHeadDeo.chatTitle = data.milestones?.projectName.toString()
                    mChatHeadDeo.userName = AppSession(MyApplication.getAppContext()).userName.toString()
                    mChatHeadDeo.vendorName = data.profileDeatils?.vendorName.toString()
                    // The parts are recovered by splitting the id on "_". "7_12_30" gives user
                    // "7", vendor "12" and contractId "30", which is the project id. An underscore
                    // inside any part would shift the indexes.
                    mChatHeadDeo.userId = mChatHeadDeo.id.split("_")[0]
                    mChatHeadDeo.vendorId = mChatHeadDeo.id.split("_")[1]
                    mChatHeadDeo.contractId = mChatHeadDeo.id.split("_")[2]
                    // Both participants are marked true in the users map of the new head.
                    mChatHeadDeo.users[mChatHeadDeo.vendorId] = true
                    mChatHeadDeo.users[mChatHeadDeo.userId] = true
                    mChatHeadDeo.contractExpired = false
                    chatVM.chatHeadDO = mChatHeadDeo
                }
            }

        })
    }

    /**
     * Action 1 is sent by Approve and 2 by Refuse. Only action 1 selects the approved texts, and
     * every other value selects the rejected ones.
     */
    fun callApproveRefuseMileStone(proposal_milestone_id: Int, action_type: Int) {

        showDialog()
        val accessToken = AppSession.getInstance(this@ViewProposalActivity).authToken
        val languageId = appSession.language
        WebServiceRequest.getInstance().updateProject(accessToken, "application/json", languageId, proposal_milestone_id, action_type, object : Callback<ResponseBasic> {
            override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
                hideDialog()
                if (response.code() == 200) {
                    // On success the action area and the updated-milestone list are hidden before
                    // the proposal is reloaded.
                    liAction.visibility = View.GONE
                    tvUpdateMilestones.visibility = View.GONE
                    rvUpdateMileStone.visibility = View.GONE
                    // Each of the four text arguments picks approved or rejected by action_type,
                    // in English and Arabic, and the card type is passed as the literal 2.
                    pushCardToChat(chatVM, FBConstant.MessageType.MSG_TYPE_DIALOG, if (action_type == 1) getLocalizedResources(this@ViewProposalActivity, "en").getString(R.string.proposalapprovedtitle) else getLocalizedResources(this@ViewProposalActivity, "en").getString(R.string.proposalrejectedtitle),
                            if (action_type == 1) getLocalizedResources(this@ViewProposalActivity, "en").getString(R.string.proposalapproveddescription) else getLocalizedResources(this@ViewProposalActivity, "en").getString(R.string.proposalrejecteddescription),
                            if (action_type == 1) getLocalizedResources(this@ViewProposalActivity, "ar").getString(R.string.proposalapprovedtitle) else getLocalizedResources(this@ViewProposalActivity, "ar").getString(R.string.proposalrejectedtitle),
                            if (action_type == 1) getLocalizedResources(this@ViewProposalActivity, "ar").getString(R.string.proposalapproveddescription) else getLocalizedResources(this@ViewProposalActivity, "ar").getString(R.string.proposalrejecteddescription),
                            2, vendor_milestone_proposal_id.toString())
                    // The reload re-runs setData so the visibility matches the status returned by
                    // the server.
                    viewproposal(vendor_milestone_proposal_id)
                }
                // Here a 422 message is shown as an alert, where makePayment uses a toast.
                if (response.code() == 422) {
                    try {
                        val json = JSONObject(response.errorBody()!!.string())
                        val message: String = json["message"].toString()
                        CommonMethod.showAlert(message, this@ViewProposalActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The session is cleared and LoginActivity is started, but this screen stays open.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@ViewProposalActivity as Activity)
                    }
                    AppSession.getInstance(this@ViewProposalActivity).clearAuthToken()
                    AppSession.getInstance(this@ViewProposalActivity).clearUserId()
                    startActivity(Intent(this@ViewProposalActivity, LoginActivity::class.java))
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@ViewProposalActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }

            }

            override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                hideDialog()
                // Same failure handling as the other requests: connection and SSL errors only
                // reset ApiClient.
                if (t is ConnectException || t is SSLException) {
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                } else if (t is IOException) {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@ViewProposalActivity as Activity)
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@ViewProposalActivity as Activity)
                }
            }
        })
    }


    /**
     * Called only from setData when editApprovalStatus is "3", which passes
     * vendor_milestone_proposal_id. The response is handled by PreviewEditMilestoneCallback, which
     * receives this activity.
     */
    fun callPreviewEditMilestone(proposal_milestone_id: Int) {
        showDialog()
        val accessToken = AppSession.getInstance(this@ViewProposalActivity).authToken
        val languageId = appSession.language
        WebServiceRequest.getInstance().previewEditProposal(accessToken, "application/json", languageId,
                proposal_milestone_id, PreviewEditMilestoneCallback(this))
    }
}
