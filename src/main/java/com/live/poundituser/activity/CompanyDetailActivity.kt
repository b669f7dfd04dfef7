/*
 * Shows the profile of a company or freelancer from values passed in the launching intent, then
 * asks the server for that company's portfolio. onCreate must run getIntents before getIds,
 * because getIds reads the fields that getIntents fills. getIds fills the bio, logo and work-type
 * badge, sets the labels and then sends the portfolio request. The response and failure callbacks
 * follow the same status handling and the same one-time client-reset retry, guarded by
 * retriedAfterReset.
 */
package com.live.poundituser.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.sideMenuModel.PortfolioResponse
import com.live.poundituser.model.sideMenuModel.SendProfileRequest
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.squareup.picasso.Picasso

import java.io.IOException
import java.net.ConnectException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompanyDetailActivity : BaseActivity() {
    /**
     * Read from the "company_id" extra and sent as the only field of SendProfileRequest. An absent
     * extra reads as 0.
     */
    private var company_id = 0
    private var companyName: String? = null
    private var bio: String? = null
    private var email: String? = null
    private var phoneNumber: String? = null
    private var logo: String? = null
    private var website: String? = null
    private var proposalId = 0
    private val CompanyTitle: String? = null
    private var location: String? = null
    private var longitude: String? = null
    private var latitude: String? = null
    private val url: String? = null
    private val price: String? = null
    private val duration: String? = null
    private val status: String? = null
    private val created_at: String? = null
    private val ProposalTitle: String? = null
    private val expiredOn: String? = null
    private val isSaved = 0
    private val is_rated = 0
    private var vendorId = 0
    /**
     * Selects the badge: 0 shows "Company", and any other value, such as 1, shows "Freelancer".
     */
    private var tag = 0
    /**
     * Set true before the single client-reset retry and cleared by any HTTP response, so each run
     * of connection failures gets at most one reset.
     */
    private var retriedAfterReset: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_detail)
        ViewUtills.setLocaleLanguage(this)


        getIntents()
        getIds()
    }

    private fun getIntents() {
        val intent: Intent = getIntent()
        // extras!! throws if the activity is started with no extras bundle. Missing keys do not
        // throw: getInt returns 0 and getString returns null.
        company_id = intent.extras!!.getInt("company_id")
        tag = intent.extras!!.getInt("tag")
        companyName = intent.extras!!.getString("companyName")
        website = intent.extras!!.getString("website")
        logo = intent.extras!!.getString("logo")
        bio = intent.extras!!.getString("bio")
        location = intent.extras!!.getString("location")
        longitude = intent.extras!!.getString("longitude")
        latitude = intent.extras!!.getString("latitude")
        email = intent.extras!!.getString("email")
        phoneNumber = intent.extras!!.getString("phoneNumber")
    }

    private fun getIds() {
        // Only the exact language code "ar" passes the bio through changeLanguageBracket; every
        // other value shows the bio unchanged.
        if (AppSession.getInstance(this).language == "ar") {
            val s: String? = ViewUtills.changeLanguageBracket(this, bio)
            val textView: TextView = findViewById(R.id.txt_company_detail)
            textView.setText(s)
        } else {
            val textView: TextView = findViewById(R.id.txt_company_detail)
            textView.setText(bio)
        }
        // Picasso loads the logo URL into the image view in the background, so the image can
        // appear after the rest of the screen.
        Picasso.get().load(logo).into(findViewById<ImageView>(R.id.imgCompanyLogo))
        // The badge text is a fixed English string and does not come from the label response. Only
        // the text and the background drawable differ between the two branches.
        if (tag == 0) {
            val textView: TextView = findViewById(R.id.txt_work_type)
            textView.setText("Company")
            val textView1: TextView = findViewById(R.id.txt_work_type)
            textView1.setBackground(resources.getDrawable(R.drawable.language_capsule_button))
        } else {
            val textView: TextView = findViewById(R.id.txt_work_type)
            textView.setText("Freelancer")
            val textView1: TextView = findViewById(R.id.txt_work_type)
            textView1.setBackground(resources.getDrawable(R.drawable.company_name_rectangle))
        }

        val imageView: ImageView = findViewById(R.id.img_back_btn)
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@CompanyDetailActivity.onBackPressed()
            }
        })
        // Labels are set before the request starts. No progress dialog is shown before
        // callPortfolioService, unlike the category screen.
        setLabel()
        callPortfolioService()
    }

    /**
     * Both headings change only when the label response is loaded; otherwise the layout's default
     * texts remain.
     */
    private fun setLabel() {
        if (MyApplication.getInstance().getLabelResponse != null) {
            val view: TextView = findViewById(R.id.txtProposalTitle)
            view.setText(MyApplication.getInstance().getLabelResponse.getCompany())
            val view1: TextView = findViewById(R.id.txtPortfolio)
            view1.setText(MyApplication.getInstance().getLabelResponse.getPortfolio())
        }
    }

    /**
     * The token and language are read as nullable here and passed on without checks. A new
     * SendProfileRequest is built from company_id on each call, including the retry.
     */
    private fun callPortfolioService() {
        val authToken: String? = AppSession.getInstance(this).getAuthToken()
        val language: String? = AppSession.getInstance(this).getLanguage()
        val sendProfileRequest: SendProfileRequest = SendProfileRequest(company_id)
        WebServiceRequest.getInstance()
                .getPortfolioResponse(
                        authToken, "application/json", language, sendProfileRequest,
                        object : Callback<PortfolioResponse> {
                            override fun onResponse(call: Call<PortfolioResponse>, response: Response<PortfolioResponse>) {
                                // Rearms the retry guard for any status code, not only success.
                                retriedAfterReset = false
                                if (response.code() == 200) {
                                    response.body()
                                }
                                // The server's "message" field is shown in an alert. JSON or read
                                // errors are only printed, so the user sees nothing.
                                if (response.code() == 422) {
                                    try {
                                        val `object`: JSONObject = JSONObject(response.errorBody()!!.string())
                                        CommonMethod.showAlert(
                                                `object`.get("message").toString(),
                                                this@CompanyDetailActivity
                                        )
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                                // The token and user id are cleared and LoginActivity is opened in
                                // every case; only the alert text depends on the labels being
                                // loaded.
                                if (response.code() == 401) {
                                    if (MyApplication.getInstance().getLabelResponse != null) {
                                        CommonMethod.showAlert(
                                                MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(),
                                                this@CompanyDetailActivity
                                        )
                                    }
                                    AppSession.getInstance(this@CompanyDetailActivity)
                                            .clearAuthToken()
                                    AppSession.getInstance(this@CompanyDetailActivity)
                                            .clearUserId()
                                    this@CompanyDetailActivity.startActivity(Intent(this@CompanyDetailActivity, LoginActivity::class.java))
                                    this@CompanyDetailActivity.finish()
                                }
                                // The toast is shown only when labels are loaded. Otherwise a 500
                                // produces no visible feedback.
                                if (response.code() == 500) {
                                    if (MyApplication.getInstance().getLabelResponse != null) {
                                        val context: Context = this@CompanyDetailActivity
                                        Toast.makeText(
                                                context,
                                                MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                                Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                            // There are only two branches. A throwable that is not an IOException,
                            // such as a conversion error, matches neither and shows no alert. A
                            // second ConnectException after the retry is an IOException, so it
                            // reaches the internet-connection alert.
                            override fun onFailure(call: Call<PortfolioResponse>, t: Throwable) {
                                // Setting ApiClient.type to 1 and clearing ApiClient.retrofit
                                // makes the repeated portfolio request, sent once, use a newly built client.
                                if (t is ConnectException && !retriedAfterReset) {
                                    // Switch the API client type and retry the request
                                    retriedAfterReset = true
                                    ApiClient.type = 1
                                    ApiClient.retrofit = null
                                    this@CompanyDetailActivity.callPortfolioService()
                                } else if (t is IOException) {
                                    // hideDialog and enableTouchEvents run before the alert, so
                                    // the screen can be used again even when the labels are
                                    // missing and no alert appears.
                                    this@CompanyDetailActivity.hideDialog()
                                    this@CompanyDetailActivity.enableTouchEvents()
                                    if (MyApplication.getInstance()
                                            .getLabelResponse != null
                                    ) {
                                        CommonMethod.showAlert(
                                                MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                                                this@CompanyDetailActivity
                                        )
                                    }
                                }
                            }
                        })
    }
}
