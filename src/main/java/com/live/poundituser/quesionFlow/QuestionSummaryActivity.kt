/*
 * Shows a summary of the answers for one project and sends them to the server as a request.
 * onCreate takes the preview questions from MyApplication and the answers from the JSON extra
 * "sendQuestionList", fills the header, and builds the list in getIds. A submit tap with userType
 * 1 goes through callSumitRequest, which checks connectivity, then callSumitProposalService, which
 * posts the request and handles the result by status code. Other users get a dialog that sets
 * guestUserCase to 1 before opening login or sign-up. onCreate or onRestart then clears that flag
 * and submits. retriedAfterReset allows one rebuilt-client retry after a connection or SSL
 * failure.
 */
package com.live.poundituser.quesionFlow

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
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
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.newActivities.SignUpActivity
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newActivities.thankyou.ThankYouActivity
import com.live.poundituser.questions.adapter.QuestionSummaryAdapter
import com.live.poundituser.questions.model.GetDataForQuestionPreview
import com.live.poundituser.questions.model.GetSendProposalResponse
import com.live.poundituser.questions.model.SendQuestionList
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

class QuestionSummaryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Starts empty and is replaced in onCreate. The adapter gets this reference when getIds runs.
     */
    private var getQuestionDataListForPreview: List<GetDataForQuestionPreview.QuestionBean> = java.util.ArrayList()
    /**
     * Stays null when the launching intent has no "sendQuestionList" extra; in that case null is
     * what the adapter receives.
     */
    var sendQuestionList: List<SendQuestionList.QuestionBean>? = null
    /**
     * Set to true just before the single retry in onFailure and back to false only in onResponse.
     * So after a retried call also fails, a later submit in this activity will not retry until
     * some HTTP response arrives.
     */
    private var retriedAfterReset: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_summary)
        ViewUtills.setLocaleLanguage(this@QuestionSummaryActivity)


        setAppSession(AppSession(this@QuestionSummaryActivity))
        // Must run before getIds, because the adapter is built from this value.
        getQuestionDataListForPreview = MyApplication.getInstance()!!.questionPreviewList
        val intent = intent
        val gsonValues = Gson()
        gsonValues.toJson(getQuestionDataListForPreview)
        val list1 = intent.getStringExtra("sendQuestionList")
        if (list1 != null) {

            //convert json back to the list of question objects.
            val gson = Gson()
            //Define the proper Type to get a back Java List object
            val ptype1 = object : TypeToken<List<SendQuestionList.QuestionBean>>() {}.type
            sendQuestionList = gson.fromJson<List<SendQuestionList.QuestionBean>>(list1, ptype1)
        } else {
            Log.d("Location Count", "failed")
        }
        val txtProjectName = findViewById<TextView>(R.id.txtProjectName)
        txtProjectName.text = intent.getStringExtra("projectName") //project name



        // The !! on intent.extras means the activity must be started with extras, or this throws.
        Glide.with(this)
                .load(intent!!.extras!!.getString("categoryImage"))
                .into(findViewById<ImageView>(R.id.ivCategoryImage))
        // Runs after both lists are assigned, so the adapter sees the parsed answers.
        getIds()


        // The flag is cleared before submitting, so the automatic submission happens once per
        // return from the guest dialog.
        if (getAppSession()!!.guestUserCase == 1) {
            disableTouchEvents()
            getAppSession()!!.guestUserCase = 0
            callSumitRequest()
        }
    }

    /**
     * On the online path the dialog and disabled touch stay active until the network callback
     * restores them. The offline path restores the UI here and shows the label text only when it
     * is not null.
     */
    private fun callSumitRequest() {
        showDialog()
        if (CommonMethod.isOnline(this@QuestionSummaryActivity)) {
            callSumitProposalService()
        } else {
            enableTouchEvents()
            val btnProceed = findViewById<Button>(R.id.submit_btn)
            // The button is enabled again on the offline path.
            btnProceed.isEnabled = true
            hideDialog()
            if ((MyApplication.getInstance()!!.getGetLabelResponse()
                            .pleaseCheckYourInternetConnection != null)) {
                CommonMethod.showAlert(MyApplication.getInstance()!!.getGetLabelResponse()
                        .pleaseCheckYourInternetConnection, this@QuestionSummaryActivity)
            }
        }
    }


    /**
     * Button and preview texts come from the label response only when it exists; otherwise the
     * layout's own texts remain. This activity handles clicks on the back, submit and cancel views
     * in onClick.
     */
    private fun getIds() {
        if (MyApplication.getInstance()!!.getGetLabelResponse() != null) {
            val btnProceed = findViewById<Button>(R.id.submit_btn)
            btnProceed.text = MyApplication.getInstance()!!.getGetLabelResponse().poundIt
            val txtPreview = findViewById<TextView>(R.id.txt_preview)
            txtPreview.text = MyApplication.getInstance()!!.getGetLabelResponse().preview
        }
        findViewById<View>(R.id.img_back_btn).setOnClickListener(this)
        findViewById<View>(R.id.submit_btn).setOnClickListener(this)
        findViewById<View>(R.id.textCancel).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_questions_list)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(this@QuestionSummaryActivity)
        recyclerView.adapter = QuestionSummaryAdapter(this@QuestionSummaryActivity, sendQuestionList, getQuestionDataListForPreview)
    }

    /**
     * The transition runs after super, so it applies to the finishing animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }

    /**
     * The body is rebuilt from the session and MyApplication on every call, so a retry sends the
     * values current at retry time, not the first ones. The auth token and language go as request
     * parameters with a JSON content type.
     */
    private fun callSumitProposalService() {
        val questionDataListForPreview = GetDataForQuestionPreview(
                getAppSession()!!.userId,
                getAppSession()!!.categoryId, AppSession.getInstance(this@QuestionSummaryActivity).getisMicroBlogger(),
                MyApplication.getInstance()!!.getVendorsIds(),
                AppSession.getInstance(this@QuestionSummaryActivity).getisVip(),
                getAppSession()!!.requestFrom,
                MyApplication.getInstance()!!.questionPreviewList)
        val gson: Gson = Gson()
        val jsonRepresentation = gson.toJson(questionDataListForPreview)
        Log.d("question_summary", " " + jsonRepresentation)
        WebServiceRequest.getInstance().sendRequsetProposal(
                AppSession.getInstance(this@QuestionSummaryActivity).authToken, "application/json", getAppSession()!!.language,
                questionDataListForPreview,
                object : Callback<GetSendProposalResponse> {
                    // The UI is restored before any status check, so every HTTP response
                    // re-enables the screen. Each code has its own if. A 200 with a null body, or
                    // a code other than 200, 401, 422 or 500, leaves the user on this screen with
                    // no message.
                    override fun onResponse(call: Call<GetSendProposalResponse>, response: Response<GetSendProposalResponse>) {
                        retriedAfterReset = false
                        enableTouchEvents()
                        findViewById<Button>(R.id.submit_btn).isEnabled = true
                        hideDialog()
                        if (response.code() == 200 && response.body() != null) {
                            FirebaseEventsClass.sending_request_event(this@QuestionSummaryActivity, AppSession.getInstance(this@QuestionSummaryActivity).categoryName)
                            // The server message and data are passed to ThankYouActivity under
                            // "thank_you_message" and "PROJECT_DETAIL".
                            startActivity(Intent(this@QuestionSummaryActivity, ThankYouActivity::class.java).putExtra("thank_you_message", response.body()!!.message).putExtra("PROJECT_DETAIL", response.body()!!.data))
                            overridePendingTransition(R.anim.enter, R.anim.exit)
                            finish()
                        }
                        if (response.code() == 422) {
                            try {
                                // For a 422 the error body is read as JSON and its "message" field
                                // is shown. A body that fails to parse or read is only printed,
                                // with no alert.
                                CommonMethod.showAlert(JSONObject(response.errorBody()!!.string()).get("message").toString(), this@QuestionSummaryActivity)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        if (response.code() == 401) {
                            if (MyApplication.getInstance()!!.getGetLabelResponse()
                                            .yourPreviousSessionIsExpired != null) {
                                CommonMethod.showAlert(MyApplication.getInstance()!!.getGetLabelResponse()
                                        .yourPreviousSessionIsExpired, this@QuestionSummaryActivity)
                            }
                            // An expired session clears the token and user id before going to
                            // LoginActivity. The alert is shown only when the label text exists.
                            getAppSession()!!.clearAuthToken()
                            getAppSession()!!.clearUserId()
                            startActivity(Intent(this@QuestionSummaryActivity, LoginActivity::class.java))
                            finish()
                        }
                        if (response.code() == 500) {
                            try {
                                // Same handling as 422: the "message" field of the error body is
                                // shown, and any parse or read error is only printed.
                                CommonMethod.showAlert(JSONObject(response.errorBody()!!.string()).get("message").toString(), this@QuestionSummaryActivity);
                            } catch (e: JSONException) {
                                e.printStackTrace();
                            } catch (e: IOException) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Both ConnectException and SSLException are IOExceptions. For example, a
                    // first ConnectException takes the retry branch. A second one, now with
                    // retriedAfterReset true, falls into the IOException branch and shows the
                    // connection alert.
                    override fun onFailure(call: Call<GetSendProposalResponse>, t: Throwable) {
                        findViewById<Button>(R.id.submit_btn).isEnabled = true
                        if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                            retriedAfterReset = true
                            // switch the client type and rebuild retrofit before retrying
                            ApiClient.type = 1
                            // Clearing the cached retrofit instance lets ApiClient build it again
                            // with type 1 on the next request.
                            ApiClient.retrofit = null
                            // Retries with a request rebuilt from the current session and
                            // application data. The busy dialog and blocked touch stay on until a
                            // later response or failure.
                            callSumitProposalService()
                        } else if (t is IOException) {
                            // Here and in the last branch the dialog is hidden and touch is
                            // restored. The button was already re-enabled at the top of onFailure.
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance()!!.getGetLabelResponse() != null) {
                                CommonMethod.showAlert(MyApplication.getInstance()!!.getGetLabelResponse()
                                        .pleaseCheckYourInternetConnection, this@QuestionSummaryActivity)
                            }
                        } else {
                            hideDialog()
                            enableTouchEvents()
                            // Any non-IO failure, such as a response parse error, ends here with
                            // the generic label text.
                            if (MyApplication.getInstance()!!.getGetLabelResponse().somethingWentWrong != null) {
                                CommonMethod.showAlert(MyApplication.getInstance()!!.getGetLabelResponse()
                                        .somethingWentWrong, this@QuestionSummaryActivity)
                            }
                        }
                    }
                })

    }

    /**
     * Touch is re-enabled on every return to this screen. The pending submission resumes only when
     * the guest flag is set and userType is 1, which is the same value onClick treats as allowed
     * to submit directly.
     */
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
        if (getAppSession()!!.guestUserCase == 1 && getAppSession()!!.userType == 1) { getAppSession()!!.guestUserCase = 0; callSumitRequest() }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_back_btn -> onBackPressed()
            R.id.submit_btn -> {
                // Touch is disabled for every submit tap. On the dialog path only the close icon
                // or onRestart enables it again.
                disableTouchEvents()
                if (getAppSession()!!.userType == 1) {
                    AppsFlyerEventsClass.requestSentEvent(getAppSession())
                    // The button is disabled only on the direct submit path. Every response,
                    // offline check and failure path enables it again.
                    findViewById<Button>(R.id.submit_btn).isEnabled = false
                    callSumitRequest()
                } else {
                    openDialog()
                }
            }
            R.id.textCancel -> {
                // Setting the view non-clickable stops a second tap from starting
                // HomeScreenActivity twice before finish takes effect.
                v.isClickable = false
                AppsFlyerEventsClass.requestDeclinedEvent(getAppSession())
                FirebaseEventsClass.declined_sending_request_event(this@QuestionSummaryActivity, AppSession.getInstance(this@QuestionSummaryActivity).categoryName)
                // HomeScreenActivity is opened with isNotification false, then this screen
                // finishes.
                startActivity(Intent(this@QuestionSummaryActivity, HomeScreenActivity::class.java).putExtra("isNotification", false))
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
                finish()
            }
        }
    }

    /**
     * Prompts for an account before sending. Back can dismiss the dialog, but touches outside it
     * cannot. Both action buttons set guestUserCase to 1 first, so that onCreate or onRestart can
     * submit automatically when the user returns.
     */
    private fun openDialog() {
        val dialogOffersAvailable = Dialog(this)
        dialogOffersAvailable.setContentView(R.layout.login_please_layout)
        dialogOffersAvailable.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialogOffersAvailable.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogOffersAvailable.setCancelable(true)
        dialogOffersAvailable.setCanceledOnTouchOutside(false)
        val txtContent = dialogOffersAvailable.findViewById<TextView>(R.id.txtContent)
        val btnOkay = dialogOffersAvailable.findViewById<Button>(R.id.btnOkay)
        val btnCancel = dialogOffersAvailable.findViewById<Button>(R.id.btnCancel)
        txtContent.text = MyApplication.getInstance()!!.getGetLabelResponse().youmusthaveanaccounttosendarequest
        btnOkay.text = MyApplication.getInstance()!!.getGetLabelResponse().signIn
        btnCancel.text = MyApplication.getInstance()!!.getGetLabelResponse().signup
        // The button labelled with the signup text opens SignUpActivity. This screen stays in the
        // back stack and is not finished.
        btnCancel.setOnClickListener {
            getAppSession()!!.guestUserCase = 1
            dialogOffersAvailable.dismiss()
            startActivity(Intent(this@QuestionSummaryActivity, SignUpActivity::class.java))
        }
        val ivClose = dialogOffersAvailable.findViewById<AppCompatImageView>(R.id.ivClose)
        ivClose.visibility = View.VISIBLE
        // Closing by the icon enables touch again, because onClick disabled it before opening this
        // dialog.
        dialogOffersAvailable.findViewById<View>(R.id.ivClose).setOnClickListener {
            enableTouchEvents()
            dialogOffersAvailable.dismiss()
        }
        // The button labelled with the signIn text opens LoginActivity, with the same
        // pending-submit flag set.
        btnOkay.setOnClickListener {
            getAppSession()!!.guestUserCase = 1
            getAppSession()!!.guestUserCase = 1
            dialogOffersAvailable.dismiss()
            startActivity(Intent(this@QuestionSummaryActivity, LoginActivity::class.java))
        }
        dialogOffersAvailable.show()
    }
}
