/*
 * Runs a contact form that sends the user's name, email, title and message to the server and shows
 * the result on the same screen. onCreate reads the "islogin" extra, and setLabels fills in the
 * form, applies the loaded labels and wires up the buttons. Tapping send runs checkvalidation,
 * then a connectivity check, then callContactUsService. The callback either swaps the form for a
 * thank-you view or shows an alert for the response code. The contactRetried flag is shared
 * between the send listener and onFailure, and it limits the automatic resend to one per tap.
 */
package com.live.poundituser.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.sideMenuModel.ContactRequest
import com.live.poundituser.model.sideMenuModel.ContactResponse
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest

import java.io.IOException
import java.net.ConnectException
import java.util.ArrayList

import javax.net.ssl.SSLException

import kotlinx.android.synthetic.main.fragment_contact_us.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactUsActivity : BaseActivity() {
    private var islogin: Boolean = false
    var mSession: AppSession? = null
    var view: View? = null
    /**
     * Set to false on every send tap and to true by the first ConnectException or SSLException
     * resend. A second such failure therefore falls through to the IOException branch, because
     * both exception types are IOException subclasses.
     */
    private var contactRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_contact_us)
        ViewUtills.setLocaleLanguage(this)
        var intent = intent.extras
        // The `!!` throws if the activity was started with no extras at all. If the extras exist
        // but have no "islogin" key, getBoolean returns false.
        islogin = intent!!.getBoolean("islogin")
        AppSession.getInstance(this).guestUserCase = 0
        setLabels()
    }

    private fun setLabels() {
        // mSession is assigned only here, and callContactUsService dereferences it with `!!`.
        // setLabels must therefore run before the send listener can fire, which onCreate ensures.
        mSession = AppSession(this)
        edt_full_name!!.setText(AppSession.getInstance(this).userName)
        edt_email_address.setText(AppSession.getInstance(this).emailId)
        val chars: MutableList<Char> = ArrayList()

        // Labels are applied only after the shared label response has loaded; otherwise the
        // layout's own text stays. The same null check guards every alert in this class, so an
        // alert is silently skipped when no labels are loaded.
        if (MyApplication.getInstance().getLabelResponse != null) {
            txtTitle.text = MyApplication.getInstance().getLabelResponse!!.contactUs
            txtSend.text = MyApplication.getInstance().getLabelResponse!!.send
            edt_full_name.hint = MyApplication.getInstance().getLabelResponse!!.fullName
            edt_email_address.hint = MyApplication.getInstance().getLabelResponse!!.emailAddress
            edt_title.hint = MyApplication.getInstance().getLabelResponse!!.title
            edt_message.hint = MyApplication.getInstance().getLabelResponse!!.pleaseEnterYourMessage
            txt_thank_you.text = MyApplication.getInstance().getLabelResponse!!.thankYouForContactingUs
        }
        // A logged-in flow opens the dashboard with isNotification set to false. Any other flow
        // returns to the previous screen. Both paths finish this activity.
        back_btn.setOnClickListener {
            if (islogin) {
                startActivity(Intent(this@ContactUsActivity, DashboardActivity::class.java).putExtra("isNotification", false))
                finish()
            } else {
                onBackPressed()
                finish()
            }
        }
        txtForMoreInfo.setOnClickListener {
            if (layoutMoreInfo.visibility == View.VISIBLE) {
                layoutMoreInfo.visibility = View.GONE
            } else {
                layoutMoreInfo.visibility = View.VISIBLE
            }
        }
        // contactMessage shows the server's reply after a successful send (set in onResponse), and
        // tapping it leaves the screen the same way the back button does.
        contactMessage.setOnClickListener {
            if (islogin) {
                startActivity(Intent(this@ContactUsActivity, DashboardActivity::class.java).putExtra("isNotification", false))
                finish()
            } else {
                onBackPressed()
                finish()
            }
        }
        // Runs validation first, so an empty field never reaches the network check. The retry flag
        // is reset here so that each new tap gets its own single resend.
        save_btn_layout.setOnClickListener {
            if (checkvalidation()) {
                if (CommonMethod.isOnline(this@ContactUsActivity)) {
                    contactRetried = false
                    callContactUsService()

                } else {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.pleaseCheckYourInternetConnection, this@ContactUsActivity)
                }
            }
        }
    }

    private fun callContactUsService() {
        // The dialog is hidden at the start of onResponse and on every onFailure path except the
        // resend.
        showDialog()
        val authToken = mSession!!.authToken
        val language = mSession!!.language

        val name = edt_full_name!!.text.toString()
        val email = edt_email_address.text.toString()
        val title = edt_title.text.toString()
        val message = edt_message.text.toString()

        // The constructor takes email first, then name, title and message, which is not the order
        // the fields are read above.
        var request = ContactRequest(email, name, title, message)

        WebServiceRequest.getInstance().getContactUsResponse(authToken, "application/json", language, request, object : Callback<ContactResponse> {
            override fun onResponse(call: Call<ContactResponse>, response: Response<ContactResponse>) {

                hideDialog()
                // On a 200 with a body, the fields are cleared and the form is replaced by the
                // thank-you layout. On a 200 with a null body, only the dialog is hidden and the
                // form stays as it was.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        edt_full_name.setText("")
                        edt_email_address.setText("")
                        edt_title.setText("")
                        edt_message.setText("")
                        infoLayout.visibility = View.GONE
                        layout_thank_you.visibility = View.VISIBLE
                        contactMessage.text = response.body()!!.message
                    }
                }

                // The error body is parsed as JSON and its "message" field is shown. A parse or
                // read failure is only logged. Codes other than 200, 401, 422 and 500 produce no
                // message at all.
                if (response.code() == 422) {
                    try {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        CommonMethod.showAlert(jObjError["message"].toString(), this@ContactUsActivity)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // The token and user id are cleared before LoginActivity is opened, so the next
                // login starts from an empty session.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.yourPreviousSessionIsExpired, this@ContactUsActivity)
                    mSession!!.clearAuthToken()
                    mSession!!.clearUserId()
                    startActivity(Intent(this@ContactUsActivity, LoginActivity::class.java))
                    finish()
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        Toast.makeText(this@ContactUsActivity, MyApplication.getInstance().getLabelResponse!!.somethingWentWrong, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ContactResponse>, t: Throwable) {
                // ConnectException and SSLException reset the shared client (type 1, retrofit
                // cleared) and resend once per send tap. The dialog is not hidden on this path, since the
                // resend calls showDialog again. The resend re-reads the fields, so it sends what
                // they hold at that moment.
                if ((t is ConnectException || t is SSLException) && !contactRetried) {
                    // Reset the API client and retry the request
                    contactRetried = true
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                    callContactUsService()
                } else if (t is IOException) {

                    // Also reached by a ConnectException or SSLException once the single resend is
                    // used. For example, a first ConnectException triggers a resend, and a second
                    // ConnectException shows this internet alert.
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null)

                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.pleaseCheckYourInternetConnection, this@ContactUsActivity)


                } else {
                    // Any failure that is not an IOException gets a generic error alert.
                    hideDialog()
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.somethingWentWrong, this@ContactUsActivity)
                }
            }
        })
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, showing that field's
     * alert. Only the name is trimmed (every char up to ' ' is removed), so "   " counts as empty
     * for the name but passes for the email, title or message.
     */
    private fun checkvalidation(): Boolean {
        val str = edt_full_name!!.text.toString()
        if (str.trim { it <= ' ' }.isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null)

                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.plzEnterUserName, this)

            return false
        }
        if (edt_email_address.text.toString().isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.plzEnterEmail, this)

            return false
        } else if (edt_title.text.toString().isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.pleaseEnterSubjectTitle, this)
            return false
        } else if (edt_message.text.toString().isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse!!.pleaseEnterYourMessage, this)
            return false
        } else {
            return true

        }
    }
}
