/*
 * Lets the user pick a date and time for a meeting on a vendor proposal, then either sends a new
 * booking request or updates an existing one. onCreate reads the selected chat head, the proposal
 * item and an optional existing MeetingRequest from the intent. When a MeetingRequest is present,
 * it pre-fills the labels, time and displayDate, and switches the send button to the update label.
 * The date and time pickers write into time and displayDate, which the send button passes to
 * bookMeetingRequest or updateMeetingRequest depending on the button label. After a successful
 * call, pushCardToChat gets chatVM along with English and Arabic title and description texts, and
 * a success dialog is shown.
 */
package com.live.poundituser.newActivities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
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
import com.live.poundituser.dialogfragment.DatePickerDialogFragment
import com.live.poundituser.model.MeetingRequest
import com.live.poundituser.model.PojoBookMeetingRequest
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.toEnglishNumbers
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.net.ConnectException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookMeetingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Chosen time in 24-hour "HH:mm" form, for example "14:30". It stays empty until picked or
     * pre-filled, and while empty callBookRequestApi refuses to book.
     */
    var time: String = ""
    /**
     * Chosen date in year-month-day form, sent as the date parameter of both API calls. An empty
     * value stops a new booking with a toast.
     */
    var displayDate: String = ""
    /**
     * The class reads this lateinit property in initUI without any check, so starting the activity
     * without a PROPOSAL_ITEM extra throws when the UI is set up.
     */
    lateinit var mProposalItem: ResponseProposals.DataItem
    /**
     * This holds an empty default unless the intent carries MEETING_REQUEST. Its meeting_id is
     * what the update call and the update chat card send.
     */
    var mMeetingRequest = MeetingRequest()
    /**
     * Carries the chat head read from the intent, and is handed to pushCardToChat after either
     * call succeeds.
     */
    lateinit var chatVM: ChatVM
    val MEETING_REQUESTED_BY_USER = 1
    val MEETING_REQUESTED_BY_VENDOR = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_meeting)
        appSession = AppSession(this)
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        // Sets a chat head only when the extra key exists: a null value becomes a new empty
        // ChatHeadDO, and a missing key leaves chatHeadDO as the view model already holds it.
        if (intent.hasExtra("SELECTED_HEAD")) {
            val selectedHead: ChatHeadDO? =
                intent.getSerializableExtra("SELECTED_HEAD") as ChatHeadDO?
            chatVM.chatHeadDO = selectedHead
                ?: ChatHeadDO()
        }

        findViewById<TextView>(R.id.tvPickDate).text =
            MyApplication.getInstance().getLabelResponse.pickDate
        findViewById<TextView>(R.id.tvPickTime).text =
            MyApplication.getInstance().getLabelResponse.pickTime

        if (intent.extras != null) {
            // The !! throws if the key is present but maps to a null value.
            if (intent.extras!!.containsKey("PROPOSAL_ITEM")) {
                mProposalItem = intent.getParcelableExtra<ResponseProposals.DataItem>(
                    "PROPOSAL_ITEM"
                )!!
            }
        }

        if (intent.extras != null) {
            // A MEETING_REQUEST extra puts the screen into edit mode: the labels show the stored
            // date and time, and the send button later calls the update API instead of the booking
            // API.
            if (intent.extras!!.containsKey("MEETING_REQUEST")) {
                mMeetingRequest =
                    intent.getParcelableExtra<MeetingRequest>("MEETING_REQUEST")!!
                // The button text doubles as the mode flag, because onClick compares it with the
                // update label to choose which API to call.
                findViewById<Button>(R.id.btnSendRequest).text =
                    MyApplication.getInstance().getLabelResponse.update
                findViewById<TextView>(R.id.tvPickDate).text =
                    MyApplication.getInstance().getLabelResponse.pickDate + ": " + mMeetingRequest.meetingPickDate
                findViewById<TextView>(R.id.tvPickTime).text =
                    MyApplication.getInstance().getLabelResponse.pickTime + ": " + mMeetingRequest.meetingPickTime
                // Turns a stored "dd-MM-yyyy" date into year-month-day with the day unpadded. If
                // parsing fails, changeDateFormat returns an empty string.
                displayDate = changeDateFormat(
                    mMeetingRequest.meetingPickDate,
                    "dd-MM-yyyy",
                    "yyyy-MM-d"
                )
                // Turns the stored 12-hour time into the 24-hour form the picker also produces, so
                // "02:30 PM" becomes "14:30". Text that cannot be parsed is kept as it is.
                time = changeTimeFormat(
                    mMeetingRequest.meetingPickTime,
                    "hh:mm a",
                    "HH:mm"
                )
            }
        }

        // This runs after the extras are read, because initUI needs mProposalItem to be set
        // already.
        initUI()
    }

    private fun initUI() {
        // The vendor logo, name and type all come from the proposal's optional
        // vendorProposalDetail.
        Glide.with(this)
            .load(mProposalItem.vendorProposalDetail?.vendorLogo)
            .into(findViewById<CircularImageView>(R.id.cvUserImage))

        findViewById<TextView>(R.id.tvBussinessName).text =
            mProposalItem.vendorProposalDetail?.vendorName
        findViewById<TextView>(R.id.tvBussinessType).text =
            mProposalItem.vendorProposalDetail?.vendorType

        // All four clickable views route to onClick on this activity.
        findViewById<TextView>(R.id.tvPickTime).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPickDate).setOnClickListener(this)
        findViewById<Button>(R.id.btnSendRequest).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvPickTime -> {
                // The picker opens at the current time, and the false argument asks for a 12-hour
                // dialog.
                val mcurrentTime = Calendar.getInstance()
                val mHour = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                val mMinute = mcurrentTime.get(Calendar.MINUTE)
                val timePickerDialog = TimePickerDialog(this, object :
                    TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(timePicker: TimePicker, i: Int, i1: Int) {
                        // Examples: hour 0 and minute 7 store "00:07" and show "12:07 AM"; hour 12
                        // shows "12:.. PM"; hour 13 shows "01:.. PM". The stored value keeps the
                        // 24-hour hour.
                        var hour = i
                        val isPM = hour >= 12
                        // String.format uses the default locale, so the digits may not be Latin.
                        // Both API calls pass time through toEnglishNumbers before sending it.
                        val currentTime = String.format("%02d:%02d", i, i1)
                        time = currentTime
                        // shown in 12-hour form, kept in 24-hour form for the request
                        findViewById<TextView>(R.id.tvPickTime).text =
                            MyApplication.getInstance().getLabelResponse.pickTime + ": " + String.format(
                                "%02d:%02d %s",
                                if (hour == 12 || hour == 0) 12 else hour % 12,
                                i1,
                                if (isPM) resources.getString(R.string.PM) else resources.getString(R.string.AM)
                            )
                    }
                }, mHour, mMinute, false)
                timePickerDialog.show()
            }

            R.id.btnSendRequest -> {
                // The mode is chosen by comparing the button label with the update label that
                // onCreate sets in edit mode.
                if (findViewById<Button>(R.id.btnSendRequest).text.toString() == MyApplication.getInstance().getLabelResponse.update) {
                    editMeetingRequestAPIImpl()
                } else
                    callBookRequestApi(
                        mProposalItem.projectId!!,
                        mProposalItem.vendorProposalId!!,
                        time,
                        displayDate
                    )
            }

            R.id.tvPickDate -> {
                // Selectable dates run from now to one year ahead.
                val mCurrentDate = Calendar.getInstance()
                val maxDate = Calendar.getInstance()
                maxDate.add(Calendar.YEAR, 1)

                // The date fields stay at 0 until a date is picked. After that they hold the last
                // pick, with the month stored one-based.
                showDatePicker(
                    dateYear,
                    dateMonth,
                    dateDay,
                    mCurrentDate.timeInMillis,
                    maxDate.timeInMillis
                )
            }

            R.id.ivBack -> {
                onBackPressed()
            }

        }
    }

    /**
     * Hands the start values and the min/max bounds in epoch milliseconds to
     * DatePickerDialogFragment, and registers onDateSetListener for the result.
     */
    private fun showDatePicker(
        year: Int,
        month: Int,
        day: Int,
        calenderMinDate: Long,
        calendarMaxDate: Long
    ) {
        val datePickerDialogFragment: DatePickerDialogFragment =
            DatePickerDialogFragment.newInstance(year, month, day, calenderMinDate, calendarMaxDate)
        datePickerDialogFragment.setCallBack(onDateSetListener)
        datePickerDialogFragment.show(supportFragmentManager, "datePicker")
    }

    private val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        // the picker reports zero-based months
        val displayMonth = month + 1
        // Months and days are not zero-padded, so a picker month of 0 with day 5 gives
        // "<year>-1-5".
        displayDate = "$year-$displayMonth-$dayOfMonth"

        // These are kept so the next tap on the date label reopens the picker at the last choice.
        dateYear = year
        dateMonth = displayMonth
        dateDay = dayOfMonth
        findViewById<TextView>(R.id.tvPickDate).text =
            MyApplication.getInstance().getLabelResponse.pickDate + ": " + displayDate
    }
    private var dateDay: Int = 0
    private var dateMonth: Int = 0
    private var dateYear: Int = 0

    private fun callBookRequestApi(projectId: Int, vendor_proposal_id: Int, time: String, date: String) {
        // Time is checked before date, so when both are missing only the empty-time message is
        // shown.
        if (time.length == 0) {
            showToast(getString(R.string.Empty_time))
        } else if (date.length == 0) {
            showToast(getString(R.string.empty_date))
        } else {
            showDialog()

            // The auth token comes from the AppSession singleton, while the language comes from
            // the activity's appSession.
            WebServiceRequest.getInstance().bookMeetingRequest(
                AppSession.getInstance(this).authToken,
                "application/json",
                appSession.language,
                projectId,
                vendor_proposal_id,
                time.toEnglishNumbers(),
                date,
                object : Callback<PojoBookMeetingRequest> {
                    override fun onResponse(
                        call: Call<PojoBookMeetingRequest>,
                        response: Response<PojoBookMeetingRequest>
                    ) {
                        // The progress dialog is hidden first on every HTTP response, whatever the
                        // code.
                        hideDialog()
                        when {
                            // On success the card carries the meeting id from the response body. A
                            // null body or data turns into the string "null" through toString.
                            response.code() == 200 -> {
                                showSuccessDialog(response.body()?.message.toString())
                                pushCardToChat(
                                    chatVM,
                                    FBConstant.MessageType.MSG_TYPE_DIALOG,
                                    getLocalizedResources(this@BookMeetingActivity, "en").getString(R.string.meetingrequesttitle),
                                    getLocalizedResources(this@BookMeetingActivity, "en").getString(R.string.meetingrequestdescription),
                                    getLocalizedResources(this@BookMeetingActivity, "ar").getString(R.string.meetingrequesttitle),
                                    getLocalizedResources(this@BookMeetingActivity, "ar").getString(R.string.meetingrequestdescription),
                                    FBConstant.CardType.CARD_TYPE_MEETING_REQUEST,
                                    response.body()?.data?.meetingId.toString()
                                )
                            }
                            // For a 422 the error body is read as JSON and its "message" field is
                            // shown. A missing body or unparsable JSON is caught and only printed,
                            // so the user sees nothing.
                            response.code() == 422 -> {
                                try {
                                    if (response.errorBody() == null)
                                        throw NullPointerException()
                                    val error: String = response.errorBody()!!.string()
                                    val jObjError = JSONObject(error)
                                    CommonMethod.showAlert(jObjError["message"].toString(), this@BookMeetingActivity)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // For a 401 the token and user id are cleared and LoginActivity is
                            // started. This activity is not finished here.
                            response.code() == 401 -> {
                                if (MyApplication.getInstance().getLabelResponse != null)
                                    CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                                        this@BookMeetingActivity
                                    )
                                AppSession.getInstance(this@BookMeetingActivity).clearAuthToken()
                                AppSession.getInstance(this@BookMeetingActivity).clearUserId()
                                startActivity(Intent(this@BookMeetingActivity, LoginActivity::class.java))
                            }
                            // Status codes other than 200, 422, 401 and 500 produce no feedback.
                            response.code() == 500 -> {
                                if (MyApplication.getInstance().getLabelResponse != null)
                                    Toast.makeText(
                                        this@BookMeetingActivity,
                                        MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                        Toast.LENGTH_SHORT
                                    ).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<PojoBookMeetingRequest>, t: Throwable) {
                        hideDialog()
                        // Connection and SSL failures give no message to the user. They set
                        // ApiClient.type to 1 and clear ApiClient.retrofit instead.
                        if (t is ConnectException || t is SSLException) {
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                        } else if (t is IOException) {
                            if (MyApplication.getInstance().getLabelResponse != null)
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                                    this@BookMeetingActivity
                                )
                        } else {
                            if (MyApplication.getInstance().getLabelResponse != null)
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                    this@BookMeetingActivity
                                )
                        }
                    }
                }
            )
        }
    }

    /**
     * Shows the server message through CommonDialog, with both boolean flags set to true.
     */
    fun showSuccessDialog(message: String) {
        CommonDialog.showCommonDialog(this, message, true, true)
    }

    private fun editMeetingRequestAPIImpl() {
        // Unlike booking, this path does not check for an empty time or date. In edit mode both
        // are pre-filled from the existing request.
        showDialog()
        ApiClient.getAPIInterface().updateMeetingRequest(
            appSession.authToken,
            language = appSession.language,
            meeting_id = mMeetingRequest.meeting_id.toString(),
            date = displayDate,
            time = time.toEnglishNumbers()
        ).enqueue(object : Callback<ResponseBasic> {
            override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                hideDialog()
                // Here connection and SSL failures show the exception's own localized message,
                // while other I/O failures use the no-internet string resource.
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(
                        t.localizedMessage,
                        this@BookMeetingActivity
                    )
                } else if (t is IOException) {
                    CommonMethod.showAlert(
                        resources.getString(R.string.no_internet_connection_message),
                        this@BookMeetingActivity
                    )
                } else {
                    CommonMethod.showAlert(
                        MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                        this@BookMeetingActivity
                    )
                }
            }

            override fun onResponse(
                call: Call<ResponseBasic>,
                response: Response<ResponseBasic>
            ) {
                hideDialog()
                // Success needs both HTTP 200 and a responseCode of 200 inside the body. A 200
                // with any other body code only toasts the body's message.
                if (response.code() == 200) {
                    if (response.body()?.responseCode == 200) {
                        pushCardToChat(
                            chatVM,
                            FBConstant.MessageType.MSG_TYPE_DIALOG,
                            getLocalizedResources(this@BookMeetingActivity, "en").getString(R.string.meetingrequestupdatetitle),
                            getLocalizedResources(this@BookMeetingActivity, "en").getString(R.string.meetingrequestupdatedescription),
                            getLocalizedResources(this@BookMeetingActivity, "ar").getString(R.string.meetingrequestupdatetitle),
                            getLocalizedResources(this@BookMeetingActivity, "ar").getString(R.string.meetingrequestupdatedescription),
                            FBConstant.CardType.CARD_TYPE_MEETING_REQUEST,
                            mMeetingRequest.meeting_id.toString()
                        )
                        // RESULT_OK tells the caller the meeting was updated. It is set before the
                        // success dialog appears.
                        setResult(RESULT_OK)
                        showSuccessDialog(response.body()?.message.toString())
                    } else {
                        Toast.makeText(
                            this@BookMeetingActivity,
                            response.body()?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Every non-200 status is passed to ErrorUtil together with the error body,
                    // which the !! requires to be non-null.
                    ErrorUtil.handlerGeneralError(
                        this@BookMeetingActivity,
                        response.code(),
                        response.errorBody()!!,
                        appSession
                    )
                }
            }
        })
    }

    /**
     * Parses dob with currentFormat and re-emits it with requiredFormat. Any exception, including
     * a null or malformed input, is printed, and the method returns an empty string.
     */
    private fun changeDateFormat(dob: String?, currentFormat: String, requiredFormat: String): String {
        try {
            // Locale.US keeps date parsing independent of the device locale. The time conversion
            // below does the same, so its AM/PM markers do not follow the device language.
            val currentDateFormat = SimpleDateFormat(currentFormat, Locale.US)
            val date = currentDateFormat.parse(dob)
            val targetDateFormat = SimpleDateFormat(requiredFormat, Locale.US)
            return targetDateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Converts between time patterns. Only ParseException is caught, so an unparsable string falls
     * through to the unchanged-return branch.
     */
    private fun changeTimeFormat(dateStr: String?, strReadFormat: String, strWriteFormat: String): String {

        val readFormat = SimpleDateFormat(strReadFormat, Locale.US)
        val writeFormat = SimpleDateFormat(strWriteFormat, Locale.US)

        var date: Date? = null

        try {
            date = readFormat.parse(dateStr)
        } catch (e: ParseException) {
        }

        // For example, "14:30" lacks the AM/PM marker that "hh:mm a" needs, so it fails to parse
        // and is returned unchanged.
        if (date != null) {
            return writeFormat.format(date)
        } else {
            return dateStr!!
        }
    }
}
