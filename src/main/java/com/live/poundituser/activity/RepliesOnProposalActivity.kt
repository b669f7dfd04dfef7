/*
 * Shows one vendor's reply to a user's proposal request: company, title, bio, price, duration,
 * questions and social links, plus a button that leads to the contact step. The data comes from
 * intent extras when the screen is opened from a replies list. When it is opened from a
 * notification, only a vendor_id is passed, and the data comes from the show-vendor-proposal
 * service. Both paths fill the same mutable fields and then run viewinitialization. The contact
 * button forwards those fields as extras to a rating or proposal screen and may report the click
 * to the server. Every service call uses one pattern: a per-call retry flag, a progress dialog,
 * separate handling of 422, 401 and 500, and one retry on a connect or TLS failure.
 */
package com.live.poundituser.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.AppsFlyerEventsClass
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.FirebaseEventsClass
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.adapter.AdapterMicobloggerSocialProposal
import com.live.poundituser.adapter.VendorQuestionPreviewAdapter
import com.live.poundituser.model.GetLabelListResponse
import com.live.poundituser.model.repliesModel.GetUserRepliesListing
import com.live.poundituser.model.repliesModel.IsClickConctactResponse
import com.live.poundituser.model.repliesModel.SendIsClickContactAndDeleteProposalRequest
import com.live.poundituser.model.repliesModel.ShowVendorProposalResponse
import com.live.poundituser.model.repliesModel.VendorListForRatingRequest
import com.live.poundituser.model.sideMenuModel.PortfolioResponse
import com.live.poundituser.model.sideMenuModel.SendProfileRequest
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * Keeps the proposal as mutable fields so that getDataFromIntent or getdataFromService can fill
 * them in either launch mode, and viewinitialization and onContactClickEvent can read them
 * afterwards.
 */
class RepliesOnProposalActivity : BaseActivity() {
    /**
     * There is one flag per service call. It is set just before the single retry after a connect
     * or TLS failure and cleared by any response, so each call retries at most once per run of
     * failures.
     */
    private var getLabelListRetried = false
    private var isClickContactRetried = false
    private var portfolioRetried = false
    private var showVendorProposalRetried = false

    /**
     * Shown as the company name and sent with the contact event. Like the other string fields, it
     * stays null until the extras or the service fill it.
     */
    private var CompanyTitle: String? = null

    private var ProposalTitle: String? = null

    private var bio: String? = null

    private var logo: String? = null

    private var tag: String? = null

    private var duration: String? = null

    private var price: String? = null

    private var created_at: String? = null

    private var expiredOn: String? = null

    private var isSaved: Int = 0

    /**
     * Only the value 0 makes onContactClickEvent call callIsClickContactService. Any other value
     * skips the report.
     */
    private var isclicked: Int = 0

    /**
     * Chooses the contact destination: 0 opens RatingProposalActivity, and any other value opens
     * ProposalActivity.
     */
    private var is_rated: Int = 0

    private var status: String? = null

    private var longitude: String? = null

    private var phoneNumber: String? = null

    private var location_url: String? = null

    private var email: String? = null

    private var latitude: String? = null

    private var designation: String? = null

    private var website: String? = null

    private var instagram: String? = null

    private var category_name: String? = null

    /**
     * Sent as the only key of the portfolio request in callPortfolioService.
     */
    private var vendorId: Int = 0

    /**
     * Sent with the user id in the click-contact request. On the notification path it comes from
     * the id field of the service data.
     */
    private var proposalId: Int = 0

    private var userRequestId: Int = 0

    /**
     * Parsed from the same JSON as SendquestionList, but as its own list instance. This one feeds
     * the question preview adapter.
     */
    var questionList: List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>? =
        ArrayList()

    /**
     * Turned back into JSON and forwarded as the questionList extra when the contact button is
     * pressed.
     */
    var SendquestionList: List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean> =
        ArrayList()

    var socialDetailsBeanList: List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean>? =
        ArrayList()

    /**
     * True when the screen is launched with isNotification set. It switches onCreate to fetching
     * the proposal and switches onBackPressed to opening RepliesActivity.
     */
    private var isNotificationTrue: Boolean = false

    /**
     * Read from the vendor_id extra on the notification path and sent as the key of the
     * show-vendor-proposal request.
     */
    private var vendorProposalId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replies_on_proposal)

        // Extras must be present. With no extras the safe call yields null and !! throws; a
        // missing isNotification key just reads as false.
        isNotificationTrue = intent?.extras?.getBoolean("isNotification")!!

        // On the notification path the screen starts empty. It is filled only when
        // callShowVendorProposal returns at least one proposal.
        if (isNotificationTrue) {
            vendorProposalId = intent?.extras?.getInt("vendor_id")!!
            if (CommonMethod.isOnline(this)) {
                // Labels and the proposal are requested in parallel. The label call shows no
                // dialog of its own.
                callGetLabelListService()
                callShowVendorProposal()
            } else {
                // When offline, the alert appears only if labels were already cached. Either way
                // the screen stays unpopulated and nothing retries later.
                if (MyApplication.getInstance().getLabelResponse != null) {
                    CommonMethod.showAlert(
                        MyApplication.getInstance().getLabelResponse
                            .pleaseCheckYourInternetConnection,
                        this
                    )
                }
            }
        } else {
            // On the list path every field is already in the extras, so the views are filled right
            // away.
            getDataFromIntent()
            viewinitialization()
        }
        ViewUtills.setLocaleLanguage(this)
        // appSession is set after viewinitialization has already run. Code reached from onCreate
        // therefore reads the session through AppSession.getInstance, while the click-contact
        // call, which uses appSession with !!, runs only later, on a tap.
        appSession = AppSession(this)
    }

    /**
     * Copies every proposal field from the extras, using the same keys that onContactClickEvent
     * writes, so this screen and the next one can pass the same set along.
     */
    private fun getDataFromIntent() {
        CompanyTitle = intent?.extras?.getString("CompanyTitle")

        ProposalTitle = intent?.extras?.getString("ProposalTitle")

        bio = intent?.extras?.getString("bio")

        logo = intent?.extras?.getString("logo")

        tag = intent?.extras?.getString("tag")

        duration = intent?.extras?.getString("duration")

        price = intent?.extras?.getString("price")

        created_at = intent?.extras?.getString("created_at")

        expiredOn = intent?.extras?.getString("expiredOn")

        // getInt returns 0 for a missing key. The !! fails only when the intent carries no extras
        // at all.
        isSaved = intent?.extras?.getInt("isSaved")!!

        isclicked = intent?.extras?.getInt("isclicked")!!

        is_rated = intent?.extras?.getInt("is_rated")!!

        status = intent?.extras?.getString("status")

        longitude = intent?.extras?.getString("longitude")

        phoneNumber = intent?.extras?.getString("phoneNumber")

        location_url = intent?.extras?.getString("location_url")

        email = intent?.extras?.getString("email")

        latitude = intent?.extras?.getString("latitude")

        vendorId = intent?.extras?.getInt("vendorId")!!

        proposalId = intent?.extras?.getInt("proposalId")!!

        userRequestId = intent?.extras?.getInt("userRequestId")!!

        designation = intent?.extras?.getString("designation")

        website = intent?.extras?.getString("website")

        instagram = intent?.extras?.getString("instagram")

        category_name = intent?.extras?.getString("category_name")

        val gson = Gson()

        // Questions and social details arrive as JSON strings. A missing extra leaves the empty
        // default list in place.
        val json: String? = intent.getStringExtra("questionList")

        if (json != null) {
            val type =
                object :
                    TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean?>?>() {}.type
            // Parsing the same JSON twice gives two distinct lists with distinct elements, so the
            // displayed questionList and the forwarded SendquestionList share no objects.
            questionList = gson.fromJson(json, type)
            SendquestionList = gson.fromJson(json, type)
        }

        val jsonSocial = intent.getStringExtra("socialDetail")
        if (jsonSocial != null) {
            val type =
                object :
                    TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean?>?>() {}.type
            socialDetailsBeanList = gson.fromJson(jsonSocial, type)
        }

    }

    /**
     * Applies localized labels from the cached label response and styles the work-type chip by
     * tag. Tag "0" shows the company label and tag "2" shows the microblogger label, both on the
     * capsule background. Any other tag, null included, shows freelance on the rectangle
     * background. The backgrounds are set even when no labels are cached, in which case the chip
     * keeps its layout text.
     */
    @SuppressLint("SetTextI18n")
    private fun getLabelData() {

        if (MyApplication.getInstance().getLabelResponse != null) {

            findViewById<TextView>(R.id.txtPortfolio).text =
                MyApplication.getInstance().getLabelResponse.portfolio

            findViewById<TextView>(R.id.txtProposal).text =
                MyApplication.getInstance().getLabelResponse.proposal

            findViewById<TextView>(R.id.txtViewContactInfo).text =
                MyApplication.getInstance().getLabelResponse.viewContactInfo
        }

        if (tag == "0") {
            if (MyApplication.getInstance().getLabelResponse != null) {
                findViewById<TextView>(R.id.txt_work_type).text =
                    MyApplication.getInstance().getLabelResponse.company
            }
            findViewById<TextView>(R.id.txt_work_type).background =
                resources.getDrawable(R.drawable.language_capsule_button)
        } else if (tag == "2") {
            if (MyApplication.getInstance().getLabelResponse != null) {
                findViewById<TextView>(R.id.txt_work_type).text =
                    MyApplication.getInstance().getLabelResponse.microblogger
            }
            findViewById<TextView>(R.id.txt_work_type).background =
                resources.getDrawable(R.drawable.language_capsule_button)
        } else {
            if (MyApplication.getInstance().getLabelResponse != null) {
                findViewById<TextView>(R.id.txt_work_type).text =
                    MyApplication.getInstance().getLabelResponse.freelance
            }
            findViewById<TextView>(R.id.txt_work_type).background =
                resources.getDrawable(R.drawable.company_name_rectangle)
        }
    }

    /**
     * Fills the views from the current fields and wires the back and contact buttons. It runs once
     * per launch, either straight from onCreate or at the end of getdataFromService. price must be
     * non-null here, because of the !! below.
     */
    @SuppressLint("SetTextI18n")
    private fun viewinitialization() {

        getLabelData()

        findViewById<TextView>(R.id.txtProposalTitle).text = ProposalTitle

        findViewById<TextView>(R.id.txt_company_name).text = CompanyTitle

        // For Arabic, bio passes through ViewUtills.changeLanguageBracket before it is displayed.
        // Other languages show it unchanged.
        if (AppSession.getInstance(this).language == "ar") {
            val converted: String = ViewUtills.changeLanguageBracket(this, bio)
            findViewById<TextView>(R.id.txt_company_detail).text = converted
        } else {
            findViewById<TextView>(R.id.txt_company_detail).text = bio
        }

        findViewById<TextView>(R.id.txtDuration).text = duration

        // Each comma becomes a line break. For example, "100,200" shows as two lines, "100" and
        // "200".
        findViewById<TextView>(R.id.txtPrice).text = price!!.replace(",", "\n")

        // The portfolio header and list start hidden. callPortfolioService shows them only when
        // the vendor has at least one portfolio item.
        findViewById<TextView>(R.id.txtPortfolio).visibility = View.GONE

        findViewById<RecyclerView>(R.id.recyclerPortfolio).visibility = View.GONE

        callPortfolioService()

        val icon = findViewById<CircleImageView>(R.id.img_profile_view)
        // Picasso loads the logo URL asynchronously into the circular avatar.
        Picasso.get().load(logo).into(icon)


        // Designation is made visible only when it is present. Otherwise the view keeps the
        // visibility set in the layout.
        if (designation != null) {
            findViewById<TextView>(R.id.txtDesignation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtDesignation).text = designation
        }


        // The social links list is shown only when it is non-null and non-empty.
        if (socialDetailsBeanList != null) {
            if (socialDetailsBeanList!!.isNotEmpty()) {
                findViewById<RecyclerView>(R.id.rv_micro_profile_social).visibility = View.VISIBLE

                findViewById<RecyclerView>(R.id.rv_micro_profile_social).adapter =
                    AdapterMicobloggerSocialProposal(socialDetailsBeanList, this)
            }
        }

        findViewById<TextView>(R.id.txt_save_proposal).visibility = View.GONE

        findViewById<RecyclerView>(R.id.recycler_view_vendor_questions_list).adapter =
            VendorQuestionPreviewAdapter(this, questionList, false)

        findViewById<ImageView>(R.id.img_back_btn).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })

        // A contact tap first logs an AppsFlyer event with argument 0, then hands off to
        // onContactClickEvent.
        findViewById<LinearLayout>(R.id.imgContact).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppsFlyerEventsClass.viewContactInfoEvent(0)
                onContactClickEvent()
            }

        })
    }

    /**
     * Logs the contact event to Firebase and forwards every proposal field to the next screen.
     * SendquestionList and socialDetailsBeanList are turned back into JSON so the receiver can
     * parse them the same way getDataFromIntent does. Both destinations get the identical set of
     * extras.
     */
    private fun onContactClickEvent() {

        FirebaseEventsClass.contact_info_event(
            this,
            category_name,
            ProposalTitle,
            CompanyTitle
        )

        val gson = Gson()
        val type =
            object :
                TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>?>() {}.type
        val json = gson.toJson(SendquestionList, type)

        val jsonSocial = gson.toJson(socialDetailsBeanList)

        // A value of 0 opens the rating screen. Any other value opens ProposalActivity with the
        // same data.
        if (is_rated == 0) {

        startActivity(
            Intent(this, RatingProposalActivity::class.java)
                .putExtra("CompanyTitle", CompanyTitle)
                .putExtra("ProposalTitle", ProposalTitle)
                .putExtra("bio", bio)
                .putExtra("logo", logo)
                .putExtra("tag", tag)
                .putExtra("duration", duration)
                .putExtra("price", price)
                .putExtra("created_at", created_at)
                .putExtra("expiredOn", expiredOn)
                .putExtra("isSaved", isSaved)
                .putExtra("is_rated", is_rated)
                .putExtra("status", status)
                .putExtra("vendorId", vendorId)
                .putExtra("phoneNumber", phoneNumber)
                .putExtra("email", email)
                .putExtra("longitude", longitude)
                .putExtra("latitude", latitude)
                .putExtra("proposalId", proposalId)
                .putExtra("userRequestId", userRequestId)
                .putExtra("socialDetail", jsonSocial)
                .putExtra("designation", designation)
                .putExtra("location_url", location_url)
                .putExtra("website", website)
                .putExtra("instagram", instagram)
                .putExtra("questionList", json)
        )

            // finish removes this screen, so pressing back on the next screen does not return
            // here.
            finish()

        } else {

            startActivity(
                Intent(this, ProposalActivity::class.java)
                    .putExtra("CompanyTitle", CompanyTitle)
                    .putExtra("ProposalTitle", ProposalTitle)
                    .putExtra("bio", bio)
                    .putExtra("logo", logo)
                    .putExtra("tag", tag)
                    .putExtra("duration", duration)
                    .putExtra("price", price)
                    .putExtra("created_at", created_at)
                    .putExtra("expiredOn", expiredOn)
                    .putExtra("isSaved", isSaved)
                    .putExtra("is_rated", is_rated)
                    .putExtra("status", status)
                    .putExtra("vendorId", vendorId)
                    .putExtra("phoneNumber", phoneNumber)
                    .putExtra("email", email)
                    .putExtra("longitude", longitude)
                    .putExtra("latitude", latitude)
                    .putExtra("proposalId", proposalId)
                    .putExtra("userRequestId", userRequestId)
                    .putExtra("socialDetail", jsonSocial)
                    .putExtra("designation", designation)
                    .putExtra("location_url", location_url)
                    .putExtra("website", website)
                    .putExtra("instagram", instagram)
                    .putExtra("questionList", json)
            )

            finish()

        }

        // Runs after the next screen is started and this one is finishing. The report is sent only
        // while isclicked is 0, so a proposal that already has a recorded click is not reported
        // again.
        if (isclicked == 0) {
            callIsClickContactService()
        }

    }

    /**
     * A notification-launched screen opens RepliesActivity explicitly and finishes, so back always
     * ends on the replies list. Otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (isNotificationTrue) {
            startActivity(Intent(this, RepliesActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Tells the server that this user opened the contact info for proposalId, using the user id
     * and auth token from appSession. Both must be set, or !! throws. The dialog shown here is
     * hidden by the response or by a failure that does not retry.
     */
    fun callIsClickContactService() {
        showDialog()

        val request = SendIsClickContactAndDeleteProposalRequest(
            appSession?.userId!!,
            proposalId
        )

        var authToken = appSession?.authToken!!
        var language = appSession?.language

        WebServiceRequest.getInstance()
            .sendIsClickContactResponse(
                authToken,
                "application/json",
                language,
                request,
                object : retrofit2.Callback<IsClickConctactResponse> {
                    override fun onResponse(
                        call: Call<IsClickConctactResponse>,
                        response: Response<IsClickConctactResponse>
                    ) {
                        // Any response, error codes included, ends the retry run, so a later
                        // connect failure may retry once more.
                        isClickContactRetried = false
                        hideDialog()

                        // Status codes are checked independently. Any code other than 422, 401 and
                        // 500, success included, only hides the dialog.
                        if (response.code() == 422) {
                            try {
                                // A 422 body is read as JSON and its message field is shown. A
                                // body that cannot be read or parsed is only logged.
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                CommonMethod.showAlert(
                                    jObjError.get("message").toString(),
                                    this@RepliesOnProposalActivity
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }

                        // An expired session clears the stored user id and token, opens
                        // LoginActivity and closes this screen.
                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse
                                        .yourPreviousSessionIsExpired,
                                    this@RepliesOnProposalActivity
                                )
                            }
                            appSession?.clearUserId()
                            appSession?.clearAuthToken()
                            startActivity(Intent(this@RepliesOnProposalActivity, LoginActivity::class.java))
                            finish()
                        }

                        // A 500 shows a toast only when labels are loaded, because the toast text
                        // comes from them.
                        if (response.code() == 500) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                            Toast.makeText(
                                this@RepliesOnProposalActivity,
                                MyApplication.getInstance().getLabelResponse
                                    .somethingWentWrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        }

                    }

                    override fun onFailure(call: Call<IsClickConctactResponse>, t: Throwable) {
                        // On a first connect or TLS failure, ApiClient.type is set to 1 and the
                        // cached Retrofit instance is dropped, so the retried request
                        // builds a new client. The dialog is not hidden here because the retry
                        // calls showDialog again and hides it on its own completion.
                        if ((t is ConnectException || t is SSLException) && !isClickContactRetried) {
                            // switch the API client type, drop the cached client and retry
                            isClickContactRetried = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            callIsClickContactService()
                        } else if (t is IOException) {
                            hideDialog()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse
                                        .pleaseCheckYourInternetConnection,
                                    this@RepliesOnProposalActivity
                                )
                            }
                        } else {
                            // Any other throwable gets the generic error alert.
                            hideDialog()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse
                                        .somethingWentWrong,
                                    this@RepliesOnProposalActivity
                                )
                            }
                        }
                    }
                })

    }

    /**
     * Requests the vendor's portfolio by vendorId only to decide whether the portfolio header and
     * list become visible. The session is read through AppSession.getInstance because this runs
     * from viewinitialization, which can run before onCreate assigns appSession.
     */
    private fun callPortfolioService() {
        showDialog()

        val request = SendProfileRequest(vendorId)
        var authToken = AppSession.getInstance(this).authToken
        var language = AppSession.getInstance(this).language

        WebServiceRequest.getInstance()
            .getPortfolioResponse(
                authToken,
                "application/json",
                language,
                request,
                object : retrofit2.Callback<PortfolioResponse> {
                    override fun onResponse(
                        call: Call<PortfolioResponse>,
                        response: Response<PortfolioResponse>
                    ) {
                        portfolioRetried = false
                        hideDialog()

                        // Only a 200 with a non-empty data list reveals the section. An empty list
                        // keeps it hidden.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                if (response.body()?.data?.size!! > 0) {
                                    findViewById<TextView>(R.id.txtPortfolio).visibility = View.VISIBLE
                                    findViewById<RecyclerView>(R.id.recyclerPortfolio).visibility =
                                        View.VISIBLE
                                }
                            }
                        }

                        if (response.code() == 422) {
                            try {
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                CommonMethod.showAlert(
                                    jObjError.get("message").toString(),
                                    this@RepliesOnProposalActivity
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }

                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse
                                        .yourPreviousSessionIsExpired,
                                    this@RepliesOnProposalActivity
                                )
                            }
                            AppSession.getInstance(this@RepliesOnProposalActivity).clearAuthToken()
                            AppSession.getInstance(this@RepliesOnProposalActivity).clearUserId()
                            startActivity(Intent(this@RepliesOnProposalActivity, LoginActivity::class.java))
                            finish()
                        }

                        if (response.code() == 500) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                            Toast.makeText(
                                this@RepliesOnProposalActivity,
                                MyApplication.getInstance().getLabelResponse
                                    .somethingWentWrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        }

                    }

                    override fun onFailure(call: Call<PortfolioResponse>, t: Throwable) {
                        // portfolioRetried limits this to one retry until the next response clears
                        // it.
                        if ((t is ConnectException || t is SSLException) && !portfolioRetried) {
                            // switch the API client type, drop the cached client and retry
                            portfolioRetried = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            callPortfolioService()
                        } else if (t is IOException) {
                            hideDialog()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse
                                        .pleaseCheckYourInternetConnection,
                                    this@RepliesOnProposalActivity
                                )
                            }
                        } else {
                            // Other throwables only hide the dialog and show no alert, unlike in
                            // callIsClickContactService.
                            hideDialog()
                        }
                    }
                })
    }

    /**
     * Fetches the proposal behind vendorProposalId for the notification path and passes the first
     * result to getdataFromService. An empty data list leaves the screen unpopulated.
     */
    private fun callShowVendorProposal() {
        showDialog()

        val request = VendorListForRatingRequest(vendorProposalId)
        var authToken = AppSession.getInstance(this).authToken
        var language = AppSession.getInstance(this).language

        WebServiceRequest.getInstance()
            .getShowVendorProposalResponse(
                authToken,
                "application/json",
                language,
                request,
                object : retrofit2.Callback<ShowVendorProposalResponse> {
                    override fun onResponse(
                        call: Call<ShowVendorProposalResponse>,
                        response: Response<ShowVendorProposalResponse>
                    ) {
                        showVendorProposalRetried = false
                        hideDialog()

                        if (response.code() == 200) {
                            if (response.body() != null) {

                                if (response.body()!!.data.size > 0) {
                                    // Only element 0 is used, even when several proposals come
                                    // back.
                                    getdataFromService(response.body()!!.data.get(0))
                                }

                            }
                        }

                        if (response.code() == 422) {
                            try {
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                CommonMethod.showAlert(
                                    jObjError.get("message").toString(),
                                    this@RepliesOnProposalActivity
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }

                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse
                                        .yourPreviousSessionIsExpired,
                                    this@RepliesOnProposalActivity
                                )
                            }
                            AppSession.getInstance(this@RepliesOnProposalActivity).clearAuthToken()
                            AppSession.getInstance(this@RepliesOnProposalActivity).clearUserId()
                            startActivity(Intent(this@RepliesOnProposalActivity, LoginActivity::class.java))
                            finish()
                        }

                        if (response.code() == 500) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                            Toast.makeText(
                                this@RepliesOnProposalActivity,
                                MyApplication.getInstance().getLabelResponse
                                    .somethingWentWrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        }

                    }

                    // Same single-retry rule as the other calls. After the retry, only an
                    // IOException produces an alert; anything else just hides the dialog.
                    override fun onFailure(call: Call<ShowVendorProposalResponse>, t: Throwable) {
                        if ((t is ConnectException || t is SSLException) && !showVendorProposalRetried) {
                            // switch the API client type, drop the cached client and retry
                            showVendorProposalRetried = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            callShowVendorProposal()
                        } else if (t is IOException) {
                            hideDialog()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse
                                        .pleaseCheckYourInternetConnection,
                                    this@RepliesOnProposalActivity
                                )
                            }
                        } else {
                            hideDialog()
                        }
                    }
                })
    }

    /**
     * Maps the service bean onto the same fields that getDataFromIntent fills. Some source names
     * differ: subjectTitle becomes ProposalTitle, id becomes proposalId, and insta_link becomes
     * instagram.
     */
    private fun getdataFromService(dataBean: ShowVendorProposalResponse.DataBean) {
        CompanyTitle = dataBean.companyTitle

        ProposalTitle = dataBean.subjectTitle

        bio = dataBean.bio

        logo = dataBean.logo

        tag = dataBean.tag

        duration = dataBean.duration

        price = dataBean.price

        created_at = dataBean.createdAt

        expiredOn = dataBean.expireOn

        isSaved = dataBean.isSaved

        isclicked = dataBean.is_clicked

        is_rated = dataBean.is_rated

        status = dataBean.status

        longitude = dataBean.longitude

        phoneNumber = dataBean.phoneNumber

        location_url = dataBean.location_url

        email = dataBean.email

        latitude = dataBean.latitude

        vendorId = dataBean.vendorId

        proposalId = dataBean.id

        userRequestId = dataBean.userRequestId

        designation = dataBean.designation

        website = dataBean.website

        instagram = dataBean.insta_link

        category_name = dataBean.categoryName

        val gson = Gson()

        // Questions and social details are serialized and parsed again to convert the service's
        // bean types into the GetUserRepliesListing types. The adapters and onContactClickEvent
        // expect those types.
        val json: String = gson.toJson(dataBean.question)

        if (questionList != null) {
            val type =
                object :
                    TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean?>?>() {}.type
            questionList = gson.fromJson(json, type)
            SendquestionList = gson.fromJson(json, type)
        }

        val jsonSocial = gson.toJson(dataBean.socialDetails)

        if (jsonSocial != null) {
            val type =
                object :
                    TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean?>?>() {}.type
            socialDetailsBeanList = gson.fromJson(jsonSocial, type)
        }

        // The views are filled only now, after every field has been set from the response.
        viewinitialization()
    }

    /**
     * Fetches localized labels without an auth token and caches them in MyApplication, storing the
     * first parameter entry as the version bean. Every alert and toast on this screen takes its
     * text from that cache and is skipped while the cache is empty.
     */
    fun callGetLabelListService() {
        WebServiceRequest.getInstance().labelsList(
            "application/json",
            AppSession.getInstance(this).language,
            object : retrofit2.Callback<GetLabelListResponse> {
                override fun onResponse(
                    call: Call<GetLabelListResponse>,
                    response: Response<GetLabelListResponse>
                ) {
                    getLabelListRetried = false
                    if (response.code() == 200) {

                        if (response.body() != null) {
                            MyApplication.getInstance().setGetLabelResponse(response.body()!!.data)
                            MyApplication.getInstance()
                                .setVersionBean(response.body()!!.parameter.get(0))
                        }
                    }

                    if (response.code() == 422) {
                        try {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            CommonMethod.showAlert(
                                jObjError.get("message").toString(),
                                this@RepliesOnProposalActivity
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }

                    if (response.code() == 401) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse
                                    .yourPreviousSessionIsExpired,
                                this@RepliesOnProposalActivity
                            )
                        }
                        appSession?.clearAuthToken()
                        appSession?.clearUserId()
                        startActivity(Intent(this@RepliesOnProposalActivity, LoginActivity::class.java))
                        finish()
                    }
                    if (response.code() == 500) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(
                            this@RepliesOnProposalActivity,
                            MyApplication.getInstance().getLabelResponse
                                .somethingWentWrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    }
                }

                // Same single-retry rule as the other calls. No dialog is involved here, so none
                // is hidden.
                override fun onFailure(call: Call<GetLabelListResponse>, t: Throwable) {
                    if ((t is ConnectException || t is SSLException) && !getLabelListRetried) {
                        // switch the API client type, drop the cached client and retry
                        getLabelListRetried = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        callGetLabelListService()
                    } else if (t is IOException) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse
                                    .pleaseCheckYourInternetConnection,
                                this@RepliesOnProposalActivity
                            )
                        }
                    } else {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse
                                    .somethingWentWrong,
                                this@RepliesOnProposalActivity
                            )
                        }
                    }
                }
            })
    }

    /**
     * Calls the base class's enableTouchEvents each time the activity comes back from the stopped
     * state.
     */
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }
}
