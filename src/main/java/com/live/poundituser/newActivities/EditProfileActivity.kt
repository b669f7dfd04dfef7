/*
 * Lets a signed-in user view and edit their profile and log out. On creation it sets the labels,
 * registers the input fields with Smartlook and loads the profile, whose reply fills the fields.
 * The Update button validates the fields, updates the OneSignal gender tags and posts the edit,
 * then refills the fields from the reply. Logout is a chain: a logout call, then gender-tag
 * removal and receiver unregistering, then a device-token request, then clearing session values
 * and updating the Firebase user before opening the login screen. Every request shares
 * retriedAfterReset, which allows one repeat after a connection or SSL failure and is cleared by
 * any response.
 */
package com.live.poundituser.newActivities

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.live.poundituser.toEnglishNumbers
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.model.FirebaseCurrentUsers
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.dialogfragment.DatePickerDialogFragment
import com.live.poundituser.model.editProfileModel.GetProfileResponse
import com.live.poundituser.model.editProfileModel.SendEditProfileResponse
import com.live.poundituser.model.loginModel.GetUserDeviceTokenResponse
import com.live.poundituser.model.loginModel.SendUserDeviceTokenRequest
import com.live.poundituser.model.logoutModel.LogoutResponse
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import com.onesignal.OneSignal
import com.smartlook.sdk.smartlook.Smartlook
import kotlinx.android.synthetic.main.activity_edit_profile.*
import java.net.ConnectException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Start date for the picker, with a zero-based month as Calendar reports it. A zero year means
     * not yet seeded, so the first open fills these with today minus 18 years.
     */
    private var dobYear: Int = 0
    private var dobMonth: Int = 0
    private var dobDay: Int = 0
    /**
     * Holds "0" or "1" once an icon is tapped or a profile with a gender loads, and stays empty
     * until then. The edit request sends it through toIntOrNull.
     */
    var gender = ""
    /**
     * The last picked date, with a one-based month, as set by onDateSetListener.
     */
    private var dateYear: Int = 0
    private var dateMonth: Int = 0
    private var dateDay: Int = 0
    /**
     * Only ever reset to 0, when a profile reply is applied.
     */
    var apiCall = 0
    /**
     * Shared by all four requests. It is set just before the single repeat, so a second failure
     * reaches the error branch. Each onResponse clears it, so a later failure gets its own repeat.
     */
    private var retriedAfterReset = false
    /**
     * Has no zero padding: picking day 5 of month index 2 in year 2000 gives "2000-3-5".
     */
    var displayDate = String()

    /**
     * DatePickerDialog reports a zero-based month, hence the +1. Year 2000, monthOfYear 2, day 5
     * shows "5-3-2000" in the field, which getDate parses back with its dd-MM-yyyy pattern.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        var monthOfYear = monthOfYear
        monthOfYear += 1
        displayDate = "$year-$monthOfYear-$dayOfMonth"
        dateYear = year
        dateMonth = monthOfYear
        dateDay = dayOfMonth
        edt_date_of_birth.setText("$dayOfMonth-$monthOfYear-$year")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setLabels, because the title there reads appSession.userName.
        appSession = AppSession.getInstance(this)
        setContentView(R.layout.activity_edit_profile)

        setLabels()

        // Initializing the views.
        viewInitialization()

    }

    /**
     * The title shows the stored user name. The other texts come from labelListResponse, not from
     * string resources.
     */
    private fun setLabels() {
        txtTitle.text = appSession.userName
        txtGender.text = labelListResponse.gender
        txtEmail.text = labelListResponse.email
        btnUpdate.text = labelListResponse.update
        txtLogout.text = labelListResponse.logout
    }

    private fun viewInitialization() {

        // These four inputs go to Smartlook.registerWhitelistedViews, and the read-only email
        // value is not included.
        var viewList = ArrayList<View>()
        viewList.add(edt_first_name)
        viewList.add(edt_last_name)
        viewList.add(edt_phone_number)
        viewList.add(edt_date_of_birth)
        Smartlook.registerWhitelistedViews(viewList)

        // The profile request starts before the click listeners are attached, and the fields are
        // filled only when its reply arrives.
        callGetProfileApi()

        ivBackIcon.setOnClickListener(this)
        btnUpdate.setOnClickListener(this)
        txtLogout.setOnClickListener(this)
        femaleIcon.setOnClickListener(this)
        maleIcon.setOnClickListener(this)
        edt_date_of_birth.setOnClickListener(this)


    }


    // Clicks.
    override fun onClick(p0: View?) {

        // A null view matches no branch, so the click is ignored.
        when (p0?.id) {

            R.id.ivBackIcon -> {
                onBackPressed()
            }
            R.id.btnUpdate -> {
                callSubmitEditProfileApi()
            }
            R.id.txtLogout -> {
                // The notification count is zeroed before the logout request, whatever that
                // request's outcome.
                appSession.notificationCount = 0
                logoutApi()
            }
            R.id.femaleIcon -> {

                // Only the local selection changes here, with "1" for female and the chosen icon
                // drawn with peach_circle. The server sees it only when Update is pressed.
                gender = "1"
                femaleIcon.setBackgroundResource(R.drawable.peach_circle)
                maleIcon.setBackgroundResource(R.drawable._theme2_color_filled_circle)

            }
            R.id.maleIcon -> {

                gender = "0"
                maleIcon.setBackgroundResource(R.drawable.peach_circle)
                femaleIcon.setBackgroundResource(R.drawable._theme2_color_filled_circle)

            }

            R.id.edt_date_of_birth -> {

                // calender_max_date holds a 1900 date and is passed as the picker's minimum.
                // calendar_max_date, today minus 18 years, is passed as the maximum.
                var calender_max_date: Calendar = Calendar.getInstance()
                calender_max_date.set(1900, 1, 1)
                val calendar_max_date = Calendar.getInstance()
                calendar_max_date.add(Calendar.YEAR, -18)

                // Seeds the start date only on the first open, and later opens reuse the stored
                // dobYear, dobMonth and dobDay.
                if (dobYear == 0) {
                    dobYear = calendar_max_date.get(Calendar.YEAR)
                    dobMonth = calendar_max_date.get(Calendar.MONTH)
                    dobDay = calendar_max_date.get(Calendar.DAY_OF_MONTH)
                }
                showDatePicker(
                    dobYear,
                    dobMonth,
                    dobDay,
                    calender_max_date.timeInMillis,
                    calendar_max_date.timeInMillis
                )
            }

        }
    }

    /**
     * The custom transition must be set after super and before finish so that it applies to this
     * exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }

    /* -----------------------------Get Profile ------------------------------------------------
    */
    fun callGetProfileApi() {


        // The dialog is hidden on any response or on the final failure, and it stays up across the
        // one repeat.
        showDialog()

        val TOKEN = appSession.authToken
        val language = appSession.language


        WebServiceRequest.getInstance().profile(TOKEN, "application/json", language, object : Callback<GetProfileResponse> {
                override fun onResponse(call: Call<GetProfileResponse>, response: Response<GetProfileResponse>) {
                    retriedAfterReset = false

                    hideDialog()

                    // Only a 200 with a body fills the fields. A 200 with an empty body just
                    // closes the dialog.
                    if (response.code() == 200) {

                        if (response.body()!= null) {
                            onGetProfileSuccess(response.body())
                        }

                    } else {
                        hideDialog()
                        // Any other status goes to ErrorUtil together with the error body.
                        ErrorUtil.handlerGeneralError(
                            this@EditProfileActivity, response.code(), response.errorBody()!!, appSession
                        )
                    }
                }

                override fun onFailure(call: Call<GetProfileResponse>, t: Throwable) {
                    // On a connection or SSL failure, ApiClient.type is set to 1 and the cached
                    // retrofit is dropped, then the same request is sent again once. The progress
                    // dialog stays up while it repeats.
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        // Setting this before the repeat stops the recursion, so a second
                        // connection or SSL failure goes to the error handler.
                        retriedAfterReset = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        callGetProfileApi()
                    } else {
                        hideDialog()
                        ErrorUtil.handlerGeneralError(this@EditProfileActivity, t, appSession)
                    }
                }
            })
    }

    /**
     * Shared by the initial load and the edit reply, so both refresh the form the same way. A null
     * profile only closes the dialog.
     */
    private fun onGetProfileSuccess(profile: GetProfileResponse?) {
        hideDialog()
        if (profile!=null) {
        apiCall = 0

        edt_first_name.setText(profile.data.first_name)
        edt_last_name.setText(profile.data.last_name)
        txtEmailValue.setText(profile.data.email)
        edt_phone_number.setText(profile.data.phone_number)

        // A gender of 0 selects male and any other non-null value selects female. A null gender
        // leaves the current selection and icons unchanged.
        if (profile.data.gender != null) {
            if (profile.data.gender == 0) {
                gender = "0"
                femaleIcon.setBackgroundResource(R.drawable._theme2_color_filled_circle)
                maleIcon.setBackgroundResource(R.drawable.peach_circle)
            } else {
                gender = "1"
                femaleIcon.setBackgroundResource(R.drawable.peach_circle)
                maleIcon.setBackgroundResource(R.drawable._theme2_color_filled_circle)
            }
        }

        // The server's year-month-day date is shown as day-month-year, the same pattern getDate
        // parses back before sending.
        if (profile.data.date_of_birth != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            var date: Date? = null
            try {
                date = sdf.parse(profile.data.date_of_birth)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val sdfnew = SimpleDateFormat("dd-MM-yyyy")

            edt_date_of_birth.setText(sdfnew.format(date))
        }
    }
    }

    /**
     * Called after a successful edit. The listener only logs, so the result does not affect the
     * screen.
     */
    private fun updateFirebaseUser() {
        ViewModelProviders.of(this).get(ChatVM::class.java).updateFirebaseUser(object : DataResponse.Listener<FirebaseCurrentUsers> {
                override fun onResponse(dataSource: DataSource<FirebaseCurrentUsers>) {
                    Log.e("TAG", "Here")
                }
            })
    }

    // Unregister Receiver.
    fun unregisterReceiver() {

        // Uses HomeScreenActivity's static context and receiver, so it detaches the receiver held
        // by that screen, not one registered here.
        LocalBroadcastManager.getInstance(HomeScreenActivity.mHomeScreenActivity).unregisterReceiver(
            HomeScreenActivity.voiceBroadcastReceiver!!
        )
    }


    //region
    /***Logout Api */
    private fun logoutApi() {

        // This dialog stays up through the whole logout chain until the device-token reply or a
        // failure hides it.
        showDialog()

        val TOKEN = appSession.authToken
        val language = appSession.language

        WebServiceRequest.getInstance().logout(TOKEN, "application/json", language, object : Callback<LogoutResponse> {
                override fun onResponse(call: Call<LogoutResponse>, response: Response<LogoutResponse>) {
                    retriedAfterReset = false

                    if (response.code() == 200) {

                        // The order matters: unsubscribeUser reads appSession.userGender, which
                        // sendDeviceTokenService clears only after its own reply.
                        if (response.body()!=null) {
                            val language = appSession.language
                            unsubscribeUser(language)
                            unregisterReceiver()
                            sendDeviceTokenService()
                        }

                    } else {
                        hideDialog()
                        ErrorUtil.handlerGeneralError(
                            this@EditProfileActivity, response.code(), response.errorBody()!!, appSession
                        )
                    }
                }

                override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
                    // Unlike the profile load, the dialog is hidden before the repeat. logoutApi
                    // then shows it again.
                    hideDialog()
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        retriedAfterReset = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        logoutApi()
                    } else {
                        hideDialog()
                        ErrorUtil.handlerGeneralError(this@EditProfileActivity, t, appSession)
                    }
                }
            })
    }
    //endregion

    //region
    /***Send Device Token Request. */

    fun sendDeviceTokenService() {

        val language = appSession.language
        val userId = appSession.userId
        val fcmToken = appSession.fcmToken
        val device_id = ViewUtills.device_id(this)
        // This request carries no auth token header, unlike the other calls in this activity.
        val SendUserDeviceTokenRequest = SendUserDeviceTokenRequest(userId, 2, 1,device_id, fcmToken)


        WebServiceRequest.getInstance().sendDeviceTokenRequest(
                "application/json", language, SendUserDeviceTokenRequest, object : Callback<GetUserDeviceTokenResponse> {
                override fun onResponse(call: Call<GetUserDeviceTokenResponse>, response: Response<GetUserDeviceTokenResponse>) {
                    retriedAfterReset = false

                    // Only an HTTP 200 enters this branch, and inside it the body's own
                    // response_code decides whether the session is cleared.
                    if (response.code() == 200) {

                        hideDialog()

                        if (response.body()!= null) {

                            if (response.body()!!.response_code == 200) {

                                // The auth token and gender are cleared at once. The user id is
                                // cleared only in the Firebase callback, after updateFirebaseUser
                                // has run.
                                appSession.clearAuthToken()

                                appSession.clearUserGender()

                                ViewModelProviders.of(this@EditProfileActivity).get(ChatVM::class.java).updateFirebaseUser(
                                        object : DataResponse.Listener<FirebaseCurrentUsers> {
                                            override fun onResponse(dataSource: DataSource<FirebaseCurrentUsers>) {
                                                // The login screen opens whatever the Firebase
                                                // result. The back stack is cleared only when
                                                // userType is 1, and otherwise this screen stays
                                                // beneath the login screen.
                                                appSession.clearUserId()
                                                startActivity(
                                                    Intent(
                                                        this@EditProfileActivity,
                                                        LoginActivity::class.java
                                                    )
                                                )
                                                // Calling finish affinity to clear the backstack.
                                                if(appSession.userType == 1) { finishAffinity() }
                                            }
                                        })

                            } else {
                                hideDialog()
                                response.errorBody()?.let {
                                    ErrorUtil.handlerGeneralError(
                                        this@EditProfileActivity, response.code(), it, appSession
                                    )
                                }
                            }
                        } else {
                            hideDialog()
                            response.errorBody()?.let {
                                ErrorUtil.handlerGeneralError(
                                    this@EditProfileActivity, response.code(), it, appSession
                                )
                            }
                        }

                    }
                }

                override fun onFailure(call: Call<GetUserDeviceTokenResponse>, t: Throwable) {
                    hideDialog()
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        retriedAfterReset = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        sendDeviceTokenService()
                    } else {
                        hideDialog()
                        ErrorUtil.handlerGeneralError(this@EditProfileActivity, t, appSession)
                    }
                }
            })
    }
    //endregion

    //region
    /***Edit Profile Api */
    fun callSubmitEditProfileApi() {
        // The checks run in order: first name, last name, phone, each trimmed. The first empty one
        // shows its toast and no request is sent.
        if (edt_first_name.text.toString().trim().isEmpty()) {
            showToast(getString(R.string.empty_first_name))
        } else if (edt_last_name.text.toString().trim().isEmpty()) {
            showToast(getString(R.string.empty_last_name))
        } else if (edt_phone_number.text.toString().trim().isEmpty()) {
            showToast(getString(R.string.empty_phone_name))
        } else {

            showDialog()

            val TOKEN = appSession.authToken
            val language = appSession.language
            val strFirstName = edt_first_name.text.toString()
            val strLastName = edt_last_name.text.toString()
            val strPhone = edt_phone_number.text.toString()

            // OneSignal tags change before the request and whatever its result. An empty gender
            // leaves the tags untouched.
            if (gender == "0") {
                subscribeTopicOnGenderBasis("0")
            }

            if (gender == "1") {
                subscribeTopicOnGenderBasis("1")
            }
            var dob: String
            // An empty field sends ""; otherwise getDate turns "05-03-2000" into "2000-03-05".
            dob = if (edt_date_of_birth.text.toString().isNotEmpty()) {
                getDate()
            } else {
                ""
            }

            // With no gender chosen or loaded, null is sent and the stored gender is kept.
            val strGender = gender.toIntOrNull()

            dob = dob.toEnglishNumbers()

            val passGender = 1

            val SendEditProfileResponse = SendEditProfileResponse(strFirstName, strLastName, strPhone, strGender, dob, passGender)


            WebServiceRequest.getInstance().getEditProfileResponse(TOKEN, "application/json", language, SendEditProfileResponse,
                object  : Callback<GetProfileResponse> {
                        override fun onResponse(call: Call<GetProfileResponse>, response: Response<GetProfileResponse>) {
                            retriedAfterReset = false

                            // The reply type is GetProfileResponse, so a success refills the form
                            // through onGetProfileSuccess.
                            hideDialog()

                            if (response.code() == 200) {

                                if (response.body()!= null) {
                                    onGetProfileSuccess(response.body())
                                    // The new name is saved through a fresh AppSession on the
                                    // application context, and the title set in setLabels is not
                                    // refreshed.
                                    AppSession(MyApplication.getAppContext()).userName = "$strFirstName $strLastName"

                                    updateFirebaseUser()

                                    Toast.makeText(
                                        this@EditProfileActivity, response.body()?.message, Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                hideDialog()
                                ErrorUtil.handlerGeneralError(
                                    this@EditProfileActivity, response.code(), response.errorBody()!!, appSession
                                )
                            }
                        }

                        override fun onFailure(call: Call<GetProfileResponse>, t: Throwable) {
                            // The repeat re-reads the fields, runs validation and the tag update
                            // again, and calls showDialog once more.
                            if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                                retriedAfterReset = true
                                ApiClient.type = 1
                                ApiClient.retrofit = null
                                callSubmitEditProfileApi()
                            } else {
                                hideDialog()
                                ErrorUtil.handlerGeneralError(this@EditProfileActivity, t, appSession)
                            }
                        }
                    })
        }
    }
    //endregion


    fun getDate(): String {


        // Reads the field in the day-month-year form that both the picker listener and
        // onGetProfileSuccess write, and returns it as year-month-day.
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        var date: Date? = null
        try {
            date = sdf.parse(edt_date_of_birth.text.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(date)


    }

    /**
     * Removes only the tag matching the stored gender: "en" picks the _en suffix and any other
     * language the _ar one. An empty or other gender removes nothing.
     */
    private fun unsubscribeUser(lang: String) {
        //One Signal Unsubscribe.
        if (lang == "en") {
            if (appSession.userGender == "0") {
                OneSignal.deleteTag(MyApplication.getAppContext().getString(R.string.MALE) + "_en")
            }
            if (appSession.userGender == "1") {
                OneSignal.deleteTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_en")
            }
        } else {
            if (appSession.userGender == "0") {
                OneSignal.deleteTag(MyApplication.getAppContext().getString(R.string.MALE) + "_ar")
            }
            if (appSession.userGender == "1") {
                OneSignal.deleteTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_ar")
            }
        }
    }

    /**
     * Both gender tags for the current language are deleted, and then at most one is sent with
     * value "1". With English and gender "1", MALE_en and FEMALE_en are deleted and FEMALE_en is
     * sent.
     */
    fun subscribeTopicOnGenderBasis(gender: String) {

        // Any language other than "en" uses the _ar tags.
        if (AppSession.getInstance(this).language == "en") {

            val tags = ArrayList<String>()
            tags.add(MyApplication.getAppContext().getString(R.string.MALE) + "_en")
            tags.add(MyApplication.getAppContext().getString(R.string.FEMALE) + "_en")

            OneSignal.deleteTags(tags)

            if (gender == "0") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.MALE) + "_en", "1")
            }

            if (gender == "1") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_en", "1")
            }

        } else {

            val tags = ArrayList<String>()
            tags.add(MyApplication.getAppContext().getString(R.string.MALE) + "_ar")
            tags.add(MyApplication.getAppContext().getString(R.string.FEMALE) + "_ar")

            OneSignal.deleteTags(tags)

            if (gender == "0") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.MALE) + "_ar", "1")
            }

            if (gender == "1") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_ar", "1")
            }
        }

    }

    /**
     * The two longs are epoch milliseconds, passed to the fragment in minimum-then-maximum order,
     * and the picked date comes back through onDateSetListener.
     */
    private fun showDatePicker(year: Int, monthOfYear: Int, dayOfMonth: Int, calender_min_date: Long, calendar_max_date: Long) {

        val datePickerDialogFragment = DatePickerDialogFragment
                .newInstance(year, monthOfYear, dayOfMonth, calender_min_date, calendar_max_date)

        datePickerDialogFragment.setCallBack(onDateSetListener)
        datePickerDialogFragment.show(supportFragmentManager, "datePicker")

    }


}
