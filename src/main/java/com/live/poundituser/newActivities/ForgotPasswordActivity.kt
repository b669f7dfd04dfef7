/*
 * Shows a password-reset screen where the user enters an email address, which is checked and then
 * sent with the session language to the forgot-password endpoint. onCreate applies the locale,
 * creates the session, sets the text labels and wires the buttons, in that order. Submit checks
 * the field, blocks touches and starts the request; the callback hides the dialog, restores
 * touches and reacts to the HTTP status. The field retriedAfterReset is shared between the request
 * and its callbacks so that a connection or SSL failure switches the API client and retries only
 * once.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.forgotPasswordModel.ForgotPasswordResponse
import com.live.poundituser.model.forgotPasswordModel.SendEmailRequest
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.smartlook.sdk.smartlook.Smartlook
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordActivity : BaseActivity() {
    /**
     * Set to true just before the single retry and cleared on any HTTP response. Because of this,
     * a second connection or SSL failure in a row goes to the IOException branch instead of
     * retrying again.
     */
    private var retriedAfterReset = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        ViewUtills.setLocaleLanguage(this)
        // Must be assigned before any request, because callForgotPasswordService reads
        // appSession.language.
        appSession = AppSession(this)
        setLabels()
        viewInitialization()
    }

    private fun viewInitialization() {
        // The user name field stays visible in session recordings
        val views: MutableList<View> = ArrayList()
        val edtUserName: EditText = findViewById(R.id.edt_username)
        views.add(edtUserName)
        Smartlook.registerWhitelistedViews(views)

        // This listener and the system back key both go through the overridden onBackPressed, so
        // both play the same slide animation.
        val backbutton:ImageView=findViewById(R.id.img_back_button);
        backbutton.setOnClickListener {
            onBackPressed()
        }

        findViewById<Button>(R.id.button_submit).setOnClickListener{
            if (checkvalidation()) {
                // Touches stay blocked until a response arrives, a final failure occurs or
                // onRestart runs.
                disableTouchEvents()
                callForgotPasswordService()
            }

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Also runs after a successful reset, because onResponse leaves the screen by calling
        // onBackPressed.
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left)
    }

    private fun setLabels() {
        // When no label response is loaded, every view keeps the text it has in the layout.
        if (MyApplication.getInstance().getLabelResponse != null) {

            val edtUserName: EditText = findViewById(R.id.edt_username)
            edtUserName.hint = MyApplication.getInstance().getLabelResponse.username

            val buttonSubmit: Button = findViewById(R.id.button_submit)
            buttonSubmit.text = MyApplication.getInstance().getLabelResponse.submit

            val tvExit: TextView = findViewById(R.id.tvExit)
            tvExit.text = MyApplication.getInstance().getLabelResponse.exit

            val txtResetPass: TextView = findViewById(R.id.txtResetPassword)
            // The two label parts are shown on separate lines.
            txtResetPass.text =
                MyApplication.getInstance().getLabelResponse.reset + "\n" + MyApplication.getInstance().getLabelResponse.password

            val txtInfo: TextView = findViewById(R.id.txtInfo)
            txtInfo.text =
                MyApplication.getInstance().getLabelResponse.enterYourRegEmailAddToResetPass
        }
    }

    fun callForgotPasswordService() {
        showDialog()

        var lang = appSession.language

        val edtUserName: EditText = findViewById(R.id.edt_username)
        val sendEmailRequest = SendEmailRequest(
            edtUserName.text.toString()
        )
        // The request goes out with the content type "application/json", the session language and
        // the request body that holds the trimmed-free raw field text.
        WebServiceRequest.getInstance().forgotPassword("application/json",
            lang, sendEmailRequest, object : Callback<ForgotPasswordResponse> {
                override fun onResponse(
                    call: Call<ForgotPasswordResponse>,
                    response: Response<ForgotPasswordResponse>
                ) {
                    // Clears the retry guard so that a later submit can again retry once after a
                    // connection failure.
                    retriedAfterReset = false
                    hideDialog()
                    enableTouchEvents()
                    // Only an HTTP 200 whose body also carries response_code 200 shows the message
                    // and leaves the screen. An HTTP 200 with any other response_code shows
                    // nothing.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            if (response.body()!!.response_code == 200) {
                                Toast.makeText(
                                    this@ForgotPasswordActivity,
                                    response.body()?.message.toString(), Toast.LENGTH_SHORT
                                ).show()
                                onBackPressed()
                            }
                        }

                    }
                    if (response.code() == 422) {
                        try {
                            // The error body is parsed as JSON, and its "message" value is shown
                            // in an alert. If reading or parsing fails, the error is only printed.
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            CommonMethod.showAlert(
                                jObjError.get("message").toString(),
                                this@ForgotPasswordActivity
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // Status codes other than 200, 422, 401 and 500 produce no message at all.
                    if (response.code() == 401) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance()
                                    .getLabelResponse.yourPreviousSessionIsExpired, this@ForgotPasswordActivity
                            )
                        }
                    }
                    if (response.code() == 500) {
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            Toast.makeText(
                                this@ForgotPasswordActivity, MyApplication.getInstance()
                                    .getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<ForgotPasswordResponse>, t: Throwable) {
                    // Trace: the first ConnectException sets the guard, sets ApiClient.type to 1,
                    // clears ApiClient.retrofit and calls the service again. If that attempt fails
                    // the same way, the guard is now true, so the IOException branch shows the
                    // alert.
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        retriedAfterReset = true
                        // Switch the API client type, rebuild the client and retry once
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        // The dialog is hidden only because the retried call shows it again.
                        // Touches stay disabled across the retry.
                        hideDialog()
                        callForgotPasswordService()
                    } else if (t is IOException) {
                        hideDialog()
                        enableTouchEvents()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance()
                                    .getLabelResponse.pleaseCheckYourInternetConnection, this@ForgotPasswordActivity
                            )
                        }
                    } else {
                        // Any non-IO throwable, for example a failure while converting the
                        // response, ends here.
                        hideDialog()
                        enableTouchEvents()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                MyApplication.getInstance()
                                    .getLabelResponse.somethingWentWrong, this@ForgotPasswordActivity
                            )
                        }
                    }

                }
            })
    }

    private fun checkvalidation(): Boolean {
        val edtUserName: EditText = findViewById(R.id.edt_username)
        // The trim removes every character whose code is at or below a space, so input made only
        // of blanks counts as empty and shows plzEnterEmail.
        if (edtUserName.text.toString().trim { it <= ' ' }.length == 0) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(this,
                    MyApplication.getInstance().getLabelResponse.plzEnterEmail, Toast.LENGTH_SHORT).show()
            }
            return false
        }
        // The only format check is that an "@" is present, so input such as "a@" passes.
        if (!edtUserName.text.toString().trim { it <= ' ' }.contains("@")) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(this,
                    MyApplication.getInstance().getLabelResponse.plzEnterValidEmail, Toast.LENGTH_SHORT).show()
            }
            return false
        }
        return true
    }

    override fun onRestart() {
        super.onRestart()
        // Restores touches when the user returns to this screen after it was stopped while they
        // were blocked.
        enableTouchEvents()
    }
}
