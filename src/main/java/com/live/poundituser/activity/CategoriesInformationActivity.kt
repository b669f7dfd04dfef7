/*
 * Loads the category list from the server and shows it in a RecyclerView. onCreate sets the
 * layout, applies the stored locale and wires the title and back button, then starts the request
 * behind a progress dialog. The response callback branches on the HTTP status: 200 fills the
 * adapter, 422 shows the server's message, 401 clears the session and opens login, and 500 shows a
 * toast. A ConnectException triggers one retry on a rebuilt API client, and the retriedAfterReset
 * flag keeps that retry from repeating until a response arrives.
 */
package com.live.poundituser.activity

import android.content.Context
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
import com.live.poundituser.adapter.CategoryInfoAdapter
import com.live.poundituser.model.categoryModel.GetCategoryResponse
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest

import java.io.IOException
import java.net.ConnectException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoriesInformationActivity : BaseActivity() {
    /**
     * Stops the client-reset retry from looping. It is set true just before the retry and reset on
     * any HTTP response, so a later connection failure can trigger one more reset.
     */
    private var retriedAfterReset: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categories_information)
        ViewUtills.setLocaleLanguage(this)
        getIds()
        callCategoryService()
    }

    /**
     * The title is set only when labels are loaded; otherwise the layout's own text stays. The
     * back arrow delegates to onBackPressed, so it behaves like the system back key.
     */
    private fun getIds() {
        if (MyApplication.getInstance().getLabelResponse != null) {
            val view: TextView = findViewById(R.id.txtCategories)
            view.setText(MyApplication.getInstance().getLabelResponse.services)
        }
        val view1: ImageView = findViewById(R.id.BackBtn)
        view1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@CategoriesInformationActivity.onBackPressed()
            }
        })
    }

    /**
     * The token and language are read from AppSession on every call, so the retry from onFailure
     * sends whatever values are current at that moment. The dialog shown here is closed by
     * onResponse or by the non-retry branches of onFailure.
     */
    private fun callCategoryService() {
        this.showDialog()
        val authToken: String = AppSession.getInstance(this).getAuthToken()
        val language: String = AppSession.getInstance(this).getLanguage()
        WebServiceRequest.getInstance()
                .categoryList(
                        authToken,
                        "application/json", language,
                        object : Callback<GetCategoryResponse> {
                            override fun onResponse(call: Call<GetCategoryResponse>, response: Response<GetCategoryResponse>) {
                                // Any status counts as a response, including 4xx and 5xx, so the
                                // retry guard is rearmed here.
                                retriedAfterReset = false
                                // The dialog is hidden before the status checks, so it also closes
                                // for statuses none of the branches below handle. For example, a
                                // 404 leaves an empty list and shows no message.
                                this@CategoriesInformationActivity.hideDialog()
                                // The status checks are separate ifs on one code, so at most one
                                // branch runs. A 200 with a null body shows nothing and gives no
                                // error.
                                if (response.code() == 200) {
                                    if (response.body() != null) {
                                        val view: RecyclerView = findViewById(R.id.recyclerView_category)
                                        val context: Context = this@CategoriesInformationActivity
                                        val o: GetCategoryResponse? = response.body()
                                        // A new adapter is built on each successful response and
                                        // replaces any adapter already set on the view.
                                        view.setAdapter(
                                                CategoryInfoAdapter(
                                                        context,
                                                        o!!.getData()
                                                )
                                        );

                                    }
                                }
                                // The error body is parsed as JSON and its "message" field is
                                // shown. A body that is not JSON, or one that cannot be read, is
                                // only printed to the stack trace, and the user sees no alert.
                                if (response.code() == 422) {
                                    try {
                                        val `object`: JSONObject = JSONObject(response.errorBody()!!.string())
                                        CommonMethod.showAlert(
                                                `object`.get("message").toString(),
                                                this@CategoriesInformationActivity
                                        )
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }
                                // The alert depends on the labels being loaded, but the token and
                                // user id are cleared, LoginActivity is started and this screen is
                                // finished in every case.
                                if (response.code() == 401) {
                                    if (MyApplication.getInstance().getLabelResponse != null) {
                                        CommonMethod.showAlert(
                                                MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(),
                                                this@CategoriesInformationActivity
                                        )
                                    }
                                    AppSession.getInstance(this@CategoriesInformationActivity)
                                            .clearAuthToken()
                                    AppSession.getInstance(this@CategoriesInformationActivity)
                                            .clearUserId()
                                    this@CategoriesInformationActivity.startActivity(Intent(this@CategoriesInformationActivity, LoginActivity::class.java))
                                    this@CategoriesInformationActivity.finish()
                                }
                                // The toast needs the labels. Without them a 500 ends with the
                                // dialog closed and no message.
                                if (response.code() == 500) {
                                    if (MyApplication.getInstance().getLabelResponse != null) {
                                        Toast.makeText(
                                                this@CategoriesInformationActivity,
                                                MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                                Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                            override fun onFailure(call: Call<GetCategoryResponse>, t: Throwable) {
                                // Setting ApiClient.type to 1 and clearing ApiClient.retrofit
                                // makes the next request use a newly built client. The dialog
                                // stays open, and the repeated call, sent once, shows it again.
                                if (t is ConnectException && !retriedAfterReset) {
                                    // Switch the API client type and retry the request
                                    retriedAfterReset = true
                                    ApiClient.type = 1
                                    ApiClient.retrofit = null
                                    this@CategoriesInformationActivity.callCategoryService()
                                } else if (t is IOException) {
                                    this@CategoriesInformationActivity.hideDialog()
                                    if (MyApplication.getInstance()
                                            .getLabelResponse != null
                                    ) {
                                        CommonMethod.showAlert(
                                                MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                                                this@CategoriesInformationActivity
                                        )
                                    }
                                } else {
                                    this@CategoriesInformationActivity.hideDialog()
                                    if (MyApplication.getInstance()
                                            .getLabelResponse != null
                                    ) {
                                        CommonMethod.showAlert(
                                                MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                                this@CategoriesInformationActivity
                                        )
                                    }
                                }
                            }
                        })
    }

    /**
     * Calls BaseActivity's enableTouchEvents each time the activity restarts after being stopped,
     * for example on return from a screen opened from the category list.
     */
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }
}
