/*
 * Runs the sign-in screen. It checks the email and password fields, then drives a chain of
 * Retrofit calls in which each success starts the next: login or guest login, then the device
 * token request, then the pop-up advertisement request, and finally openHomeScreenActivity picks
 * the next screen. The login responses write the token, name, user type, notification settings and
 * other details into appSession and keep the user id in mUserId, which the device token request
 * and the final navigation read later. The progress dialog opened by either login call stays up
 * across the chain and is hidden by the error branches or by the advertisement response. All four
 * onFailure handlers share retriedAfterReset, so a connect or TLS failure is retried once per
 * step, and labels come from MyApplication's label response, with most messages skipped while it
 * is not loaded.
 */
package com.live.poundituser.newActivities

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.google.firebase.analytics.FirebaseAnalytics
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.AppsFlyerEventsClass
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.FirebaseEventsClass
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.activity.RepliesActivity
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.model.FirebaseCurrentUsers
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.model.loginModel.GetGuestUserLoginResponse
import com.live.poundituser.model.loginModel.GetLoginResponse
import com.live.poundituser.model.loginModel.GetPostAdModel
import com.live.poundituser.model.loginModel.GetUserDeviceTokenResponse
import com.live.poundituser.model.loginModel.LoginRequest
import com.live.poundituser.model.loginModel.SendUserDeviceTokenRequest
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newActivities.otpverification.OtpVerificationActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.onesignal.OneSignal
import com.smartlook.sdk.smartlook.Smartlook

import java.io.IOException
import java.net.ConnectException
import java.security.MessageDigest

import javax.net.ssl.SSLException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener itself, so a single onClick routes the five clickable views
 * registered in init by their view id.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {
     /**
      * Filled from the two text fields only when sign-in passes checkvalidation, then read by
      * callLoginService and by its success path, which stores username as the email and sends it
      * to Firebase and AppsFlyer.
      */
     private var username: String? = null
     private var password: String? = null
     var progressBar: ProgressBar? = null
     var sp: SharedPreferences? = null
     /**
      * Holds the user id from the latest login or guest login response and stays 0 until one
      * succeeds; sendDeviceTokenService and openHomeScreenActivity both read it after a response
      * has set it.
      */
     var mUserId: Int = 0
     var lang: String? = null


    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Shared by all four requests. The first ConnectException or SSLException of a step sets it
     * and repeats that step, and any onResponse clears it so the next step gets its own single
     * retry. For example, login fails with ConnectException (flag set, login repeated) and fails
     * again (flag still true, so the IOException branch shows the internet alert). Only a response
     * clears it, so a new tap after that alert gets no retry until some request answers.
     */
    private var retriedAfterReset = false


    /**
     * setContentView must run before init, because init and setLabel look views up by id;
     * appSession is assigned here before any click can start a request that reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        ViewUtills.setLocaleLanguage(this)// set default language as per app
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        appSession = AppSession(this)
        // Keeps the soft keyboard closed when the screen opens, so it appears only when the user
        // taps a field.
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        printHashKey(this)

        Log.d("forced_version==", "" + MyApplication.getInstance().versionBean.androidVersion.forced)

        if (34 >= MyApplication.getInstance().versionBean.androidVersion.forced) {
            init()
        } else {
            init()
        }
        // The listener body is empty, so this screen neither waits for nor reacts to the result of
        // updateFirebaseUser.
        val mFirebaseViewModel = ViewModelProviders.of(this).get(ChatVM::class.java)
        mFirebaseViewModel.updateFirebaseUser(object : DataResponse.Listener<FirebaseCurrentUsers> {
            override fun onResponse(dataSource: DataSource<FirebaseCurrentUsers>) {

            }
        })
    }

    /**
     * Registers this activity as the click listener for sign-in, sign-up, forgot password, guest
     * and back, then applies the server labels; the password field is not added to the Smartlook
     * list.
     */
    private fun init() {
        // views Smartlook may record unmasked
        val viewList = ArrayList<View>()
        // This local EditText shadows the username field, which is left untouched here.
        val username = findViewById<View>(R.id.edt_username) as EditText
        viewList.add(username)
        Smartlook.registerWhitelistedViews(viewList)

        (findViewById<View>(R.id.button_signin) as Button).setOnClickListener(this)
        (findViewById<View>(R.id.button_signup) as Button).setOnClickListener(this)
        (findViewById<View>(R.id.text_forgot_password) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.continueAsGuestUserLayout) as LinearLayout).setOnClickListener(this)
        (findViewById<View>(R.id.imgBacKFromLogin) as ImageView).setOnClickListener(this)

        setLabel()
    }

    /**
     * Overwrites the layout texts and the username hint with the matching entries of
     * MyApplication's label response; when that response is null, the layout's own strings stay in
     * place.
     */
    private fun setLabel(){
        if (MyApplication.getInstance().getLabelResponse != null) {
            (findViewById<View>(R.id.text_forgot_password) as TextView).text = MyApplication.getInstance().getLabelResponse.forgotPassword
            (findViewById<View>(R.id.txtDontHaveAccount) as TextView).text = MyApplication.getInstance().getLabelResponse.dontHaveAnAccount
            (findViewById<View>(R.id.button_signup) as Button).text = MyApplication.getInstance().getLabelResponse.signup
            (findViewById<View>(R.id.button_signin) as Button).text = MyApplication.getInstance().getLabelResponse.signIn
            (findViewById<View>(R.id.edt_username) as EditText).hint = MyApplication.getInstance().getLabelResponse.username
            (findViewById<View>(R.id.txtContinueAsGuestUser) as TextView).text = MyApplication.getInstance().getLabelResponse.continueAsGuest
        }

    }


    companion object {
        /**
         * For each signing certificate of the installed package, it logs a Base64 SHA digest under
         * the AppLog tag. Any exception is logged and swallowed, so onCreate carries on.
         */
        fun printHashKey(context: Context) {
            try {
                val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                for (signature in info.signatures) {
                    // A new MessageDigest for each signature keeps the hashes separate; "SHA"
                    // resolves to SHA-1 in the standard providers.
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    // Flag 0 is Base64.DEFAULT, which ends the output with a newline, so the
                    // logged line has that newline before the appended equals sign.
                    val hashKey = String(Base64.encode(md.digest(), 0))
                    Log.i("AppLog", "key:$hashKey=")
                }
            } catch (e: Exception) {
                Log.e("AppLog", "error:", e)
            }

        }
    }

    /**
     * Only the sign-in branch validates input and disables touch. Sign-up and forgot password open
     * their activities with the enter/exit animation, and the guest branch goes straight to the
     * network check.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_signin -> {
                if (checkvalidation()) {
                    // Touch is disabled before the network check so a second tap cannot start
                    // another chain; the offline branch re-enables it at once.
                    disableTouchEvents()
                    // Read at click time, after validation, so the request carries exactly the
                    // text that was validated.
                    username = (findViewById<View>(R.id.edt_username) as EditText).text.toString()
                    password = (findViewById<View>(R.id.edt_password) as EditText).text.toString()
                    if (CommonMethod.isOnline(this@LoginActivity)) {
                        callLoginService()
                    } else {
                        enableTouchEvents()
                        // Without a loaded label response, the offline case ends silently, with
                        // touch already re-enabled.
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                        }
                    }
                }
            }
            R.id.button_signup -> {
                startActivity(Intent(this@LoginActivity, SignUpActivity::class.java))
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
            R.id.text_forgot_password -> {
                startActivity(Intent(this@LoginActivity, ForgotPasswordActivity::class.java))
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }

            // Guest login skips checkvalidation and does not disable touch, but its error branches
            // still call enableTouchEvents.
            R.id.continueAsGuestUserLayout -> {
                if (CommonMethod.isOnline(this@LoginActivity)) {
                    callGuestUserLoginService()
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                    }
                }
            }
            R.id.imgBacKFromLogin -> {
                // Goes through the overridden onBackPressed, so the back arrow gets the same slide
                // animation as the system back key.
                onBackPressed()
            }
            else -> {
            }
        }
    }

    val REQUEST_ID_MULTIPLE_PERMISSIONS = 1
    /**
     * Starts the chain for email login. It shows the progress dialog and sends the credentials
     * with the current language; on success it fills the session and calls sendDeviceTokenService
     * while the dialog stays up.
     */
    fun callLoginService() {
        showDialog()
        var lang = appSession.getLanguage()
        var userId: Int = 0
        // A session of user type 3 comes from guest login, so its stored user id goes with the
        // request; any other type sends 0.
        if (getAppSession().getUserType() == 3) {
            userId = getAppSession().getUserId()
        }
        val body = LoginRequest(username, password, "1", userId)
        WebServiceRequest.getInstance().login("application/json", lang, body, object : Callback<GetLoginResponse> {
            override fun onResponse(call: Call<GetLoginResponse>, response: Response<GetLoginResponse>) {
                retriedAfterReset = false
                // Success needs HTTP 200 with a body and a response_code of 200 inside it; only
                // then is the session written and the next request started.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body()!!.getResponse_code() == 200) {
                        appSession.setAmount(response.body()?.data?.amount.toString())
                        mFirebaseAnalytics!!.setUserProperty("email", username)
                        mFirebaseAnalytics!!.setUserProperty("name", response.body()!!.data.name)
                        FirebaseEventsClass.login_event(this@LoginActivity, username, response.body()!!.data.name)
                        // The token is saved with the Bearer prefix already added, and
                        // callPopUpAdService passes it unchanged to getAdvertisment.
                        appSession.setAuthToken("Bearer " + response.body()!!.token)
                        // The id is kept only in mUserId here. It reaches the session later, in
                        // openHomeScreenActivity, and only for a verified phone or for guest cases
                        // 1 and 3.
                        mUserId = response.body()!!.data.userId
                        appSession.setUserName(response.body()!!.data.name)
                        appSession.setUserGender(response.body()!!.data.gender)
                        // Type 1 marks an email login; openHomeScreenActivity treats type 3 as a
                        // guest and any other type as this path.
                        appSession.setUserType(1)
                        appSession.setEmailId(username)
                        appSession.setMobileNumber(response.body()?.data?.phone_number)
                        appSession.setAllAppNotification(response.body()?.data?.notificationSettings?.allAppNotification)
                        appSession.setAppUpdates(response.body()?.data?.notificationSettings?.appUpdates)
                        // Stored as a boolean that is true only for a value of 1, so 0, any other
                        // number or a missing setting all become false.
                        appSession.setChatMessageNotification(response.body()?.data?.notificationSettings?.messages == 1)
                        appSession.setProjectUpdates(response.body()?.data?.notificationSettings?.projectUpdates)
                        appSession.setIsPhoneVerified(response.body()?.data?.isPhoneVerified)




                        /******subscribe male and female users****/
                        subscribeTopicOnGenderBasis(appSession.getLanguage())

                        //appflyer event
                        AppsFlyerEventsClass.loginEvent(getAppSession(), response.body()!!.data.phone_number, username)

                        /*sent device token api*/
                        if (CommonMethod.isOnline(this@LoginActivity)) {
                            // The device token request starts only if the device still reports a
                            // connection at this point.
                            sendDeviceTokenService()
                        } else {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                            }
                        }

                    }
                }
                // Catches every failed outcome not handled below, such as HTTP 200 with
                // response_code 400, HTTP 200 with no body, or HTTP 404. The dialog is hidden and
                // touch re-enabled, with no message.
                if (!(response.code() == 200 && response.body()?.getResponse_code() == 200) && response.code() != 422 && response.code() != 401 && response.code() != 500) {
                    hideDialog()
                    enableTouchEvents()
                }
                if (response.code() == 422) {
                    hideDialog()
                    enableTouchEvents()
                    try {
                        // Shows the message field of the error JSON. If the body is not JSON,
                        // lacks message or cannot be read, the stack trace is printed and nothing
                        // is shown, though the dialog is already hidden.
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString(), this@LoginActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                // A 401 and a 500 each end the loading state and show, respectively, the
                // expired-session alert or a short something-went-wrong toast.
                if (response.code() == 401) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@LoginActivity)
                    }
                }
                if (response.code() == 500) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@LoginActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetLoginResponse>, throwable: Throwable) {
                // A connect or TLS failure sets ApiClient.type to 1 and clears the cached retrofit
                // instance so the next request builds a new client, then repeats the same call
                // once. A further failure of this kind before a response shows the alert.
                if ((throwable is ConnectException || throwable is SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callLoginService()
                } else if (throwable is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                    }
                } else {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@LoginActivity)
                    }
                }
            }
        })
    }

    /**
     * Same flow as callLoginService for a guest session. No credentials are checked, and on
     * success the token, user id and user type 3 are stored before sendDeviceTokenService runs.
     */
    private fun callGuestUserLoginService() {
        showDialog()

        var lang = appSession.getLanguage()

        val body = LoginRequest(username, password, "2", 0)
        WebServiceRequest.getInstance().getGuestUserLoginresponse("application/json", lang, object : Callback<GetGuestUserLoginResponse> {
            override fun onResponse(call: Call<GetGuestUserLoginResponse>, response: Response<GetGuestUserLoginResponse>) {
                retriedAfterReset = false
                if (response.code() == 200 && response.body() != null) {
                    if (response.body()!!.getResponse_code() == 200) {
                        appSession.setAuthToken("Bearer " + response.body()!!.token)
                        // Unlike email login, the guest id goes into the session right away; a
                        // later callLoginService reads it when the type is 3.
                        appSession.setUserId(response.body()!!.data.userId)
                        mUserId = response.body()!!.data.userId
                        appSession.setUserName(response.body()!!.data.name)
                        appSession.setUserType(3)
                        appSession.setAmount(response.body()?.data?.amount.toString())

                        // Each notification setting is written only when the settings object and
                        // that field are present, so missing values keep what the session already
                        // holds. Email login passes each value through even when it is null.
                        response.body()?.data?.notificationSettings?.let {
                            if (response.body()?.data?.notificationSettings?.allAppNotification != null) {
                                appSession.setAllAppNotification(response.body()?.data?.notificationSettings?.allAppNotification)
                            }
                            if (response.body()?.data?.notificationSettings?.projectUpdates != null) {
                                appSession.setProjectUpdates(response.body()?.data?.notificationSettings?.projectUpdates)
                            }
                            if (response.body()?.data?.notificationSettings?.appUpdates != null) {
                                appSession.setAppUpdates(response.body()?.data?.notificationSettings?.appUpdates)
                            }

                            if (response.body()?.data?.notificationSettings?.messages != null) {
                                appSession.setChatMessageNotification(response.body()?.data?.notificationSettings?.messages == 1)
                            }

                        }

                        // Logged before the device token step, so the event is recorded even if
                        // that step fails.
                        AppsFlyerEventsClass.guestLoginEvent(getAppSession())

                        if (CommonMethod.isOnline(this@LoginActivity)) {
                            sendDeviceTokenService()
                        } else {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                            }
                        }

                    }
                }
                // Same fallback as in callLoginService: any outcome other than success, 422, 401
                // or 500 just ends the loading state.
                if (!(response.code() == 200 && response.body()?.getResponse_code() == 200) && response.code() != 422 && response.code() != 401 && response.code() != 500) {
                    hideDialog()
                    enableTouchEvents()
                }
                if (response.code() == 422) {
                    hideDialog()
                    enableTouchEvents()
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString(), this@LoginActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                if (response.code() == 401) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@LoginActivity)
                    }
                }
                if (response.code() == 500) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        Toast.makeText(this@LoginActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Uses the same once-per-step retry as callLoginService; the repeated call runs
            // showDialog again.
            override fun onFailure(call: Call<GetGuestUserLoginResponse>, throwable: Throwable) {
                if ((throwable is ConnectException || throwable is SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callGuestUserLoginService()
                } else if (throwable is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                    }
                } else {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@LoginActivity)
                    }
                }
            }
        })
    }

    /**
     * Checks in order and stops at the first failure: empty email, email without @, then empty
     * password, each with its label toast. The email is trimmed of characters up to space but the
     * password is not, so " a@b " passes, "ab" fails the second check, and a password of only
     * spaces passes. A missing label response suppresses the toast but still returns false.
     */
    private fun checkvalidation(): Boolean {
        if ((findViewById(R.id.edt_username) as EditText).text.toString().trim({ it <= ' ' }).length == 0) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(this@LoginActivity, MyApplication.getInstance().getLabelResponse.plzEnterEmail, Toast.LENGTH_SHORT).show()
            }

            return false
        } else if (!(findViewById(R.id.edt_username) as EditText).text.toString().trim({ it <= ' ' }).contains("@")) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(this@LoginActivity, MyApplication.getInstance().getLabelResponse.plzEnterValidEmail, Toast.LENGTH_SHORT).show()
            }

            return false
        } else if ((findViewById(R.id.edt_password) as EditText).text.toString().length == 0) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(this@LoginActivity, MyApplication.getInstance().getLabelResponse.pleaseEnterPassword, Toast.LENGTH_SHORT).show()
            }

            return false
        } else
            return true
    }

    /**
     * The slide transition is applied after super.onBackPressed, so it covers the closing of this
     * screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)

    }

    /*api call for  device token*/
    fun sendDeviceTokenService() {
        // Second step of the chain, used after both login kinds. It sends mUserId, the device id
        // and the stored FCM token; on full success it stores the vendor status and the current
        // and forced Android versions, then requests the pop-up ads.
        var lang = appSession.getLanguage()
        val body = SendUserDeviceTokenRequest(mUserId, 2, 1, ViewUtills.device_id(this), AppSession.getInstance(this).getFcmToken())
        WebServiceRequest.getInstance().sendDeviceTokenRequest("application/json", lang, body, object : Callback<GetUserDeviceTokenResponse> {
            override fun onResponse(call: Call<GetUserDeviceTokenResponse>, response: Response<GetUserDeviceTokenResponse>) {
                retriedAfterReset = false
                if (response.code() == 200 && response.body() != null) {
                    if (response.body()!!.getResponse_code() == 200) {
                        AppSession.getInstance(this@LoginActivity).setVendorStatus(response.body()!!.data.vendorStatus)
                        AppSession.getInstance(this@LoginActivity).setCurrentVersion(response.body()!!.data.androidVersion.current)
                        AppSession.getInstance(this@LoginActivity).setForcedVersion(response.body()!!.data.androidVersion.forced)
                        if (CommonMethod.isOnline(this@LoginActivity)) {
                            callPopUpAdService()
                        } else {
                            CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                        }

                    }
                }
                // Failed outcomes follow the same pattern as in the login calls, so any of them
                // stops the chain here with the dialog hidden.
                if (!(response.code() == 200 && response.body()?.getResponse_code() == 200) && response.code() != 422 && response.code() != 401 && response.code() != 500) {
                    hideDialog()
                    enableTouchEvents()
                }
                if (response.code() == 422) {
                    hideDialog()
                    enableTouchEvents()
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString(), this@LoginActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                if (response.code() == 401) {
                    hideDialog()
                    enableTouchEvents()
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@LoginActivity)
                }
                if (response.code() == 500) {
                    hideDialog()
                    enableTouchEvents()
                    Toast.makeText(this@LoginActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                }
            }

            // A retry here repeats only this step, relying on mUserId and the session values
            // already stored by the login response.
            override fun onFailure(call: Call<GetUserDeviceTokenResponse>, throwable: Throwable) {
                if ((throwable is ConnectException || throwable is SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    sendDeviceTokenService()
                } else if (throwable is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                    }
                } else {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@LoginActivity)
                    }
                }
            }
        })
    }

    /******* get advertisement list for pop screen *********************/
    fun callPopUpAdService() {
        // Last step, sent with the stored Bearer token. Every response hides the dialog and
        // re-enables touch before its code is checked, so no status leaves the screen loading.
        // HTTP 200 with a body is enough to move on.
        var lang = appSession.getLanguage()
        WebServiceRequest.getInstance().getAdvertisment(AppSession.getInstance(this).getAuthToken(), "application/json", lang, object : Callback<GetPostAdModel> {
            override fun onResponse(call: Call<GetPostAdModel>, response: Response<GetPostAdModel>) {
                retriedAfterReset = false
                hideDialog()
                enableTouchEvents()
                if (response.code() == 200 && response.body() != null) {
                    // The ad list is saved to the session before openHomeScreenActivity runs, so
                    // it is stored whichever screen comes next.
                    AppSession.setList(this@LoginActivity, response.body()!!.data)
                    Log.d("data", response.body()!!.data.toString())
                    openHomeScreenActivity()
                }
                // A 422 shows the server message without further hide calls, since those already
                // ran at the top of onResponse.
                if (response.code() == 422) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError.get("message").toString(), this@LoginActivity)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
                // A rejected token is cleared along with the user id, and a new LoginActivity
                // replaces this one.
                if (response.code() == 401) {
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, this@LoginActivity)
                    getAppSession().clearAuthToken()
                    getAppSession().clearUserId()

                    this@LoginActivity.startActivity(Intent(this@LoginActivity, LoginActivity::class.java))
                    finish()
                }
                if (response.code() == 500) {
                    Toast.makeText(this@LoginActivity, MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                }
            }

            // Same once-per-step retry; a repeat resends the token stored by the login step.
            override fun onFailure(call: Call<GetPostAdModel>, throwable: Throwable) {
                if ((throwable is ConnectException || throwable is SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callPopUpAdService()
                } else if (throwable is IOException) {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@LoginActivity)
                    }
                } else {
                    hideDialog()
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@LoginActivity)
                    }
                }
            }
        })
    }


    private fun checkAndRequestPermissions(): Boolean {
        val audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val readPhonestate = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)

        val listPermissionsNeeded = ArrayList<String>()

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (audioPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }
        if (readPhonestate != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toTypedArray(), REQUEST_ID_MULTIPLE_PERMISSIONS)
            return false
        }
        return true
    }

    private fun showDialogOK(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show()
    }

    /**
     * Returning to this screen from another activity always re-enables touch, whatever state the
     * last click left.
     */
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }

    /**
     * With lang "en", it deletes the male and female tags ending in _ar and, for gender "0" or
     * "1", sets the matching _en tag to "1"; any other language does the reverse. For example,
     * lang "ar" with gender "1" deletes the two _en tags and sets the FEMALE string plus _ar. Any
     * other gender value still deletes the tags but sends none.
     */
    private fun subscribeTopicOnGenderBasis(lang: String) {

        if (lang == "en") {
            val tagsEn: MutableList<String> = ArrayList()
            tagsEn.add(MyApplication.getAppContext().getString(R.string.MALE) + "_ar")
            tagsEn.add(MyApplication.getAppContext().getString(R.string.FEMALE) + "_ar")
            OneSignal.deleteTags(tagsEn)

            if (getAppSession().getUserGender() == "0") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.MALE) + "_en", "1")
            }
            if (getAppSession().getUserGender() == "1") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_en", "1")
            }
        } else {
            val tagsAr: MutableList<String> = ArrayList()
            tagsAr.add(MyApplication.getAppContext().getString(R.string.MALE) + "_en")
            tagsAr.add(MyApplication.getAppContext().getString(R.string.FEMALE) + "_en")
            OneSignal.deleteTags(tagsAr)

            if (getAppSession().getUserGender() == "0") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.MALE) + "_ar", "1")
            }
            if (getAppSession().getUserGender() == "1") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_ar", "1")
            }
        }
    }

    /**
     * Picks the next screen once the login chain completes. Cases 1 to 3 come from
     * getGuestUserCase(); cases 2 and 3 reset it to 0 so a later login takes the default path, and
     * case 1 leaves it for the question summary, which resets it when it sends the request. Any
     * other value uses the default branch.
     */
    private fun openHomeScreenActivity() {

        when (getAppSession().getGuestUserCase()) {
            1 -> {
                // Case 1 only closes this screen, returning to whatever activity lies beneath it,
                // and puts mUserId in the session.
                finish()
                getAppSession().setUserId(mUserId)
            }
            2 -> {
                getAppSession().setGuestUserCase(0)
                // finishAffinity closes this screen and the activities below it in the task, so
                // the started screen has none of them behind it.
                startActivity(Intent(this@LoginActivity, ContactUsActivity::class.java).putExtra("islogin", true))
                finishAffinity()
            }
            3 -> {
                getAppSession().setGuestUserCase(0)
                getAppSession().setUserId(mUserId)
                startActivity(Intent(this@LoginActivity, RepliesActivity::class.java))
                finishAffinity()
            }
            else -> {
                // A guest session already holds its user id from guest login, so it goes straight
                // to the home screen.
                if (getAppSession().getUserType() == 3) {
                    finishAffinity()
                    startActivity(Intent(this@LoginActivity, HomeScreenActivity::class.java))
                } else {
                    finishAffinity()
                    // For email login, the id reaches the session only with a verified phone;
                    // otherwise the OTP screen opens and gets the id through the userId extra. For
                    // example, isPhoneVerified null or 0 sends the user to
                    // OtpVerificationActivity, and this method leaves the session id unchanged.
                    if (getAppSession().getIsPhoneVerified()?.toInt() == 1) {
                        getAppSession().setUserId(mUserId)
                    }
                    startActivity(Intent(this@LoginActivity, if (getAppSession().getIsPhoneVerified()?.toInt() == 1) HomeScreenActivity::class.java else OtpVerificationActivity::class.java).putExtra("isNotification", false).putExtra("userId", mUserId))

                }
            }
        }
    }
}
