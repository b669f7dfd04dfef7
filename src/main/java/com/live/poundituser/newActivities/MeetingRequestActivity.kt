/*
 * Shows the meeting requests for one vendor proposal and lets the user open a request or book a
 * new meeting. onCreate reads the proposal item and optional chat head from the intent extras.
 * When the activity is opened from a notification, it also loads or builds the chat head for this
 * user, vendor and project. initUI fills the vendor header and attaches the adapter, and every
 * onResume refetches the request list for the adapter. The proposal item and chat head held here
 * are passed on as extras to the booking and invitation screens.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonDialog
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.model.MeetingRequest
import com.live.poundituser.model.PojoGetReuestList
import com.live.poundituser.model.VendorProfile
import com.live.poundituser.newAdapter.MeetingRequestAdapter
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import kotlinx.android.synthetic.main.activity_meeting_request.*
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException

/**
 * Acts as the adapter's click listener, since the adapter is built with this activity and calls
 * back into onMeetingClick.
 */
class MeetingRequestActivity : BaseActivity(), View.OnClickListener,
        MeetingRequestAdapter.onMeetingClickListener {
    lateinit var chatVM: ChatVM
    /**
     * Created on first access in initUI, with this activity passed in as the listener.
     */
    private val mMeetingRequestAdapter by lazy {
        MeetingRequestAdapter(this)
    }
    /**
     * Set only when the intent carries PROPOSAL_ITEM, but initUI and onResume read it
     * unconditionally, so starting without that extra throws UninitializedPropertyAccessException.
     */
    lateinit var mProposalItem: ResponseProposals.DataItem
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_request)
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        // Without the extra, chatVM keeps its own chatHeadDO; with an extra that is null, a fresh
        // empty ChatHeadDO is used.
        if (intent.hasExtra("SELECTED_HEAD")) {
            chatVM.chatHeadDO =
                    intent.getSerializableExtra("SELECTED_HEAD") as ChatHeadDO? ?: ChatHeadDO()
        }
        if (intent.extras != null && intent.extras!!.containsKey("PROPOSAL_ITEM")) {
            mProposalItem =
                    intent.getParcelableExtra<ResponseProposals.DataItem>("PROPOSAL_ITEM")!!
        }
        // Must run after the proposal item is read, because initChatHead uses its vendor detail
        // and project id, and force-unwraps the vendor detail and vendor name.
        if (intent.extras != null && intent.extras!!.containsKey("notificationFrom")) {
            initChatHead(
                    mProposalItem.vendorProposalDetail!!.vendorId.toString(),
                    mProposalItem.vendorProposalDetail!!.vendorName!!
            )
        }
        initUI()
    }

    fun initChatHead(vendorId: String, vendorName: String) {
        // ViewModelProviders.of(this) returns the same activity-scoped instance, so this does not
        // discard the chat head set in onCreate.
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        // The id joins user, vendor and project ids with underscores; user 12, vendor 7 and
        // project 30 give "12_7_30".
        chatVM.chatHeadDO.id =
                "${AppSession(MyApplication.getAppContext()).userId}_$vendorId" + "_${mProposalItem.projectId}"
        chatVM.setChatHeadObserver(chatVM.chatHeadDO, object : DataResponse.Listener<ChatHeadDO?> {
            override fun onResponse(dataSource: DataSource<ChatHeadDO?>) {
                // A stored chat head replaces the local one; a success that carries null data
                // throws instead.
                if (dataSource.isSuccess) {
                    dataSource.data?.let {
                        chatVM.chatHeadDO = it
                    } ?: throw NullPointerException()
                } else run {
                    // No chat head stored yet: build one from the "userId_vendorId_projectId" id
                    chatVM.chatHeadDO.chatTitle = vendorName
                    chatVM.chatHeadDO.userName = AppSession(MyApplication.getAppContext()).userName.toString()
                    chatVM.chatHeadDO.vendorName = vendorName
                    // Splitting "12_7_30" gives userId "12", vendorId "7" and contractId "30",
                    // which holds only while none of the three ids contains an underscore.
                    chatVM.chatHeadDO.userId = chatVM.chatHeadDO.id!!.split("_").get(0)
                    chatVM.chatHeadDO.vendorId = chatVM.chatHeadDO.id!!.split("_").get(1)
                    chatVM.chatHeadDO.contractId = chatVM.chatHeadDO.id!!.split("_").get(2)
                    // Both participants are marked true in the users map, keyed by their ids.
                    chatVM.chatHeadDO.users[chatVM.chatHeadDO.vendorId!!] = true
                    chatVM.chatHeadDO.users[chatVM.chatHeadDO.userId!!] = true
                    chatVM.chatHeadDO.contractExpired = false
                }
            }
        })
    }

    /**
     * The vendor fields are read null-safely, so a missing vendor detail leaves the texts unset
     * and passes null to Glide.
     */
    private fun initUI() {
        Glide.with(this).load(mProposalItem.vendorProposalDetail?.vendorLogo)
                .centerInside().into(cvUserImage)
        tvBussinessName.text = mProposalItem.vendorProposalDetail?.vendorName
        tvBussinessType.text = mProposalItem.vendorProposalDetail?.vendorType
        txtTitle.text = getString(R.string.meeting_requests)
        recyclerView.adapter = mMeetingRequestAdapter
        tvBookAMeeting.setOnClickListener(this)
        ivBackIcon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The booking screen gets the same proposal item and the chat head as it stands at the
            // moment of the click.
            R.id.tvBookAMeeting -> {
                startActivity(
                        Intent(this, BookMeetingActivity::class.java).putExtra(
                                "PROPOSAL_ITEM",
                                mProposalItem
                        ).putExtra("SELECTED_HEAD", chatVM.chatHeadDO)
                )
            }
            R.id.ivBackIcon -> {
                onBackPressed()
            }
        }
    }

    /**
     * Runs on every resume, so coming back from booking or from an invitation reloads the list.
     */
    override fun onResume() {
        super.onResume()
        callBookRequestApi(mProposalItem.projectId!!, mProposalItem.vendorProposalId!!)
    }

    fun callBookRequestApi(projectId: Int, vendor_proposal_id: Int) {
        // The progress dialog opened here is closed first thing in both onResponse and onFailure,
        // so it closes on every outcome.
        showDialog()
        WebServiceRequest.getInstance().bookMeetingRequestList(
                AppSession.getInstance(this).authToken, "application/json",
                appSession.language, projectId, vendor_proposal_id,
                object : Callback<PojoGetReuestList> {
                    override fun onResponse(
                            call: Call<PojoGetReuestList>,
                            response: Response<PojoGetReuestList>
                    ) {
                        hideDialog()
                        // Each status code is checked on its own; any code not listed here, such
                        // as 404, closes the dialog and shows nothing.
                        if (response.code() == 200) {
                            mMeetingRequestAdapter.updateList(response.body()!!.data.meetingRequest,
                                response.body()!!.data.vendor_profile
                            )
                        }
                        if (response.code() == 422) {
                            try {
                                // Expects a JSON error body with a "message" key; a missing body,
                                // bad JSON or missing key is caught and only printed.
                                val jObjError =
                                        JSONObject(response.errorBody()?.string()!!)
                                CommonMethod.showAlert(
                                        jObjError.get(
                                                "message"
                                        ).toString(), this@MeetingRequestActivity
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The alert appears only if the labels are loaded, but the token and user
                        // id are cleared and login is started either way; this activity is not
                        // finished.
                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                                this@MeetingRequestActivity)
                            }
                            AppSession.getInstance(this@MeetingRequestActivity)
                                    .clearAuthToken()
                            AppSession.getInstance(this@MeetingRequestActivity)
                                    .clearUserId()
                            startActivity(
                                    Intent(
                                            this@MeetingRequestActivity,
                                            LoginActivity::class.java
                                    )
                            )
                        }
                        // No toast is shown if the labels have not been loaded yet.
                        if (response.code() == 500) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                Toast.makeText(this@MeetingRequestActivity,
                                    MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<PojoGetReuestList>, t: Throwable) {
                        hideDialog()
                        // Connection and SSL failures only reset the client and show no message to
                        // the user.
                        if (t is ConnectException || t is SSLException) {
                            // Drop the cached client so it is rebuilt on the next call
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                        } else if (t is IOException) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonDialog.showCommonDialog(
                                        this@MeetingRequestActivity,
                                        MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                                        false
                                )
                            }
                        } else if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonDialog.showCommonDialog(
                                    this@MeetingRequestActivity,
                                    MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                                    false
                            )
                        }
                    }
                }
        )
    }

    /**
     * Opens the invitation screen with the tapped request, its vendor profile, the current chat
     * head and the proposal item.
     */
    override fun onMeetingClick(meetingRequest: MeetingRequest, mVendorProfile: VendorProfile) {
        startActivity(
                Intent(
                        this,
                        MeetingInvitationActivity::class.java
                ).putExtra("SELECTED_HEAD", chatVM.chatHeadDO)
                        .putExtra("MEETING_REQUEST", meetingRequest)
                        .putExtra("VENDOR_PROFILE", mVendorProfile)
                        .putExtra("PROPOSAL_ITEM", mProposalItem)
        )
    }
}
