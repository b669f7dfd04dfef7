/*
 * Shows the launch screen and decides which screen the user goes to next. onCreate clears
 * notifications, starts Firebase, begins the advertising-ID lookup and the FCM token request, and
 * applies the saved language and OneSignal tags. When online, a signed-in user (non-zero userId)
 * goes through sendDeviceTokenService first, whose success calls callGetLabelListService; other
 * users go to the label request directly. The label request caches version and label data in
 * MyApplication, then either opens language selection or hands off to checkLoginOrNot, which opens
 * login, OTP verification or the home screen. The two requests each retry once after a connect or
 * SSL failure, with separate flags, and any deep link found is saved to the session alongside this
 * chain.
 */
package com.live.poundituser.newActivities

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.ktx.Firebase
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.FirebaseEventsClass
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.activity.SelectLanguageActivity
import com.live.poundituser.model.GetLabelListResponse
import com.live.poundituser.model.editProfileModel.GetProfileResponse
import com.live.poundituser.model.loginModel.GetUserDeviceTokenResponse
import com.live.poundituser.model.loginModel.SendUserDeviceTokenRequest
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newActivities.otpverification.OtpVerificationActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import com.onesignal.OneSignal
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : BaseActivity() {
    var getLabelResponse: GetLabelListResponse.DataBean? = null
    var token: String? = null
    /**
     * Set before the retry is made, so the label request is repeated at most once; a second
     * ConnectException, being an IOException, falls through to the no-internet alert.
     */
    private var labelRetried = false
    /**
     * Same one-retry guard as labelRetried, kept separate so the device-token and label requests
     * each get their own retry.
     */
    private var deviceTokenRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val nm =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification this app has already posted.
        nm.cancelAll()
        // Runs before the analytics and instance-ID calls below, which use the default Firebase
        // app.
        FirebaseApp.initializeApp(this)
        // Returns at once; the advertising ID is written to the session about five seconds later
        // by a background thread.
        determineAdvertisingInfo()
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SplashActivity)
        // Asynchronous: it only writes fcmToken into the session when the token arrives and does
        // not hold up the code below.
        refreshToken()
        setContentView(R.layout.activity_splash)
        // Must be set before the getAppSession() calls that follow.
        setAppSession(AppSession(this))
        val language: String = getAppSession().language
        this.language = language
        // Only "ar" and "en" subscribe OneSignal tags; any other stored value, such as an unset
        // one, switches the locale to English and saves "en" but sends no tags on this launch.
        when (this.language) {
            "ar" -> {
                ViewUtills.setAppLanguage(this, "ar")
                subscribeTopic("ar")
            }
            "en" -> {
                ViewUtills.setAppLanguage(this, "en")
                subscribeTopic("en")
            }
            else -> {
                ViewUtills.setAppLanguage(this, "en")
                getAppSession().language = "en"
            }
        }

        // When offline only a toast is shown and no request or navigation starts, so the splash
        // stays open.
        if (CommonMethod.isOnline(this)) {
            // A non-zero userId counts as signed in; that path registers the device first and
            // loads labels only after it succeeds.
            if (AppSession.getInstance(this).userId != 0) {
                sendDeviceTokenService()
            } else {
                callGetLabelListService()
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.no_internet_connection_message),
                Toast.LENGTH_SHORT
            ).show()
        }

        // Runs whether or not the device is online.
        getDynamicLink()
    }

    /**
     * Sends two OneSignal tags built from the UNIVERSAL and UNIVERSAL_USER string resources, each
     * with value 1; "en" gives keys ending "_en", and any other argument gives keys ending "_ar".
     */
    private fun subscribeTopic(lang: String) {
        if (lang == "en") {
            val obj = JSONObject()
            try {
                obj.put(
                    MyApplication.getAppContext().getString(R.string.UNIVERSAL) + "_en",
                    1
                )
                obj.put(
                    MyApplication.getAppContext().getString(R.string.UNIVERSAL_USER)
                            + "_en",
                    1
                )
            } catch (e: JSONException) {
                // A failed put is only logged; the tags are still sent with whatever entries were
                // added.
                e.printStackTrace()
            }
            OneSignal.sendTags(obj)
        } else {
            val obj = JSONObject()
            try {
                obj.put(
                    MyApplication.getAppContext().getString(R.string.UNIVERSAL) + "_ar",
                    1
                )
                obj.put(
                    MyApplication.getAppContext().getString(R.string.UNIVERSAL_USER)
                            + "_ar",
                    1
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            OneSignal.sendTags(obj)
        }
    }

    /* Check after check user is login or not */
    private fun checkLoginOrNot() {
        // Routes after labels load: userId 0 goes to login; a signed-in user is recorded in
        // analytics, and then either opens home directly or fetches the profile first, depending
        // on userType.
        if (AppSession.getInstance(this).userId != 0) {
            /*Firebase Login Event Track*/mFirebaseAnalytics!!.setUserProperty(
                "email",
                AppSession.getInstance(this).emailId
            )
            // The analytics user properties and the login event are recorded before any
            // navigation, so they fire on every signed-in launch.
            mFirebaseAnalytics!!.setUserProperty("name", AppSession.getInstance(this).userName)
            FirebaseEventsClass.login_event(
                this, AppSession.getInstance(this).emailId,
                AppSession.getInstance(this).userName
            )
            // Users whose userType is 3 skip the profile request and open the home screen; all
            // others need the profile to learn whether the phone is verified.
            if (appSession.userType != 3) {
                val call = ApiClient.getAPIInterface().profile(
                    appSession.authToken,
                    language = appSession.language
                )
                // A null call starts no request, leaving the splash on screen.
                if (call != null) {
                    call.enqueue(object : Callback<GetProfileResponse> {
                        override fun onResponse(
                            call: Call<GetProfileResponse?>,
                            response: Response<GetProfileResponse>
                        ) {
                            // HTTP 200 is handled here; any other status goes to
                            // ErrorUtil.handlerGeneralError along with the error body and session.
                            when (response.code()) {
                                // Needs both HTTP 200 and a body response_code of 200; otherwise
                                // the body's message is shown as a toast and the splash stays.
                                200 -> if (response.body() != null && response.body()!!.response_code == 200) {
                                    // Becomes null when the body or its data is missing. Only an
                                    // exact 0 leads to OTP verification, so null or 1 opens the
                                    // home screen.
                                    appSession.isPhoneVerified =
                                        if (response.body() != null) if (response.body()!!
                                                .data != null
                                        ) response.body()!!.data.isPhoneVerified else null else null
                                    if (appSession.isPhoneVerified != null && appSession.isPhoneVerified == 0) {
                                        // The OTP screen receives the userId; finish() drops the
                                        // splash from the back stack, as every navigation here
                                        // does.
                                        startActivity(
                                            Intent(
                                                this@SplashActivity,
                                                OtpVerificationActivity::class.java
                                            ).putExtra(
                                                "isNotification",
                                                false
                                            ).putExtra("userId", appSession.userId)
                                        )
                                        finish()
                                    } else {
                                        startActivity(
                                            Intent(
                                                this@SplashActivity,
                                                HomeScreenActivity::class.java
                                            ).putExtra(
                                                "isNotification",
                                                false
                                            )
                                        )
                                        finish()
                                    }
                                } else {
                                    Toast.makeText(
                                        this@SplashActivity,
                                        if (response.body() != null) response.body()!!
                                            .message else null,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                else -> ErrorUtil.handlerGeneralError(
                                    this@SplashActivity,
                                    response.code(),
                                    response.errorBody()!!,
                                    appSession
                                );
                            }
                        }

                        // ConnectException and SSLException are checked before IOException because
                        // both extend it; this request makes no retry, unlike the other two.
                        override fun onFailure(call: Call<GetProfileResponse>, t: Throwable) {
                            if (t is ConnectException || t is SSLException) {
                                CommonMethod.showAlert(
                                    t.localizedMessage,
                                    this@SplashActivity
                                )
                            } else if (t is IOException) {
                                CommonMethod.showAlert(
                                    resources.getString(R.string.no_internet_connection_message),
                                    this@SplashActivity
                                )
                            } else {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                    this@SplashActivity
                                )
                            }
                        }
                    })
                }
            } else {
                // Branch for userType 3: home opens without the profile check.
                startActivity(
                    Intent(
                        this@SplashActivity,
                        HomeScreenActivity::class.java
                    ).putExtra("isNotification", false)
                )
                finish()
            }
        } else {
            // Not signed in: the login screen replaces the splash.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    /*call labels api for checking version change*/
    fun callGetLabelListService() {
        // Uses the language field set in onCreate; the response decides between language selection
        // and the login check.
        WebServiceRequest.getInstance().labelsList(
            "application/json",
            language,
            object : Callback<GetLabelListResponse> {
                override fun onResponse(
                    call: Call<GetLabelListResponse?>,
                    response: Response<GetLabelListResponse>
                ) {
                    // Statuses other than 200, 422, 401 and 500 are ignored, leaving the splash
                    // open.
                    when (response.code()) {
                        200 -> {
                            // The first parameter entry is cached as version info and data as the
                            // label set, which later alerts read through getLabelResponse.
                            if (response.body() != null) {
                                MyApplication.getInstance()
                                    .setVersionBean(response.body()!!.parameter[0])
                                MyApplication.getInstance()
                                    .setGetLabelResponse(response.body()!!.data)
                            }
                            // This runs even when the body was null, so navigation still proceeds
                            // without cached labels.
                            if (AppSession.getInstance(this@SplashActivity).languageisTrue) {
                                checkLoginOrNot()
                            } else {
                                startActivity(
                                    Intent(
                                        this@SplashActivity,
                                        SelectLanguageActivity::class.java
                                    )
                                )
                                finish()
                            }
                        }
                        // Shows the "message" field of the JSON error body; if parsing or reading
                        // fails it is only logged and nothing is shown.
                        422 -> try {
                            CommonMethod.showAlert(
                                JSONObject(response.errorBody()!!.string()).get("message")
                                    .toString(), this@SplashActivity
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // On a first launch no labels are cached yet, so 401 and 500 then produce
                        // no message at all.
                        401 -> if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse
                                    .getYourPreviousSessionIsExpired(), this@SplashActivity
                            )
                        }
                        500 -> if (MyApplication.getInstance().getLabelResponse != null) Toast.makeText(
                                this@SplashActivity,
                                MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                }

                override fun onFailure(call: Call<GetLabelListResponse?>, t: Throwable) {
                    // Example: a ConnectException on the first try sets labelRetried, sets
                    // ApiClient.type to 1, clears ApiClient.retrofit and calls again. A second
                    // ConnectException skips this branch and shows the no-internet alert. A non-IO
                    // throwable is ignored.
                    if ((t is ConnectException || t is SSLException) && !labelRetried) {
                        // Rebuild the client with the other connection type and retry
                        labelRetried = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        callGetLabelListService()
                    } else if (t is IOException) {
                        // Touch is re-enabled before the alert so the user can dismiss it.
                        enableTouchEvents()
                        CommonMethod.showAlert(
                            resources.getString(R.string.no_internet_connection_message),
                            this@SplashActivity
                        )
                    }
                }
            })
    }

    /**
     * Only success is listened for, so a failed lookup leaves fcmToken unchanged; an empty result
     * requests the token again instead of storing it.
     */
    fun refreshToken() {
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(object :
            OnSuccessListener<InstanceIdResult> {
            override fun onSuccess(instanceIdResult: InstanceIdResult) {
                val token: String = instanceIdResult.token
                if (token != "") {
                    AppSession.getInstance(this@SplashActivity).fcmToken = token
                } else {
                    refreshToken()
                }
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Acts only on this request code with a first result of PERMISSION_GRANTED; a denial
            // or an empty result array does nothing.
            ReadPhoneStateIntentPermission -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ViewUtills.takePermissionForPhoneState(this@SplashActivity)
            }
        }
    }

    /**
     * Registers the device with the userId, two fixed integers, the device id and the session's
     * current fcmToken, which may not yet hold the token requested in onCreate.
     */
    fun sendDeviceTokenService() {
        WebServiceRequest.getInstance().sendDeviceTokenRequest(
            "application/json",
            appSession.language,
            SendUserDeviceTokenRequest(
                AppSession.getInstance(this@SplashActivity).userId, 2, 1,
                ViewUtills.device_id(this), AppSession.getInstance(this@SplashActivity).fcmToken
            ),
            object : Callback<GetUserDeviceTokenResponse> {
            override fun onResponse(
                call: Call<GetUserDeviceTokenResponse?>,
                response: Response<GetUserDeviceTokenResponse>
            ) {
                // A success stores vendor status and the current and forced Android versions, then
                // loads labels. An HTTP 200 whose body response_code is not 200 does nothing
                // further.
                if (response.code() == 200 && response.body() != null) {
                    if (response.body()!!.response_code == 200) {
                        AppSession.getInstance(this@SplashActivity)
                            .setVendorStatus(response.body()!!.data.vendorStatus)
                        AppSession.getInstance(this@SplashActivity)
                            .setCurrentVersion(response.body()!!.data.androidVersion.current)
                        AppSession.getInstance(this@SplashActivity)
                            .setForcedVersion(response.body()!!.data.androidVersion.forced)
                        callGetLabelListService()
                    }
                } else if (response.code() == 422) {
                    // Same error-body handling as the 422 case in callGetLabelListService.
                    try {
                        CommonMethod.showAlert(
                            JSONObject(response.errorBody()!!.string()).get("message")
                                .toString(), this@SplashActivity
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else if (response.code() == 401) {
                    // The alert depends on cached labels, but clearing the credentials and opening
                    // login below happen in every 401 case.
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(
                            MyApplication.getInstance().getLabelResponse
                                .getYourPreviousSessionIsExpired(), this@SplashActivity
                        )
                    }
                    // Clears the stored auth token and user ID before opening login.
                    appSession.clearAuthToken()
                    appSession.clearUserId()
                    startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    finish()
                } else if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null) Toast.makeText(
                        this@SplashActivity,
                        MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<GetUserDeviceTokenResponse>, t: Throwable) {
                // Same one-retry pattern as the label request. After this retry ApiClient.type is
                // already 1 when callGetLabelListService runs.
                if ((t is ConnectException || t is SSLException) && !deviceTokenRetried) {
                    // Rebuild the client with the other connection type and retry
                    deviceTokenRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    sendDeviceTokenService()
                } else if (t is IOException) {
                    CommonMethod.showAlert(
                        resources.getString(R.string.no_internet_connection_message),
                        this@SplashActivity
                    )
                } else {
                    // Non-IO failures show the generic label text only when labels are cached;
                    // otherwise nothing is shown.
                    if (MyApplication.getInstance().getLabelResponse != null) {
                        CommonMethod.showAlert(
                            MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                            this@SplashActivity
                        )
                    }
                }
            }
        })
    }

    private fun determineAdvertisingInfo() {
        // Stays 0 if the package lookup fails, and 0 is then stored as the session uid.
        var userID = 0
        try {
            userID =
                packageManager.getApplicationInfo("com.live.poundituser", 0).uid
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        AppSession.getInstance(this).uid = userID
        // The five-second wait and the advertising-ID call run off the main thread, so the splash
        // is not blocked.
        object : Thread() {
            override fun run() {
                try {
                    // An interrupt only cuts the wait short; the lookup still runs.
                    sleep(5000)
                } catch (e: InterruptedException) {
                }
                var adInfo: AdvertisingIdClient.Info? = null
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                }
                // A null info, from any caught failure, or limited ad tracking stores an empty ID
                // instead of the real one.
                val advertId =
                    if (adInfo == null || adInfo.isLimitAdTrackingEnabled) "" else adInfo.id
                Log.d("Qwertyyy", "advertisentId:==$advertId")
                // The session write is posted to the UI thread rather than made from the worker
                // thread.
                runOnUiThread {
                    AppSession.getInstance(this@SplashActivity).mobileAdvertiserId = advertId
                }
            }
        }.start()
        Log.d("Qwertyyy", "uid:==.$userID")
    }

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches against.
         */
        const val ReadPhoneStateIntentPermission = 1097
        private const val SPLASH_TIME_OUT = 3000
    }

    inner class SplashHandler : Runnable {
        override fun run() {}
    }

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
     var language: String = ""

    /**
     * Reads any Firebase Dynamic Link carried by the launch intent. The listeners are bound to
     * this activity, so they are dropped once it stops.
     */
    fun getDynamicLink() {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                // With no link data the session's dynamicToken stays as it was; otherwise the link
                // is saved as a string for later use.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                    Log.e("TAG", "getDynamicLink:onSuccess  $deepLink")
                    appSession.dynamicToken = deepLink.toString()
                }
            }
            .addOnFailureListener(this) { e -> Log.e("TAG", "getDynamicLink:onFailure", e) }

    }

}
