/*
 * Lets the user rate the company chosen for a request, or answer a question about why no company
 * was chosen, and then sends that result to the server. On start it reads the request ids from the
 * intent and loads two lists at the same time: the rating question with its answers, and the
 * vendors for the request. Each list fills its own spinner. Picking a vendor shows three five-step
 * ratings kept by onClick, while the trailing none entry sets isTrue and shows the question
 * instead. Submit sends the answer id or the vendor id with the ratings, and a 200 reply chains
 * into a delete request before RepliesActivity opens.
 */
package com.live.poundituser.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.repliesModel.GetDeleteproposalResponse
import com.live.poundituser.model.repliesModel.GetRatingQuestionListResponse
import com.live.poundituser.model.repliesModel.GetResponseForRatingVendor
import com.live.poundituser.model.repliesModel.SendDataForRatingProposalAndVendor
import com.live.poundituser.model.repliesModel.SendRequestForDeleteVendorProposal
import com.live.poundituser.model.repliesModel.SkipRatingResponse
import com.live.poundituser.model.repliesModel.VendorListForRatingModel
import com.live.poundituser.model.repliesModel.VendorListForRatingRequest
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

/**
 * Touch is blocked when submit starts and unblocked on each path that stops without sending, in
 * the rating reply, in several failure branches and in onRestart. All requests share one handling
 * pattern: 200 moves on, 422 shows the server message, 401 resets the session and 500 shows a
 * toast.
 */
class RatingCompanyActivity : BaseActivity(), View.OnClickListener {
    /**
     * There is one retry flag per request. It is set on the first ConnectException or SSLException
     * just before the call repeats, and cleared on any HTTP reply. A second connection failure in
     * a row therefore goes to the network alert instead of retrying again.
     */
    private var deleteVendorRetried = false
    private var ratingQuestionlistRetried = false
    private var ratingVendorRetried = false
    private var ratingVendorlistRetried = false
    private var skipRatingRetried = false
    /**
     * Built by callRatingVendorlistService. Slot 0 holds the select-company hint, slots 1..n hold
     * the vendor names in vendorList order, and the last slot holds the none label written by
     * vendorListAdapter. With 3 vendors it has 5 entries, and spinner position p in 1..3 maps to
     * vendorList[p - 1].
     */
    private lateinit var mvendorNameList: Array<String>
    /**
     * Built by callRatingQuestionlistService from the first question only. Slot 0 is the
     * choose-answer hint and slot i is answer i - 1, so 4 answers give 5 entries.
     */
    private lateinit var mQuestionAnswerList: Array<String>

    //for value add into vendor listing API
    private var user_id = 0
    /**
     * Read from the intent. It is sent with the vendor list, rating, delete and skip requests, and
     * passed on to RepliesActivity after a successful delete.
     */
    private var user_request_id = 0
    var subject_title: String? = null
    /**
     * Read from the intent and sent only with the vendor list request.
     */
    private var category_id = 0
    /**
     * String form of the chosen vendor's id. It stays null until a vendor entry is selected, and
     * submit refuses the vendor path while it is null. Choosing none afterwards does not clear it.
     */
    var vendor_id: String? = null
    /**
     * True while the none entry is selected. It decides which check submit runs and whether
     * callRatingVendorService sends answer_id or vendor_id, and it is also sent as a flag in that
     * request.
     */
    var isTrue = false //spinner value added to none
    /**
     * Written by both spinner listeners with the last real position they accepted.
     */
    private var mSelectedIndex = 0 // for check spinner current selected value

    //selected answer from the question list
    var answer_id: String? = null
    /**
     * Vendors from the last vendor list reply, in the same order as mvendorNameList slots 1..n;
     * empty until that reply arrives.
     */
    private var vendorList: List<VendorListForRatingModel.DataBean> = ArrayList()
    /**
     * Questions from the last question list reply. The answer spinner listener reads only element
     * 0 and its ratingAnswer list.
     */
    private var questionList: List<GetRatingQuestionListResponse.DataBean> = ArrayList()

    //checkbox values variable initialise
    private var isChecked1 = false
    /**
     * isChecked1 to isChecked5 belong to the price row, 6 to 10 to the time row, and 11 to 15 to
     * the communication row. Each flag records only whether the last tap on its own box raised the
     * rating to that box's step, and onClick uses it to decide whether the next tap on that same
     * box lowers the rating.
     */
    private var isChecked2 = false
    private var isChecked3 = false
    private var isChecked4 = false
    private var isChecked5 = false
    private var isChecked6 = false
    private var isChecked7 = false
    private var isChecked8 = false
    private var isChecked9 = false
    private var isChecked10 = false
    private var isChecked11 = false
    private var isChecked12 = false
    private var isChecked13 = false
    private var isChecked14 = false
    private var isChecked15 = false
    /**
     * Price rating from 0 to 5, set only in onClick. A value of 0 means not rated and fails
     * validate. timerating and communicationRating follow the same range and rule.
     */
    private var priceRating = 0
    private var timerating = 0
    private var communicationRating = 0

    /**
     * Order matters here. The layout must be set before any view lookup, and appSession must exist
     * before the request methods dereference it with !!. The extras must be read before
     * viewInitialization uses subject_title, category_id and user_request_id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_company)
        ViewUtills.setLocaleLanguage(this)
        appSession = AppSession(this)
        getInentData()
        viewInitialization()
        setLabelData()
    }

    /**
     * The launching intent must carry extras, or the !! throws. As with any Bundle, a missing int
     * key reads as 0 and a missing title reads as null.
     */
    private fun getInentData() {
        val intentFromAdapter = intent
        val bundle = intentFromAdapter.extras
        user_id = bundle!!.getInt("user_id")
        user_request_id = bundle.getInt("user_request_id")
        category_id = bundle.getInt("category_id")
        subject_title = bundle.getString("subject_title")
    }

    /**
     * Shows the title, starts both list requests and wires every click handler. When offline,
     * neither list loads, so both spinners stay without adapters and only the connection alert can
     * appear.
     */
    private fun viewInitialization() {
        val tvSubject = findViewById<TextView>(R.id.txtProposalName)
        tvSubject.text = subject_title

        //API for question and vendor list
        if (CommonMethod.isOnline(this@RatingCompanyActivity)) {
            // The two requests run concurrently and fill separate spinners, so their order does
            // not matter. Only the vendor list request shows the progress dialog.
            callRatingQuestionlistService()
            callRatingVendorlistService()
        } else {
            // Messages taken from the label response appear only when it is loaded; while it is
            // null, this branch shows nothing.
            if (MyApplication.getInstance().getLabelResponse != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RatingCompanyActivity)
            }
        }
        // All fifteen rating boxes share the activity's onClick, which tells them apart by view
        // id.
        findViewById<View>(R.id.radioButton1).setOnClickListener(this)
        findViewById<View>(R.id.radioButton2).setOnClickListener(this)
        findViewById<View>(R.id.radioButton3).setOnClickListener(this)
        findViewById<View>(R.id.radioButton4).setOnClickListener(this)
        findViewById<View>(R.id.radioButton5).setOnClickListener(this)
        findViewById<View>(R.id.radioButton6).setOnClickListener(this)
        findViewById<View>(R.id.radioButton7).setOnClickListener(this)
        findViewById<View>(R.id.radioButton8).setOnClickListener(this)
        findViewById<View>(R.id.radioButton9).setOnClickListener(this)
        findViewById<View>(R.id.radioButton10).setOnClickListener(this)
        findViewById<View>(R.id.radioButton11).setOnClickListener(this)
        findViewById<View>(R.id.radioButton12).setOnClickListener(this)
        findViewById<View>(R.id.radioButton13).setOnClickListener(this)
        findViewById<View>(R.id.radioButton14).setOnClickListener(this)
        findViewById<View>(R.id.radioButton15).setOnClickListener(this)

        //Skip button skips the rating
        val skip = findViewById<TextView>(R.id.txtSkip)
        skip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) { // Code here executes on main thread after user presses button
                // Skip sends at once, without a connectivity check and without blocking touch.
                callSkipRatingService()
            }
        })

        //for submitting the rating
        val submit = findViewById<TextView>(R.id.submit)
        submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) { // Code here executes on main thread after user presses button
                // Touch is blocked first. Every branch below that stops without sending unblocks
                // it, and a sent request unblocks it in its reply callback.
                disableTouchEvents()
                // None path: only an answer from the question spinner is required. The three
                // ratings are not validated and are sent with whatever values they hold, 0
                // included.
                if (isTrue) { //for question check
                    if (answer_id != null) {
                        if (CommonMethod.isOnline(this@RatingCompanyActivity)) {
                            callRatingVendorService()
                        } else {
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@RatingCompanyActivity)
                            }
                        }
                    } else {
                        enableTouchEvents()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            Toast.makeText(this@RatingCompanyActivity, MyApplication.getInstance().getLabelResponse.selectOneAnswerFromAbove, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    //for vendor check
                    if (vendor_id != null) {
                        // Vendor path: validate requires all three ratings above 0 and shows its
                        // own alert for the first missing one.
                        if (!validate()) {
                            enableTouchEvents()
                        } else if (CommonMethod.isOnline(this@RatingCompanyActivity)) {
                            callRatingVendorService()
                        } else {
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@RatingCompanyActivity)
                            }
                        }
                    } else {
                        enableTouchEvents()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            Toast.makeText(this@RatingCompanyActivity, MyApplication.getInstance().getLabelResponse.selectVendor, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
        // Back simply defers to onBackPressed; nothing is sent.
        val imgBackBtn = findViewById<ImageView>(R.id.imgBackBtn)
        imgBackBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        //cancel click button
        val cancel = findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) { // Code here executes on main thread after user presses button
                // Cancel opens RepliesActivity without extras and finishes this screen, sending
                // nothing to the server.
                val intent = Intent(this@RatingCompanyActivity, RepliesActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * Copies server-provided labels into the static texts. If no label response is loaded, the
     * texts from the layout stay.
     */
    private fun setLabelData() {
        val labelResponse = MyApplication.getInstance().getLabelResponse
        if (labelResponse != null) {
            val txtRateYourexperience = findViewById<TextView>(R.id.txtRateYourexperience)
            txtRateYourexperience.text = labelResponse.rateYourExperience
            val submit = findViewById<TextView>(R.id.submit)
            submit.text = labelResponse.submit
            val txtWhichCompantDidYouChoose = findViewById<TextView>(R.id.txtWhichCompantDidYouChoose)
            txtWhichCompantDidYouChoose.text = labelResponse.whichCompanyDidYouChoose
            val txtPrice = findViewById<TextView>(R.id.txtPrice)
            txtPrice.text = labelResponse.price
            val txtTime = findViewById<TextView>(R.id.txtTime)
            txtTime.text = labelResponse.time
            val txtCommunication = findViewById<TextView>(R.id.txtCommunication)
            txtCommunication.text = labelResponse.communication
            val txtSkip = findViewById<TextView>(R.id.txtSkip)
            txtSkip.text = labelResponse.skip
        }
    }

    //adapter for vendorList
    private fun vendorListAdapter() { // Last entry of the list is the "none" option
        // The last slot was left spare when the array was sized data.size + 2, and now gets the
        // none label. With vendors A and B the list becomes [select-company hint, A, B, none].
        mvendorNameList[mvendorNameList.size - 1] = MyApplication.getInstance().getLabelResponse.none
        // Initializing an ArrayAdapter
        val vendorListAdapter: ArrayAdapter<String?> = object : ArrayAdapter<String?>(
                this@RatingCompanyActivity, R.layout.spinner_item, mvendorNameList) {
            // Position 0 is the hint, so it cannot be picked from the drop-down.
            override fun isEnabled(position: Int): Boolean {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0
            }

            // Only the drop-down rows are colored here: the hint row gray, real entries in the
            // primary color.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY)
                } else {
                    // Context.getColor(int) exists only from API 23, so on older versions the
                    // entries keep the text color from spinner_item.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        tv.setTextColor(getColor(R.color.colorPrimary))
                    }
                }
                return view
            }

            // The closed spinner draws its current text, the hint included, in the primary color
            // on API 23 and above.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent);
                val tvMaterial = view as TextView
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvMaterial.setTextColor(getColor(R.color.colorPrimary));
                }
                return view
            }
        }
        vendorListAdapter.setDropDownViewResource(R.layout.spinner_item)
        val spinnerVendorList = findViewById<Spinner>(R.id.spinnerVendorList)
        spinnerVendorList.adapter = vendorListAdapter
        //spinner item on click listener
        val vendorSpinnerPopup = findViewById<Spinner>(R.id.spinnerVendorList)
        // This listener drives the whole mode switch between rating a vendor and answering the
        // question.
        vendorSpinnerPopup.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Position 0, the hint, is ignored, so the initial selection changes nothing.
                if (position > 0) {
                    // The entry is matched against the none label by text, so any entry whose text
                    // equals that label takes the none branch.
                    val selectedItemText = parent.getItemAtPosition(position) as String
                    //none is match from spinner list to display question and answers
                    if (selectedItemText == MyApplication.getInstance().getLabelResponse.none) {
                        //hide linearlayout when none selected
                        isTrue = true
                        // Switching to none hides the rating rows and shows the question. Ratings
                        // already entered stay in their fields and are still sent with the answer.
                        val ratingBarLayout = findViewById<LinearLayout>(R.id.ratingBarLayout)
                        ratingBarLayout.visibility = View.GONE
                        val questionLayout = findViewById<LinearLayout>(R.id.questionLayout)
                        questionLayout.visibility = View.VISIBLE
                    } else {
                        isTrue = false
                        //select the vendor ID
                        vendor_id = vendorList[position - 1].vendorId.toString() + ""
                        val ratingBarLayout = findViewById<LinearLayout>(R.id.ratingBarLayout)
                        ratingBarLayout.visibility = View.VISIBLE
                        val questionLayout = findViewById<LinearLayout>(R.id.questionLayout)
                        questionLayout.visibility = View.GONE
                    }
                    // Updated only for a real selection, after the branch above has run.
                    mSelectedIndex = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    //adapter for question list
    private fun questionListAdapter() { // Initializing an ArrayAdapter
        val questionlistAdapter: ArrayAdapter<String?> = object : ArrayAdapter<String?>(
                this@RatingCompanyActivity, R.layout.spinner_item, mQuestionAnswerList) {
            // Same hint rule as the vendor spinner: position 0 cannot be chosen and is drawn gray
            // in the drop-down.
            override fun isEnabled(position: Int): Boolean {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0
            }

            // Drop-down rows: hint gray, answers in the primary color on API 23 and above.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view as TextView
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY)
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        tv.setTextColor(getColor(R.color.colorPrimary))
                    }
                }
                return view
            }

            // The closed spinner text is colored the same way as the vendor spinner.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent);
                val tvMaterial = view as TextView
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvMaterial.setTextColor(getColor(R.color.colorPrimary));
                }
                return view
            }
        }
        questionlistAdapter.setDropDownViewResource(R.layout.spinner_item)
        val questionSpinner = findViewById<AppCompatSpinner>(R.id.spinnerQuestionList)
        questionSpinner.adapter = questionlistAdapter
        //spinner item on click listener
        val questionSpinnerPopup = findViewById<AppCompatSpinner>(R.id.spinnerQuestionList)
        questionSpinnerPopup.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // The initial hint position is ignored, so answer_id stays null until a real
                // answer is chosen.
                if (position > 0) {
                    // Answers always come from the first question: position 3 selects
                    // questionList[0].ratingAnswer[2]. The id is stored as a String.
                    val ratingAnswer = questionList[0].ratingAnswer[position - 1]
                    answer_id = ratingAnswer.ratingAnswerId.toString() + ""
                    mSelectedIndex = position
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Checks price, then time, then communication, and stops at the first value still 0, so only
     * one alert shows at a time. These messages are fixed English text, not server labels.
     */
    private fun validate(): Boolean {
        if (priceRating <= 0) {
            CommonMethod.showAlert("Please give rating for price", this@RatingCompanyActivity)
            return false
        }
        if (timerating <= 0) {
            CommonMethod.showAlert("Please give rating for time", this@RatingCompanyActivity)
            return false
        }
        if (communicationRating <= 0) {
            CommonMethod.showAlert("Please give rating for communication", this@RatingCompanyActivity)
            return false
        }
        return true
    }

    //call rating vendor service
    fun callRatingVendorService() {
        // Sends the submitted result. replyId is answer_id when none is selected and vendor_id
        // otherwise; the three ratings and user_request_id go with it. For vendor "42" with
        // ratings 4, 3 and 5, the request carries the session user id, false, "42", 4, 3, 5 and
        // user_request_id.
        showDialog()
        // Token, language and user id all come from the stored session, not from the intent.
        val authToken = appSession!!.authToken
        val language = appSession!!.language
        val userId = appSession!!.userId
        val replyId: String?
        replyId = if (isTrue) answer_id else vendor_id

        //map value for sending request
        val sendDataForRatingProposalAndVendor = SendDataForRatingProposalAndVendor(userId,
                isTrue, replyId, priceRating, timerating, communicationRating, user_request_id)

        // Content type, token and language are passed to each call alongside the request body.
        WebServiceRequest.getInstance().sendRequestForRatingVendor(authToken, "application/json", language, sendDataForRatingProposalAndVendor, object : retrofit2.Callback<GetResponseForRatingVendor?> {
            override fun onResponse(call: Call<GetResponseForRatingVendor?>, response: Response<GetResponseForRatingVendor?>) {
                // Any HTTP reply, even an error, re-arms the single connection retry.
                ratingVendorRetried = false
                enableTouchEvents()
                // Codes are checked one after another in separate ifs. A code other than 200, 422,
                // 401 or 500 shows nothing.
                if (response.code() == 200) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@RatingCompanyActivity, MyApplication.getInstance().getLabelResponse.thankYouForRatingYourExperience, Toast.LENGTH_SHORT).show()
                    }
                    if (CommonMethod.isOnline(this@RatingCompanyActivity)) {
                        // The proposal is deleted only after the rating reply is 200, and only
                        // when the device is still online. The dialog opened above stays up until
                        // the delete reply hides it.
                        callDeleteVendorService()
                    } else {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RatingCompanyActivity)
                        }
                    }
                }
                // A 422 reply carries a JSON error body whose message field is shown as is. A body
                // that is not JSON or cannot be read is only logged.
                if (response.code() == 422) {
                    hideDialog()
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString() + "", this@RatingCompanyActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // 401 ends the session: user id and token are cleared, LoginActivity opens, and
                // this screen closes.
                if (response.code() == 401) {
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@RatingCompanyActivity)
                    }
                    // Clearing both values means the next request made anywhere starts without
                    // stored credentials.
                    appSession!!.clearUserId()
                    appSession!!.clearAuthToken()
                    val intent = Intent(this@RatingCompanyActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                // 500 only shows a toast. The selections and ratings stay and touch was already
                // unblocked, so submit can be pressed again.
                if (response.code() == 500) {
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@RatingCompanyActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetResponseForRatingVendor?>, t: Throwable) {
                // A first connection or TLS failure sets ApiClient.type to 1,
                // clears ApiClient.retrofit and sends the same request again with the same rating
                // data. showDialog runs again on that attempt. Any other IO failure ends the
                // attempt with a network alert.
                if ((t is ConnectException || t is SSLException) && !ratingVendorRetried) {
                    ratingVendorRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callRatingVendorService()
                } else if (t is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RatingCompanyActivity)
                    }
                } else {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@RatingCompanyActivity)
                    }
                }
            }
        })
    }

    //call rating question list service
    fun callRatingQuestionlistService() {
        // Loads the rating question without a progress dialog. The language comes from the field
        // session, while the token is read through AppSession.getInstance.
        val language = appSession!!.language
        val apiInterface: WebServiceRequest
        apiInterface = WebServiceRequest.getInstance()
        val authToken = AppSession.getInstance(this).authToken
        apiInterface.getRatingQuestionListResponose(authToken, "application/json", language, object : retrofit2.Callback<GetRatingQuestionListResponse?> {
            override fun onResponse(call: Call<GetRatingQuestionListResponse?>, response: Response<GetRatingQuestionListResponse?>) {
                // Any reply re-arms the single retry for this request.
                ratingQuestionlistRetried = false
                if (response.code() == 200) { // for answer selection list
                    // Only the first question is used, so the reply must carry at least one
                    // question. Its answers fill slots 1..n after the hint, and 3 answers give an
                    // array of 4.
                    mQuestionAnswerList = Array(response.body()!!.data[0].ratingAnswer.size + 1) { "" }
                    mQuestionAnswerList[0] = MyApplication.getInstance().getLabelResponse.chooseAnswerBelow
                    // questionList is stored before the adapter exists, because the answer
                    // listener indexes into it.
                    questionList = response.body()!!.data
                    for (i in 1 until response.body()!!.data[0].ratingAnswer.size + 1) {
                        mQuestionAnswerList[i] = response.body()!!.data[0].ratingAnswer[i - 1].ratingAnswerTitle
                    }
                    //add values into textview on main screen
                    val txtQuestion = findViewById<TextView>(R.id.txtQuestion)
                    // The question text comes from the same first element as the answers.
                    txtQuestion.text = response.body()!!.data[0].ratingQuestionTitle
                    // The adapter is built only after every slot of the array is filled.
                    questionListAdapter()
                }
                if (response.code() == 422) {
                    try {
                        // Same 422 handling as the rating request: the message field of the error
                        // body is shown, and parse or read errors are only logged.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString() + "", this@RatingCompanyActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@RatingCompanyActivity)
                    }
                    // Same session reset as the rating request, clearing the token before the user
                    // id.
                    appSession!!.clearAuthToken()
                    appSession!!.clearUserId()
                    val intent = Intent(this@RatingCompanyActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@RatingCompanyActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetRatingQuestionListResponse?>, t: Throwable) {
                // Same one-time retry as callRatingVendorService: set the flag, set ApiClient.type
                // to 1, clear ApiClient.retrofit, then repeat the request.
                if ((t is ConnectException || t is SSLException) && !ratingQuestionlistRetried) {
                    ratingQuestionlistRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callRatingQuestionlistService()
                } else if (t is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RatingCompanyActivity)
                    }
                } else {
                    // Non-IO failures only show the generic alert, leaving touch as it is.
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@RatingCompanyActivity)
                    }
                }
            }
        })
    }

    //call rating vendor list service
    fun callRatingVendorlistService() {
        // Shows the progress dialog and asks for the vendors tied to category_id and
        // user_request_id.
        showDialog()
        val language = appSession!!.language
        val apiInterface: WebServiceRequest
        apiInterface = WebServiceRequest.getInstance()
        val sendRequestForRatingVendor = VendorListForRatingRequest(category_id, user_request_id)
        val authToken = AppSession.getInstance(this).authToken
        apiInterface.sendRequestForVendorList(authToken, "application/json", language, sendRequestForRatingVendor, object : retrofit2.Callback<VendorListForRatingModel?> {
            override fun onResponse(call: Call<VendorListForRatingModel?>, response: Response<VendorListForRatingModel?>) {
                ratingVendorlistRetried = false
                // The dialog is hidden on every reply code before any branch runs.
                hideDialog()
                if (response.code() == 200) { // for vendor selection list
                    // The array has two slots beyond the vendors: index 0 for the hint and the
                    // last for the none label written by vendorListAdapter. Zero vendors still
                    // gives [hint, none].
                    mvendorNameList = Array(response.body()!!.data.size + 2) { "$(response.body()!!.data)" }
                    mvendorNameList[0] = MyApplication.getInstance().getLabelResponse.selectCompany
                    vendorList = response.body()!!.data
                    for (i in 1 until response.body()!!.data.size + 1) {
                        // Slot i takes vendor i - 1, keeping the names aligned with vendorList for
                        // the position - 1 lookup.
                        mvendorNameList[i] = response.body()!!.data[i - 1].vendorName
                    }
                    // The adapter is built only after every name slot is filled, and it writes the
                    // final none slot itself.
                    vendorListAdapter()
                }
                if (response.code() == 422) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        // The message field of a 422 error body is shown as is.
                        CommonMethod.showAlert(jObjError.get("message").toString() + "", this@RatingCompanyActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@RatingCompanyActivity)
                    }
                    // A 401 here resets the session just as the other requests do.
                    appSession!!.clearAuthToken()
                    appSession!!.clearUserId()
                    val intent = Intent(this@RatingCompanyActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@RatingCompanyActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<VendorListForRatingModel?>, t: Throwable) {
                // Same one-time retry on the first connection or TLS failure.
                if ((t is ConnectException || t is SSLException) && !ratingVendorlistRetried) {
                    ratingVendorlistRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callRatingVendorlistService()
                } else if (t is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RatingCompanyActivity)
                    }
                } else {
                    // Non-IO failures hide the dialog and show the generic alert.
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@RatingCompanyActivity)
                    }
                }
            }
        })
    }

    //deletes the proposal once the rating is sent
    fun callDeleteVendorService() {
        // A fresh AppSession is created here and shadows the field, so the reads and the 401
        // clearing below go through this local instance.
        val appSession = AppSession(this)
        val authToken = appSession.authToken
        val language = appSession.language
        val userId = appSession.userId
        val sendRequestForDeleteVendorProposal: SendRequestForDeleteVendorProposal
        // The delete request identifies the proposal by the session user id and user_request_id.
        sendRequestForDeleteVendorProposal = SendRequestForDeleteVendorProposal(userId, user_request_id)
        WebServiceRequest.getInstance().sendRequestForDeleteVendorProposal(authToken, "application/json", language, sendRequestForDeleteVendorProposal, object : Callback<GetDeleteproposalResponse?> {
            override fun onResponse(call: Call<GetDeleteproposalResponse?>, response: Response<GetDeleteproposalResponse?>) {
                deleteVendorRetried = false
                // Hides the dialog that callRatingVendorService left open on its 200 path.
                hideDialog()
                if (response.code() == 200) {
                    // On success RepliesActivity receives user_id and user_request_id as extras,
                    // unlike the cancel and skip exits, which pass none.
                    val i = Intent(this@RatingCompanyActivity, RepliesActivity::class.java)
                    i.putExtra("user_id", userId)
                    i.putExtra("user_request_id", user_request_id)
                    startActivity(i)
                    finish()
                }
                // The 422 message is shown, but the rating already stored by the previous request
                // is not undone.
                if (response.code() == 422) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString() + "", this@RatingCompanyActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // 401 clears the session through the local AppSession and opens LoginActivity.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@RatingCompanyActivity)
                    }
                    appSession.clearAuthToken()
                    appSession.clearUserId()
                    val intent = Intent(this@RatingCompanyActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                // 500 only shows a toast and the screen stays open.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@RatingCompanyActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetDeleteproposalResponse?>, t: Throwable) {
                // Same one-time retry on the first connection or TLS failure.
                if ((t is ConnectException || t is SSLException) && !deleteVendorRetried) {
                    deleteVendorRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callDeleteVendorService()
                } else if (t is IOException) {
                    // An IO failure after the retry hides the dialog, unblocks touch and shows the
                    // connection alert.
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RatingCompanyActivity)
                    }
                } else {
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@RatingCompanyActivity)
                    }
                }
            }
        })
    }

    /**
     * Handles the fifteen boxes as three rows of five: 1-5 set priceRating, 6-10 set timerating
     * and 11-15 set communicationRating. Tapping box k of a row while its flag is clear sets the
     * rating to k and checks boxes 1..k. Tapping it again while its flag is set lowers the rating
     * to k - 1 and checks only 1..k - 1. For example, box 3 gives 3 with three boxes checked, and
     * a second tap gives 2 with two checked.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Every branch sets all five boxes of its row explicitly, so the state a CheckBox
            // gives itself on click is overwritten to match the rating.
            R.id.radioButton1 -> if (isChecked1) {
                isChecked1 = false
                // A second tap on the first box clears the row back to 0, which validate rejects.
                priceRating = 0
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            } else {
                isChecked1 = true
                priceRating = 1
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            }
            // Flags are per box: tapping box 2 sets only isChecked2, and isChecked1 keeps its own
            // earlier value.
            R.id.radioButton2 -> if (isChecked2) {
                isChecked2 = false
                priceRating = 1
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            } else {
                isChecked2 = true
                priceRating = 2
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            }
            R.id.radioButton3 -> if (isChecked3) {
                isChecked3 = false
                // A second tap on box 3 keeps boxes 1 and 2 checked and rating 2.
                priceRating = 2
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            } else {
                isChecked3 = true
                priceRating = 3
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            }
            R.id.radioButton4 -> if (isChecked4) {
                isChecked4 = false
                // A second tap on box 4 keeps three boxes checked and rating 3.
                priceRating = 3
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            } else {
                isChecked4 = true
                priceRating = 4
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            }
            // Box 5 is the top step: a first tap gives 5 with all five checked, and a second tap
            // gives 4.
            R.id.radioButton5 -> if (isChecked5) {
                isChecked5 = false
                priceRating = 4
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = false
            } else {
                isChecked5 = true
                priceRating = 5
                (findViewById<View>(R.id.radioButton1) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton2) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton3) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton4) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton5) as CheckBox).isChecked = true
            }
            // Time row, boxes 6 to 10: box 5 + k stands for step k, so box 8 sets timerating to 3.
            // A second tap on box 6 resets it to 0.
            R.id.radioButton6 -> if (isChecked6) {
                isChecked6 = false
                timerating = 0
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            } else {
                isChecked6 = true
                timerating = 1
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            }
            R.id.radioButton7 -> if (isChecked7) {
                isChecked7 = false
                timerating = 1
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            } else {
                isChecked7 = true
                timerating = 2
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            }
            R.id.radioButton8 -> if (isChecked8) {
                isChecked8 = false
                // A second tap on box 8 lowers timerating to 2 and keeps boxes 6 and 7 checked.
                timerating = 2
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            } else {
                isChecked8 = true
                timerating = 3
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            }
            R.id.radioButton9 -> if (isChecked9) {
                isChecked9 = false
                timerating = 3
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            } else {
                isChecked9 = true
                timerating = 4
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            }
            // Box 10 is the top time step, giving 5 on a first tap and 4 on a second.
            R.id.radioButton10 -> if (isChecked10) {
                isChecked10 = false
                timerating = 4
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = false
            } else {
                isChecked10 = true
                timerating = 5
                (findViewById<View>(R.id.radioButton6) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton7) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton8) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton9) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton10) as CheckBox).isChecked = true
            }
            // Communication row, boxes 11 to 15: box 10 + k stands for step k. A second tap on box
            // 11 resets communicationRating to 0.
            R.id.radioButton11 -> if (isChecked11) {
                isChecked11 = false
                communicationRating = 0
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            } else {
                isChecked11 = true
                communicationRating = 1
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            }
            R.id.radioButton12 -> if (isChecked12) {
                isChecked12 = false
                communicationRating = 1
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            } else {
                isChecked12 = true
                communicationRating = 2
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            }
            R.id.radioButton13 -> if (isChecked13) {
                isChecked13 = false
                // A second tap on box 13 lowers communicationRating to 2 and keeps boxes 11 and 12
                // checked.
                communicationRating = 2
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            } else {
                isChecked13 = true
                communicationRating = 3
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            }
            R.id.radioButton14 -> if (isChecked14) {
                isChecked14 = false
                communicationRating = 3
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = false
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            } else {
                isChecked14 = true
                communicationRating = 4
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            }
            // Box 15 is the top communication step, giving 5 on a first tap and 4 on a second.
            R.id.radioButton15 -> if (isChecked15) {
                isChecked15 = false
                communicationRating = 4
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = false
            } else {
                isChecked15 = true
                communicationRating = 5
                (findViewById<View>(R.id.radioButton11) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton12) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton13) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton14) as CheckBox).isChecked = true
                (findViewById<View>(R.id.radioButton15) as CheckBox).isChecked = true
            }
        }
    }

    /**
     * Skips rating for this request. Only user_request_id is sent, through the one-argument
     * SendDataForRatingProposalAndVendor constructor. A 200 reply returns to RepliesActivity
     * without extras and without calling callDeleteVendorService.
     */
    fun callSkipRatingService() {
        showDialog()
        val authToken = appSession!!.authToken
        val language = appSession!!.language
        val sendDataForRatingProposalAndVendor: SendDataForRatingProposalAndVendor
        sendDataForRatingProposalAndVendor = SendDataForRatingProposalAndVendor(user_request_id)

        WebServiceRequest.getInstance().sendSkipRatingRequest(authToken, "application/json", language, sendDataForRatingProposalAndVendor, object : retrofit2.Callback<SkipRatingResponse?> {
            override fun onResponse(call: Call<SkipRatingResponse?>, response: Response<SkipRatingResponse?>) {
                skipRatingRetried = false
                // The dialog is hidden on every reply code.
                hideDialog()
                if (response.code() == 200) {
                    val gson = Gson()
                    val questionListType = object : TypeToken<List<GetRatingQuestionListResponse.DataBean?>?>() {}.type
                    gson.toJson(questionList, questionListType)
                    val intent = Intent(this@RatingCompanyActivity, RepliesActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                // A 422 reply shows the server message and leaves the user on this screen.
                if (response.code() == 422) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString() + "", this@RatingCompanyActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@RatingCompanyActivity)
                    }
                    // 401 clears the session and opens LoginActivity.
                    appSession!!.clearAuthToken()
                    appSession!!.clearUserId()
                    val intent = Intent(this@RatingCompanyActivity, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@RatingCompanyActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<SkipRatingResponse?>, t: Throwable) {
                // Same one-time retry on the first connection or TLS failure.
                if ((t is ConnectException || t is SSLException) && !skipRatingRetried) {
                    skipRatingRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callSkipRatingService()
                } else if (t is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RatingCompanyActivity)
                    }
                } else {
                    // Non-IO failures hide the dialog and show the generic alert.
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@RatingCompanyActivity)
                    }
                }
            }
        })
    }

    /**
     * Unblocks touch whenever this activity comes back from being stopped, so a block set by
     * submit does not carry over.
     */
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }
}
