/*
 * Hosts the main screen of the app: a side drawer whose items swap fragments into main_frame
 * through closeNavigationDrawer, or open the chat and sign-up activities. On create it reads
 * session state from AppSession, shows or hides drawer items by userType and vendorStatus, and
 * requests dynamic page texts into static Constants fields. Label texts are fetched on resume and
 * on language change, then stored in MyApplication and pushed into the drawer and the categories
 * fragment. Logout is a chain: the logout request, then topic unsubscribe and a device token
 * resend, then session clearing, with LoginActivity started once the token call answers with
 * response code 200. Each of the four callbacks handles 200, 422, 401 and 500 in turn, and retries
 * once on a connect or TLS failure after setting ApiClient.type to 1 and dropping the cached
 * Retrofit instance, guarded by its own flag that any response resets.
 */
package com.live.poundituser.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.Constants
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.fragment.AboutUsMenuFragment
import com.live.poundituser.fragment.CategoriesFragment
import com.live.poundituser.fragment.ContactUsMenuFragment
import com.live.poundituser.fragment.EditProfileFragment
import com.live.poundituser.fragment.HowToBeVendorFragment
import com.live.poundituser.fragment.HowToUseLayout
import com.live.poundituser.fragment.SavedProposalFragment
import com.live.poundituser.model.GetLabelListResponse
import com.live.poundituser.model.loginModel.GetUserDeviceTokenResponse
import com.live.poundituser.model.loginModel.SendUserDeviceTokenRequest
import com.live.poundituser.model.logoutModel.LogoutResponse
import com.live.poundituser.model.sideMenuModel.DynamicPageListResponse
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.newActivities.SignUpActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.model.VisitorInfo
import com.zopim.android.sdk.prechat.ZopimChatActivity
import java.io.IOException
import java.net.ConnectException
import java.util.Locale
import javax.net.ssl.SSLException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener so that a single onClick, keyed on view id, serves every drawer
 * item registered in viewInitialization.
 */
class DashboardActivity : BaseActivity(), View.OnClickListener {

    /**
     * Copied from the session once in onCreate and sent only by the logout request; the dynamic
     * pages request reads authToken from AppSession again at call time instead.
     */
    private var token: String? = null
    private var accept: String? = null

    var callbackManager: CallbackManager? = null
    var viewUtills: ViewUtills? = null
    /**
     * Set by a back press that does not exit and cleared only in onResume, so the second press
     * exits however much later it comes, as long as the activity has not resumed in between.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    var categoriesFragment: CategoriesFragment? = null
    private var language: String? = null
    private var isNotification = false
    /**
     * One guard for each request type, so that each call retries at most once on a connect or TLS
     * failure; every onResponse sets its own guard back to false, which allows a later failure to
     * retry again.
     */
    private var logoutRetried = false
    private var pagesRetried = false
    private var labelsRetried = false
    private var tokenRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        val intent = intent
        val extras = intent.extras
        // The launching Intent must carry extras, or the !! throws here; setLocale always puts
        // isNotification=false, so a restart after a language change meets this rule.
        isNotification = extras!!.getBoolean("isNotification")
        // When opened from a notification, labels are requested at once; onResume also requests
        // them, so this path sends two label requests.
        if (isNotification) {
            if (CommonMethod.isOnline(this@DashboardActivity))
                // Retrofit delivers callbacks on the main thread after onCreate returns, so
                // categoriesFragment, which the label success handler dereferences, is already
                // assigned in viewInitialization by then.
                callGetLabelListService()
            else MyApplication.getInstance().getLabelResponse
        }
        ViewUtills.setLocaleLanguage(this@DashboardActivity)
        FirebaseApp.initializeApp(this@DashboardActivity)
        callbackManager = CallbackManager.Factory.create()
        appSession = AppSession.getInstance(this@DashboardActivity)
        // Needs appSession from the line above; reading it before that would give null.
        token = appSession?.authToken
        accept = "application/json"
        val instanceToken = FirebaseInstanceId.getInstance()
        instanceToken.getToken()

        ZopimChat.init("YOUR_ZOPIM_ACCOUNT_KEY")
        // Visitor details for the chat SDK are set here, before the drawer's live chat item can
        // open ZopimChatActivity.
        val visitor = VisitorInfo.Builder()
                .name(AppSession.getInstance(this@DashboardActivity).userName)
                .email(AppSession.getInstance(this@DashboardActivity).userName)
                .phoneNumber(AppSession.getInstance(this@DashboardActivity).userName)//Set default or known information about the visitor
                .build()

        ZopimChat.setVisitorInfo(visitor)

        // Must run before the dynamic pages call below, because it sets the language field that
        // the request sends.
        viewInitialization()
        // Offline, no page texts are requested, and the Constants content fields keep whatever
        // values they held before.
        if (CommonMethod.isOnline(this@DashboardActivity))
            callGetDynamicPagesService()
        else MyApplication.getInstance().getLabelResponse
    }

    @SuppressLint("WrongConstant")
    private fun viewInitialization() {
        // One button toggles the drawer: it opens it when closed and closes it when open, always
        // on the START edge.
        findViewById<View>(R.id.ivSideDrawer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
                    findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
                } else {
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
                }
            }
        })


        // userType 1 gets the signed-in drawer (username, edit profile, saved proposals, live
        // chat, logout icon); any other value gets the guest drawer with the sign-up button, and
        // the txt_logout label reads signIn instead of logout.
        if (AppSession.getInstance(this@DashboardActivity).userType == 1) {
            findViewById<TextView>(R.id.txt_username).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt_sign_up).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_edit_profile).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_saved_proposal).visibility = View.VISIBLE
            findViewById<View>(R.id.divider5).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_live_chat).visibility = View.VISIBLE
            findViewById<View>(R.id.divider6).visibility = View.VISIBLE
            // The vendors item is hidden in both branches here; the vendorStatus check below is
            // what finally decides it.
            findViewById<LinearLayout>(R.id.layout_vendors).visibility = View.GONE
            findViewById<View>(R.id.divider3).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_logout_icon).visibility = View.VISIBLE
            if (MyApplication.getInstance().getLabelResponse != null) {
                findViewById<TextView>(R.id.txt_logout).text = MyApplication.getInstance().getLabelResponse.logout
            }
        } else {
            findViewById<TextView>(R.id.txt_username).visibility = View.GONE
            findViewById<TextView>(R.id.txt_sign_up).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_edit_profile).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_saved_proposal).visibility = View.GONE
            findViewById<View>(R.id.divider5).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_live_chat).visibility = View.GONE
            findViewById<View>(R.id.divider6).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_vendors).visibility = View.GONE
            findViewById<View>(R.id.divider3).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_logout_icon).visibility = View.GONE
            if (MyApplication.getInstance().getLabelResponse != null) {
                findViewById<TextView>(R.id.txt_logout).text = MyApplication.getInstance().getLabelResponse.signIn
            }
        }
        // The sign-up button takes the drawable rounded on the left for Arabic and the one rounded
        // on the right for any other language.
        if (AppSession.getInstance(this@DashboardActivity).language == "ar") {
            findViewById<TextView>(R.id.txt_sign_up).background = resources.getDrawable(R.drawable.left_sided_round_rectangle)
        } else {
            findViewById<TextView>(R.id.txt_sign_up).background = resources.getDrawable(R.drawable.right_sided_round_rectangle)
        }
        // Vendors shows only when both vendorStatus and userType are 1; for example vendorStatus 1
        // with userType 0 leaves it hidden.
        if (appSession!!.vendorStatus == 1 && appSession!!.userType == 1) {
            findViewById<LinearLayout>(R.id.layout_vendors).visibility = View.VISIBLE
            findViewById<View>(R.id.divider3).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layout_vendors).visibility = View.GONE
            findViewById<View>(R.id.divider3).visibility = View.GONE
        }
        if (appSession!!.userName != null)
            findViewById<TextView>(R.id.txt_username).text = appSession!!.userName
        //region lang
        language = appSession!!.language
        // An empty or null language highlights neither option, and any non-empty value other than
        // "en" highlights Arabic; for example "fr" colours txt_ar_lang.
        if (language != null && language!!.length != 0) {
            if (language == "en") {
                findViewById<TextView>(R.id.txt_eng_lang).setTextColor(Color.parseColor("#DD8773"))
            } else {
                findViewById<TextView>(R.id.txt_ar_lang).setTextColor(Color.parseColor("#DD8773"))
            }
        }
        //endregion

        categoriesFragment = CategoriesFragment()
        // The categories fragment is the first screen shown, and the activity keeps a reference to
        // it because the label handler calls setLabel on it.
        addFragment(R.id.main_frame, categoriesFragment!!, false, Constants.TAG_CATEGORY)
        // region click

        findViewById<TextView>(R.id.txt_eng_lang).setOnClickListener(this)
        // Every drawer item and the sign-up button route to this activity's onClick.
        findViewById<TextView>(R.id.txt_ar_lang).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_edit_profile).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_home).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_vendors).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_about_us).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_saved_proposal).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_live_chat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_contact_us).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_how_to_use).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_how_to_be_vendor).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_log_out).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_sign_up).setOnClickListener(this)
        //endregion
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook CallbackManager sees the result before the base class does; it is created
        // in onCreate, so a result arriving earlier would throw on the !!.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * isTrue picks the endd label over the skip label, and title is not read. It reads
     * MyApplication's labels without a null check, so labels must already be loaded.
     */
    fun setSideText(title: String?, isTrue: Boolean) {
        if (isTrue) {
            findViewById<TextView>(R.id.txtEnd).setVisibility(View.VISIBLE)

            findViewById<TextView>(R.id.txtEnd).setText(MyApplication.getInstance().getLabelResponse.endd)
        } else {
            findViewById<TextView>(R.id.txtEnd).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.txtEnd).setText(MyApplication.getInstance().getLabelResponse.skip)
        }
        // Each call replaces the listener, which hides txtEnd and returns to the categories screen
        // with FLAG false, the same path as the home item.
        findViewById<TextView>(R.id.txtEnd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                categoriesFragment = CategoriesFragment()
                val bundle = Bundle()
                bundle.putBoolean("FLAG", false)
                categoriesFragment!!.setArguments(bundle)
                closeNavigationDrawer(categoriesFragment!!)
            }
        })
    }

    private fun setLabel() {
        // Does nothing until labels have been loaded into MyApplication; the label success handler
        // calls it after storing them, so the drawer texts follow the latest response.
        if (MyApplication.getInstance().getLabelResponse != null) {
            findViewById<TextView>(R.id.txt_ar_lang).text = MyApplication.getInstance().getLabelResponse.getAr()
            findViewById<TextView>(R.id.txt_edit_profile).text = MyApplication.getInstance().getLabelResponse.getEditProfile()
            findViewById<TextView>(R.id.txt_vendor).text = MyApplication.getInstance().getLabelResponse.getVendors()
            findViewById<TextView>(R.id.txt_home).text = MyApplication.getInstance().getLabelResponse.getHome()
            findViewById<TextView>(R.id.txt_about_us).text = MyApplication.getInstance().getLabelResponse.getAboutUs()
            findViewById<TextView>(R.id.txt_saved_proposal).text = MyApplication.getInstance().getLabelResponse.getSavedProposals()
            findViewById<TextView>(R.id.txt_live_chat).text = MyApplication.getInstance().getLabelResponse.getLiveChat()
            findViewById<TextView>(R.id.txt_contact_us).text = MyApplication.getInstance().getLabelResponse.getContactUs()
            findViewById<TextView>(R.id.txt_how_to_use).text = MyApplication.getInstance().getLabelResponse.getHowToUse()
            findViewById<TextView>(R.id.txt_how_to_to_be_vendor).text = MyApplication.getInstance().getLabelResponse.getHowToBeAVendor()
        }
    }

    /**
     * Public so hosted fragments can set the toolbar title.
     */
    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_eng_lang -> {
                // changeLanguage ends in setLocale, which starts a new DashboardActivity and
                // finishes this one; finish() does not stop execution, so setAppLanguage below
                // still runs.
                ViewUtills.setLanguage(this@DashboardActivity, "en")
                callGetLabelListService()
                changeLanguage("en")
                ViewUtills.setAppLanguage(this@DashboardActivity, "en")
            }
            R.id.txt_ar_lang -> {
                callGetLabelListService()
                ViewUtills.setLanguage(this@DashboardActivity, "ar")
                changeLanguage("ar")
                ViewUtills.setAppLanguage(this@DashboardActivity, "ar")
            }
            // Every drawer item that shows a fragment hides txtEnd first, so a skip or end button
            // set by setSideText does not stay on another screen.
            R.id.layout_edit_profile -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                val editProfileFragment = EditProfileFragment()
                closeNavigationDrawer(editProfileFragment)

            }
            // Home and vendors both rebuild CategoriesFragment and differ only in FLAG: false for
            // home, true for vendors.
            R.id.layout_home -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                categoriesFragment = CategoriesFragment()
                val bundle = Bundle()
                bundle.putBoolean("FLAG", false)
                categoriesFragment!!.setArguments(bundle)
                closeNavigationDrawer(categoriesFragment!!)
            }
            R.id.layout_vendors -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                categoriesFragment = CategoriesFragment()
                val bundle = Bundle()
                bundle.putBoolean("FLAG", true)
                categoriesFragment!!.setArguments(bundle)
                closeNavigationDrawer(categoriesFragment!!)
            }
            R.id.layout_about_us -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                closeNavigationDrawer(AboutUsMenuFragment())
            }
            R.id.layout_saved_proposal -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                closeNavigationDrawer(SavedProposalFragment())
            }
            // Live chat starts a separate activity and skips closeNavigationDrawer, so the drawer
            // stays open behind it.
            R.id.layout_live_chat -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                startActivity(Intent(applicationContext, ZopimChatActivity::class.java))
            }
            R.id.layout_contact_us -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                closeNavigationDrawer(ContactUsMenuFragment())
            }
            R.id.layout_how_to_use -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                closeNavigationDrawer(HowToUseLayout())
            }
            R.id.layout_how_to_be_vendor -> {
                findViewById<TextView>(R.id.txtEnd).setVisibility(View.GONE)
                closeNavigationDrawer(HowToBeVendorFragment())
            }
            R.id.layout_log_out -> {
                // The notification count is zeroed before the request, so it stays zero even if
                // logout then fails.
                appSession!!.notificationCount = 0
                // The guest drawer's sign-in item has the same id, so a guest's click takes this
                // same logout path. Offline, no request is sent and the session-expired label is
                // shown.
                if (CommonMethod.isOnline(this@DashboardActivity))
                    callLogoutService()
                else
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(), this)
            }
            // Sign-up opens over the dashboard without finishing it.
            R.id.txt_sign_up -> startActivity(Intent(this, SignUpActivity::class.java))
        }
    }

    //region changes
    private fun changeLanguage(lang: String) {
        // The session language must be written before setLocale, which reads it back from
        // appSession; the topic updates take lang directly.
        ViewUtills.setLanguage(this@DashboardActivity, lang)
        appSession!!.language = lang
        subscribeTopic(lang)
        subscribeTopicOnGenderBasis(lang)
        setLocale(appSession!!.language)
    }
    //endregion

    private fun closeNavigationDrawer(fragment: Fragment) {
        // moveFragment comes from BaseActivity; the drawer is closed only if it is open, so
        // calling this with the drawer closed is harmless.
        moveFragment(fragment)
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        }
    }

    private fun callLogoutService() {
        // The dialog shown here is hidden in each error branch of logoutCallBack, or, after a 200,
        // by the device token callback at the end of the chain.
        showDialog()
        val webServiceRequest = WebServiceRequest.getInstance()
        if (webServiceRequest != null) {
            webServiceRequest.logout(token, accept, language, logoutCallBack)
        }
    }

    private var logoutCallBack: Callback<LogoutResponse> = object : Callback<LogoutResponse> {
        override fun onResponse(call: Call<LogoutResponse>, response: Response<LogoutResponse>) {
            // Any response, whatever its code, resets the retry guard for the next logout attempt.
            logoutRetried = false
            if (response.code() == 200) {
                if (response.body() != null) {
                    // Topic removal and the token resend read the session's language, gender and
                    // userId, so they must run before the clear calls below;
                    // sendDeviceTokenService builds its request at once and so captures userId
                    // before it is cleared.
                    unsubscribeUser(appSession!!.language!!)
                    sendDeviceTokenService()
                    appSession!!.clearAuthToken()
                    appSession!!.clearUserId()
                    appSession!!.clearUserGender()
                }
            }
            // A 422 body is parsed as JSON and its "message" field is shown; a body that is not
            // JSON, or that has no such field, is only logged.
            if (response.code() == 422) {
                hideDialog()
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val str = jsonObject.get("message").toString()
                    CommonMethod.showAlert(str, this@DashboardActivity)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            // 401 means the stored token is rejected: the token and user id are cleared and the
            // user is sent to login with this activity finished.
            if (response.code() == 401) {
                hideDialog()
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(), this@DashboardActivity)
                appSession!!.clearAuthToken()
                appSession!!.clearUserId()
                startActivity(Intent(this@DashboardActivity, LoginActivity::class.java))
                finish()
            }
            if (response.code() == 500) {
                hideDialog()

                Toast.makeText(this@DashboardActivity, MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(), Toast.LENGTH_SHORT).show()
            }
        }

        override fun onFailure(call: Call<LogoutResponse>, t: Throwable) {
            // A connect or TLS failure switches ApiClient to type 1 and drops the cached Retrofit
            // instance, so the retry is built on a new client. A failure of that one retry is
            // reported like any other connection failure.
            if ((t is ConnectException || t is SSLException) && !logoutRetried) {
                logoutRetried = true
                ApiClient.type = 1
                ApiClient.retrofit = null
                callLogoutService()
            } else if (t is IOException) {
                // The dialog is hidden only on a final failure, and an alert appears only when
                // labels have been loaded; otherwise the failure ends silently.
                hideDialog()
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(), this@DashboardActivity)
            } else {
                hideDialog()
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(), this@DashboardActivity)
            }
        }
    }


    private fun callGetDynamicPagesService() {
        // Shows no dialog, since it runs in the background at startup; authToken may be empty for
        // guests, and the request is sent all the same.
        val webServiceRequest = WebServiceRequest.getInstance()
        if (webServiceRequest != null) {
            webServiceRequest.getDynamicPageResponse(AppSession.getInstance(this@DashboardActivity).authToken, accept, language, dynamicCallBack)
        }
    }

    private var dynamicCallBack: Callback<DynamicPageListResponse> = object : Callback<DynamicPageListResponse> {
        override fun onResponse(call: Call<DynamicPageListResponse>, response: Response<DynamicPageListResponse>) {
            // Resets the one-time retry guard on any response.
            pagesRetried = false
            if (response.code() == 200) {
                if (response.body() != null) {
                    val gson = Gson()
                    val json = gson.toJson(response.body())
                    // The page contents go into static Constants fields that other screens read;
                    // until this succeeds they keep their earlier values.
                    Constants.characterLimitCategoryQuestion = response.body()!!
                            .getData()
                            .getCharacterLimitCategoryQuestion()
                            .getContent()
                    Constants.otherCharacterLimitInCategory = response.body()!!
                            .getData()
                            .getOtherCharacterLimitInCategory()
                            .getContent()
                    Constants.ABOUT_US_CONTENT = response.body()!!.getData().getAboutUs().getContent()
                    Constants.TERMS_AND_CONDITION_CONTENT = response.body()!!.getData().getTermsConditions().getContent()
                    Constants.HOW_TO_BE_VENDOR_CONTENT = response.body()!!.getData().getHowToBeVendor().getContent()
                    Constants.PRIVACY_POLICY_CONTENT = response.body()!!.getData().getPrivacyPolicy().getContent()

                }
            }
            if (response.code() == 422) {
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val str = jsonObject.get("message").toString()
                    CommonMethod.showAlert(str, this@DashboardActivity)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            // Same 401 handling as logout: clear token and user id, open LoginActivity, finish
            // this activity.
            if (response.code() == 401) {
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(), this@DashboardActivity)
                appSession!!.clearAuthToken()
                appSession!!.clearUserId()
                startActivity(Intent(this@DashboardActivity, LoginActivity::class.java))
                finish()
            }
            // Unlike the label and token callbacks, this toast reads the labels without a null
            // check.
            if (response.code() == 500) {
                Toast.makeText(this@DashboardActivity, MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(), Toast.LENGTH_SHORT).show()
            }
        }

        override fun onFailure(call: Call<DynamicPageListResponse>, t: Throwable) {
            // The same client switch and retry as logout: clear the Retrofit instance with type 1,
            // then request the pages again, once.
            if ((t is ConnectException || t is SSLException) && !pagesRetried) {
                pagesRetried = true
                ApiClient.type = 1
                ApiClient.retrofit = null
                callGetDynamicPagesService()
            } else if (t is IOException) {

                // ConnectException and SSLException are both IOExceptions, so after the one retry
                // they land in this branch, as do timeouts and other I/O errors.
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(), this@DashboardActivity)
            } else {
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(), this@DashboardActivity)
            }
        }
    }

    /**
     * Public and called from onCreate, onResume and both language items; it sends the session's
     * current language rather than the language field, so it follows whatever the session holds at
     * call time.
     */
    fun callGetLabelListService() {

        val webServiceRequest = WebServiceRequest.getInstance()
        if (webServiceRequest != null) {
            webServiceRequest.labelsList("application/json", AppSession.getInstance(this@DashboardActivity).language, getMessageCallBack)
        }
    }

    private var getMessageCallBack: Callback<GetLabelListResponse> = object : Callback<GetLabelListResponse> {
        override fun onResponse(call: Call<GetLabelListResponse>, response: Response<GetLabelListResponse>) {
            // Resets the label retry guard on any response.
            labelsRetried = false
            if (response.code() == 200) {
                if (response.body() != null) {
                    // Pushes the new labels into the categories fragment first, then stores them
                    // globally, then refreshes the drawer texts; setLabel reads the global copy,
                    // so it must follow the setGetLabelResponse call.
                    categoriesFragment!!.setLabel(response.body()!!.getData())
                    MyApplication.getInstance().setGetLabelResponse(response.body()!!.getData())
                    // The first element of the parameter list becomes the app-wide version bean.
                    MyApplication.getInstance().setVersionBean(response.body()!!.getParameter()[0])
                    setLabel()
                }
            }
            if (response.code() == 422) {
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val str = jsonObject.get("message").toString()
                    CommonMethod.showAlert(str, this@DashboardActivity)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            // A 401 on labels also ends the session, although this request sends no auth token.
            if (response.code() == 401) {
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(), this@DashboardActivity)
                appSession!!.clearAuthToken()
                appSession!!.clearUserId()
                startActivity(Intent(this@DashboardActivity, LoginActivity::class.java))
                finish()
            }
            if (response.code() == 500) {
                if (MyApplication.getInstance().getLabelResponse != null)
                    Toast.makeText(this@DashboardActivity, MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(), Toast.LENGTH_SHORT).show()
            }
        }

        override fun onFailure(call: Call<GetLabelListResponse>, t: Throwable) {
            // The same client switch and retry: type 1, cached Retrofit cleared, then labels
            // requested again, once.
            if ((t is ConnectException || t is SSLException) && !labelsRetried) {
                labelsRetried = true
                ApiClient.type = 1
                ApiClient.retrofit = null
                callGetLabelListService()
            } else if (t is IOException) {
                // An alert is shown only when earlier labels exist; on a first launch with no
                // labels, a failure shows nothing.
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(), this@DashboardActivity)
            } else {
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(), this@DashboardActivity)
            }
        }
    }

    fun sendDeviceTokenService() {
        // A local copy that shadows the language field and is read fresh from the session.
        val language = appSession!!.language
        // The request takes the user id, two fixed numeric fields, the device id and the stored
        // FCM token, all read at call time.
        val request = SendUserDeviceTokenRequest(AppSession.getInstance(this@DashboardActivity).userId, 2, 2, ViewUtills.device_id(this@DashboardActivity), AppSession.getInstance(this@DashboardActivity).fcmToken)
        val webServiceRequest = WebServiceRequest.getInstance()
        if (webServiceRequest != null) {
            webServiceRequest.sendDeviceTokenRequest("application/json", language, request, sendTocken)
        }
    }

    private var sendTocken: Callback<GetUserDeviceTokenResponse> = object : Callback<GetUserDeviceTokenResponse> {
        override fun onResponse(call: Call<GetUserDeviceTokenResponse>, response: Response<GetUserDeviceTokenResponse>) {
            tokenRetried = false
            // This is the last step of the logout chain, so the dialog from callLogoutService is
            // hidden on every response here.
            hideDialog()
            if (response.code() == 200) {
                if (response.body() != null) {
                    // Both the HTTP status and the response_code in the body must be 200 before
                    // LoginActivity opens; any other body code leaves the user on the dashboard.
                    if (response.body()!!.getResponse_code() == 200) {
                        startActivity(Intent(this@DashboardActivity, LoginActivity::class.java))
                        // For userType 1, finishAffinity closes every activity in the task under
                        // the new login screen; for other types, LoginActivity is only started on
                        // top.
                        if (appSession!!.userType == 1)
                            finishAffinity()
                    }
                }
            }
            if (response.code() == 422) {
                try {
                    val jsonObject = JSONObject(response.errorBody()!!.string())
                    val str = jsonObject.get("message").toString()
                    CommonMethod.showAlert(str, this@DashboardActivity)
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            // Same 401 handling as the other calls: clear token and user id, go to login, finish.
            if (response.code() == 401) {
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(), this@DashboardActivity)
                appSession!!.clearAuthToken()
                appSession!!.clearUserId()
                startActivity(Intent(this@DashboardActivity, LoginActivity::class.java))
                finish()
            }
            if (response.code() == 500) {
                if (MyApplication.getInstance().getLabelResponse != null)
                    Toast.makeText(this@DashboardActivity, MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(), Toast.LENGTH_SHORT).show()
            }
        }

        override fun onFailure(call: Call<GetUserDeviceTokenResponse>, t: Throwable) {
            // The device token is resent once on a fresh type 1 client. The dialog stays shown during
            // the retry because it is hidden only on a final outcome.
            if ((t is ConnectException || t is SSLException) && !tokenRetried) {
                tokenRetried = true
                ApiClient.type = 1
                ApiClient.retrofit = null
                sendDeviceTokenService()
            } else if (t is IOException) {
                // Reached on a non-network I/O error, or on a connect or TLS failure after the one
                // retry.
                hideDialog()
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(), this@DashboardActivity)

            } else {

                hideDialog()
                if (MyApplication.getInstance().getLabelResponse != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(), this@DashboardActivity)
            }
        }
    }

    override fun onResume() {
        // Labels are refreshed on each resume when online, and the exit flag is reset, so a return
        // to this screen needs two fresh back presses to exit.
        super.onResume()
        if (CommonMethod.isOnline(this@DashboardActivity))
            callGetLabelListService()
        doubleBackToExitPressedOnce = false
    }

    override fun onBackPressed() {
        // A press closes the open drawer first; otherwise a press while the flag is set exits the
        // whole task through finishAffinity.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                finishAffinity()
                return
            }
        }
        // Also reached after closing the drawer, so closing it counts as the first press and shows
        // the toast. The toast reads the labels without a null check.
        this.doubleBackToExitPressedOnce = true
        Toast.makeText(this, MyApplication.getInstance().getLabelResponse.getPressAgainToExit(), Toast.LENGTH_SHORT).show()

    }

    //region changeLanguage
    fun setLocale(lang: String?) {
        // Sets the process default locale and applies it, with its layout direction, to this
        // activity's resources through a new Configuration that holds only the locale.
        val myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        config.setLayoutDirection(myLocale)
        resources.updateConfiguration(config, resources.displayMetrics)
        val currentLang = Locale.getDefault()
        // The direction is read back from the default just set, so "ar" gives RTL and any other
        // language gives LTR.
        if (currentLang.language == "ar") {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        // The activity restarts itself so every view inflates again under the new locale;
        // isNotification is false, so onCreate does not fetch labels itself and onResume does.
        val refresh = Intent(this, DashboardActivity::class.java)
        refresh.putExtra("isNotification", false)
        startActivity(refresh)
        finish()
    }
    //endregion

    //region subscribeTopic
    private fun subscribeTopic(lang: String) {
        // Moves the device between the universal and universaluser topic pairs: "en" picks the _en
        // topics, and any other value picks _ar, after unsubscribing from the other suffix.
        if (lang == "en") {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("universal_ar")
            FirebaseMessaging.getInstance().subscribeToTopic("universal_en")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("universaluser_ar")
            FirebaseMessaging.getInstance().subscribeToTopic("universaluser_en")
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("universal_en")
            FirebaseMessaging.getInstance().subscribeToTopic("universal_ar")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("universaluser_en")
            FirebaseMessaging.getInstance().subscribeToTopic("universaluser_ar")
        }
    }
    //endregion

    //region subscribeTopicOnGenderbasis
    private fun subscribeTopicOnGenderBasis(lang: String) {
        // Gender "0" switches the male topic and "1" the female topic to the given language's
        // suffix; any other gender value changes no gender topic.
        if (lang == "en") {
            if (appSession!!.userGender == "0") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("male_ar")
                FirebaseMessaging.getInstance().subscribeToTopic("male_en")
            }
            if (appSession!!.userGender == "1") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("female_ar")
                FirebaseMessaging.getInstance().subscribeToTopic("female_en")
            }
        } else {
            if (appSession!!.userGender == "0") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("male_en")
                FirebaseMessaging.getInstance().subscribeToTopic("male_ar")
            }
            if (appSession!!.userGender == "1") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("female_en")
                FirebaseMessaging.getInstance().subscribeToTopic("female_ar")
            }
        }
    }
    //endregion

    //region unsubscribeOnUserLogout
    private fun unsubscribeUser(lang: String) {
        // Removes only the gender topic of the current language; the universal topics set by
        // subscribeTopic stay subscribed. A gender other than "0" or "1" removes nothing.
        if (lang == "en") {
            if (appSession!!.userGender == "0") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("male_en")
            }
            if (appSession!!.userGender == "1") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("female_en")
            }
        } else {
            if (appSession!!.userGender == "0") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("male_ar")
            }
            if (appSession!!.userGender == "1") {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("female_ar")
            }
        }
    }
    //endregion

    override fun onRestart() {
        // Touch handling is turned back on through BaseActivity whenever the activity restarts
        // after being stopped.
        super.onRestart()
        enableTouchEvents()
    }
}
