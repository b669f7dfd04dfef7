/*
 * Runs the account registration screen: each input is checked live as the user types, and the
 * whole form is validated again when the sign-up button is pressed. A valid form starts a chain of
 * three network calls. A successful sign-up reply fills the app session and starts the
 * device-token upload. A successful upload starts the advertisement fetch, and that fetch's
 * success is the step that hides the progress dialog and opens the OTP or home screen. Touch input
 * is turned off when the chain starts and turned back on when a call reports an HTTP error or a
 * failure. The three calls share one retry flag, so a connection or SSL failure resends the
 * current request once through a reset client before an alert is shown.
 */
package com.live.poundituser.newActivities

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.hbb20.CountryCodePicker
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.AppsFlyerEventsClass
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.Constants
import com.live.poundituser.Utils.FirebaseEventsClass
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.isValidEmail
import com.live.poundituser.model.loginModel.GetPostAdModel
import com.live.poundituser.model.loginModel.GetUserDeviceTokenResponse
import com.live.poundituser.model.loginModel.SendUserDeviceTokenRequest
import com.live.poundituser.model.signupModel.GetSignupResponse
import com.live.poundituser.model.signupModel.SignUpRequest
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newActivities.otpverification.OtpVerificationActivity
import com.live.poundituser.underline
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.onesignal.OneSignal
import com.smartlook.sdk.smartlook.Smartlook

import java.io.IOException
import java.net.ConnectException
import java.util.Calendar

import javax.net.ssl.SSLException

import kotlinx.android.synthetic.main.activity_sign_up.*

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single onClick dispatches by view id for every view that init registers with this listener.
 * The date field is the exception and uses its own DatePickerClickListener. The item-selection
 * callbacks from AdapterView are implemented with empty bodies.
 */
class SignUpActivity : BaseActivity(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * A new dialog is built on each tap of the date field. The field is lateinit and is only
     * touched inside DatePickerClickListener, so reading it before the first tap would throw.
     */
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * first_name, last_name, password, email, phone_number and date_of_birth are snapshots copied
     * from the inputs once the sign-up button passes validation. signUpApiCall builds its request
     * from them, and the success callback reuses the names and email for analytics.
     */
    private var first_name: String? = null
    private var last_name: String? = null
    private var confirmPassword: String? = null
    private var password: String? = null
    private var email: String? = null
    private var phone_number: String? = null
    /**
     * Holds an empty string until a gender icon is tapped, then "0" for the male icon or "1" for
     * the female icon. The empty value makes checkvalidation reject the form. A set value is sent
     * in the request, stored in the session and used to choose the push tag.
     */
    private var gender: String = ""
    /**
     * Set from the user id in the sign-up reply, so it stays 0 until a successful reply.
     * sendDeviceTokenService reads it, and it is also passed as the "userId" extra when the screen
     * is left.
     */
    private var mUserId: Int = 0
    /**
     * Shared by all three network methods. It is set just before the single retry after a connect
     * or SSL failure, so a second failure of that kind falls through to the alert branch. It is
     * cleared whenever any of the three calls receives an HTTP response.
     */
    private var retriedAfterReset = false
    private var date_of_birth: String? = null
    /**
     * Created in onCreate. The sign-up success callback dereferences it with !!, so it must exist
     * before any reply arrives.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * The layout must be set before init runs, because init reaches every view through the
     * synthetic accessors. The inherited appSession is assigned here because the button handler
     * and the network methods dereference it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        ViewUtills.setLocaleLanguage(this)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Keeps the soft keyboard hidden when the screen first opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        appSession = AppSession(this)
        init()
    }

    /**
     * Wires the screen once, from onCreate, in this order: the privacy whitelist, click listeners,
     * labels and the default country. It then attaches one TextWatcher per input, which recolours
     * that field's helper text and border after every edit.
     */
    private fun init() {
        val whiteListedViews: MutableList<View> = mutableListOf<View>(
                edt_first_name,
                edt_last_name,
                edt_phone_number,
                edt_date_of_birth,
                edt_email,
                edt_password,
                edtConfirmPassword,
                edt_date_of_birth,
        )

        // Registers the form inputs with Smartlook as whitelisted views before any listener is
        // attached.
        Smartlook.registerWhitelistedViews(whiteListedViews)

        btnSignUp.setOnClickListener(this)
        tvExit.setOnClickListener(this)
        tvTermsCondition.setOnClickListener(this)
        layoutAlreadyAnAccount.setOnClickListener(this)
        maleIcon.setOnClickListener(this)
        femaleIcon.setOnClickListener(this)
        // The date field gets its own listener, so a tap opens the picker instead of going through
        // onClick.
        edt_date_of_birth.setOnClickListener(DatePickerClickListener())
        // Labels come from the server-provided label set. If that set is null, setLabel leaves the
        // layout's own texts in place.
        setLabel()
        // Sets the initial selection of the country code picker. signUpApiCall reads the selected
        // code, with its plus sign, and sends it next to the phone number.
        ccp.setCountryForNameCode("kw")
        // Each watcher follows the same pattern. It first turns the helper text red, then either
        // shows an error label with a red border, or shows the field's own label in green with a
        // green border. For email, emptiness is tested before format, so clearing the field shows
        // the enter-email message rather than the format message.
        edt_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvErrorEmail.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.red_color))
                if (edt_email.text.toString().isEmpty()) {
                    tvErrorEmail.text = MyApplication.getInstance().getLabelResponse.getPlzEnterEmail()
                    tvErrorEmail.visibility = View.VISIBLE
                    edt_email.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else if (!edt_email.text.isValidEmail()) {
                    tvErrorEmail.text = MyApplication.getInstance().getLabelResponse.getPlzEnterValidEmail()
                    tvErrorEmail.visibility = View.VISIBLE
                    edt_email.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else {
                    tvErrorEmail.visibility = View.VISIBLE
                    tvErrorEmail.text = labelListResponse.getEmailAddress()
                    tvErrorEmail.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.colorGreen))
                    edt_email.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_green_border)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edt_first_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvErrorFirstName.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.red_color))
                // The loop below trims every character at or below a space from both ends by hand.
                // This is the same rule checkvalidation applies with trim { it <= ' ' }.
                val value: String = edt_first_name.text.toString()
                var start = 0
                var end = value.length - 1
                var leadingSpace = true
                // Worked example: for "  Ann " start moves from 0 to 2 and end moves from 5 to 4,
                // so the substring is "Ann". For "   " start runs past end and the loop stops. For
                // empty text end starts at -1 and the loop never runs.
                while (start <= end) {
                    val ch: Char = if (leadingSpace) value[start] else value[end]
                    val isSpace: Boolean = ch <= ' '
                    if (leadingSpace) {
                        if (!isSpace) {
                            leadingSpace = false
                        } else {
                            start++
                        }
                    } else {
                        if (isSpace) {
                            end--
                        } else {
                            break
                        }
                    }
                }
                // When start has passed end the range is empty. For example, "   " ends with start
                // 3 and end 2, so subSequence(3, 3) gives an empty string and the error state is
                // shown.
                var newValue: String? = value.subSequence(start, end + 1).toString()
                if (newValue!!.isEmpty()) {
                    tvErrorFirstName.text = MyApplication.getInstance().getLabelResponse.getPlzEnterFirstName()
                    tvErrorFirstName.visibility = View.VISIBLE
                    edt_first_name.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else {
                    tvErrorFirstName.visibility = View.VISIBLE
                    tvErrorFirstName.text = labelListResponse.getFirstNameHint()
                    tvErrorFirstName.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.colorGreen))
                    edt_first_name.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_green_border)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edt_last_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvErrorLastName.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.red_color))

                // The raw text is tested without trimming, unlike the first name, so only an empty
                // field shows the error here. checkvalidation uses the same raw test for the last
                // name.
                if (edt_last_name.text.toString().isEmpty()) {
                    tvErrorLastName.text = MyApplication.getInstance().getLabelResponse.getPlzEnterLastName()
                    tvErrorLastName.visibility = View.VISIBLE
                    edt_last_name.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else {
                    tvErrorLastName.visibility = View.VISIBLE
                    tvErrorLastName.text = labelListResponse.getLastNameHint()
                    tvErrorLastName.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.colorGreen))
                    edt_last_name.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_green_border)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edt_phone_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvErrorMobileNumber.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.red_color))
                // The trimmed length must be 8 or 9. "1234567" (7) and "1234567890" (10) show the
                // valid-number error, while "12345678" turns green. checkvalidation repeats the
                // same bounds on submit.
                if (edt_phone_number.text.toString().trim().isEmpty()) {
                    tvErrorMobileNumber.text = MyApplication.getInstance().getLabelResponse.getPlzEnterPhoneNumber()
                    tvErrorMobileNumber.visibility = View.VISIBLE
                    edt_phone_number.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else if (edt_phone_number.text.toString().trim().length < 8 || edt_phone_number.text.toString()
                                .trim().length > 9
                ) {
                    tvErrorMobileNumber.text =
                            MyApplication.getInstance().getLabelResponse.getPleaseEnterValidPhoneNumber()
                    tvErrorMobileNumber.visibility = View.VISIBLE
                    edt_phone_number.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else {
                    tvErrorMobileNumber.visibility = View.VISIBLE
                    tvErrorMobileNumber.text = labelListResponse.getPhoneNumber()
                    tvErrorMobileNumber.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.colorGreen))
                    edt_phone_number.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_green_border)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edt_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvErrorPassword.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.red_color))
                // Only emptiness is tested for the password, both here and in checkvalidation;
                // there is no length or content rule.
                if (edt_password.text.toString().isEmpty()) {
                    tvErrorPassword.text = MyApplication.getInstance().getLabelResponse.getPleaseEnterPassword()
                    tvErrorPassword.visibility = View.VISIBLE
                    edt_password.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else {
                    tvErrorPassword.visibility = View.VISIBLE
                    tvErrorPassword.text = labelListResponse.getPassword()
                    tvErrorPassword.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.colorGreen))
                    edt_password.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_green_border)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        edtConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvErrorConfirmPassword.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.red_color))
                // The comparison with the password runs only when this field changes. Editing the
                // password afterwards does not repeat it, but checkvalidation compares the two
                // again on submit.
                if (edtConfirmPassword.text.toString().isEmpty()) {
                    tvErrorConfirmPassword.text = MyApplication.getInstance().getLabelResponse.getPleaseEnterPassword()
                    tvErrorConfirmPassword.visibility = View.VISIBLE
                    edtConfirmPassword.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else if (edtConfirmPassword.text.toString() != edt_password.text.toString()) {
                    tvErrorConfirmPassword.text = MyApplication.getInstance().getLabelResponse.getPasswordNotMatched()
                    tvErrorConfirmPassword.visibility = View.VISIBLE
                    edtConfirmPassword.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_red_border)
                } else {
                    tvErrorConfirmPassword.visibility = View.VISIBLE
                    tvErrorConfirmPassword.text = labelListResponse.getConfirmPasswordHint()
                    tvErrorConfirmPassword.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.colorGreen))
                    edtConfirmPassword.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_green_border)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        edt_date_of_birth.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tvErrorDOB.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.red_color))
                // Both branches leave a green border. Only the empty branch also sets the date
                // label in green. checkvalidation does not test this field, so an empty date of
                // birth is sent as an empty string.
                if (edt_date_of_birth.text.toString().isNotEmpty()) {
                    edt_date_of_birth.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_green_border)
                } else {
                    tvErrorDOB.visibility = View.VISIBLE
                    tvErrorDOB.text = labelListResponse.getDateOfBirth()
                    tvErrorDOB.setTextColor(ContextCompat.getColor(this@SignUpActivity, R.color.colorGreen))
                    edt_date_of_birth.background = ContextCompat.getDrawable(this@SignUpActivity, R.drawable.bg_rect_green_border)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Checks the fields in on-screen order and stops at the first failure, showing one toast and
     * returning false. The order is: first name, last name, email presence then format, phone
     * presence then length 8 to 9, password, confirmation presence then match, gender, and the
     * terms radio button. When the label set is null no toast appears, but the result is still
     * false.
     */
    private fun checkvalidation(): Boolean {
        if (edt_first_name.text.toString().trim { it <= ' ' }.isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPlzEnterFirstName(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false
        } else if (edt_last_name.text.toString().isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPlzEnterLastName(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false
        } else if (edt_email.text.toString().isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPlzEnterEmail(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false
        } else if (!edt_email.text.isValidEmail()) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPlzEnterValidEmail(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false
        } else if (edt_phone_number.text.toString().trim().isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPlzEnterPhoneNumber(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false

        } else if (edt_phone_number.text.toString().trim().length < 8 || edt_phone_number.text.toString()
                        .trim().length > 9
        ) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPleaseEnterValidPhoneNumber(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false

        } else if (edt_password.text.toString().isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPleaseEnterPassword(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false

        } else if (edtConfirmPassword.text.toString().isEmpty()) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPleaseEnterPassword(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false

        } else if (edtConfirmPassword.text.toString() != edt_password.text.toString()) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPasswordNotMatched(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false

        } else if (gender == "") {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPlzChooseGender(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false
        } else if (!radioButton.isChecked) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(
                        this@SignUpActivity,
                        MyApplication.getInstance().getLabelResponse.getPleaseAcceptTheTermsConditions(),
                        Toast.LENGTH_SHORT
                ).show()
            }
            return false
        }

        return true
    }

    /**
     * Applies server-provided texts to the title, hints, gender caption, buttons and links. When
     * the label set is null, every view keeps its layout text.
     */
    private fun setLabel() {
        if (MyApplication.getInstance().getLabelResponse != null) {
            txt_sign_up.text = MyApplication.getInstance().getLabelResponse.getSignup()
            edt_first_name.hint = MyApplication.getInstance().getLabelResponse.getFirstNameHint()
            edt_last_name.hint = MyApplication.getInstance().getLabelResponse.getLastNameHint()
            edt_email.hint = MyApplication.getInstance().getLabelResponse.getEmailAddress()
            edt_password.hint = MyApplication.getInstance().getLabelResponse.getPasswordHint()
            edtConfirmPassword.hint = MyApplication.getInstance().getLabelResponse.getConfirmPasswordHint()
            edt_phone_number.hint = MyApplication.getInstance().getLabelResponse.getPhoneNumber()
            edt_date_of_birth.hint = MyApplication.getInstance().getLabelResponse.getDateOfBirth()
            tvAcceptThe.text = MyApplication.getInstance().getLabelResponse.getAcceptThe()
            tvTermsCondition.text = MyApplication.getInstance().getLabelResponse.getTermsAndConditions()
            // The terms link text is replaced first, and underline is applied to the new text
            // afterwards.
            tvTermsCondition.underline()
            txtGender.text = MyApplication.getInstance().getLabelResponse.getGender()
            btnSignUp.text = MyApplication.getInstance().getLabelResponse.getSignup()
            txtAlreadyHaveAccount.text = MyApplication.getInstance().getLabelResponse.getAlreadyHaveAnAccount()
            txtSignin.text = MyApplication.getInstance().getLabelResponse.getSignIn()
            tvExit.text = MyApplication.getInstance().getLabelResponse.getExit()
        }
    }

    /**
     * Dispatches by view id. An id not listed in the when falls through and does nothing.
     */
    override fun onClick(v: View) {

        when (v.id) {

            R.id.tvExit -> {
                // Routes through onBackPressed, so the exit link gets the same transition as the
                // back key.
                onBackPressed()
            }

            R.id.btnSignUp -> {
                // checkvalidation runs first and short-circuits. ViewUtills.validateMobile
                // therefore only receives a trimmed number that has already passed the 8 to 9
                // length rule.
                if (checkvalidation() && ViewUtills.validateMobile(edt_phone_number.text.toString().trim(), this)) {
                    // Touches stay disabled until an error branch of the chain, or the final
                    // advertisement success, enables them again. The offline branch below enables
                    // them again at once.
                    disableTouchEvents()
                    // The values are copied before any request, and touches are disabled, so the
                    // request and any retry of it read the same snapshot.
                    first_name = edt_first_name.text.toString()
                    last_name = edt_last_name.text.toString()
                    email = edt_email.text.toString()
                    phone_number = edt_phone_number.text.toString()
                    date_of_birth = edt_date_of_birth.text.toString()
                    password = edt_password.text.toString()
                    if (CommonMethod.isOnline(this@SignUpActivity)) {
                        // Push tags are sent before the request, so they are set even if sign-up
                        // fails later.
                        subscribeTopicOnGenderBasis(appSession!!.getLanguage())
                        AppsFlyerEventsClass.signUpEvent(
                                appSession,
                                phone_number,
                                email,
                                first_name,
                                last_name,
                                date_of_birth,
                                gender
                        )
                        // Starts the chain of sign-up, then device token, then advertisements. The
                        // next screen opens only when the last step succeeds.
                        signUpApiCall()
                    } else {
                        enableTouchEvents()
                        if (MyApplication.getInstance().getLabelResponse != null) {
                            CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                                    this@SignUpActivity
                            )
                        }
                    }
                }
            }
            R.id.layoutAlreadyAnAccount -> {
                // Login opens on top of this screen without finishing it. Returning here calls
                // onRestart, which enables touches again.
                startActivity(Intent(this, LoginActivity::class.java))
            }

            R.id.tvTermsCondition -> {
                // Opens the terms page with an ACTION_VIEW intent for the fixed web address.
                val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://terms.example/term-conditions")
                )
                startActivity(browserIntent)
            }
            R.id.maleIcon -> {
                // The tapped icon gets the highlighted background and the other is reset, so after
                // the first tap exactly one icon looks selected.
                gender = "0"
                maleIcon.setBackgroundResource(R.drawable.peach_circle)
                femaleIcon.setBackgroundResource(R.drawable._theme2_color_filled_circle)
            }
            R.id.femaleIcon -> {
                gender = "1"
                femaleIcon.setBackgroundResource(R.drawable.peach_circle)
                maleIcon.setBackgroundResource(R.drawable._theme2_color_filled_circle)
            }

        }
    }

    /**
     * Writes today's date into the field as day/month/year with slashes. Calendar.MONTH counts
     * from 0, hence the +1, so a month index of 2 is written as 3. It runs at the start of each
     * tap on the date field, before the picker opens.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun getCaleneder() {
        val cal = Calendar.getInstance()
        val mYear = cal.get(Calendar.YEAR)
        val mMonth = cal.get(Calendar.MONTH)
        val mDay = cal.get(Calendar.DAY_OF_MONTH)

        cal.add(Calendar.DATE, 0)
        edt_date_of_birth.setText(
                "$mDay/" + (mMonth + 1) + "/" + mYear
        )
    }

    /**
     * Handles taps on the date field. It first fills in today's date, then opens a picker preset
     * to today, and DateSetListener writes the picked date back into the field.
     */
    inner class DatePickerClickListener : View.OnClickListener {

        @RequiresApi(Build.VERSION_CODES.N)
        override fun onClick(v: View) {
            getCaleneder()
            val cal = Calendar.getInstance()
            val mYear = cal.get(Calendar.YEAR)
            val mMonth = cal.get(Calendar.MONTH)
            val mDay = cal.get(Calendar.DAY_OF_MONTH)

            cal.add(Calendar.DATE, 0)
            // A new dialog with a new DateSetListener is built on every tap, preset to today's
            // year, zero-based month and day.
            datePickerDialog = DatePickerDialog(this@SignUpActivity, DateSetListener(), mYear, mMonth, mDay)
            // Disallow future dates.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
            datePickerDialog.show()
        }

        /**
         * Receives the picked date and replaces the slash text that getCaleneder wrote. The
         * field's text at submit time becomes date_of_birth.
         */
        inner class DateSetListener : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                // Writes day-month-year with dashes, shifting the month from 0-based to 1-based.
                // For example, monthOfYear 0 with dayOfMonth 9 gives "9-1-" followed by the year.
                edt_date_of_birth.setText("$dayOfMonth" + "-" + (monthOfYear + 1) + "-" + year)
            }
        }
    }

    /**
     * Shows the progress dialog and posts the snapshot fields, the selected country code and a
     * userId to the sign-up endpoint. On full success the callback stores the session and
     * continues with sendDeviceTokenService. On a first connect or SSL failure the method calls
     * itself again through a reset ApiClient, which also calls showDialog again.
     */
    fun signUpApiCall() {
        showDialog()
        val language: String = appSession!!.getLanguage()
        // userId is the stored session id only when the session's user type is 3, and 0 otherwise.
        // Both getters are force-unwrapped, so the session must return a non-null type, and a
        // non-null id when the type is 3.
        val userId = if (appSession!!.getUserType()!! == 3) {
            appSession!!.getUserId()!!
        } else {
            0
        }
        // The request carries the snapshot fields, the picker's code with its plus sign, the
        // literal "1" and userId. The confirmation password is not sent.
        val signUpRequest = SignUpRequest(
                first_name,
                last_name,
                email,
                password,
                ccp.selectedCountryCodeWithPlus.toString(),
                phone_number,
                gender,
                date_of_birth,
                "1",
                userId
        )
        WebServiceRequest.getInstance().signUp(
                "application/json",
                language,
                signUpRequest,
                object : Callback<GetSignupResponse> {

                    override fun onResponse(call: Call<GetSignupResponse>, response: Response<GetSignupResponse>) {
                        // Any HTTP reply clears the retry flag, so a later connection failure in
                        // the chain gets its own single retry.
                        retriedAfterReset = false
                        // Success needs both HTTP 200 and a response_code of 200 in the body. A
                        // 200 carrying any other response_code skips this block and falls to the
                        // release branch below.
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body() != null && response.body()?.response_code == 200) {
                                // name joins the typed first and last names with a space and is
                                // used only for analytics. The session instead stores data.name
                                // from the server.
                                val name =
                                        "$first_name $last_name"
                                appSession!!.setUserGender(gender)
                                // The token is stored with a "Bearer " prefix. callPopUpAdService
                                // later passes the stored value unchanged as the first argument of
                                // its request.
                                appSession!!.setAuthToken("Bearer ${response.body()!!.token}")
                                appSession!!.setUserName(response.body()!!.data.name)
                                appSession!!.setUserType(1)
                                // mUserId must be set before sendDeviceTokenService below, because
                                // that request is built from it. A null user id in the body throws
                                // here.
                                mUserId = response.body()?.data?.userId!!
                                appSession!!.setMobileNumber(response.body()?.data?.phone_number)
                                appSession!!.setIsPhoneVerified(response.body()?.data?.isPhoneVerified)
                                // When the settings object exists, all four values are written,
                                // even those that are null. The per-field checks below then write
                                // only non-null values. The messages flag is stored as true only
                                // when it equals 1.
                                if (response.body()?.data?.notificationSettings != null) {
                                    appSession!!.setAllAppNotification(response.body()?.data?.notificationSettings?.allAppNotification)
                                    appSession!!.setAppUpdates(response.body()?.data?.notificationSettings?.appUpdates)
                                    appSession!!.setChatMessageNotification(response.body()?.data?.notificationSettings?.messages == 1)
                                    appSession!!.setProjectUpdates(response.body()?.data?.notificationSettings?.projectUpdates)
                                }
                                // The notification count starts at 0 for the new account, and the
                                // amount is stored as text.
                                appSession!!.setNotificationCount(0)
                                appSession!!.setAmount(response.body()?.data?.amount.toString())
                                if (response.body()?.data?.notificationSettings?.allAppNotification != null) {
                                    appSession!!.setAllAppNotification(response.body()?.data?.notificationSettings?.allAppNotification)
                                }
                                if (response.body()?.data?.notificationSettings?.projectUpdates != null) {
                                    appSession!!.setProjectUpdates(response.body()?.data?.notificationSettings?.projectUpdates)
                                }
                                if (response.body()?.data?.notificationSettings?.appUpdates != null) {
                                    appSession!!.setAppUpdates(response.body()?.data?.notificationSettings?.appUpdates)
                                }
                                if (response.body()?.data?.notificationSettings?.messages != null) {
                                    appSession!!.setChatMessageNotification(
                                            response.body()?.data?.notificationSettings?.messages == 1
                                    )
                                }
                                // The dialog stays up and touches stay disabled at this point. The
                                // chain continues, and sendDeviceTokenService handles the next
                                // step's outcomes.
                                sendDeviceTokenService()
                                // The analytics user properties use the typed email and the joined
                                // typed name, not values from the server reply.
                                mFirebaseAnalytics!!.setUserProperty("email", email)
                                mFirebaseAnalytics!!.setUserProperty("name", name)
                                FirebaseEventsClass.signup_event(this@SignUpActivity, email, gender)
                            }
                        }
                        if (!(response.code() == 200 && response.body()?.response_code == 200) && response.code() != 422 && response.code() != 401 && response.code() != 500) {
                            hideDialog()
                            enableTouchEvents()
                        }
                        // Status codes are checked one after another: 422, 401 and 500 have
                        // branches, and any other failed reply only releases the screen above.
                        if (response.code() == 422) {
                            hideDialog()
                            enableTouchEvents()
                            try {
                                // Parses the 422 error body as JSON and shows its "message" field.
                                // A body that is not JSON, or has no such field, raises
                                // JSONException, which is only printed, so no alert appears.
                                val jsonObject = JSONObject(response.errorBody()!!.string())
                                CommonMethod.showAlert(jsonObject.get("message").toString(), this@SignUpActivity)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // A 401 here only shows the session-expired alert. Unlike
                        // callPopUpAdService, it neither clears the session nor leaves the screen.
                        if (response.code() == 401) {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(),
                                        this@SignUpActivity
                                )
                            }
                        }
                        if (response.code() == 500) {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                Toast.makeText(
                                        this@SignUpActivity,
                                        MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<GetSignupResponse>, t: Throwable) {
                        // ConnectException and SSLException are both IOException subtypes, so they
                        // must be tested before the general IOException branch. For them the
                        // shared client is reset (type set to 1, cached retrofit cleared) and the
                        // same sign-up request is sent again, once, through the rebuilt client.
                        if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                            retriedAfterReset = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            signUpApiCall()
                        } else if (t is IOException) {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                                        this@SignUpActivity
                                )
                            }
                        } else {
                            // Any other throwable shows the fixed Constants.SOMETHING_WENT_WRONG
                            // text, and only when the label set is non-null.
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(Constants.SOMETHING_WENT_WRONG, this@SignUpActivity)
                            }
                        }
                    }
                })
    }

    /**
     * Uploads the device id and the stored FCM token for mUserId, so it must run after the sign-up
     * reply has set mUserId. On full success it stores the vendor status and the current and
     * forced app versions, then calls callPopUpAdService if the device is online. Its single retry
     * resends only this request; sign-up is not repeated.
     */
    fun sendDeviceTokenService() {
        val language: String = appSession!!.getLanguage()
        val sendDeviceTokenRequest = SendUserDeviceTokenRequest(
                mUserId, 2, 1, ViewUtills.device_id(
                this@SignUpActivity
        ), AppSession.getInstance(this@SignUpActivity).getFcmToken()
        )
        WebServiceRequest.getInstance().sendDeviceTokenRequest(
                "application/json",
                language,
                sendDeviceTokenRequest,
                object : Callback<GetUserDeviceTokenResponse> {

                    override fun onResponse(
                            call: Call<GetUserDeviceTokenResponse>,
                            response: Response<GetUserDeviceTokenResponse>
                    ) {
                        // Clearing the flag here leaves callPopUpAdService its own single retry.
                        retriedAfterReset = false
                        if (response.code() == 200 && response.body() != null) {
                            if (response.body() != null && response.body()?.response_code == 200) {
                                // The reply's data and its androidVersion object are
                                // force-unwrapped, so a full-success body must contain both.
                                AppSession.getInstance(this@SignUpActivity)
                                        .setVendorStatus(response.body()!!.data.vendorStatus)
                                AppSession.getInstance(this@SignUpActivity)
                                        .setCurrentVersion(response.body()!!.data.androidVersion.current)
                                AppSession.getInstance(this@SignUpActivity)
                                        .setForcedVersion(response.body()!!.data.androidVersion.forced)
                                if (CommonMethod.isOnline(this@SignUpActivity)) {
                                    callPopUpAdService()
                                } else {
                                    if (MyApplication.getInstance().getLabelResponse != null) {
                                        CommonMethod.showAlert(
                                                MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                                                this@SignUpActivity
                                        )
                                    }
                                }
                            }
                        }
                        // Same release rule as in signUpApiCall. For example, a 404, or a 200
                        // whose body response_code is not 200, hides the dialog and enables
                        // touches with no message, which ends the chain.
                        if (!(response.code() == 200 && response.body()?.response_code == 200) && response.code() != 422 && response.code() != 401 && response.code() != 500) {
                            hideDialog()
                            enableTouchEvents()
                        }
                        if (response.code() == 422) {
                            hideDialog()
                            enableTouchEvents()
                            try {
                                val jsonObject = JSONObject(response.errorBody()!!.string())
                                CommonMethod.showAlert(jsonObject.get("message").toString(), this@SignUpActivity)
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
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(),
                                        this@SignUpActivity
                                )
                            }
                        }
                        if (response.code() == 500) {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                Toast.makeText(
                                        this@SignUpActivity,
                                        MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<GetUserDeviceTokenResponse>, t: Throwable) {
                        // After a reset of the shared client, only the device-token request is
                        // sent again, with the same mUserId and tokens.
                        if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                            retriedAfterReset = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            sendDeviceTokenService()
                        } else if (t is IOException) {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                                        this@SignUpActivity
                                )
                            }
                        } else {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                        this@SignUpActivity
                                )
                            }
                        }
                    }
                })
    }

    /**
     * Fetches advertisements with the auth token saved from the sign-up reply; this is the last
     * step of the chain. On HTTP 200 it hides the dialog, and if there is a body it saves the ad
     * list, opens the next screen and finishes this one. A 401 here also clears the token and user
     * id and sends the user to login.
     */
    fun callPopUpAdService() {
        val language: String = appSession!!.getLanguage()
        WebServiceRequest.getInstance().getAdvertisment(
                AppSession.getInstance(this@SignUpActivity).getAuthToken(),
                "application/json",
                language,
                object : Callback<GetPostAdModel> {

                    override fun onResponse(call: Call<GetPostAdModel>, response: Response<GetPostAdModel>) {
                        retriedAfterReset = false
                        // Only the HTTP code is tested here, not a body response_code. A 200 with
                        // no body hides the dialog but leaves the user on this screen.
                        if (response.code() == 200) {
                            hideDialog()
                            enableTouchEvents()
                            if (response.body() != null) {
                                AppSession.setList(
                                        this@SignUpActivity,
                                        response.body()!!.data
                                )
                                startActivity(
                                        Intent(
                                                this@SignUpActivity,
                                                if (appSession!!.getIsPhoneVerified() == 0) {
                                                    OtpVerificationActivity::class.java
                                                } else {
                                                    HomeScreenActivity::class.java
                                                }
                                        ).putExtra("isNotification", false).putExtra("userId", mUserId)
                                )
                                overridePendingTransition(R.anim.enter, R.anim.exit)
                                // Finishing after startActivity removes the sign-up screen from
                                // the back stack, so going back from the next screen does not
                                // return here.
                                finish()

                            }
                        }
                        // The release test here uses only the HTTP code. Any code other than 200,
                        // 422, 401 and 500 enables the screen again without a message.
                        if (response.code() != 200 && response.code() != 422 && response.code() != 401 && response.code() != 500) {
                            hideDialog()
                            enableTouchEvents()
                        }
                        if (response.code() == 422) {
                            hideDialog()
                            enableTouchEvents()
                            try {
                                val jsonObject = JSONObject(response.errorBody()!!.string())
                                CommonMethod.showAlert(jsonObject.get("message").toString(), this@SignUpActivity)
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
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.getYourPreviousSessionIsExpired(),
                                        this@SignUpActivity
                                )
                            }
                            // Clears the auth token and user id saved moments earlier, then opens
                            // login and finishes this screen, so the new session is dropped and
                            // the user must sign in.
                            appSession!!.clearAuthToken()
                            appSession!!.clearUserId()
                            startActivity(Intent(this@SignUpActivity, LoginActivity::class.java))
                            finish()
                        }
                        if (response.code() == 500) {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                Toast.makeText(
                                        this@SignUpActivity,
                                        MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                        Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<GetPostAdModel>, t: Throwable) {
                        // A retry resends only the advertisement request, reading the stored token
                        // again.
                        if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                            retriedAfterReset = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            callPopUpAdService()
                        } else if (t is IOException) {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.getPleaseCheckYourInternetConnection(),
                                        this@SignUpActivity
                                )
                            }
                        } else {
                            hideDialog()
                            enableTouchEvents()
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                        MyApplication.getInstance().getLabelResponse.getSomethingWentWrong(),
                                        this@SignUpActivity
                                )
                            }
                        }
                    }
                })
    }

    /**
     * Runs when the user comes back from an activity opened without finishing this one, such as
     * login or the terms page, so touches are enabled again on return.
     */
    override fun onRestart() {
        super.onRestart()
        enableTouchEvents()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
    }


    /**
     * Sends one OneSignal tag with the value "1". Its key is the MALE or FEMALE string resource
     * plus "_en" when lang is "en", and plus "_ar" for any other language. An empty gender sends
     * nothing, and checkvalidation rules that out before this runs.
     */
    private fun subscribeTopicOnGenderBasis(lang: String) {
        if (lang == "en") {
            if (gender == "0") {

                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.MALE) + "_en", "1")
            }
            if (gender == "1") {

                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_en", "1")
            }
        } else {
            if (gender == "0") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.MALE) + "_ar", "1")
            }
            if (gender == "1") {
                OneSignal.sendTag(MyApplication.getAppContext().getString(R.string.FEMALE) + "_ar", "1")
            }
        }
    }

    /**
     * Applies a slide transition right after the default back handling. The exit link also goes
     * through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
    }
}
