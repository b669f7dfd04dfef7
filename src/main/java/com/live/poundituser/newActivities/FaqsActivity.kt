/*
 * Shows the FAQ list fetched from the server, with a translated title and a back button. On create
 * it sets the layout and locale, fills the title, then either requests the FAQs or shows an
 * offline alert. The request callback fills the RecyclerView with a FaqsAdapter that gets the
 * slide animations, so viewInitialization loads them before it sends the request. Each handled
 * HTTP error code maps to a message, and a 401 also clears the session and opens login. A first
 * connection or SSL failure resets the API client and retries once.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.sideMenuModel.FaqsResponse
import com.live.poundituser.newAdapter.FaqsAdapter
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FaqsActivity : BaseActivity() {

    var view: View? = null
    private var token: String? = null
    private var accept: String? = null
    private var language: String? = null
    /**
     * Loaded before the request is sent, so both are set by the time the adapter receives them.
     */
    private var animationUp: Animation? = null
    private var animationDown: Animation? = null
    /**
     * Each successful response is appended here, but the adapter gets the response body's own list
     * rather than this one.
     */
    private val faqsResponse = mutableListOf<FaqsResponse.DataBean>()
    /**
     * Limits the automatic retry to one per activity instance and is never reset.
     */
    private var retried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_faqs)
        ViewUtills.setLocaleLanguage(this)
        setLabel()
        viewInitialization()
    }

    private fun setLabel() {
        // When no label list is available, the title keeps whatever text the layout gives it.
        if (getLabelListResponse() != null) {
            findViewById<TextView>(R.id.txtTitle).text = getLabelListResponse().faqs
        }
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener {
            onBackPressed()
        }


        animationUp = AnimationUtils.loadAnimation(
            this,
            R.anim.slide_up
        )
        animationDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        // When offline and no label response is loaded, nothing is shown and the list stays empty.
        if (CommonMethod.isOnline(this)) {
            callFaqsService()
        } else {
            if (MyApplication.getInstance().getLabelResponse != null) {
                CommonMethod.showAlert(
                    MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                    this
                )
            }
        }
    }

    /**
     * Shows the progress dialog on every call, including the retry, so each path in the callback
     * hides it.
     */
    private fun callFaqsService() {
        showDialog()
        // Refreshes the session before reading the token and language that go out with the
        // request.
        appSession = AppSession.getInstance(this@FaqsActivity)
        token = appSession?.getAuthToken()
        accept = "application/json"
        language = appSession?.language
        WebServiceRequest.getInstance().getFaqsResponse(
            token, accept, language,
            object : Callback<FaqsResponse> {
                override fun onResponse(
                    call: Call<FaqsResponse>, response: Response<FaqsResponse>
                ) {
                    // Hides the dialog first, whatever status code follows.
                    hideDialog()
                    // Only a 200 with a body fills the list; another success code or a missing
                    // body leaves it empty with no message.
                    if (response.code() == 200 && response.body() != null) {
                        faqsResponse.addAll(response.body()!!.data)
                        findViewById<RecyclerView>(R.id.recyclerViewFaqs)!!.adapter = FaqsAdapter(
                            this@FaqsActivity,
                            response.body()!!.data, animationUp, animationDown
                        )
                    }
                    if (response.code() == 422) {
                        try {
                            // A 422 carries a JSON error body whose "message" field is shown.
                            // Parse or read errors are only printed to the log.
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            CommonMethod.showAlert(
                                jObjError.get("message").toString(),
                                this@FaqsActivity
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // Shows the expiry alert, then clears the token and user id, opens the login
                    // screen, and finishes this screen so back does not return to it.
                    if (response.code() == 401) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                                this@FaqsActivity
                            )
                        }
                        appSession?.clearAuthToken()
                        appSession?.clearUserId()
                        startActivity(Intent(this@FaqsActivity, LoginActivity::class.java))
                        finish()
                    }
                    // Codes other than 200, 401, 422 and 500 produce no message.
                    if (response.code() == 500) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            Toast.makeText(
                                this@FaqsActivity,
                                MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<FaqsResponse>, t: Throwable) {
                    // ConnectException and SSLException are both IOExceptions. For example, a
                    // first ConnectException sets retried and repeats the call. If the retry also
                    // throws ConnectException, retried is already true, so it falls to the
                    // IOException branch and shows the internet alert.
                    if ((t is ConnectException || t is SSLException) && !retried) {
                        retried = true
                        // Reset the API client and retry the request
                        ApiClient.type = 1
                        // Both ApiClient fields are reset before the repeated call, and the dialog
                        // from the first attempt is hidden before the call shows it again.
                        ApiClient.retrofit = null
                        hideDialog()
                        callFaqsService()
                    } else if (t is IOException) {
                        hideDialog()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                                this@FaqsActivity
                            )
                        }
                    } else {
                        // Covers failures that are not IOExceptions, such as a body that cannot be
                        // converted.
                        hideDialog()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                this@FaqsActivity
                            )
                        }
                    }
                }
            })
    }

    override fun onBackPressed() {
        // Plays the slide transition after the default back handling, then finishes explicitly.
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }

}
