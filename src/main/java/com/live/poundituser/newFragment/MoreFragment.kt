/*
 * Builds the "more" tab. It shows the user's name and balance, an English/Arabic toggle, and links
 * that open other screens. onAttach keeps the hosting HomeScreenActivity. onCreateView inflates
 * the layout and loads the session. onActivityCreated fills labels from the host's label list and
 * wires the views. onResume fetches the profile into the session and views. Tapping a language
 * posts the device token, moves the push tags and switches the locale, then requests labels. The
 * label-list callback, setLabelCall, restarts HomeScreenActivity in a cleared task.
 */
package com.live.poundituser.newFragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.labelApiCall.CallApi
import com.live.poundituser.model.ResponseProfile
import com.live.poundituser.model.loginModel.GetUserDeviceTokenResponse
import com.live.poundituser.model.loginModel.SendUserDeviceTokenRequest
import com.live.poundituser.newActivities.AboutActivity
import com.live.poundituser.newActivities.AppSettingActivity
import com.live.poundituser.newActivities.BecameServiceProviderActivity
import com.live.poundituser.newActivities.CallLabelFunction
import com.live.poundituser.newActivities.ContactUsActivity
import com.live.poundituser.newActivities.EditProfileActivity
import com.live.poundituser.newActivities.InviteFriendActivity
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.newActivities.TotalBalanceActivity
import com.live.poundituser.newActivities.VideoViewActivity
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.webservice.ApiClient
import com.onesignal.OneSignal
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale

/**
 * Serves as its own click listener for every tappable view, and as the label callback passed to
 * CallApi.
 */
class MoreFragment : Fragment(), View.OnClickListener, CallLabelFunction {
    lateinit var mView: View

    /**
     * Set only in onAttach, and only when the host is a HomeScreenActivity. With any other host
     * this lateinit field stays unset, and every label, color and navigation access to it throws.
     */
    lateinit var homeScreenActivity: HomeScreenActivity
    lateinit var appSession: AppSession
    /**
     * Points back at this fragment, so a completed label-list request reaches setLabelCall below.
     */
    lateinit var callLabelFunction: CallLabelFunction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        appSession = AppSession.getInstance(context)
        callLabelFunction = this@MoreFragment
        mView = inflater.inflate(R.layout.fragment_more, container, false)
        return mView
    }

    /**
     * Runs after onCreateView, so mView and homeScreenActivity are both ready. Labels are set
     * before the views are styled and wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setLabels()
        viewInitialization()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from each screen opened in onClick, so name
        // and balance are re-read from the server each time.
        getProfileAPIImpl()
    }

    private fun getProfileAPIImpl() {
        val mApiInterface = ApiClient.getAPIInterface()
        // Sends the session's auth token and language. The second argument is always null here.
        val call = mApiInterface.getProfile(appSession?.authToken,null,appSession.getLanguage())
        call.enqueue(object : Callback<ResponseProfile> {
            // A failure is only logged; the views keep the cached session values shown by
            // viewInitialization.
            override fun onFailure(call: Call<ResponseProfile>, t: Throwable) {
                Log.e("TAG","Here")
            }

            override fun onResponse(call: Call<ResponseProfile>, response: Response<ResponseProfile>) {
                // Both the HTTP status and the body's own responseCode must be 200; any other
                // result leaves the session and views untouched.
                if (response.code()==200){
                    if (response?.body()?.responseCode==200) {
                        appSession.setAllAppNotification(response?.body()?.data?.notificationSettings?.allAppNotification)
                        appSession.setProjectUpdates(response?.body()?.data?.notificationSettings?.projectUpdates)
                        appSession.setAppUpdates(response?.body()?.data?.notificationSettings?.appUpdates)
                        // Plain string concatenation of nullable parts, so a missing last name
                        // gives text such as "Ann null" rather than "Ann".
                        appSession.setUserName(response?.body()!!.data?.firstName + " " + response?.body()!!.data?.lastName)
                        mView.findViewById<TextView>(R.id.txtFullName).text = appSession.userName
                        appSession.setUserGender(response?.body()?.data?.gender)
                        // When data or amount is null, toString on null stores the literal text
                        // "null".
                        appSession.setAmount(response?.body()?.data?.amount.toString())
                        val tvBalanceValue = mView?.findViewById<TextView>(R.id.tvBalanceValue)
                        // Shows the amount just saved with a "KD " prefix, e.g. a stored "12.5"
                        // displays as "KD 12.5".
                        tvBalanceValue!!.setText("KD"+" "+this@MoreFragment?.appSession?.amount)
                    }
                }
            }
        })
    }

    /**
     * Reads every text from the host's labelListResponse. toUpperCase uses the default locale,
     * which setLocale may already have switched to Arabic.
     */
    private fun setLabels() {
        val txtLogin = mView.findViewById<TextView>(R.id.txtLogin)
        txtLogin.text = homeScreenActivity.labelListResponse.login

        val tvBalance = mView.findViewById<TextView>(R.id.tvBalance)
        tvBalance.text = homeScreenActivity.labelListResponse.balanceKD

        val txtAboutUs = mView.findViewById<TextView>(R.id.txtAboutUs)
        txtAboutUs.text = homeScreenActivity.labelListResponse.aboutUs

        val txtAppSettings = mView.findViewById<TextView>(R.id.txtAppSettings)
        txtAppSettings.text = homeScreenActivity.labelListResponse.appSettings.toUpperCase()

        val txtContactUs = mView.findViewById<TextView>(R.id.txtContactUs)
        txtContactUs.text = homeScreenActivity.labelListResponse.contactUs

        val txtHowToUSe = mView.findViewById<TextView>(R.id.txtHowToUSe)
        txtHowToUSe.text = homeScreenActivity.labelListResponse.howToUse

        val txtInviteFriend = mView.findViewById<TextView>(R.id.txtInviteFriend)
        txtInviteFriend.text = homeScreenActivity.labelListResponse.inviteAFriend.toUpperCase()

        val btnBecameServiceProvider = mView.findViewById<Button>(R.id.btnBecameServiceProvider)
        btnBecameServiceProvider.text = homeScreenActivity.labelListResponse.becomeServiceProvider.toUpperCase()

        // Only the Arabic option takes a server label; the English option keeps its layout text.
        val tvArabic = mView.findViewById<TextView>(R.id.tvArabic)
        tvArabic.text = homeScreenActivity.labelListResponse.ar

    }

    /**
     * Called from onActivityCreated and again from setLocale. Re-running it restyles the views and
     * simply replaces the same click listeners.
     */
    private fun viewInitialization() {
        // "en" uses the left-rounded background. Any other language value uses the right-rounded
        // one, matching the mirrored layout.
        if (appSession.language == "en"){
            mView?.findViewById<LinearLayout>(R.id.balanceLayout)!!.setBackgroundResource(R.drawable._left_side_round_peach_rectangle)
        }else{
            mView?.findViewById<LinearLayout>(R.id.balanceLayout)!!.setBackgroundResource(R.drawable._right_side_round_peach_rectangle)
        }

        // userType 3 gets the guest layout, which opens login, with profile and balance hidden;
        // every other type sees name and balance.
        if (appSession!!.userType == 3) {
            mView?.findViewById<LinearLayout>(R.id.loggedInUserLayout)!!.visibility = View.GONE
            mView?.findViewById<LinearLayout>(R.id.guestUserLayout)!!.visibility = View.VISIBLE
            mView?.findViewById<LinearLayout>(R.id.balanceLayout)!!.visibility = View.GONE
        } else {
            mView?.findViewById<LinearLayout>(R.id.loggedInUserLayout)!!.visibility = View.VISIBLE
            mView?.findViewById<LinearLayout>(R.id.guestUserLayout)!!.visibility = View.GONE
            mView?.findViewById<LinearLayout>(R.id.balanceLayout)!!.visibility = View.VISIBLE
            val txtFullName = mView?.findViewById<TextView>(R.id.txtFullName)
            txtFullName!!.text = appSession!!.userName
        }

        // The active language is drawn in peach and the other in white; any value other than "en"
        // marks Arabic as active.
        if (appSession.language == "en"){
            mView?.findViewById<TextView>(R.id.tvEnglish)!!.setTextColor(ContextCompat.getColor(homeScreenActivity,R.color.peach_color))
            mView?.findViewById<TextView>(R.id.tvArabic)!!.setTextColor(ContextCompat.getColor(homeScreenActivity,R.color.white_color))
        }else{
            mView?.findViewById<TextView>(R.id.tvArabic)!!.setTextColor(ContextCompat.getColor(homeScreenActivity,R.color.peach_color))
            mView?.findViewById<TextView>(R.id.tvEnglish)!!.setTextColor(ContextCompat.getColor(homeScreenActivity,R.color.white_color))
        }

        val tvBalanceValue = mView?.findViewById<TextView>(R.id.tvBalanceValue)
        // Shows the cached amount straight away; the profile call in onResume overwrites it once
        // it succeeds.
        tvBalanceValue!!.setText("KD"+" "+appSession?.amount)
        //Click Listener
        val txtAboutUs = mView?.findViewById<TextView>(R.id.txtAboutUs)
        val txtAppSettings = mView?.findViewById<TextView>(R.id.txtAppSettings)
        val txtContactUs = mView?.findViewById<TextView>(R.id.txtContactUs)
        val txtHowToUSe = mView?.findViewById<TextView>(R.id.txtHowToUSe)
        val txtInviteFriend = mView?.findViewById<TextView>(R.id.txtInviteFriend)
        val btnBecameServiceProvider = mView?.findViewById<Button>(R.id.btnBecameServiceProvider)
        val txtLanguage = mView?.findViewById<TextView>(R.id.tvEnglish)
        val tvArabic = mView?.findViewById<TextView>(R.id.tvArabic)
        val loggedInUserLayout = mView?.findViewById<LinearLayout>(R.id.loggedInUserLayout)
        val guestUserLayout = mView?.findViewById<LinearLayout>(R.id.guestUserLayout)
        val balanceLayout = mView?.findViewById<LinearLayout>(R.id.balanceLayout)
        // Every listener is this fragment, so all taps are routed by view id in onClick.
        txtAboutUs!!.setOnClickListener(this)
        txtAppSettings!!.setOnClickListener(this)
        txtContactUs!!.setOnClickListener(this)
        txtHowToUSe!!.setOnClickListener(this)
        txtInviteFriend!!.setOnClickListener(this)
        btnBecameServiceProvider!!.setOnClickListener(this)
        txtLanguage!!.setOnClickListener(this)
        tvArabic!!.setOnClickListener(this)
        loggedInUserLayout!!.setOnClickListener(this)
        guestUserLayout!!.setOnClickListener(this)
        balanceLayout!!.setOnClickListener(this)
    }

    /**
     * Runs before onCreateView, so homeScreenActivity is available to the later lifecycle methods.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeScreenActivity) {
            homeScreenActivity = context
        }
    }

    /**
     * Unknown ids fall through the when with no action.
     */
    override fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.tvEnglish -> {
                // Language switch order: mark the host, store the language, post the token with
                // the new language, change locale and tags, then set the app language.
                // changeLanguage also calls ViewUtills.setLanguage a second time.
                homeScreenActivity.setMLoadedFragment(-1)
                ViewUtills.setLanguage(homeScreenActivity, "en");
                sendDeviceTokenToBackend("en")
                changeLanguage("en")
                ViewUtills.setAppLanguage(homeScreenActivity,"en")
            }
            R.id.tvArabic -> {
                homeScreenActivity.setMLoadedFragment(-1)
                ViewUtills.setLanguage(homeScreenActivity, "ar");
                sendDeviceTokenToBackend("ar")
                changeLanguage("ar")
                ViewUtills.setAppLanguage(homeScreenActivity,"ar")
            }
            R.id.guestUserLayout -> {
                appSession!!.guestUserCase
                // Opens login over the current screen without finishing the host.
                startActivity(Intent(homeScreenActivity!!, LoginActivity::class.java))
                homeScreenActivity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.txtAboutUs -> {
                startActivity(Intent(homeScreenActivity!!, AboutActivity::class.java))
                homeScreenActivity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.txtContactUs -> {
                startActivity(Intent(homeScreenActivity!!, ContactUsActivity::class.java))
                homeScreenActivity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.txtInviteFriend -> {
                startActivity(Intent(homeScreenActivity!!, InviteFriendActivity::class.java))
                homeScreenActivity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.txtHowToUSe -> {
                startActivity(Intent(homeScreenActivity!!, VideoViewActivity::class.java))
                homeScreenActivity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.txtAppSettings -> {
                startActivity(Intent(homeScreenActivity!!, AppSettingActivity::class.java))
                homeScreenActivity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.btnBecameServiceProvider -> {
                startActivity(Intent(homeScreenActivity!!, BecameServiceProviderActivity::class.java))
                homeScreenActivity!!.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.loggedInUserLayout -> {
                // Tapping the logged-in profile block opens the profile editor.
                startActivity(Intent(homeScreenActivity, EditProfileActivity::class.java))
                homeScreenActivity.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.balanceLayout -> {
                // Tapping the balance block opens the balance screen.
                startActivity(Intent(homeScreenActivity, TotalBalanceActivity::class.java))
                homeScreenActivity.overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
    }

    /**
     * Builds the request from the session's user id and FCM token plus the device id, with fixed
     * PlatformType and UserType values. The auth argument is null and the new language is sent.
     */
    private fun sendDeviceTokenToBackend(lang: String) {
        val UserId = AppSession.getInstance(homeScreenActivity).userId
        val PlatformType = 2
        val UserType = 1
        val DeviceId = ViewUtills.device_id(homeScreenActivity)
        val DeviceToken = AppSession.getInstance(homeScreenActivity).fcmToken
        val request = SendUserDeviceTokenRequest(UserId, PlatformType, UserType, DeviceId, DeviceToken)
        val deviceTokenResponseCall = ApiClient.getAPIInterface().submitDeviceToken(null, lang, request)
        // Both outcomes are only logged, so the language switch goes ahead whether or not the
        // token post succeeds.
        deviceTokenResponseCall?.enqueue(object : Callback<GetUserDeviceTokenResponse?> {
            override fun onResponse(call: Call<GetUserDeviceTokenResponse?>, response: Response<GetUserDeviceTokenResponse?>) {
                Log.e("TAG","Here")
            }

            override fun onFailure(call: Call<GetUserDeviceTokenResponse?>, t: Throwable) {
                Log.e("TAG","Here")
            }
        })
    }


    /**
     * Writes the new language to the session first, because setLocale reads it back from
     * appSession. The label fetch comes last, and its completion triggers setLabelCall, which
     * restarts the host.
     */
    private fun changeLanguage(lang: String) {
        ViewUtills.setLanguage(homeScreenActivity, lang)
        appSession.language = lang

        subscribeTopic(lang)
        subscribeTopicOnGenderBasis(lang)

        //call set setLocale
        setLocale(this@MoreFragment!!.appSession.language!!)
        CallApi.callGetLabelListService(homeScreenActivity as Activity, lang, callLabelFunction)
    }

    /**
     * Moves the two universal push tags to the chosen language. For "en" and a UNIVERSAL string X,
     * it deletes X_ar and sends X_en with value 1. Any non-"en" value is handled as Arabic.
     */
    private fun subscribeTopic(lang: String) {
        if (lang == "en") {
            val tobeDeleted = ArrayList<String>()
            tobeDeleted.add(MyApplication.getAppContext().getString(R.string.UNIVERSAL) + "_ar")
            tobeDeleted.add(MyApplication.getAppContext().getString(R.string.UNIVERSAL_USER) + "_ar")
            OneSignal.deleteTags(tobeDeleted)

            val tags = JSONObject()
            // JSONObject.put can throw JSONException. The exception is printed and the tags
            // collected so far are still sent.
            try {
                tags.put(MyApplication.getAppContext().getString(R.string.UNIVERSAL) + "_en", 1)
                tags.put(MyApplication.getAppContext().getString(R.string.UNIVERSAL_USER) + "_en", 1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            OneSignal.sendTags(tags)
        } else {
            val tobeDeleted = ArrayList<String>()
            tobeDeleted.add(MyApplication.getAppContext().getString(R.string.UNIVERSAL) + "_en")
            tobeDeleted.add(MyApplication.getAppContext().getString(R.string.UNIVERSAL_USER) + "_en")
            OneSignal.deleteTags(tobeDeleted)

            val tags = JSONObject()
            try {
                tags.put(MyApplication.getAppContext().getString(R.string.UNIVERSAL) + "_ar", 1)
                tags.put(MyApplication.getAppContext().getString(R.string.UNIVERSAL_USER) + "_ar", 1)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            OneSignal.sendTags(tags)
        }
    }

    /**
     * Moves the gender tag to the chosen language. Gender "0" uses the MALE string and "1" the
     * FEMALE string. Any other or null gender changes no tag.
     */
    private fun subscribeTopicOnGenderBasis(lang: String) {
        if (lang == "en") {
            if (appSession!!.userGender == "0") {
                OneSignal.deleteTag(MyApplication.getAppContext().getString(R.string.MALE) + "_ar")
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.MALE) + "_en", "1")
            }
            if (appSession!!.userGender == "1") {
                OneSignal.deleteTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_ar")
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_en", "1")
            }
        } else {
            if (appSession!!.userGender == "0") {
                OneSignal.deleteTag(MyApplication.getAppContext().getString(R.string.MALE) + "_en")
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.MALE) + "_ar", "1")
            }
            if (appSession!!.userGender == "1") {
                OneSignal.deleteTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_en")
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_ar", "1")
            }
        }
    }


    /**
     * Sets the JVM default locale and pushes a new configuration with matching layout direction
     * into the fragment's resources. It then fixes the host window's direction and restyles the
     * views through viewInitialization.
     */
    private fun setLocale(lang: String) {
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        config.setLayoutDirection(myLocale)
        resources.updateConfiguration(config, resources.displayMetrics)

        // Reads back the default just set, so "ar" yields right-to-left and every other language
        // left-to-right.
        val current = Locale.getDefault()
        if (current.language == "ar") {
            homeScreenActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        } else {
            homeScreenActivity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        }

        viewInitialization()
    }

    /**
     * Called once the label list for the new language has loaded. It flags the language change in
     * the session and relaunches HomeScreenActivity with isNotification false.
     */
    override fun setLabelCall() {
        appSession.setIsLanguageChanged(true)
        val intent = Intent(homeScreenActivity, HomeScreenActivity::class.java)
        intent.putExtra("isNotification", false)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the host and this
        // fragment are rebuilt with the new labels and locale.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        homeScreenActivity?.finish()
    }

}
