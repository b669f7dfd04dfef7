/*
 * Lets the user pick Arabic or English, stores the choice, subscribes to that language's messaging
 * topics, then loads the label list for it before opening the login screen. A button click sets
 * the session and app language, then calls callGetLabelListService when online, or re-enables
 * touch and shows the offline alert when not. On success the callback applies the locale with
 * setLocale, caches the labels and the first parameter entry in MyApplication, and opens
 * LoginActivity. labelListRetried is shared by onClick and the failure callback, so each click
 * gets at most one retry after a connection or SSL failure.
 */
package com.live.poundituser.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.firebase.messaging.FirebaseMessaging
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.LanguageUtil
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.GetLabelListResponse
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import java.io.IOException
import java.net.ConnectException
import java.util.Locale
import javax.net.ssl.SSLException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectLanguageActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set to this activity in onCreate and passed to the helpers that take a Context.
     */
    private var context: Context? = null
    /**
     * True once the single retry for the current click has been used; both click branches reset it
     * to false before requesting.
     */
    private var labelListRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_language)
        context = this

        LanguageUtil.setCurrentLanguage(context)
        ViewUtills.setLocaleLanguage(this)
        // Must be assigned before any click, because onClick and callGetLabelListService read the
        // language from it through safe calls.
        appSession = AppSession(context)
        viewInitialization()

    }

    private fun viewInitialization() {
        // Both buttons route to this activity's onClick; the !! fails at once if the layout lacks
        // either id.
        findViewById<Button>(R.id.button_arabic)!!.setOnClickListener(this)
        findViewById<Button>(R.id.button_english)!!.setOnClickListener(this)

    }

    /**
     * The two branches run the same steps with only the code differing. Touch is disabled first so
     * a second tap cannot start a parallel request; it is re-enabled below when offline or in the
     * service callback.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_arabic -> {
                disableTouchEvents()
                labelListRetried = false
                subscribeTopic("ar")
                appSession?.language = "ar"
                appSession?.setLanguageisTrue(true)
                ViewUtills.setLanguage(context, "ar")
                ViewUtills.setAppLanguage(context, "ar")
                if (CommonMethod.isOnline(this))
                    callGetLabelListService()
                else {
                    enableTouchEvents()
                    // The offline text comes from cached labels, so if none were loaded yet only
                    // touch is re-enabled and no message appears.
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(
                            MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                            this
                        )

                }

            }

            R.id.button_english -> {
                disableTouchEvents()
                labelListRetried = false
                subscribeTopic("en")
                appSession?.language = "en"
                appSession?.setLanguageisTrue(true)
                ViewUtills.setLanguage(context, "en")
                ViewUtills.setAppLanguage(context, "en")
                if (CommonMethod.isOnline(this))
                     callGetLabelListService()
                else {
                    enableTouchEvents()
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(
                            MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                            this
                        )

                }


            }
        }
    }

    /**
     * Reopens the dialog on every call, including the retry, and branches on the status code; for
     * any status besides 200, 401, 422 and 500 the dialog is hidden and touch restored with no
     * message.
     */
    fun callGetLabelListService() {
        showDialog()
        WebServiceRequest.getInstance().labelsList(
            "application/json",
            appSession?.language,
            object : Callback<GetLabelListResponse> {
                override fun onResponse(
                    call: Call<GetLabelListResponse>,
                    response: Response<GetLabelListResponse>
                ) {
                    enableTouchEvents()
                    hideDialog()
                    // A 200 with a null body only hides the dialog and restores touch, staying on
                    // this screen.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // The locale is applied before LoginActivity starts so the next screen
                            // inflates with the chosen language's resources.
                            setLocale(appSession?.language)
                            MyApplication.getInstance()
                                .setGetLabelResponse(response.body()!!.data)
                            MyApplication.getInstance()
                                .versionBean = response.body()!!.parameter[0]
                            startActivity(
                                Intent(
                                    this@SelectLanguageActivity,
                                    LoginActivity::class.java
                                )
                            )
                            // Finishing removes this screen from the back stack, so Back from
                            // login does not return here.
                            finish()
                        }
                    }


                    if (response.code() == 422) {
                        hideDialog()
                        val jObjError: JSONObject
                        try {
                            // A 422 carries a JSON error body whose "message" value is shown; a
                            // parse or read failure is only printed.
                            jObjError = JSONObject(response.errorBody()!!.string())

                            CommonMethod.showAlert(
                                jObjError.get("message").toString(),
                                this@SelectLanguageActivity
                            )

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    if (response.code() == 401) {
                        hideDialog()
                        if (MyApplication.getInstance().getLabelResponse!= null)
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(),
                                this@SelectLanguageActivity
                            )
                    }
                    // A 500 is reported as a short toast rather than an alert dialog.
                    if (response.code() == 500) {
                        if (MyApplication.getInstance().getLabelResponse != null)
                        Toast.makeText(
                            this@SelectLanguageActivity,
                            MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }


                // ConnectException and SSLException are both IOExceptions, so a second such
                // failure after the retry falls into the IOException branch and shows the internet
                // alert.
                override fun onFailure(call: Call<GetLabelListResponse>, t: Throwable) {
                    // Connection and SSL failures set ApiClient.type to 1 and null
                    // ApiClient.retrofit, then send the same request again once. Touch stays
                    // disabled during that retry.
                    if ((t is ConnectException || t is SSLException) && !labelListRetried) {
                        labelListRetried = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        // Hidden before the recursive call because callGetLabelListService shows
                        // the dialog again.
                        hideDialog()
                        callGetLabelListService()

                    } else if (t is IOException) {
                        hideDialog()
                        enableTouchEvents()

                        if (MyApplication.getInstance().getLabelResponse != null)


                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                                this@SelectLanguageActivity
                            )

                    } else {
                        // Any throwable that is not an IOException ends here and shows the generic
                        // error text, if labels are cached.
                        hideDialog()
                        enableTouchEvents()
                        if (MyApplication.getInstance().getLabelResponse != null)
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                this@SelectLanguageActivity
                            )


                    }
                }
            })
    }

    /**
     * Any code other than "en" subscribes to the Arabic topics; topics of the other language are
     * not unsubscribed here.
     */
    private fun subscribeTopic(lang: String) {

        if (lang.equals("en")) {
            FirebaseMessaging.getInstance().subscribeToTopic("universal_en")
            FirebaseMessaging.getInstance().subscribeToTopic("universaluser_en")
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("universal_ar")
            FirebaseMessaging.getInstance().subscribeToTopic("universaluser_ar")
        }
    }

    /**
     * Builds a fresh Configuration carrying only the locale and its layout direction and pushes it
     * into this activity's resources. Then it sets the window direction from the new default: "ar"
     * gives RTL, "en" gives LTR.
     */
    fun setLocale(lang: String?) {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        if (Locale.getDefault().language == "ar") {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }

}
