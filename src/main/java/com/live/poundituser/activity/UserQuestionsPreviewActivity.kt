/*
 * Loads the answers a user gave for one request, identified by the user_request_id extra, and
 * shows them in a list. onCreate reads the id into a companion field, binds the header and back
 * button, then calls callUserQuesAnsPreviewService when the device is online. The callback hides
 * the progress dialog and handles the reply by status. On a 200 with data it fills the adapter and
 * records the first item's user id in the shared vendorId. On a 422 it shows the server message,
 * and on a 401 it clears the session and opens LoginActivity. A connection or SSL failure gets one
 * resend through a rebuilt client, guarded by retriedAfterReset.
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
import com.live.poundituser.adapter.UserQuestionPreviewAdapter
import com.live.poundituser.model.repliesModel.GetUserQuestionPreviewResponse
import com.live.poundituser.model.repliesModel.SendRequestForUserQuestionPreview
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest

import java.io.IOException
import java.net.ConnectException
import java.util.ArrayList

import javax.net.ssl.SSLException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserQuestionsPreviewActivity : BaseActivity() {
    /**
     * Allows one client reset per round trip. It is set before the resend in onFailure and cleared
     * by any onResponse, whatever the status, so a later failure after a reply may reset and
     * resend again.
     */
    private var retriedAfterReset = false
    private var accept: String? = null
    private var language: String? = null
    private var questionTitle: String? = null
    private var dataBeanList: List<GetUserQuestionPreviewResponse.DataBean> = ArrayList()
    var answer_id: Int = 0
    var question_id: Int = 0
    private var token: String? = null


    /**
     * Companion fields live for the whole process and are shared by every instance, so opening
     * another preview overwrites them.
     */
    companion object {
        var user_request_id: Int = 0
        var vendorId: Int = 0
        var category_id: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_questions_preview)
        ViewUtills.setLocaleLanguage(this)
        // The activity must be started with extras, or the !! throws. A missing key reads as 0,
        // and that 0 is then sent as the request id.
        user_request_id = intent.extras!!.getInt("user_request_id")
        // appSession has to be assigned here, before the call below, because the request reads its
        // token and language from it.
        appSession = AppSession.getInstance(this)
        viewInitialization()
    if(CommonMethod.isOnline(this)) {
        callUserQuesAnsPreviewService()
    } else {
        MyApplication.getInstance().getLabelResponse?.let{
            Toast.makeText(this, it.pleaseCheckYourInternetConnection, Toast.LENGTH_SHORT).show()
        }
    }
    }

    private fun viewInitialization() {
        // The label set must already be loaded. A null getLabelResponse throws here, unlike the
        // null-checked uses elsewhere in this class.
        findViewById<TextView>(R.id.txt_preview).text = MyApplication.getInstance().getLabelResponse!!.yourRequest
        findViewById<ImageView>(R.id.img_back_btn).setOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun callUserQuesAnsPreviewService() {
        showDialog()
        token = appSession?.authToken
        accept = "application/json"
        language = appSession?.language

        val mSubmitQuesAndAnsRequest = SendRequestForUserQuestionPreview(user_request_id)
        WebServiceRequest.getInstance().sendRequestForUserQuestionPreview(
            token,
            accept,
            language,
            mSubmitQuesAndAnsRequest,
            object : Callback<GetUserQuestionPreviewResponse> {
                // A first connection or SSL failure switches ApiClient to type 1 and drops the
                // cached retrofit instance, then resends once. The dialog stays up across the resend because
                // the call shows it again.
                override fun onFailure(call: Call<GetUserQuestionPreviewResponse>, t: Throwable) {
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        retriedAfterReset = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        callUserQuesAnsPreviewService()
                    } else if (t is IOException) {
                        hideDialog()
                        enableTouchEvents()
                        MyApplication.getInstance().getLabelResponse?.let{
                            CommonMethod.showAlert(it.pleaseCheckYourInternetConnection, this@UserQuestionsPreviewActivity)
                        }
                    } else {
                        // Any other throwable only hides the dialog, with no message and without
                        // the enableTouchEvents call of the branch above.
                        hideDialog()
                    }
                }

                override fun onResponse(call: Call<GetUserQuestionPreviewResponse>, response: Response<GetUserQuestionPreviewResponse>) {
                    retriedAfterReset = false
                    hideDialog()
                    // Only a non-empty data list is used. Element 0 supplies vendorId, and the whole
                    // list is handed to the adapter.
                    if (response.code() == 200 && !response.body()?.getData().isNullOrEmpty()) {
                        // The !! throws if the first element's user id is null. The value goes
                        // into the companion vendorId rather than an instance field.
                        vendorId = response.body()?.getData()?.get(0)?.getUserId()!!

                        dataBeanList = response.body()!!.getData()
                        val gson = Gson()
                        val questionsResponse = gson.toJson(response.body()!!.getData())
                        val questionTitle = response.body()!!.getData()[0].getSubject()
                        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_questions_list)
                        recyclerView.adapter = UserQuestionPreviewAdapter(this@UserQuestionsPreviewActivity, response.body()!!.getData())

                    }

                    // Each status is tested separately. Codes other than 200, 422 and 401, and a
                    // 200 with an empty or missing list, leave the screen as it was with only the
                    // dialog hidden.
                    if (response.code() == 422) {
                        try {
                            // A body without a message key makes get throw JSONException, which is
                            // only printed, so no alert appears.
                            val jsonObject = JSONObject(response.errorBody()!!.string())
                            CommonMethod.showAlert(jsonObject.get("message").toString(), this@UserQuestionsPreviewActivity)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }

                    if (response.code() == 401) {
                        // Both the auth token and the user id are cleared before LoginActivity
                        // starts, and finish takes this screen off the back stack.
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.yourPreviousSessionIsExpired, this@UserQuestionsPreviewActivity)
                        appSession?.clearAuthToken()
                        appSession?.clearUserId()
                        startActivity(Intent(this@UserQuestionsPreviewActivity, LoginActivity::class.java))
                        finish()
                    }
                }
            })
    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the activity comes back from the stopped state, so touch input works again
        // even if it was left disabled.
        enableTouchEvents()
    }

}
