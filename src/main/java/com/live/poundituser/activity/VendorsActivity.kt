/*
 * Lists the vendors of one category, passed in through the category_id, categoryName and
 * category_image extras. onCreate creates the session and hands off to viewInitialization. That
 * method reads the extras, starts callGetVendorListService if the device is online, and fills the
 * category header and back button. The callback hides the progress dialog and, on a 200 with a
 * body, shows either CompanyNameAdapter over the returned list or the no-data text. A 422 shows
 * the server message, a 401 clears the token and opens LoginActivity, and a 500 shows a toast. A
 * connection or SSL failure is resent once through a rebuilt client.
 */
package com.live.poundituser.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.live.poundituser.adapter.CompanyNameAdapter
import com.live.poundituser.model.sideMenuModel.GetVendorListResponse
import com.live.poundituser.model.sideMenuModel.VendorListRequest
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.squareup.picasso.Picasso

import java.io.IOException
import java.net.ConnectException
import java.util.ArrayList

import javax.net.ssl.SSLException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VendorsActivity : BaseActivity() {
    /**
     * Limits the client reset to once per round trip. It is set before the resend and cleared by
     * every onResponse, so a later connection failure may reset and resend again.
     */
    private var retriedAfterReset = false

    private var categoryName: String? = null
    private var category_image: String? = null
    private var category_id: Int = 0
    var mSession: AppSession? = null
    /**
     * Holds the list from the last 200 reply that had a body. It starts empty and is replaced, not
     * merged, on each such reply.
     */
    private var companyList: List<GetVendorListResponse.DataBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_vendors)
        ViewUtills.setLocaleLanguage(this)
        // The session must exist before viewInitialization, because callGetVendorListService
        // dereferences it with !! for the token and language.
        mSession = AppSession(this)
        viewInitialization()
    }

    private fun viewInitialization() {
        // The extras are read before the request so that category_id is already set when the body
        // is built. Missing extras throw at the !!, and a missing id reads as 0.
        category_id = intent.extras!!.getInt("category_id")
        categoryName = intent.extras!!.getString("categoryName")
        category_image = intent.extras!!.getString("category_image")
        // Only the request starts here. The header views below are filled right after, whether the
        // device is online or not.
        if (CommonMethod.isOnline(this)) {
            callGetVendorListService()
        } else {
            if(MyApplication.getInstance().getLabelResponse != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.pleaseCheckYourInternetConnection, this);
            }
        }

        findViewById<TextView>(R.id.txt_title).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.back_btn_img).visibility = View.VISIBLE
        findViewById<TextView>(R.id.txt_category_name).text = categoryName
        // Picasso loads category_image from its address into the header image.
        Picasso.get().load(category_image).into(findViewById<ImageView>(R.id.categoryImage))

        findViewById<ImageView>(R.id.back_btn_img).setOnClickListener {
            onBackPressed()
        }
    }

    private fun callGetVendorListService() {
        showDialog()
        val token = mSession!!.authToken
        val language = mSession!!.language
        val accpt = "application/json"
        val obj = VendorListRequest(category_id, "1")//here 1 is fixed parameter pass
        WebServiceRequest.getInstance().getVendorsList(token, accpt, language, obj, object : Callback<GetVendorListResponse> {
            override fun onFailure(call: Call<GetVendorListResponse>, t: Throwable) {
                // A first connection or SSL failure rebuilds the client as type 1 and resends
                // once. showDialog runs again inside the resend.
                if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callGetVendorListService()
                } else if (t is IOException) {
                    hideDialog()
                    
                    // Without loaded labels there is no text to show, so the method returns after
                    // hiding the dialog and the failure passes silently.
                    if(MyApplication.getInstance().getLabelResponse == null) {
                        return
                    }
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.pleaseCheckYourInternetConnection, this@VendorsActivity)
                } else {
                    // Any non-IO throwable reports the generic failure text instead of the offline
                    // text, under the same label check.
                    hideDialog()
                    
                    if(MyApplication.getInstance().getLabelResponse == null) {
                        return
                    }
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.somethingWentWrong, this@VendorsActivity)
                }
            }

            override fun onResponse(call: Call<GetVendorListResponse>, response: Response<GetVendorListResponse>) {
                retriedAfterReset = false
                hideDialog()
                if (response.code() == 200) {
                    // A 200 without a body changes nothing on screen and leaves whatever the views
                    // showed before.
                    if (response.body() != null) {
                        companyList = response.body()!!.data
                        // An empty list shows the no-data text and hides the RecyclerView. A
                        // non-empty list does the reverse and attaches a new adapter on every
                        // reply.
                        if (this@VendorsActivity.companyList.size != 0) {
                            findViewById<TextView>(R.id.txtNoDataFound).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.recycler_view_company_name).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.recycler_view_company_name).adapter = (CompanyNameAdapter(this@VendorsActivity, companyList))
                        } else {
                            findViewById<TextView>(R.id.txtNoDataFound).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.recycler_view_company_name).visibility = View.GONE
                        }
                    }
                } else if (response.code() == 422) {
                    try {
                        // A body lacking a message key throws JSONException, which is only
                        // printed, so the user sees no alert.
                        val jsonObject = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert("" + jsonObject.get("message").toString(), this@VendorsActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else if (response.code() == 401) {
                    

                    if(MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.yourPreviousSessionIsExpired, this@VendorsActivity)
                    }
                    // Only the auth token is cleared here. LoginActivity is then started, and
                    // finish takes this screen off the back stack.
                    mSession!!.clearAuthToken()
                    startActivity(Intent(this@VendorsActivity, LoginActivity::class.java))
                    finish()
                } else if (response.code() == 500) {
                    if(MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@VendorsActivity, MyApplication.getInstance().getLabelResponse!!.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }
}
