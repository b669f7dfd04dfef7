/*
 * Shows one meeting request, with its status, date, time, instructions, vendor details and map
 * location, and lets the user accept, reject, cancel or update it. onCreate loads the chat head
 * into ChatVM, then initUI reads the proposal, meeting request and vendor profile extras and hands
 * the latter two to setData, which fills the views and picks the visible buttons. Clicks on
 * Accept, Reject and Cancel go through onClick to callMeetingActionApi, which posts the action and
 * on success pushes a card to the chat and shows a dialog. Update opens BookMeetingActivity for
 * result code 9, and an OK result closes this screen. The map loads asynchronously and onMapReady
 * marks the location held in mMeetingRequest.
 */
package com.live.poundituser.newActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonDialog
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.customviews.circularimageview.CircularImageView
import com.live.poundituser.model.MeetingRequest
import com.live.poundituser.model.PojoBookMeetingRequest
import com.live.poundituser.model.VendorProfile
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import java.io.IOException
import java.io.Serializable
import java.net.ConnectException
import javax.net.ssl.SSLException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MeetingInvitationActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback {

    /**
     * Holds the chat head taken from the intent; callMeetingActionApi passes it to pushCardToChat,
     * and the Update click forwards its chatHeadDO to BookMeetingActivity.
     */
    lateinit var chatVM: ChatVM

    private var mMap: GoogleMap? = null
    /**
     * Set only when the intent carries "PROPOSAL_ITEM"; the Update click reads it, so that path
     * needs the extra to have been present.
     */
    lateinit var mProposalItem: ResponseProposals.DataItem

    /**
     * Action codes sent as the action argument of meetingAction; the same values choose the card
     * text in callMeetingActionApi, where any other code gets the "update" wording.
     */
    val ACCEPT_MEETING = "1"
    val REJECT_MEETING = "2"
    val CANCEL_MEETING = "4"
    /**
     * Start as empty instances and are replaced from the intent extras in initUI; onClick and
     * onMapReady read mMeetingRequest afterwards.
     */
    var mMeetingRequest = MeetingRequest()
    var mVendorProfile = VendorProfile()
    /**
     * Compared with meeting_request_by in setData to tell a request the user sent from one the
     * user received.
     */
    val MEETING_REQUESTED_BY_USER = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_invitation)
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        // A null value stored under the key falls back to a new ChatHeadDO, so chatVM.chatHeadDO
        // is set whenever the key exists.
        if (intent.hasExtra("SELECTED_HEAD")) {
            chatVM.chatHeadDO = intent.getSerializableExtra("SELECTED_HEAD") as ChatHeadDO? ?: ChatHeadDO()
        }
        // initUI must run after chatVM is set, because the click handlers it installs use chatVM.
        initUI()
    }

    /**
     * Fills the fixed labels, reads the extras, starts the map and installs the click listener;
     * only the title comes from string resources, the other texts come from labelListResponse.
     */
    private fun initUI() {

        val textView: TextView = findViewById(R.id.txtTitle)
        textView.text = getString(R.string.meeting_invitation)

        val btnUpdate: Button = findViewById(R.id.btnUpdate)
        btnUpdate.text = labelListResponse.update

        val btnCancel: Button = findViewById(R.id.btnCancel)
        btnCancel.text = labelListResponse.cancel

        val tvTimeLabelView: TextView = findViewById(R.id.tvTimeLabel)
        tvTimeLabelView.text = labelListResponse.time

        val tvDateLabelView: TextView = findViewById(R.id.tvDateLabel)
        tvDateLabelView.text = labelListResponse.date

        val tvMapLocationView: TextView = findViewById(R.id.tvMapLocation)
        tvMapLocationView.text = labelListResponse.mapLocation

        if (intent != null) {
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("PROPOSAL_ITEM") == true) {
                    // If the key exists but the value is null, this throws; the throw is outside
                    // the try below, so it is not caught here.
                    mProposalItem = intent.getParcelableExtra<ResponseProposals.DataItem>("PROPOSAL_ITEM") ?: throw NullPointerException()
                }
            }
            // Any throw while reading the two extras or inside setData is caught and ignored;
            // setData is then skipped or left partway, and any field already assigned keeps its
            // new value.
            try {
                //Get data from extra
                mMeetingRequest = intent.getParcelableExtra("MEETING_REQUEST")
                mVendorProfile = intent.getParcelableExtra("VENDOR_PROFILE")
                setData(mMeetingRequest, mVendorProfile)
            } catch (e: Exception) {

            }
        }

        // appSession is assigned before the listeners are set, so it is ready when a click reaches
        // callMeetingActionApi, which reads appSession.language.
        appSession = AppSession(this)

        // The map is requested only after mMeetingRequest has been read, so onMapReady sees the
        // request from the intent.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        val btnAccept = findViewById<Button>(R.id.btnAccept)
        btnAccept.setOnClickListener(this)

        val btnReject = findViewById<Button>(R.id.btnReject)
        btnReject.setOnClickListener(this)

        btnUpdate.setOnClickListener(this)

        btnCancel.setOnClickListener(this)

        val backIcon: ImageView = findViewById(R.id.ivBackIcon)
        backIcon.setOnClickListener(this)
    }

    /**
     * Writes the request and vendor fields into the views, then sets the button visibility in two
     * passes, where the second pass can hide what the first showed.
     */
    fun setData(mMeetingRequest: MeetingRequest?, mVendorProfile: VendorProfile?) {
        val tvmeetingStatus: TextView = findViewById(R.id.tvMeetingStatus)
        // The !! makes a null request throw here; when called from initUI that throw is swallowed
        // by its catch.
        tvmeetingStatus.text = mMeetingRequest!!.meetingStatusText

        val tvTime: TextView = findViewById(R.id.tvTime)
        tvTime.text = mMeetingRequest.meetingPickTime

        val tvDate: TextView = findViewById(R.id.tvDate)
        tvDate.text = mMeetingRequest.meetingPickDate

        val tvExtra: TextView = findViewById(R.id.tvExtra)
        tvExtra.text = mMeetingRequest.extraInstruction

        val tvBussinessName: TextView = findViewById(R.id.tvBussinessName)
        tvBussinessName.text = mVendorProfile?.vendorName

        val tvBussinessType: TextView = findViewById(R.id.tvBussinessType)
        tvBussinessType.text = mVendorProfile?.vendorType

        // With no location both the label and the map container are hidden; onMapReady makes the
        // same check and adds no marker.
        if(mMeetingRequest.meetingLocation == null){
            val tvMapLocationView: TextView = findViewById(R.id.tvMapLocation)
            tvMapLocationView.visibility = View.GONE

            val rlMap: RelativeLayout = findViewById(R.id.rlMap)
            rlMap.visibility = View.GONE
        }

        // Status "1" is green, "3" and "4" are red, and any other value, including "2" or null, is
        // peach.
        when (mMeetingRequest.meetingStatus) {
            "1" -> {
                tvmeetingStatus.setTextColor(ContextCompat.getColor(this, R.color.green_color))
            }
            "3" -> {
                tvmeetingStatus.setTextColor(ContextCompat.getColor(this, R.color.red_color))
            }
            "4" -> {
                tvmeetingStatus.setTextColor(ContextCompat.getColor(this, R.color.red_color))
            }
            else -> {
                tvmeetingStatus.setTextColor(ContextCompat.getColor(this, R.color.peach_color))

            }
        }


        // A request the user sent can be updated or cancelled by them; a request they received can
        // be accepted or rejected. The extra-instruction views are hidden only in the first case.
        if (mMeetingRequest.meeting_request_by == MEETING_REQUESTED_BY_USER) {  //Request sent from user

            val btnAccept = findViewById<Button>(R.id.btnAccept)
            btnAccept.visibility = View.GONE

            val btnReject = findViewById<Button>(R.id.btnReject)
            btnReject.visibility = View.GONE

            val btnUpdate: Button = findViewById(R.id.btnUpdate)
            btnUpdate.visibility = View.VISIBLE

            val btnCancel: Button = findViewById(R.id.btnCancel)
            btnCancel.visibility = View.VISIBLE

            val textExtra: TextView = findViewById(R.id.tvExtra)
            textExtra.visibility = View.GONE

            val textExtraInfo: TextView = findViewById(R.id.tvExtraInfo)
            textExtraInfo.visibility = View.GONE

        } else {
            val btnAccept = findViewById<Button>(R.id.btnAccept)
            btnAccept.visibility = View.VISIBLE

            val btnReject = findViewById<Button>(R.id.btnReject)
            btnReject.visibility = View.VISIBLE

            val btnUpdate: Button = findViewById(R.id.btnUpdate)
            btnUpdate.visibility = View.GONE

            val btnCancel: Button = findViewById(R.id.btnCancel)
            btnCancel.visibility = View.GONE

        }

        // Any status other than "2" hides all four action buttons whatever the first pass chose.
        // For example, status "2" with meeting_request_by 1 leaves Update and Cancel visible,
        // while status "1" leaves no action button.
        if (mMeetingRequest.meetingStatus != "2") {
            val btnAccept = findViewById<Button>(R.id.btnAccept)
            btnAccept.visibility = View.GONE

            val btnReject = findViewById<Button>(R.id.btnReject)
            btnReject.visibility = View.GONE

            val btnUpdate: Button = findViewById(R.id.btnUpdate)
            btnUpdate.visibility = View.GONE

            val btnCancel: Button = findViewById(R.id.btnCancel)
            btnCancel.visibility = View.GONE
        }

        // The male_icon drawable is shown while the vendor logo loads.
        Glide.with(this)
                .load(mVendorProfile?.vendorLogo)
                .placeholder(R.drawable.male_icon)
                .into(findViewById<CircularImageView>(R.id.cvUserImage))
    }


    /**
     * Shows the progress dialog, sends the action and meeting id with the saved auth token and
     * language, and hides the dialog in both callbacks. Only codes 200, 422, 401 and 500 get
     * further handling; any other code just closes the progress dialog.
     */
    fun callMeetingActionApi(action: String, meetingId: String) {
        showDialog()
        val accessToken = AppSession.getInstance(this).authToken
        val header = "application/json"
        val lang = appSession.language
        val webServiceRequest = WebServiceRequest.getInstance()
        webServiceRequest.meetingAction(accessToken, header, lang, action, meetingId, object : Callback<PojoBookMeetingRequest> {
            override fun onResponse(call: Call<PojoBookMeetingRequest>, response: Response<PojoBookMeetingRequest>) {
                hideDialog()
                // The chat card is pushed before the success dialog, with its text chosen by the
                // action, so the other side of the chat is told of accept, reject, cancel or
                // update.
                if (response.code() == 200) {   //Success

                    // On success a card with card type 9 is pushed to the chat before the dialog.
                    // Its English and Arabic title and text are read from resources for "en" and
                    // "ar", not the current locale.
                    pushCardToChat(chatVM,
                            FBConstant.MessageType.MSG_TYPE_DIALOG,
                            dialogTitle = if (action == ACCEPT_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "en").getString(R.string.meetingrequestapprovedtitle)
                            } else if (action == REJECT_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "en").getString(R.string.meetingrequestrejectedtitle)
                            } else if (action == CANCEL_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "en").getString(R.string.meetingrequestcancelledtitle)
                            } else {
                                getLocalizedResources(this@MeetingInvitationActivity, "en").getString(R.string.meetingrequestupdatetitle)
                            },
                            dialogDescription = if (action == ACCEPT_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "en").getString(R.string.meetingrequestapproveddescription)
                            } else if (action == REJECT_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "en").getString(R.string.meetingrequestrejecteddescription)
                            } else if (action == CANCEL_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "en").getString(R.string.meetingrequestcancelleddescription)
                            } else {
                                getLocalizedResources(this@MeetingInvitationActivity, "en").getString(R.string.meetingrequestupdatedescription)
                            },
                            dialogTitleAr = if (action == ACCEPT_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "ar").getString(R.string.meetingrequestapprovedtitle)
                            } else if (action == REJECT_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "ar").getString(R.string.meetingrequestrejectedtitle)
                            } else if (action == CANCEL_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "ar").getString(R.string.meetingrequestcancelledtitle)
                            } else {
                                getLocalizedResources(this@MeetingInvitationActivity, "ar").getString(R.string.meetingrequestupdatetitle)
                            },
                            dialogDescriptionAr = if (action == ACCEPT_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "ar").getString(R.string.meetingrequestapproveddescription)
                            } else if (action == REJECT_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "ar").getString(R.string.meetingrequestrejecteddescription)
                            } else if (action == CANCEL_MEETING) {
                                getLocalizedResources(this@MeetingInvitationActivity, "ar").getString(R.string.meetingrequestcancelleddescription)
                            } else {
                                getLocalizedResources(this@MeetingInvitationActivity, "ar").getString(R.string.meetingrequestupdatedescription)
                            },
                            cardType = FBConstant.CardType.CARD_TYPE_MEETING_REQUEST,
                            cardDataId= meetingId
                    )

                    // If the body or its message is null, toString turns it into the text "null",
                    // which is then shown.
                    showSuccessDialog(response.body()?.message.toString())
                }

                if (response.code() == 422) {    //Validation Error
                    try {
                        // The error body is read as JSON and its "message" field is shown; a parse
                        // failure or a null body is only printed.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString(), this@MeetingInvitationActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // Clears the stored token and user id and opens LoginActivity. The session-expired
                // alert is shown only when labels are loaded, and this activity is not finished
                // here.
                if (response.code() == 401) {   //User unauthenticated

                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), this@MeetingInvitationActivity)

                    AppSession.getInstance(this@MeetingInvitationActivity).clearAuthToken()
                    AppSession.getInstance(this@MeetingInvitationActivity).clearUserId()

                    startActivity(Intent(this@MeetingInvitationActivity, LoginActivity::class.java))
                }

                // The toast appears only when labels are loaded; otherwise a 500 ends with only
                // the progress dialog closed.
                if (response.code() == 500) {    //Something went wrong
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        Toast.makeText(this@MeetingInvitationActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show()

                }
            }

            override fun onFailure(call: Call<PojoBookMeetingRequest>, t: Throwable) {
                hideDialog()
                // ConnectException and SSLException are both IOExceptions, so they must be tested
                // first. For them, ApiClient is switched to type 1 and its cached retrofit is
                // cleared, and the connection message is shown.
                if (t is ConnectException || t is SSLException) {
                    ApiClient.type = 1
                    val retrofit = null
                    ApiClient.retrofit = retrofit
                    CommonDialog.showCommonDialog(this@MeetingInvitationActivity, MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), false, false)
                } else {
                    // Every other IOException and every other Throwable shows the same connection
                    // message as above, but ApiClient is left as it is.
                    if (t is IOException) {
                        CommonDialog.showCommonDialog(this@MeetingInvitationActivity, MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), false, false)
                    } else {
                        CommonDialog.showCommonDialog(this@MeetingInvitationActivity, MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), false, false)
                    }
                }
            }
        })
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAccept -> {
                // meeting_id is turned into a string, so a null id is sent as the text "null".
                callMeetingActionApi(ACCEPT_MEETING, mMeetingRequest.meeting_id.toString()!!)
            }
            R.id.btnReject -> {
                callMeetingActionApi(REJECT_MEETING, mMeetingRequest?.meeting_id.toString()!!)
            }
            R.id.btnUpdate -> {
                // Forwards the proposal, chat head and meeting request so BookMeetingActivity can
                // edit this meeting; request code 9 is the one onActivityResult checks.
                val intent = Intent(this, BookMeetingActivity::class.java)
                intent.putExtra("PROPOSAL_ITEM", mProposalItem as Parcelable)
                intent.putExtra("SELECTED_HEAD", chatVM.chatHeadDO as Serializable)
                intent.putExtra("MEETING_REQUEST", mMeetingRequest as Parcelable)
                startActivityForResult(intent, 9)
            }
            R.id.btnCancel -> {
                callMeetingActionApi(CANCEL_MEETING, mMeetingRequest?.meeting_id.toString()!!)
            }
            R.id.ivBackIcon -> {
                onBackPressed()
            }

        }

    }

    /**
     * Shows the server's message through CommonDialog with both flags set to true, unlike the
     * error dialogs, which pass false twice.
     */
    fun showSuccessDialog(msg: String)
    {
        CommonDialog.showCommonDialog(this,msg, true, true)

    }

    /**
     * Only an OK result for request 9, which comes back from BookMeetingActivity, closes this
     * screen; any other result keeps it open with the data it already shows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    /**
     * Runs once the map fragment is ready. When a location name exists, latitude and longitude
     * must be non-null, or the !! throws; the camera then zooms to level 18 on the single marker,
     * which cannot be dragged.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        mMap = googleMap
        if (mMap != null && mMeetingRequest.meetingLocation!= null) {
            // Mark the meeting location and zoom the camera to it
            val sydney = LatLng(mMeetingRequest.meetingLatitude!!, mMeetingRequest.meetingLongitude!!)
            val options = MarkerOptions()
            options.position(sydney)
            options.title(mMeetingRequest.meetingLocation!!)
            options.draggable(false)
            mMap!!.addMarker(options)
            mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 18.0f))

        }
    }
}
