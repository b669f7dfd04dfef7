/*
 * Lets a signed-in user send a subject and message from a contact form, and closes the screen once
 * the server accepts it. onCreate fills the title, hints and button text from the shared label
 * set, then routes the back icon and send button to the one onClick handler. Send runs
 * checkValidation first and calls contactUsAPIImpl only when both fields hold text. The request
 * carries the stored email and user name with the typed text. Its asynchronous callback hides the
 * progress dialog, then shows the server message, passes the error to ErrorUtil or shows an alert.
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
import com.live.poundituser.model.sideMenuModel.ContactRequest
import com.live.poundituser.model.sideMenuModel.ContactResponse
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import com.smartlook.sdk.smartlook.Smartlook
import java.io.IOException
import java.net.ConnectException
import java.util.ArrayList
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactFormActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_form)
        // appSession must be set before contactUsAPIImpl can run, because that method reads the
        // auth token, language, email and user name from it.
        appSession = AppSession.getInstance(this)
        setLabel()
        viewInitialization()
    }

    private fun setLabel() {
        // With no label set loaded, this block is skipped, and the title, hints and button keep
        // the text from the layout.
        labelListResponse?.apply {
            findViewById<TextView>(R.id.txtTitle).text = contactForm
            findViewById<EditText>(R.id.edtTitle).hint = pleaseEnterSubjectTitle
            findViewById<EditText>(R.id.edtMessage).hint = pleaseEnterYourMessage
            findViewById<Button>(R.id.btnSend).text = send
        }
    }

    private fun viewInitialization() {

        val listViewForSmartlook: ArrayList<View> = ArrayList<View>()
        listViewForSmartlook.add(findViewById<EditText>(R.id.edtTitle))
        listViewForSmartlook.add(findViewById<EditText>(R.id.edtMessage))
        Smartlook.registerWhitelistedViews(listViewForSmartlook)

        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(this)
        findViewById<Button>(R.id.btnSend).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSend -> {
                // On failure, checkValidation has already shown its toast, so nothing else happens
                // here.
                if (checkValidation()) {
                    contactUsAPIImpl()
                }
            }
            R.id.ivBackIcon -> {
                onBackPressed()
            }
        }
    }

    private fun contactUsAPIImpl() {
        // The dialog shown here is hidden at the start of both onResponse and onFailure, so every
        // way the call can end dismisses it.
        showDialog()
        var apiInterface = ApiClient.getAPIInterface()
        // The second header argument is left to its default value
        val call: Call<ContactResponse?>? = apiInterface.getContactUsresponse(
            appSession.getAuthToken(),
            language = appSession.getLanguage(),
            contactRequest = ContactRequest(
                appSession.getEmailId(),
                appSession.getUserName(),
                findViewById<EditText>(R.id.edtTitle).text.toString(),
                findViewById<EditText>(R.id.edtMessage).text.toString()
            )
        )

        call?.enqueue(object : Callback<ContactResponse?> {
            override fun onResponse(
                call: Call<ContactResponse?>,
                response: Response<ContactResponse?>
            ) {
                hideDialog()
                // Two status levels are checked. A transport status other than 200 goes to
                // ErrorUtil with the error body, while a 200 reply still carries its own
                // response_code inside the body.
                if (response.code() != 200) {
                    ErrorUtil.handlerGeneralError(
                        this@ContactFormActivity,
                        response.code(),
                        response.errorBody()!!,
                        appSession
                    )
                } else {
                    // Only a body code of 200 closes the screen. Any other code, or a missing
                    // body, just shows the message, so the typed text stays for another try.
                    if (response.body()?.response_code == 200) {
                        Toast.makeText(
                            this@ContactFormActivity,
                            response.body()?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                        onBackPressed()
                    } else {
                        Toast.makeText(
                            this@ContactFormActivity,
                            response.body()?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<ContactResponse?>, t: Throwable) {
                hideDialog()
                // ConnectException and SSLException are both IOExceptions, so they must be tested
                // before the IOException branch. If the order were swapped, a refused connection
                // would show the no-internet text instead of its own message.
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(
                        t.localizedMessage,
                        this@ContactFormActivity
                    )
                } else if (t is IOException) {
                    CommonMethod.showAlert(
                        resources.getString(R.string.no_internet_connection_message),
                        this@ContactFormActivity
                    )
                } else {
                    // Any failure that is not an IOException gets the localized generic error
                    // label.
                    CommonMethod.showAlert(
                        MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                        this@ContactFormActivity
                    )
                }
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The transition is set after super.onBackPressed, so this screen leaves with the
        // left-to-right slide.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }

    /**
     * Checks the subject before the message and stops at the first failure, so only one toast
     * appears. For example, a subject of three spaces counts as blank: it shows the subject prompt
     * and returns false without checking the message.
     */
    fun checkValidation(): Boolean {
        when {
            findViewById<EditText>(R.id.edtTitle).text.toString().isBlank() -> {
                Toast.makeText(
                    this@ContactFormActivity, labelListResponse.pleaseEnterSubjectTitle,
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
            findViewById<EditText>(R.id.edtMessage).text.toString().isBlank() -> {
                Toast.makeText(
                    this@ContactFormActivity, labelListResponse.pleaseEnterYourMessage,
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
            else -> {
                return true
            }
        }
    }
}
