/*
 * Shows one vendor proposal, or one company's profile when the intent carries isCompanyList true,
 * built from intent extras and then checked against a portfolio lookup. onCreate reads the extras
 * into fields through getIntentData, and viewInitialization then fills or hides views from those
 * fields, requests the portfolio and routes the clickable views to onClick. Save, call and mail
 * taps go through Retrofit callbacks that share one pattern: 200 updates the screen, 422 shows the
 * server's message, 401 clears the session and opens login, and 500 shows a toast. Each request
 * retries once after a ConnectException or SSLException, guarded by its own flag that any later
 * response clears. A call tap goes from the tracking response to a confirm dialog and then to the
 * CALL_PHONE permission check.
 */
package com.live.poundituser.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.AppsFlyerEventsClass
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.adapter.AdapterMicobloggerSocialProposal
import com.live.poundituser.adapter.VendorQuestionPreviewAdapter
import com.live.poundituser.model.repliesModel.GetUserRepliesListing
import com.live.poundituser.model.repliesModel.IsClickConctactResponse
import com.live.poundituser.model.repliesModel.SavedVendorProposalResponse
import com.live.poundituser.model.repliesModel.SendRequestForUserRepliesListing
import com.live.poundituser.model.repliesModel.TrackProposalContactRequest
import com.live.poundituser.model.sideMenuModel.PortfolioResponse
import com.live.poundituser.model.sideMenuModel.SendProfileRequest
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.squareup.picasso.Picasso

import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException

import kotlinx.android.synthetic.main.activity_proposal.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, so every clickable view shares the single onClick dispatcher
 * below, keyed by view id.
 */
class ProposalActivity : BaseActivity(), View.OnClickListener {
    /**
     * One retry flag per request type. A flag is set when a connection or SSL failure triggers a
     * retry and cleared in onResponse. While it stays set, a later failure of that request type
     * shows an alert and is not retried.
     */
    private var portfolioRetried = false
    private var savedProposalRetried = false
    private var trackProposalContactRetried = false

    /**
     * Holders for intent extras. Which of them get filled depends on the isCompanyList branch in
     * getIntentData, and the rest keep their null or zero defaults.
     */
    private var ProposalTitle: String? = null
    private var CompanyTitle: String? = null
    private var bio: String? = null
    private var logo: String? = null
    private var created_at: String? = null
    private var expiredOn: String? = null
    /**
     * Zero means the proposal is not saved yet, which is the only case where the Save button is
     * shown.
     */
    private var isSaved: Int = 0
    private var status: String? = null
    private var tag: String? = null
    private var duration: String? = null
    private var price: String? = null
    /**
     * Sent as the portfolio lookup key. In the company-list branch it is never assigned, so the
     * lookup is sent with 0.
     */
    private var vendorId: Int = 0
    private var longitude: String? = null
    private var company_id: Int = 0
    /**
     * Copied from the isCompanyList extra. True switches getIntentData to the company branch and
     * hides the Save button.
     */
    var isTrue: Boolean = false
    private var is_rated: Int = 0
    private var companyName: String? = null
    private var url: String? = null
    private var email: String? = null
    private var phoneNumber: String? = null
    private var latitude: String? = null
    private var location: String? = null
    /**
     * Identifies the proposal in both the save request and the contact-tracking request. It is
     * only read from the extras in the proposal branch.
     */
    private var proposalId: Int = 0

    private var designation: String?= null
    private var location_url: String?= null
    private var website: String?= null
    private var instagram: String?= null

    /**
     * Last contact action requested, 1 for mail and 2 for call. The tracking retry in onFailure
     * resends this value, which matches the requestAction of the call that failed.
     */
    private var action: Int = 0

    /**
     * Starts as an empty list, so viewInitialization can test its size even when no questionList
     * extra arrives.
     */
    var questionList: List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean> = ArrayList<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>()

    /**
     * Nullable because Gson may produce null. viewInitialization checks for null before reading
     * the size.
     */
    var socialDetailsBeanList: List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean>? = ArrayList<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before viewInitialization touches the synthetic view properties
        // such as txtmail.
        setContentView(R.layout.activity_proposal)
        ViewUtills.setLocaleLanguage(this@ProposalActivity)
        // The session is set before any request, because callSavedProposalService and
        // callTrackProposalContactService dereference appSession with !!.
        setAppSession(AppSession(this@ProposalActivity))
        // Fields must be filled before viewInitialization, which reads them to decide text and
        // visibility.
        getIntentData()
        viewInitialization()
    }

    /**
     * Copies the extras into fields along one of two key sets, chosen by isCompanyList. A missing
     * extras bundle throws at the first !!.
     */
    private fun getIntentData() {
        val intent = intent
        // getBoolean returns false when the key is absent, so an intent without isCompanyList
        // takes the proposal branch.
        isTrue = intent.extras!!.getBoolean("isCompanyList")

        // The company-list branch never sets price, and viewInitialization dereferences
        // instagram with !!. Callers must supply that key whenever this screen is opened.
        if(isTrue== true)
        {
            company_id= intent.extras!!.getInt("company_id")
            tag = intent.extras!!.getString("tag")
            companyName= intent.extras!!.getString("companyName")
            website= intent.extras!!.getString("website")
            logo = intent.extras!!.getString("logo")
            bio= intent.extras!!.getString("bio")
            location= intent.extras!!.getString("location")
            longitude= intent.extras!!.getString("longitude")
            latitude= intent.extras!!.getString("latitude")
            email= intent.extras!!.getString("email")
            phoneNumber= intent.extras!!.getString("phoneNumber")
            instagram= intent.extras!!.getString("instagram")
        }
        else{
            // Proposal branch: reads the full proposal key set, plus two JSON lists that arrive as
            // strings.
            CompanyTitle = intent.extras!!.getString("CompanyTitle")
            ProposalTitle = intent.extras!!.getString("ProposalTitle")
            bio = intent.extras!!.getString("bio")
            logo = intent.extras!!.getString("logo")
            tag = intent.extras!!.getString("tag")
            duration = intent.extras!!.getString("duration")
            price = intent.extras!!.getString("price")
            created_at = intent.extras!!.getString("created_at")
            expiredOn = intent.extras!!.getString("expiredOn")
            isSaved = intent.extras!!.getInt("isSaved")
            is_rated = intent.extras!!.getInt("is_rated")
            status = intent.extras!!.getString("status")
            vendorId = intent.extras!!.getInt("vendorId")
            longitude = intent.extras!!.getString("longitude")
            phoneNumber = intent.extras!!.getString("phoneNumber")
            email = intent.extras!!.getString("email")
            latitude = intent.extras!!.getString("latitude")
            location_url = intent.extras!!.getString("location_url")
            proposalId = intent.extras!!.getInt("proposalId")
            designation = intent.extras!!.getString("designation")
            website = intent.extras!!.getString("website")
            instagram = intent.extras!!.getString("instagram")

            val gson = Gson()

            // The questions arrive as a JSON string and are rebuilt with a Gson TypeToken for the
            // generic list type. When the extra is absent, the empty default list stays in place.
            val QueJson = intent.getStringExtra("questionList")
            if (QueJson != null) {
                val type = object : TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean?>?> () {}.type
                questionList = gson.fromJson<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>(QueJson, type)
            }

            // Same decoding as the questions, but for social profile entries. A missing
            // socialDetail extra leaves the empty default list.
            val socialDetailsType = object : TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean?>?>() {}.type
            val detail = intent.getStringExtra("socialDetail")
            if (detail != null) socialDetailsBeanList = gson.fromJson(detail, socialDetailsType)
        }

    }


    /**
     * Binds the fields to the views. Each contact row is hidden when its value is null or empty,
     * and the labels come from the app-wide label response when it is loaded. It also starts the
     * portfolio request and registers the click handlers last.
     */
    private fun viewInitialization() {
        // A contact row stays at its layout visibility only when the value is non-null and
        // non-empty. Both null and "" hide it. The same test repeats for location_url, phoneNumber
        // and website.
        if (email != null) {
            if (email!!.length == 0) {
                txtmail.visibility = View.GONE
            }
        } else {
            txtmail.visibility = View.GONE
        }

        if (location_url != null) {
            if (location_url!!.length == 0) {
                txtlocation.visibility = View.GONE
            }
        } else {
            txtlocation.visibility = View.GONE
        }

        if (phoneNumber != null) {
            if (phoneNumber!!.length == 0) {
                txtcall.visibility = View.GONE
            }
        } else {
            txtcall.visibility = View.GONE
        }

        if (website != null) {
            if (website!!.length == 0) {
                txtWebsite.visibility = View.GONE
            }
        } else {
            txtWebsite.visibility = View.GONE
        }

        if (instagram!!.length == 0 || instagram!!.length == 0.toInt()) {
            txtInsta.visibility = View.GONE
        }

        // The questions adapter is only attached when at least one question exists. Otherwise the
        // recycler is left without an adapter.
        if (questionList.size >0) {
            // This local val shadows the field, so the adapter reads the field explicitly through
            // this.questionList.
            val questionList = findViewById<View>(R.id.recycler_view_vendor_questions_list) as RecyclerView
            questionList.adapter = VendorQuestionPreviewAdapter(this, this.questionList, true)
        }

        // In the company-list branch ProposalTitle and CompanyTitle are never set, so these two
        // TextViews receive null.
        val txtProposalTitle = findViewById<View>(R.id.txtProposalTitle) as TextView
        txtProposalTitle.text = ProposalTitle

        val txtCompanyName = findViewById<View>(R.id.txtCompanyName) as TextView
        txtCompanyName.text = CompanyTitle

        // For the Arabic session language, the bio is passed through
        // ViewUtills.changeLanguageBracket before display. Any other language shows the bio
        // unchanged.
        if (AppSession.getInstance(this@ProposalActivity).getLanguage() == "ar") {
            val arabicText = ViewUtills.changeLanguageBracket(this, bio)
            val txtCompanyDetail = findViewById<View>(R.id.txt_company_detail) as TextView
            txtCompanyDetail.text = arabicText

        }else{
            val txtCompanyDetail = findViewById<View>(R.id.txt_company_detail) as TextView
            txtCompanyDetail.text = bio
        }

        // The designation row is only made visible when the extra was present. The company branch
        // never sets designation, so it is not shown there.
        if (designation != null) {
            txtDesignation.visibility = View.VISIBLE
            txtDesignation.text = designation

        }

        // The social list is shown only when it is non-null and holds at least one entry. Both
        // checks are needed because Gson may yield null.
        if (socialDetailsBeanList != null) {
            if (socialDetailsBeanList!!.size != 0) {
                rv_micro_profile_social.visibility = View.VISIBLE

                val adapterMicobloggerSocial = AdapterMicobloggerSocialProposal(socialDetailsBeanList,this@ProposalActivity)
                rv_micro_profile_social.adapter=adapterMicobloggerSocial

            }
        }

        val txtDuration = findViewById<View>(R.id.txtDuration) as TextView
        txtDuration.text = duration

        val txtPrice = findViewById<View>(R.id.txtPrice) as TextView
        // Each comma becomes a line break, so "100,200" displays as two lines, "100" and "200". A
        // null price stays null.
        val value = price?.replace(",", "\n")
        txtPrice.text = value

        // The label response can be null. In that case these headings keep whatever text the
        // layout defines.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            val txtPortfolio = findViewById<View>(R.id.txtPortfolio) as TextView
            txtPortfolio.text = MyApplication.getInstance().getGetLabelResponse().getPortfolio()

            val txtProposal = findViewById<View>(R.id.txtProposal) as TextView
            txtProposal.text = MyApplication.getInstance().getGetLabelResponse().getProposal()

            val txtSave = findViewById<View>(R.id.txtSave) as TextView
            txtSave.text = MyApplication.getInstance().getGetLabelResponse().getSave()
        }

        // Runs on every view setup. It only shows the portfolio section when the server returns
        // data.
        callPortfolioService()

        // The tag extra selects the badge: "0" takes the getCompany label, "2" takes
        // getMicroblogger, and any other value, including null, takes getFreelance. Only the last
        // case uses the company_name_rectangle background.
        if (tag == "0") {

            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                val txt_work_type = findViewById<View>(R.id.txt_work_type) as TextView
                txt_work_type.text = MyApplication.getInstance().getGetLabelResponse().getCompany()
            }
            txt_work_type.background = this.resources.getDrawable(R.drawable.language_capsule_button)
        }else if (tag =="2") {

            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                val txt_work_type = findViewById<View>(R.id.txt_work_type) as TextView
                txt_work_type.text = MyApplication.getInstance().getGetLabelResponse().getMicroblogger()
            }
            txt_work_type.background = this.resources.getDrawable(R.drawable.language_capsule_button)
        }
        else {

            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                val txt_work_type = findViewById<View>(R.id.txt_work_type) as TextView
                txt_work_type.text = MyApplication.getInstance().getGetLabelResponse().getFreelance()
            }
            txt_work_type.background = this.resources.getDrawable(R.drawable.company_name_rectangle)
        }

        // Picasso loads the logo URL asynchronously into the profile image.
        Picasso.get().load(logo).into(img_profile_view)

        // In company-list mode Save is always hidden. Otherwise it is shown only while isSaved is
        // 0.
        if (isTrue==true) {
            txtSave.visibility = View.GONE


        }
        else {


            if (isSaved == 0) {
                txtSave.visibility = View.VISIBLE
            } else {
                txtSave.visibility = View.GONE
            }
        }

        // The listeners are registered after all visibility decisions. Hidden views stay
        // registered but cannot be tapped.
        img_back_btn.setOnClickListener(this)
        txtSave.setOnClickListener(this)
        txtcall.setOnClickListener(this)
        txtmail.setOnClickListener(this)
        txtlocation.setOnClickListener(this)
        txtInsta.setOnClickListener(this)
        txtWebsite.setOnClickListener(this)
    }

    /**
     * Back always opens RepliesActivity and finishes this screen, whichever branch opened it. The
     * header back button routes here too.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@ProposalActivity, RepliesActivity::class.java))
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.img_back_btn ->
                onBackPressed()
            // Offline, no request is sent and the getYourPreviousSessionIsExpired label is shown,
            // but only if the labels are loaded.
            R.id.txtSave -> if (CommonMethod.isOnline(this)) {
                callSavedProposalService()
            } else {
                if (MyApplication.getInstance().getGetLabelResponse() != null) {
                    CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), this)
                }
            }
            // The action is stored before the request so that a retry after a connection failure
            // resends the same value. The dialer is only reached after the tracking call succeeds.
            R.id.txtcall -> {
                action = 2
                AppsFlyerEventsClass.callContactEvent(0)
                callTrackProposalContactService(2)
            }
            R.id.txtmail -> {
                action = 1
                AppsFlyerEventsClass.mailContactEvent(0)
                callTrackProposalContactService(1)
            }
            R.id.txtlocation -> {
                if (location_url!!.length != 0) {
                    if (!location_url!!.startsWith("http://") && !location_url!!.startsWith("https://")) {
                        location_url  = "https://" + location_url
                    }
                    startActivity(Intent(this, BrowerActivity::class.java).putExtra("url", location_url))
                }
            }
            R.id.txtWebsite -> {
                if (website!!.length != 0) {
                    if (!website!!.startsWith("http://") && !website!!.startsWith("https://")) {
                        website  = "https://" + website
                    }
                    startActivity(Intent(this, BrowerActivity::class.java).putExtra("url", website))
                }
            }
            // Same scheme handling as location and website, and an analytics event is logged
            // before the browser opens.
            R.id.txtInsta -> if (instagram!!.length != 0) {
                AppsFlyerEventsClass.instagramContactEvent(0)
                if (!instagram!!.startsWith("http://") && !instagram!!.startsWith("https://")) {
                    instagram = "https://$instagram"
                }
                startActivity(Intent(this, BrowerActivity::class.java).putExtra("url", instagram))
            }
        }
    }


    /**
     * Saves the current proposal for the session user. A 200 hides the Save button, so the same
     * proposal cannot be saved again from this screen.
     */
    fun callSavedProposalService() {
        showDialog()
        val sendRequestForSavedVendorProposal = SendRequestForUserRepliesListing(
                appSession!!.userId,
                proposalId
        )
        WebServiceRequest.getInstance().savedVendorPropoalResponse(appSession!!.authToken,
                "application/json", appSession!!.language, sendRequestForSavedVendorProposal, object : Callback<SavedVendorProposalResponse?> {
            override fun onResponse(call: Call<SavedVendorProposalResponse?>, response: Response<SavedVendorProposalResponse?>) {
                // Any HTTP response counts as reaching the server, so the retry flag is re-armed
                // for the next tap.
                savedProposalRetried = false
                hideDialog()
                // The status codes are checked one by one. A code outside 200, 422, 401 and 500
                // only hides the progress dialog.
                if (response.code() == 200) {

                    txtSave.visibility = View.GONE
                }
                // A 422 body is parsed as JSON and its "message" field is shown. Parse or read
                // failures are only printed to the log.
                if (response.code() == 422) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError["message"].toString(), this@ProposalActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // A 401 clears the stored token and user id, opens login and finishes this screen.
                // The alert is only shown when the labels are loaded.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), this@ProposalActivity)
                    }
                    appSession!!.clearAuthToken()
                    appSession!!.clearUserId()
                    startActivity(Intent(this@ProposalActivity, LoginActivity::class.java))
                    finish()
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(this@ProposalActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // The first ConnectException or SSLException sets ApiClient.type to 1, clears
            // ApiClient.retrofit and repeats the request. Both exception types are IOExceptions,
            // so a second such failure falls into the internet-connection alert below.
            override fun onFailure(call: Call<SavedVendorProposalResponse?>, t: Throwable) {
                if ((t is ConnectException || t is SSLException) && !savedProposalRetried) {
                    savedProposalRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callSavedProposalService()
                } else if (t is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), this@ProposalActivity)
                    }
                } else {
                    hideDialog()
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), this@ProposalActivity)
                    }
                }
            }
        })
    }

    /**
     * Returns true when CALL_PHONE is held, always on SDK below 23. Otherwise it starts a
     * permission request and returns false, so the caller places no call on that tap.
     */
    fun isPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted")
                return true
            } else {
                Log.v("TAG", "Permission is revoked")
                // Request code 1 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 1)
                return false
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted")
            return true
        }
    }

    /**
     * Only reports the outcome with a toast. A granted permission does not place the call, so the
     * user has to confirm in the dialog again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPermissionIsGranted(), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPermissionDenied(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Looks up the vendor's portfolio and reveals the portfolio heading and list only on a 200
     * response with a non-empty data list. The session is read through AppSession.getInstance
     * rather than the appSession field.
     */
    private fun callPortfolioService() {
        val sendProfileRequest = SendProfileRequest(
                vendorId
        )
        WebServiceRequest.getInstance().getPortfolioResponse(AppSession.getInstance(this@ProposalActivity).getAuthToken(),
                "application/json", AppSession.getInstance(this@ProposalActivity).getLanguage(), sendProfileRequest, object : Callback<PortfolioResponse?> {
            override fun onResponse(call: Call<PortfolioResponse?>, response: Response<PortfolioResponse?>) {
                portfolioRetried = false
                if (response.code() == 200) {
                    if (response.body() != null) {
                        val portfolioResponseList = response.body()!!
                        // An empty data list leaves the portfolio views at their layout
                        // visibility.
                        if (portfolioResponseList.data.size > 0) {
                            txtPortfolio.visibility = View.VISIBLE
                            recyclerPortfolio.visibility = View.VISIBLE
                        }
                    }
                }
                if (response.code() == 422) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError["message"].toString(), this@ProposalActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), this@ProposalActivity)
                    }
                    AppSession.getInstance(this@ProposalActivity).clearAuthToken()
                    AppSession.getInstance(this@ProposalActivity).clearUserId()
                    val i = Intent(this@ProposalActivity, LoginActivity::class.java)
                    startActivity(i)
                    finish()
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(this@ProposalActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Retries once, like the other requests. Any failure other than an IOException is
            // ignored here, and there is no progress dialog to hide.
            override fun onFailure(call: Call<PortfolioResponse?>, t: Throwable) {
                if ((t is ConnectException || t is SSLException) && !portfolioRetried) {
                    portfolioRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callPortfolioService()
                } else if (t is IOException) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), this@ProposalActivity)
                    }
                }
            }
        })
    }

    /**
     * Builds a confirm dialog for a phone call. It is opened only after a successful call-tracking
     * response, and Yes dials phoneNumber directly through ACTION_CALL.
     */
    private fun openDialog() {
        val simpleDialog: Dialog
        simpleDialog = Dialog(this)
        simpleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        simpleDialog.setContentView(R.layout.make_call_dialog)
        simpleDialog.setCancelable(true)
        // Back dismisses the dialog but a tap outside it does not, so an accidental touch does not
        // cancel the confirmation.
        simpleDialog.setCanceledOnTouchOutside(false)
        val txtContent = simpleDialog.findViewById<View>(R.id.txtContent) as TextView
        val buttonYes = simpleDialog.findViewById<View>(R.id.buttonYes) as Button
        val buttonNo = simpleDialog.findViewById<View>(R.id.buttonNo) as Button
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            txtContent.text = MyApplication.getInstance().getGetLabelResponse().getAreYouSureToMakeCall()
            buttonNo.text = MyApplication.getInstance().getGetLabelResponse().getNo()
            buttonYes.text = MyApplication.getInstance().getGetLabelResponse().getYes()
        }
        buttonNo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                simpleDialog.dismiss()
            }
        })
        buttonYes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When the permission is missing, isPermissionGranted starts the request and
                // nothing is dialled on this tap.
                if (isPermissionGranted()) {
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse("tel:" + phoneNumber)
                    // Checks the permission again right before startActivity, because ACTION_CALL
                    // needs CALL_PHONE to be held at that moment on SDK 23 and above.
                    if (!(Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) startActivity(intent)
                }
            }
        })
        simpleDialog.show()
    }

    /**
     * Calls BaseActivity's enableTouchEvents each time the activity restarts, for example on
     * returning from the browser, mail client or dialer it launched.
     */
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }

    /**
     * Reports a contact tap to the server before acting on it. requestAction 1 opens a mail
     * chooser and 2 opens the call dialog, both only after a 200. Error codes follow the same
     * handling as the save request.
     */
    fun callTrackProposalContactService(requestAction: Int) {
        showDialog()
        val sendRequestForSendChatCollection = TrackProposalContactRequest(
                proposalId,
                requestAction
        )
        WebServiceRequest.getInstance().getProposalContactTrack(appSession!!.authToken,
                "application/json", appSession!!.language, sendRequestForSendChatCollection, object : Callback<IsClickConctactResponse?> {
            override fun onResponse(call: Call<IsClickConctactResponse?>, response: Response<IsClickConctactResponse?>) {
                trackProposalContactRetried = false
                hideDialog()
                if (response.code() == 200) {
                    // Uri.fromParts builds a mailto address from email with empty subject and
                    // body. The chooser lets the user pick the mail client.
                    if (requestAction == 1) {
                        val uri = Uri.fromParts("mailto", email, null)
                        val sendIntent = Intent(Intent.ACTION_SENDTO, uri)
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "")
                        startActivity(Intent.createChooser(sendIntent, "Choose an Email client :"))
                    }
                    if (requestAction == 2) {
                        openDialog()
                    }
                }
                if (response.code() == 422) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError["message"].toString(), this@ProposalActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), this@ProposalActivity)
                    }
                    appSession!!.clearUserId()
                    appSession!!.clearAuthToken()
                    startActivity(Intent(this@ProposalActivity, LoginActivity::class.java))
                    finish()
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(this@ProposalActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // The retry resends the action field rather than requestAction. Both hold the value
            // set by the tap that started this call, so the retried request carries the same
            // action.
            override fun onFailure(call: Call<IsClickConctactResponse?>, t: Throwable) {
                if ((t is ConnectException || t is SSLException) && !trackProposalContactRetried) {
                    trackProposalContactRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callTrackProposalContactService(action)
                } else if (t is IOException) {
                    hideDialog()
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), this@ProposalActivity)
                    }
                } else {
                    hideDialog()
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), this@ProposalActivity)
                    }
                }
            }
        })
    }


}
