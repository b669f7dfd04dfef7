/*
 * Shows a screen where the user rates one vendor proposal from 1 to 5 on price, time and
 * communication, then either submits the rating or skips it, and in both cases returns to
 * ProposalActivity. getIntentData must run first, because the proposal details it copies from the
 * launching intent into fields are used for the title, the request payloads and every Intent sent
 * back to ProposalActivity. Three groups of five checkboxes act as star bars: onClick turns each
 * tap into a rating field and redraws that group. The rating and skip requests each retry once on
 * a connect or SSL failure, using their own retry flag.
 */
package com.live.poundituser.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.repliesModel.GetRatingProposalResponse
import com.live.poundituser.model.repliesModel.GetUserRepliesListing
import com.live.poundituser.model.repliesModel.SendDataForRatingProposalAndVendor
import com.live.poundituser.model.repliesModel.SkipRatingResponse
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class RatingProposalActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set only just before the one automatic retry in callRatingProposalService's onFailure, and
     * cleared on any HTTP response, so a second connect or SSL failure in a row goes to the error
     * branches instead of looping.
     */
    private var ratingProposalRetried = false
    /**
     * Same one-retry guard as ratingProposalRetried, but for callSkipRatingService, so the two
     * requests never share retry state.
     */
    private var skipRatingRetried = false

    /**
     * One flag per checkbox, numbered like radioButton1..15. Each flag changes only when its own
     * box is tapped, and it picks which branch onClick takes for that box the next time it is
     * tapped.
     */
    var isChecked1: Boolean = false
    var isChecked2: Boolean = false
    var isChecked3: Boolean = false
    var isChecked4: Boolean = false
    var isChecked5: Boolean = false
    var isChecked6: Boolean = false
    var isChecked7: Boolean = false
    var isChecked8: Boolean = false
    var isChecked9: Boolean = false
    var isChecked10: Boolean = false
    var isChecked11: Boolean = false
    var isChecked12: Boolean = false
    var isChecked13: Boolean = false
    var isChecked14: Boolean = false
    var isChecked15: Boolean = false

    /**
     * The three ratings below hold 0 for "not rated" or 1 to 5. validate rejects a 0, and the
     * values go into the rating request unchanged.
     */
    private var communicationRating: Int = 0
    private var timerating = 0
    private var priceRating = 0
    /**
     * Starts empty and is replaced only when the intent has a "questionList" extra. It is parsed
     * from JSON and serialized back to JSON whenever this screen hands off to ProposalActivity.
     */
    var questionList: List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean> = ArrayList()
    var socialDetailsBeanList: List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean> =
        ArrayList()
    /**
     * Sent in the rating request and passed back to ProposalActivity.
     */
    private var proposalId: Int = 0
    /**
     * Used only as the payload of the skip-rating request.
     */
    private var userRequestId: Int = 0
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
    private var is_rated: Int = 0
    private var status: String? = null
    private var vendorId: Int = 0
    private var phoneNumber: String? = null
    private var email: String? = null
    private var longitude: String? = null
    private var latitude: String? = null
    private var location_url: String? = null
    private var designation: String? = null
    private var website: String? = null
    private var instagram: String? = null

    /**
     * getIntentData runs before viewInitialization and setLabelData because both read fields it
     * fills, ProposalTitle and CompanyTitle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_proposal)

        ViewUtills.setLocaleLanguage(this)

        appSession = AppSession(this)
        getIntentData()
        viewInitialization()
        setLabelData()
    }

    /**
     * Every label is written only when the shared label response is loaded. Otherwise the layout's
     * own texts stay.
     */
    private fun setLabelData() {

        if (MyApplication.getInstance().getLabelResponse != null) {

            findViewById<TextView>(R.id.txtSkip).text = MyApplication.getInstance().getLabelResponse.skip
            findViewById<TextView>(R.id.submit).text = MyApplication.getInstance().getLabelResponse.submit

            findViewById<TextView>(R.id.txtPrice).text = MyApplication.getInstance().getLabelResponse.price
            findViewById<TextView>(R.id.txtTime).text = MyApplication.getInstance().getLabelResponse.time
            findViewById<TextView>(R.id.txtCommunication).text = MyApplication.getInstance().getLabelResponse.communication

            // The heading is built as "<rate> <CompanyTitle> <proposal>". If the intent had no
            // CompanyTitle, Kotlin's string template inserts the text "null" in its place.
            findViewById<TextView>(R.id.txtRateCompanyProposal).text =
                    MyApplication.getInstance().getLabelResponse.rate + " $CompanyTitle " + MyApplication.getInstance().getLabelResponse.proposal

        }

    }

    /**
     * Copies every proposal detail from the launching intent into fields, so they can be passed
     * unchanged to ProposalActivity later.
     */
    private fun getIntentData() {

        // intent.extras!! throws NullPointerException if the activity is started with no extras at
        // all. A missing single key only yields null here.
        CompanyTitle = intent.extras!!.getString("CompanyTitle")
        ProposalTitle = intent.extras!!.getString("ProposalTitle")
        bio = intent.extras!!.getString("bio")
        logo = intent.extras!!.getString("logo")
        tag = intent.extras!!.getString("tag")
        duration = intent.extras!!.getString("duration")
        price = intent.extras!!.getString("price")
        created_at = intent.extras!!.getString("created_at")
        expiredOn = intent.extras!!.getString("expiredOn")
        // Bundle.getInt returns 0 for an absent key, so isSaved, is_rated, vendorId, proposalId
        // and userRequestId become 0 when they are not supplied.
        isSaved = intent.extras!!.getInt("isSaved")
        is_rated = intent.extras!!.getInt("is_rated")
        status = intent.extras!!.getString("status")
        vendorId = intent.extras!!.getInt("vendorId")
        phoneNumber = intent.extras!!.getString("phoneNumber")
        email = intent.extras!!.getString("email")
        latitude = intent.extras!!.getString("latitude")
        longitude = intent.extras!!.getString("longitude")
        location_url = intent.extras!!.getString("location_url")
        proposalId = intent.extras!!.getInt("proposalId")
        userRequestId = intent.extras!!.getInt("userRequestId")
        designation = intent.extras!!.getString("designation")
        website = intent.extras!!.getString("website")
        instagram = intent.extras!!.getString("instagram")

        val gson = Gson()

        // The lists come in as JSON strings rather than Parcelables, and are rebuilt with Gson.
        var json = intent.getStringExtra("questionList")
        if (json != null) {
            // An anonymous TypeToken subclass keeps the generic element type at runtime. Without
            // it Gson would fill the list with generic maps instead of QuestionBean objects.
            val type = object : TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>() {

            }.type
            questionList = gson.fromJson<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>(
                    json,
                    type
            )
        }

        // The same variable is reused for the social details JSON. A null extra leaves
        // socialDetailsBeanList as the empty list.
        json = intent.getStringExtra("socialDetail")
        if (json != null) {
            val type = object : TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean>>() {

            }.type
            socialDetailsBeanList = gson.fromJson<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean>>(
                    json,
                    type
            )
        }
    }

    /**
     * All fifteen checkboxes route to this activity's own onClick. Boxes 1-5 are price, 6-10 are
     * time and 11-15 are communication.
     */
    private fun viewInitialization() {
        this.findViewById<CheckBox>(R.id.radioButton1).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton2).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton3).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton4).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton5).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton6).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton7).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton8).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton9).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton10).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton11).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton12).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton13).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton14).setOnClickListener(this)
        this.findViewById<CheckBox>(R.id.radioButton15).setOnClickListener(this)
        findViewById<TextView>(R.id.txtProposalName).text = ProposalTitle
        onClickEvents()
    }

    /**
     * Wires the back arrow, submit, skip and cancel actions. Only submit validates input and
     * checks connectivity first.
     */
    private fun onClickEvents() {
        findViewById<ImageView>(R.id.imgBackBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // onBackPressed pops the screen as usual. The following finish makes sure the
                // activity ends as well.
                onBackPressed()
                finish()
            }
        })

        findViewById<TextView>(R.id.submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Nothing is sent unless all three ratings are non-zero. When the device is
                // offline and labels are not loaded, the tap has no visible effect.
                if (validate()) {

                    if (CommonMethod.isOnline(this@RatingProposalActivity)) {
                        // Touch input is blocked before the request starts, so a second tap cannot
                        // send a duplicate rating. The callback and onRestart turn it back on.
                        disableTouchEvents()
                        callRatingProposalService()
                    } else if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                                this@RatingProposalActivity
                        )
                    }
                }
            }
        })

        // Skip sends its request with no validation and no online check. Offline failures are
        // handled in that request's onFailure.
        findViewById<TextView>(R.id.txtSkip).setOnClickListener { callSkipRatingService() }

        findViewById<TextView>(R.id.cancel).setOnClickListener {

            onCancelClick()
        }
    }

    /**
     * Returns to ProposalActivity without rating, passing along the same details this screen
     * received, and then finishes so this screen is not left behind in the back stack.
     */
    private fun onCancelClick() {

        val gson = Gson()
        val json1: String
        val type2 = object : TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>() {

        }.type
        // questionList is serialized with an explicit element type, while socialDetailsBeanList
        // below relies on Gson reading the runtime type of the list. Both come out as JSON arrays
        // that getIntentData-style parsing can read back.
        json1 = gson.toJson(questionList, type2)
        val json = gson.toJson(socialDetailsBeanList)
        startActivity(
                Intent(this@RatingProposalActivity, ProposalActivity::class.java)
                        .putExtra(
                                "CompanyTitle",
                                CompanyTitle
                        )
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
                        .putExtra("location_url", location_url)
                        .putExtra("questionList", json1).putExtra("socialDetail", json)
                        .putExtra("designation", designation)
                        .putExtra("website", website).putExtra("instagram", instagram)
                        .putExtra("proposalId", proposalId)
        )
        finish()

    }

    /**
     * Checks the ratings in a fixed order: price, then time, then communication. It stops at the
     * first one still 0. For example, price 3, time 0 and communication 0 shows only the time
     * message and returns false. The message appears only when labels are loaded, but false is
     * returned either way.
     */
    private fun validate(): Boolean {
        if (priceRating == 0) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@RatingProposalActivity,
                        MyApplication.getInstance().getLabelResponse.pleaseGiveRatingForPrice,
                        Toast.LENGTH_SHORT
                ).show()
            }

            return false
        } else if (timerating == 0) {

            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@RatingProposalActivity,
                        MyApplication.getInstance().getLabelResponse.pleaseGiveRatingForTime,
                        Toast.LENGTH_SHORT
                ).show()
            }

            return false
        } else if (communicationRating == 0) {

            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@RatingProposalActivity,
                        MyApplication.getInstance().getLabelResponse.pleaseGiveRatingForCommunication,
                        Toast.LENGTH_SHORT
                ).show()
            }

            return false
        }


        return true
    }

    /**
     * Each checkbox tap is handled like a star bar. Tapping box N in a group while its own flag is
     * false sets that group's rating to N and checks boxes 1..N. While the flag is true, the
     * rating becomes N-1 and only boxes 1..N-1 stay checked. For example, tapping price box 3
     * twice in a row gives 3 and then 2. Because the flag belongs to the box alone, the result
     * depends on that box's last tap and not on the current rating.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The first box of each group is the only one whose second tap brings the rating down
            // to 0 and clears the whole group, which makes validate fail again.
            R.id.radioButton1 -> if (isChecked1) {
                isChecked1 = false
                priceRating = 0
                findViewById<CheckBox>(R.id.radioButton1).isChecked = false
                findViewById<CheckBox>(R.id.radioButton2).isChecked = false
                findViewById<CheckBox>(R.id.radioButton3).isChecked = false
                findViewById<CheckBox>(R.id.radioButton4).isChecked = false
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            } else {
                isChecked1 = true
                priceRating = 1
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = false
                findViewById<CheckBox>(R.id.radioButton3).isChecked = false
                findViewById<CheckBox>(R.id.radioButton4).isChecked = false
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            }
            // From the second box on, untoggling leaves the rating one below the tapped box. Here
            // price becomes 1, with only box 1 checked.
            R.id.radioButton2 -> if (isChecked2) {
                isChecked2 = false
                priceRating = 1
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = false
                findViewById<CheckBox>(R.id.radioButton3).isChecked = false
                findViewById<CheckBox>(R.id.radioButton4).isChecked = false
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            } else {
                isChecked2 = true
                priceRating = 2
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = true
                findViewById<CheckBox>(R.id.radioButton3).isChecked = false
                findViewById<CheckBox>(R.id.radioButton4).isChecked = false
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            }
            R.id.radioButton3 -> if (isChecked3) {
                isChecked3 = false
                priceRating = 2
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = true
                findViewById<CheckBox>(R.id.radioButton3).isChecked = false
                findViewById<CheckBox>(R.id.radioButton4).isChecked = false
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            } else {
                isChecked3 = true
                priceRating = 3
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = true
                findViewById<CheckBox>(R.id.radioButton3).isChecked = true
                findViewById<CheckBox>(R.id.radioButton4).isChecked = false
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            }
            R.id.radioButton4 -> if (isChecked4) {
                isChecked4 = false
                priceRating = 3
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = true
                findViewById<CheckBox>(R.id.radioButton3).isChecked = true
                findViewById<CheckBox>(R.id.radioButton4).isChecked = false
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            } else {
                isChecked4 = true
                priceRating = 4
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = true
                findViewById<CheckBox>(R.id.radioButton3).isChecked = true
                findViewById<CheckBox>(R.id.radioButton4).isChecked = true
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            }
            // The top box of the group. Checking it sets price to 5 and checks all five boxes.
            // Untoggling it falls back to 4.
            R.id.radioButton5 -> if (isChecked5) {
                isChecked5 = false
                priceRating = 4
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = true
                findViewById<CheckBox>(R.id.radioButton3).isChecked = true
                findViewById<CheckBox>(R.id.radioButton4).isChecked = true
                findViewById<CheckBox>(R.id.radioButton5).isChecked = false
            } else {
                isChecked5 = true
                priceRating = 5
                findViewById<CheckBox>(R.id.radioButton1).isChecked = true
                findViewById<CheckBox>(R.id.radioButton2).isChecked = true
                findViewById<CheckBox>(R.id.radioButton3).isChecked = true
                findViewById<CheckBox>(R.id.radioButton4).isChecked = true
                findViewById<CheckBox>(R.id.radioButton5).isChecked = true
            }
            // Boxes 6-10 repeat the same pattern for timerating. Box 6 plays the part of star 1,
            // so box 8, for example, stands for a rating of 3.
            R.id.radioButton6 -> if (isChecked6) {
                isChecked6 = false
                timerating = 0
                findViewById<CheckBox>(R.id.radioButton6).isChecked = false
                findViewById<CheckBox>(R.id.radioButton7).isChecked = false
                findViewById<CheckBox>(R.id.radioButton8).isChecked = false
                findViewById<CheckBox>(R.id.radioButton9).isChecked = false
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            } else {
                isChecked6 = true
                timerating = 1
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = false
                findViewById<CheckBox>(R.id.radioButton8).isChecked = false
                findViewById<CheckBox>(R.id.radioButton9).isChecked = false
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            }
            R.id.radioButton7 -> if (isChecked7) {
                isChecked7 = false
                timerating = 1
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = false
                findViewById<CheckBox>(R.id.radioButton8).isChecked = false
                findViewById<CheckBox>(R.id.radioButton9).isChecked = false
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            } else {
                isChecked7 = true
                timerating = 2
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = true
                findViewById<CheckBox>(R.id.radioButton8).isChecked = false
                findViewById<CheckBox>(R.id.radioButton9).isChecked = false
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            }
            R.id.radioButton8 -> if (isChecked8) {
                isChecked8 = false
                timerating = 2
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = true
                findViewById<CheckBox>(R.id.radioButton8).isChecked = false
                findViewById<CheckBox>(R.id.radioButton9).isChecked = false
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            } else {
                isChecked8 = true
                timerating = 3
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = true
                findViewById<CheckBox>(R.id.radioButton8).isChecked = true
                findViewById<CheckBox>(R.id.radioButton9).isChecked = false
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            }
            R.id.radioButton9 -> if (isChecked9) {
                isChecked9 = false
                timerating = 3
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = true
                findViewById<CheckBox>(R.id.radioButton8).isChecked = true
                findViewById<CheckBox>(R.id.radioButton9).isChecked = false
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            } else {
                isChecked9 = true
                timerating = 4
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = true
                findViewById<CheckBox>(R.id.radioButton8).isChecked = true
                findViewById<CheckBox>(R.id.radioButton9).isChecked = true
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            }
            R.id.radioButton10 -> if (isChecked10) {
                isChecked10 = false
                timerating = 4
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = true
                findViewById<CheckBox>(R.id.radioButton8).isChecked = true
                findViewById<CheckBox>(R.id.radioButton9).isChecked = true
                findViewById<CheckBox>(R.id.radioButton10).isChecked = false
            } else {
                isChecked10 = true
                timerating = 5
                findViewById<CheckBox>(R.id.radioButton6).isChecked = true
                findViewById<CheckBox>(R.id.radioButton7).isChecked = true
                findViewById<CheckBox>(R.id.radioButton8).isChecked = true
                findViewById<CheckBox>(R.id.radioButton9).isChecked = true
                findViewById<CheckBox>(R.id.radioButton10).isChecked = true
            }
            // Boxes 11-15 repeat the pattern for communicationRating. Box 11 is star 1 and box 15
            // is star 5.
            R.id.radioButton11 -> if (isChecked11) {
                isChecked11 = false
                communicationRating = 0
                findViewById<CheckBox>(R.id.radioButton11).isChecked = false
                findViewById<CheckBox>(R.id.radioButton12).isChecked = false
                findViewById<CheckBox>(R.id.radioButton13).isChecked = false
                findViewById<CheckBox>(R.id.radioButton14).isChecked = false
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            } else {
                isChecked11 = true
                communicationRating = 1
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = false
                findViewById<CheckBox>(R.id.radioButton13).isChecked = false
                findViewById<CheckBox>(R.id.radioButton14).isChecked = false
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            }
            R.id.radioButton12 -> if (isChecked12) {
                isChecked12 = false
                communicationRating = 1
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = false
                findViewById<CheckBox>(R.id.radioButton13).isChecked = false
                findViewById<CheckBox>(R.id.radioButton14).isChecked = false
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            } else {
                isChecked12 = true
                communicationRating = 2
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = true
                findViewById<CheckBox>(R.id.radioButton13).isChecked = false
                findViewById<CheckBox>(R.id.radioButton14).isChecked = false
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            }
            R.id.radioButton13 -> if (isChecked13) {
                isChecked13 = false
                communicationRating = 2
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = true
                findViewById<CheckBox>(R.id.radioButton13).isChecked = false
                findViewById<CheckBox>(R.id.radioButton14).isChecked = false
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            } else {
                isChecked13 = true
                communicationRating = 3
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = true
                findViewById<CheckBox>(R.id.radioButton13).isChecked = true
                findViewById<CheckBox>(R.id.radioButton14).isChecked = false
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            }
            R.id.radioButton14 -> if (isChecked14) {
                isChecked14 = false
                communicationRating = 3
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = true
                findViewById<CheckBox>(R.id.radioButton13).isChecked = true
                findViewById<CheckBox>(R.id.radioButton14).isChecked = false
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            } else {
                isChecked14 = true
                communicationRating = 4
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = true
                findViewById<CheckBox>(R.id.radioButton13).isChecked = true
                findViewById<CheckBox>(R.id.radioButton14).isChecked = true
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            }
            R.id.radioButton15 -> if (isChecked15) {
                isChecked15 = false
                communicationRating = 4
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = true
                findViewById<CheckBox>(R.id.radioButton13).isChecked = true
                findViewById<CheckBox>(R.id.radioButton14).isChecked = true
                findViewById<CheckBox>(R.id.radioButton15).isChecked = false
            } else {
                isChecked15 = true
                communicationRating = 5
                findViewById<CheckBox>(R.id.radioButton11).isChecked = true
                findViewById<CheckBox>(R.id.radioButton12).isChecked = true
                findViewById<CheckBox>(R.id.radioButton13).isChecked = true
                findViewById<CheckBox>(R.id.radioButton14).isChecked = true
                findViewById<CheckBox>(R.id.radioButton15).isChecked = true
            }
        }
    }

    //Rating service call of proposal
    fun callRatingProposalService() {
        // The progress dialog shown here is hidden in onResponse or in the final failure branches.
        // The retry path calls this method again, which shows it once more.
        showDialog()
        val webservice_token = appSession!!.authToken
        val lang = appSession!!.language
        // The payload carries the user id from the session, proposalId and the three ratings in
        // the order price, time, communication. All three are at least 1 here, because only a
        // validated submit or a retry reaches this point.
        val vendor = SendDataForRatingProposalAndVendor(
                appSession!!.userId,
                proposalId, priceRating, timerating, communicationRating
        )
        val getReplayForProposal = WebServiceRequest.getInstance()

        getReplayForProposal.sendRequestForRatingProposal(
                webservice_token,
                "application/json",
                lang,
                vendor,
                object : retrofit2.Callback<GetRatingProposalResponse> {
                    override fun onResponse(
                            call: Call<GetRatingProposalResponse>,
                            response: Response<GetRatingProposalResponse>
                    ) {
                        // Any HTTP response, even an error code, counts as a successful round
                        // trip. So the retry guard resets, touch input is restored and the dialog
                        // closes before the status code is checked.
                        ratingProposalRetried = false
                        enableTouchEvents()
                        hideDialog()
                        // Only 200 counts as success. Codes other than 200, 401, 422 and 500 just
                        // leave the user on this screen with the form usable again.
                        if (response.code() == 200) {
                            val gson = Gson()
                            val type = object : TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>() {

                            }.type
                            // The lists are turned back into the JSON extras that ProposalActivity
                            // reads, just as onCancelClick does.
                            val json = gson.toJson(questionList, type)

                            val json2 = gson.toJson(socialDetailsBeanList)
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                Toast.makeText(
                                        this@RatingProposalActivity,
                                        MyApplication.getInstance().getLabelResponse.thankYouForRatingTheProposal,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                            startActivity(
                                    Intent(this@RatingProposalActivity, ProposalActivity::class.java)
                                            .putExtra(
                                                    "CompanyTitle",
                                                    CompanyTitle
                                            )
                                            .putExtra("ProposalTitle", ProposalTitle)
                                            .putExtra("bio", bio)
                                            .putExtra("logo", logo)
                                            .putExtra("tag", tag)
                                            .putExtra("duration", duration)
                                            .putExtra("price", price)
                                            .putExtra("created_at", created_at)
                                            .putExtra("expiredOn", expiredOn)
                                            .putExtra("isSaved", isSaved)
                                            .putExtra("status", status)
                                            .putExtra("vendorId", vendorId)
                                            .putExtra("phoneNumber", phoneNumber)
                                            .putExtra("email", email)
                                            .putExtra("longitude", longitude)
                                            .putExtra("latitude", latitude)
                                            .putExtra("location_url", location_url)
                                            .putExtra("questionList", json).putExtra("socialDetail", json2)
                                            .putExtra("designation", designation)
                                            .putExtra("website", website).putExtra("instagram", instagram)
                                            .putExtra("proposalId", proposalId)
                            )

                            // Finishing after starting ProposalActivity replaces this screen with
                            // it, instead of stacking the two.
                            finish()
                        }
                        // A 422 reply carries a JSON body whose "message" is shown as is.
                        // JSONObject.get throws JSONException when that key is missing, and
                        // reading the body can throw IOException. Both are only logged, so the
                        // user then sees no alert.
                        if (response.code() == 422) {
                            try {
                                val errorBody = response.errorBody()!!
                                val jObjError = JSONObject(errorBody.string())
                                CommonMethod.showAlert(
                                        jObjError.get("message").toString(),
                                        this@RatingProposalActivity
                                )

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                        // An expired session shows an alert when labels are loaded, removes the
                        // stored token and user id, and sends the user to LoginActivity.
                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getLabelResponse != null)
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                                        this@RatingProposalActivity
                                )

                            // Both values are cleared before LoginActivity starts, so requests
                            // made after this use neither the old token nor the old user id.
                            appSession!!.clearAuthToken()
                            appSession!!.clearUserId()

                            startActivity(Intent(this@RatingProposalActivity, LoginActivity::class.java))
                            finish()

                        }

                        //------for server side error-----
                        if (response.code() == 500) {
                            // A server error only shows a toast. The user stays on the form and
                            // can submit again.
                            if (MyApplication.getInstance().getLabelResponse != null) {

                                Toast.makeText(
                                        this@RatingProposalActivity,
                                        MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }


                        }
                    }

                    // Runs when no HTTP response arrives, so the dialog and touch state are still
                    // as callRatingProposalService left them.
                    override fun onFailure(call: Call<GetRatingProposalResponse>, t: Throwable) {
                        // The first ConnectException or SSLException sets ApiClient.type to 1,
                        // clears ApiClient.retrofit and sends the same request again once. The
                        // dialog and touch blocking stay on during that retry.
                        if ((t is ConnectException || t is SSLException) && !ratingProposalRetried) {
                            ratingProposalRetried = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            callRatingProposalService()

                        } else if (t is IOException) {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                                        this@RatingProposalActivity
                                )

                            }

                        } else {
                            // Any other throwable, such as a conversion error, gets the generic
                            // "something went wrong" alert. The form is also unlocked so the user
                            // can try again.
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                        this@RatingProposalActivity
                                )

                            }

                        }

                    }


                })

    }


    /**
     * Tells the server the user chose not to rate this request, then goes to ProposalActivity on
     * success. Status handling and the single retry mirror callRatingProposalService, but this
     * path never blocks or restores touch input.
     */
    fun callSkipRatingService() {
        showDialog()
        val webservice_token = appSession!!.authToken
        val lang = appSession!!.language
        // The skip payload is built from userRequestId only, with no ratings.
        val vendor = SendDataForRatingProposalAndVendor(userRequestId)
        val getReplayForProposal = WebServiceRequest.getInstance()

        getReplayForProposal.sendSkipRatingRequest(
                webservice_token,
                "application/json",
                lang,
                vendor,
                object : retrofit2.Callback<SkipRatingResponse> {
                    override fun onResponse(
                            call: Call<SkipRatingResponse>,
                            response: Response<SkipRatingResponse>
                    ) {
                        // As with rating, any HTTP response resets the one-retry guard for the
                        // next failure.
                        skipRatingRetried = false
                        hideDialog()
                        if (response.code() == 200) {
                            val gson = Gson()
                            val json: String
                            val type = object : TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>() {

                            }.type
                            // Only questionList is re-serialized on this path. The Intent below
                            // carries the proposal details and the question JSON to
                            // ProposalActivity.
                            json = gson.toJson(questionList, type)
                            startActivity(
                                    Intent(this@RatingProposalActivity, ProposalActivity::class.java)
                                            .putExtra(
                                                    "CompanyTitle",
                                                    CompanyTitle
                                            )
                                            .putExtra("ProposalTitle", ProposalTitle)
                                            .putExtra("bio", bio)
                                            .putExtra("logo", logo)
                                            .putExtra("tag", tag)
                                            .putExtra("duration", duration)
                                            .putExtra("price", price)
                                            .putExtra("created_at", created_at)
                                            .putExtra("expiredOn", expiredOn)
                                            .putExtra("isSaved", isSaved)
                                            .putExtra("status", status)
                                            .putExtra("vendorId", vendorId)
                                            .putExtra("phoneNumber", phoneNumber)
                                            .putExtra("email", email)
                                            .putExtra("longitude", longitude)
                                            .putExtra("latitude", latitude)
                                            .putExtra("location_url", location_url)
                                            .putExtra("website", website).putExtra("instagram", instagram)
                                            .putExtra("questionList", json)
                                            .putExtra("proposalId", proposalId)
                            )
                            // Closes this screen so that going back from ProposalActivity does not
                            // return to the rating form.
                            finish()
                        }
                        // The same 422 handling as the rating call: the server's "message" is
                        // shown, and a parse or read error is only logged.
                        if (response.code() == 422) {
                            try {
                                val errorBody = response.errorBody()!!
                                val jObjError = JSONObject(errorBody.string())
                                CommonMethod.showAlert(
                                        jObjError.get("message").toString(),
                                        this@RatingProposalActivity
                                )

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                        // Session expiry is handled the same way as for rating: the token and user
                        // id are cleared and LoginActivity opens.
                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getLabelResponse != null)
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                                        this@RatingProposalActivity
                                )

                            appSession!!.clearAuthToken()
                            appSession!!.clearUserId()

                            startActivity(Intent(this@RatingProposalActivity, LoginActivity::class.java))
                            finish()

                        }

                        //------for server side error-----
                        if (response.code() == 500) {
                            if (MyApplication.getInstance().getLabelResponse != null) {

                                Toast.makeText(
                                        this@RatingProposalActivity,
                                        MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                        Toast.LENGTH_SHORT
                                ).show()
                            }


                        }
                    }

                    override fun onFailure(call: Call<SkipRatingResponse>, t: Throwable) {
                        // One reconnect attempt after a ConnectException or SSLException, guarded
                        // by skipRatingRetried. A second failure of that kind falls into the
                        // IOException branch below.
                        if ((t is ConnectException || t is SSLException) && !skipRatingRetried) {
                            skipRatingRetried = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            callSkipRatingService()

                        } else if (t is IOException) {
                            hideDialog()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                                        this@RatingProposalActivity
                                )

                            }

                        } else {
                            hideDialog()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                        this@RatingProposalActivity
                                )

                            }
                        }

                    }

                })

    }

    /**
     * Re-enables touch input when the user comes back to this activity. This covers the case where
     * a submit blocked touch and the screen is returned to without a callback restoring it.
     */
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }
}
