/*
 * Lists the user's replies. On create it sets the locale, sets the guest-user case to 0 and wires
 * the title and back arrow. If the device is online, it then requests the listing using the
 * session's auth token, language and user id. A 200 with data fills the RecyclerView through
 * CategoriesInRepliesAdapter, which is given this activity as its CallFragmentFunction so that
 * onDeleteFunctionCall can repeat the same request. Other codes show alerts or toasts, and a 401
 * clears the stored credentials and opens LoginActivity. The retriedAfterReset flag, shared by
 * both callbacks, limits the client reset to one retry until a response arrives.
 */
package com.live.poundituser.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.adapter.CallFragmentFunction
import com.live.poundituser.adapter.CategoriesInRepliesAdapter
import com.live.poundituser.model.repliesModel.GetUserRepliesListing
import com.live.poundituser.model.repliesModel.SendRequestForUserRepliesListing
import com.live.poundituser.newActivities.LoginActivity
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

class RepliesActivity : BaseActivity(), CallFragmentFunction {
    /**
     * Set just before the single retry; onResponse clears it, so a later failure sequence may
     * retry once again.
     */
    private var retriedAfterReset = false

    /*Replies Listing Data*/
    private var getUserRepliesListing: List<GetUserRepliesListing.DataBean> = ArrayList()
    /**
     * Assigned this activity in onCreate and handed to the adapter, which reaches
     * onDeleteFunctionCall through it.
     */
    private var callFragmentFunction: CallFragmentFunction? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_replies)

        /*Set Current Language*/
        ViewUtills.setLocaleLanguage(this)

        /*Initialised App Session Class*/
        appSession = AppSession(this)

        callFragmentFunction = this

        // Sets the guest-user case to 0 before any request is sent.
        AppSession.getInstance(this).setGuestUserCase(0)
        /*Set View Initialization*/
        viewInitialization()

        // When offline and labels are not loaded, nothing is shown and no request is made.
        if (CommonMethod.isOnline(this)) {
            /*Call GetUserRepliesListing Services*/
            callUserRepliesListingService()
        } else if (MyApplication.getInstance().getLabelResponse != null) {
            CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RepliesActivity)
        }
    }

    /**
     * Set View Initialization
     */
    private fun viewInitialization() {
        if (MyApplication.getInstance().getLabelResponse != null) {
            (findViewById(R.id.txt_title) as TextView).text = MyApplication.getInstance().getLabelResponse.replies
        }

        (findViewById(R.id.back_btn_img) as ImageView).setOnClickListener {
            // Starts DashboardActivity with isNotification=false and finishes, instead of relying
            // on whatever is below in the back stack.
            startActivity(Intent(this@RepliesActivity, DashboardActivity::class.java).putExtra("isNotification", false))
            finish()
        }
    }

    /**
     * OnBack Pressed
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Starting the dashboard after the default back handling makes the system back button lead
        // to the same place as the back arrow.
        startActivity(Intent(this@RepliesActivity, DashboardActivity::class.java).putExtra("isNotification", false))
        finish()
    }


    /**
     * GetUserRepliesListing Services
     */
    fun callUserRepliesListingService() {
        showDialog()
        //Create Object
        val getAuthToken = appSession!!.authToken
        val getLanguage = appSession!!.language
        val getUserId = appSession!!.userId
        // The request body carries only the user id; the token and language are passed separately
        // to the request method.
        val userRepliesListingRequest = SendRequestForUserRepliesListing(getUserId)

        WebServiceRequest.getInstance().sendRequestForUserRepliesListing(getAuthToken, "application/json", getLanguage, userRepliesListingRequest, object : Callback<GetUserRepliesListing> {
            override fun onResponse(call: Call<GetUserRepliesListing>, response: Response<GetUserRepliesListing>) {
                retriedAfterReset = false
                // Each status code is checked on its own. Codes other than 200, 422 and 401 are
                // handled like 500.
                if (response.code() == 200) {
                    //Store Replies Listing
                    getUserRepliesListing = response.body()!!.data
                    val responseFace = Gson().toJson(response.body())
                    // An empty list leaves the RecyclerView untouched and only hides the loader.
                    if (getUserRepliesListing.size != 0) {
                        //setData in AdapterClass
                        val mAdapter = CategoriesInRepliesAdapter(this@RepliesActivity, response.body()!!.data, callFragmentFunction, false, false)
                        findViewById<RecyclerView>(R.id.replies_recycler_view)!!.adapter = mAdapter
                        // On this path the loader is dismissed through hideDialogOnRecyclerView
                        // rather than hideDialog.
                        hideDialogOnRecyclerView(findViewById<RecyclerView>(R.id.replies_recycler_view))
                        mAdapter.notifyDataSetChanged()
                    } else {
                        hideDialog()
                    }

                }

                // Un-Process Entity
                if (response.code() == 422) {
                    hideDialog()
                    try {
                        // Expects a JSON error body with a "message" key; a missing key or
                        // unreadable body is printed and no alert appears.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        //Create Instance Of Alert Dialog Class
                        CommonMethod.showAlert(jObjError.get("message").toString(), this@RepliesActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                //When Session is expired than user need to re-login his account
                if (response.code() == 401) {
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@RepliesActivity)
                    }
                    //clear Auth Token
                    appSession!!.clearUserId()
                    appSession!!.clearAuthToken()
                    startActivity(Intent(this@RepliesActivity, LoginActivity::class.java))
                    finish()
                }
                // Example: a 404 is not in the list, so it reaches this branch, hides the loader
                // and shows the generic toast.
                if (response.code() == 500 || response.code() !in listOf(200, 422, 401)) {
                    //To Hide Dialog
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@RepliesActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetUserRepliesListing>, t: Throwable) {
                // These exceptions switch ApiClient.type to 1 and drop the cached retrofit so a
                // new client is built. The call is then repeated once; a failure of that retry
                // is reported instead.
                if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callUserRepliesListingService()
                } else if (t is IOException) {
                    //Hide Dialog
                    hideDialog()
                    // Touch events are re-enabled only on this path.
                    enableTouchEvents()
                    //No Internet Connection alert Dialog
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RepliesActivity)
                    }
                } else {
                    //To Hide Dialog
                    hideDialog()
                    // Throwables that are not IOExceptions get the generic message as an alert
                    // rather than a toast.
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@RepliesActivity)
                    }
                }
            }
        })
    }

    /**
     * Re-runs the full listing request, which replaces the adapter when the new response has data.
     */
    override fun onDeleteFunctionCall() {
        callUserRepliesListingService()
    }
}
