/*
 * Lets a signed-in user set a new password by typing it twice and sending it to the server. A tap
 * on the update button runs isValidated, then changePasswordAPIImpl, which reads the auth token
 * and language from the app session and sends the trimmed fields through the Retrofit API
 * interface. A loading dialog is shown before the request, and each callback hides it. The screen
 * closes only when both the HTTP status and the body's responseCode are 200. Any other outcome
 * leaves the screen open with a toast or an alert.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import kotlinx.android.synthetic.main.activity_change_password.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        viewInitialization()
    }

    /**
     * function is used for the initialization of views from layout
     */
    private fun viewInitialization(){
        txtTitle.setText(getString(R.string.change_password))
        //set on click listener
        ivBackIcon.setOnClickListener(this)
        // The button caption comes from the shared label list rather than from a string resource.
        btnUpdate.text = labelListResponse.update
        btnUpdate.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivBackIcon -> onBackPressed()
            R.id.btnUpdate ->{
                // The request is sent only when all three validation checks pass, so every request
                // carries two equal, non-blank passwords.
                if (isValidated()){
                    changePasswordAPIImpl()
                }
            }
        }
    }

    /**
     * function is used for change the password of the user
     */
    private fun changePasswordAPIImpl(){
        // The keyboard is hidden and the dialog shown before the call is queued, so the user
        // cannot change the fields mid-request.
        Utils.utils.hideKeyboard(this)
        showDialog()

        val apiInterface = ApiClient.getAPIInterface()
        val authToken = getAppSession().authToken
        val language = getAppSession().language
        val newPassword = edtNewPassword.text.toString().trim()
        val confirmPassword = edtConfirmPassword.text.toString().trim()
        // the second parameter keeps its default value
        val call = apiInterface.changePassword(authToken, language = language, newPassword = newPassword, confirmPassword = confirmPassword)
        call.enqueue(object : Callback<ResponseBasic> {
            override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
                hideDialog()
                // Success takes two checks. The transport status must be 200, and so must the
                // server's own responseCode in the body. A 200 reply with a body code of, say, 400
                // takes the else branch, which shows the server message but keeps the screen open.
                if (response.code() == 200) {
                    if (response.body()?.responseCode==200)
                    {

                        Toast.makeText(this@ChangePasswordActivity,response.body()?.message,Toast.LENGTH_SHORT).show()
                        finish()
                    }else
                    {

                        Toast.makeText(this@ChangePasswordActivity,response.body()?.message,Toast.LENGTH_SHORT).show()
                    }

                } else {
                    // Non-200 HTTP statuses go to the shared error handler together with the raw
                    // error body and the session.
                    ErrorUtil.handlerGeneralError(this@ChangePasswordActivity, response.code(), response.errorBody()!!, getAppSession())
                }
            }

            override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                hideDialog()
                // ConnectException and SSLException are subclasses of IOException, so they must be
                // tested first. Otherwise they would fall into the generic no-connection message
                // instead of showing their own text.
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.localizedMessage,this@ChangePasswordActivity)
                } else if (t is IOException) {
                    CommonMethod.showAlert(resources
                            .getString(R.string.no_internet_connection_message),this@ChangePasswordActivity)
                } else {
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong,this@ChangePasswordActivity)
                }

            }

        })
    }

    /**
     * function is used for the Validation of the change password  fields
     */
    private fun isValidated(): Boolean {
        // Trimming makes a field of only spaces count as empty, so "   " fails here.
        if (edtNewPassword.text.toString().trim().isEmpty()) {
            edtNewPassword.requestFocus()
            CommonMethod.showAlert(resources.getString(R.string.pleaaseenternewpassword),this)
            return false
        }
        if (edtConfirmPassword.text.toString().trim().isEmpty()) {
            edtConfirmPassword.requestFocus()
            CommonMethod.showAlert(resources.getString(R.string.pleaseconfirmnewpassword),this)
            return false
        }
        // The comparison uses trimmed values, the same ones that are sent, so "abc " and "abc"
        // count as a match.
        if (!edtNewPassword.text.toString().trim().equals(edtConfirmPassword.text.toString().trim())) {
            edtConfirmPassword.requestFocus()
            CommonMethod.showAlert(resources.getString(R.string.passwordmismatched),this)
            return false
        }
        return true
    }

    /**
     * The transition animation is set after super.onBackPressed() so that it applies to this
     * screen's exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
