/*
 * Requests a one-time code for the user id in the launching intent's "userId" extra, collects it
 * digit by digit in six boxes, and submits the joined code for verification. On start it sends the
 * code by SMS and locks the resend, channel-switch and call controls for a 30-second countdown.
 * GenericTextWatcher moves focus forward when a box gets a character and back when it is cleared.
 * Both network calls show a progress dialog and hide it in each callback. A successful
 * verification either finishes this screen or clears the task and opens the home screen; Exit and
 * Back reset appSession.userId to 0 and go to login.
 */
package com.live.poundituser.newActivities.otpverification

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.setTextAnimation
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpVerificationActivity : BaseActivity() {

	/**
	 * Passed as sendTo to the send-code API; each button below picks one of these three values.
	 */
	private val SEND_SMS = 1
	private val SEND_EMAIL = 2
	private val SEND_CALL = 3

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_otp_verification)
		initUI()
	}

	private fun initUI() {
		val et1 = findViewById(R.id.et1) as AppCompatEditText
		val et2 = findViewById(R.id.et2) as AppCompatEditText
		val et3 = findViewById(R.id.et3) as AppCompatEditText
		val et4 = findViewById(R.id.et4) as AppCompatEditText
		val et5 = findViewById(R.id.et5) as AppCompatEditText
		val et6 = findViewById(R.id.et6) as AppCompatEditText

		//Setting up the Listeners
		et1.addTextChangedListener(GenericTextWatcher(et1, et1, et2, et3, et4, et5, et6))
		// Every watcher gets its own box first and all six boxes after it, because it picks its
		// focus rule by the first box's id.
		et2.addTextChangedListener(GenericTextWatcher(et2, et1, et2, et3, et4, et5, et6))
		et3.addTextChangedListener(GenericTextWatcher(et3, et1, et2, et3, et4, et5, et6))
		et4.addTextChangedListener(GenericTextWatcher(et4, et1, et2, et3, et4, et5, et6))
		et5.addTextChangedListener(GenericTextWatcher(et5, et1, et2, et3, et4, et5, et6))
		et6.addTextChangedListener(GenericTextWatcher(et6, et1, et2, et3, et4, et5, et6))

		// keyboard showing
		et1.requestFocus()
		// et1 is focused before the keyboard opens, so the first typed digit lands in the first
		// box.
		Utils.getUtils().showKeyboard(this)


		findViewById<TextView>(R.id.tvExit).setOnClickListener {
			// The stored user id is cleared before leaving, so the user is not kept as signed in
			// without a verified code.
			appSession.userId=0
			goToLogin()
		}


		// The switch label names the channel the user can switch to, so when it reads email the
		// current channel is SMS and the resend uses SEND_SMS; otherwise it uses SEND_EMAIL.
		findViewById<TextView>(R.id.tvResend).setOnClickListener {
			resentWorkStarted()
			sendOTP(if (findViewById<TextView>(R.id.tvEmailSMS).text == resources.getString(R.string.email)) SEND_SMS else SEND_EMAIL)
		}
		findViewById<TextView>(R.id.tvEmailSMS).setOnClickListener {

			// Sends by the channel named on the label, then relabels it with the other channel and
			// updates the instruction text to match.
			if(findViewById<TextView>(R.id.tvEmailSMS).text==resources.getString(R.string.email)){
				findViewById<TextView>(R.id.tvOTPInstrcution).setTextAnimation(resources.getString(R.string.otphasbeensenttohyouremail))
				findViewById<TextView>(R.id.tvEmailSMS).setTextAnimation(resources.getString(R.string.sms))

				sendOTP(SEND_EMAIL)
			}else{
				findViewById<TextView>(R.id.tvOTPInstrcution).setTextAnimation(resources.getString(R.string.otphasbeensenttohyourmobile))
				findViewById<TextView>(R.id.tvEmailSMS).setTextAnimation(resources.getString(R.string.email))

				sendOTP(SEND_SMS)
			}
		}

		findViewById<TextView>(R.id.tvCall).setOnClickListener {
			sendOTP(SEND_CALL)
		}

		findViewById<Button>(R.id.btnSignUp).text = labelListResponse.signup

		findViewById<Button>(R.id.btnSignUp).setOnClickListener {
			// The boxes are checked in order and the first blank one shows a toast, so
			// verification runs only when all six hold a non-blank character.
			when {
				et1.text.toString().trim().isEmpty() -> Toast.makeText(this,  R.string.pleaseenterotp, Toast.LENGTH_SHORT).show()
				et2.text.toString().trim().isEmpty() -> Toast.makeText(this,  R.string.pleaseenterotp, Toast.LENGTH_SHORT).show()
				et3.text.toString().trim().isEmpty() -> Toast.makeText(this,  R.string.pleaseenterotp, Toast.LENGTH_SHORT).show()
				et4.text.toString().trim().isEmpty() -> Toast.makeText(this,  R.string.pleaseenterotp, Toast.LENGTH_SHORT).show()
				et5.text.toString().trim().isEmpty() -> Toast.makeText(this,  R.string.pleaseenterotp, Toast.LENGTH_SHORT).show()
				et6.text.toString().trim().isEmpty() -> Toast.makeText(this,  R.string.pleaseenterotp, Toast.LENGTH_SHORT).show()
				else -> verifyOTPAPIImpl()
			}
		}
		// The countdown starts before the first request, so the controls stay locked while the SMS
		// is on its way.
		resentWorkStarted()
		sendOTP(SEND_SMS)

		// Left-to-right is forced so the boxes keep their order in right-to-left languages; a tap
		// on the container brings the keyboard back.
		findViewById<LinearLayoutCompat>(R.id.llContainer).layoutDirection = View.LAYOUT_DIRECTION_LTR
		findViewById<LinearLayoutCompat>(R.id.llContainer).setOnClickListener {
			Utils.getUtils().showKeyboard(this)
		}

	}

	private fun goToLogin(){
		startActivity(Intent(this, LoginActivity::class.java))
		finish()
	}
	/**
	 * An HTTP status other than 200 goes to ErrorUtil. A 200 status whose body responseCode is not
	 * 200 shows the body message in a toast. A success shows nothing, since the countdown already
	 * signals the send.
	 */
	private fun sendOTP(sendTo: Int) {
		showDialog()
		val call = ApiClient.getAPIInterface().sendOTP(
			appSession.authToken, language = appSession.language, userId = intent.getIntExtra("userId", 0), sendTo = sendTo
		)
		call.enqueue(object : Callback<ResponseBasic> {
			override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
				hideDialog()
				if (response.code() != 200) {
					ErrorUtil.handlerGeneralError(this@OtpVerificationActivity, response.code(), response.errorBody()!!, appSession)
				} else {
					// A null body makes this comparison null != 200, so a toast is shown with a
					// null message.
					if (response.body()?.responseCode != 200) {
						Toast.makeText(this@OtpVerificationActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
					}
				}
			}

			override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
				hideDialog()

				// ConnectException and SSLException are subclasses of IOException, so they must be
				// matched before the IOException branch or they would get the no-internet text.
				when (t) {
					is ConnectException, is SSLException -> CommonMethod.showAlert(t.localizedMessage, this@OtpVerificationActivity)
					is IOException -> CommonMethod.showAlert(resources.getString(R.string.no_internet_connection_message), this@OtpVerificationActivity)
					else -> CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@OtpVerificationActivity)
				}
			}

		})

	}
	private fun verifyOTPAPIImpl() {
		showDialog()

		// The code is the six trimmed boxes joined in order; boxes holding 4,0,7,1,9,2 give
		// "407192".
		val call = ApiClient.getAPIInterface().verifyOTP(
			appSession.authToken, language = appSession.language, userId = intent.getIntExtra("userId", 0),
			otp = findViewById<AppCompatEditText>(R.id.et1).text.toString().trim() +
					findViewById<AppCompatEditText>(R.id.et2).text.toString().trim() +
					findViewById<AppCompatEditText>(R.id.et3).text.toString().trim() +
					findViewById<AppCompatEditText>(R.id.et4).text.toString().trim() +
					findViewById<AppCompatEditText>(R.id.et5).text.toString().trim() +
					findViewById<AppCompatEditText>(R.id.et6).text.toString().trim()

		)
		call.enqueue(object : Callback<ResponseBasic> {
			override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
				hideDialog()
				if (response.code() != 200) {
					ErrorUtil.handlerGeneralError(this@OtpVerificationActivity, response.code(), response.errorBody()!!, appSession)
				} else {

					if (response.body()?.responseCode != 200) {
						Toast.makeText(this@OtpVerificationActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
					} else {
						// The phone is marked verified before either exit path, so the next screen
						// sees the new state.
						appSession.isPhoneVerified = 1
						// A guest-case user is returned to the previous screen. Otherwise the user
						// id is stored, finishAffinity closes this task's activities, and the home
						// screen starts fresh.
						if(appSession.guestUserCase==1){
							finish()
						}else{
							appSession.userId = intent.getIntExtra("userId", 0)
							finishAffinity()
							startActivity(Intent(this@OtpVerificationActivity, HomeScreenActivity::class.java).putExtra("isNotification", false))
						}
					}
				}
			}

			override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
				hideDialog()
				when (t) {
					is ConnectException, is SSLException -> CommonMethod.showAlert(t.localizedMessage, this@OtpVerificationActivity)
					is IOException -> CommonMethod.showAlert(resources.getString(R.string.no_internet_connection_message), this@OtpVerificationActivity)
					else -> CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@OtpVerificationActivity)
				}
			}
		})
	}

	/**
	 * view is the box this watcher is attached to; the six boxes are passed in so it can move
	 * focus between them.
	 */
	class GenericTextWatcher(private val view: View, private val et1: EditText, private val et2: EditText, private val et3: EditText, private val et4: EditText, private val et5: EditText, private val et6: EditText) : TextWatcher {
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		override fun afterTextChanged(editable: Editable) {
			val text = editable.toString()
			when (view.id) {
				// Clearing et2 runs et2's own watcher with empty text, which focuses et1. The
				// requestFocus after it then leaves focus on et2, so these two lines must stay in
				// this order.
				R.id.et1 -> if (text.length == 1) {
					et2.setText(null)
					et2.requestFocus()
				}
				// Text of length 1 moves focus forward and an empty box moves it back. Longer
				// text, such as a paste, moves nothing.
				R.id.et2 -> if (text.length == 1) {
					et3.setText(null)
					et3.requestFocus()
				} else if (text.isEmpty()) {
					et1.requestFocus()
				}
				R.id.et3 -> if (text.length == 1) {
					et4.setText(null)
					et4.requestFocus()
				} else if (text.isEmpty()) {
					et2.requestFocus()
				}
				R.id.et4 -> if (text.length == 1) {
					et5.setText(null)
					et5.requestFocus()
				} else if (text.isEmpty()) {
					et3.requestFocus()
				}
				R.id.et5 -> if (text.length == 1) {
					et6.setText(null)
					et6.requestFocus()
				} else if (text.isEmpty()) {
					et4.requestFocus()
				}
				// The last box has no forward step, so a digit typed here stays and focus remains.
				R.id.et6 -> if (text.isEmpty()) {
					et5.requestFocus()
				}
			}
		}
	}

	override fun onBackPressed() {
		// Same reset as the Exit button: the user id is cleared and the login screen is opened.
		appSession.userId=0
		goToLogin()
		super.onBackPressed()
	}


	/**
	 * Disables and dims all three send controls, then runs a 30-second countdown that ticks once
	 * per second.
	 */
	private fun resentWorkStarted(){
			findViewById<TextView>(R.id.tvResend).isEnabled=false
			findViewById<TextView>(R.id.tvResend).setTextColor(ContextCompat.getColor(this, R.color.white_color_opaque_50))
			findViewById<TextView>(R.id.tvEmailSMS).isEnabled=false
			findViewById<TextView>(R.id.tvEmailSMS).setTextColor(ContextCompat.getColor(this, R.color.white_color_opaque_50))
			findViewById<TextView>(R.id.tvCall).isEnabled=false
			findViewById<TextView>(R.id.tvCall).setTextColor(ContextCompat.getColor(this, R.color.white_color_opaque_50))
			object : CountDownTimer(30000, 1000) {
				// Re-enables the three controls, restores their white colour, and replaces the
				// countdown label with the plain resend text.
				override fun onFinish() {
					findViewById<TextView>(R.id.tvResend).isEnabled=true
					findViewById<TextView>(R.id.tvResend).setTextColor(ContextCompat.getColor(this@OtpVerificationActivity, R.color.white))
					findViewById<TextView>(R.id.tvEmailSMS).isEnabled=true
					findViewById<TextView>(R.id.tvEmailSMS).setTextColor(ContextCompat.getColor(this@OtpVerificationActivity, R.color.white))
					findViewById<TextView>(R.id.tvCall).isEnabled=true
					findViewById<TextView>(R.id.tvCall).setTextColor(ContextCompat.getColor(this@OtpVerificationActivity, R.color.white))
					findViewById<TextView>(R.id.tvResend).setTextAnimation(resources.getString(R.string.resend))
				}
				override fun onTick(millisUntilFinished: Long) {
					// Shows the remaining whole seconds as 00:SS, padded to two digits: 9400 ms
					// gives 9, shown as "09", and 29999 ms gives "29".
					findViewById<TextView>(R.id.tvResend).text = "${resources.getString(R.string.resend)} 00:" + (millisUntilFinished / 1000).toString().run {
						if(length == 1)
							"0$this"
						else
							this
					}
				}

			}.start()
	}
}
