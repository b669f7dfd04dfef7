/*
 * Shows a payment receipt for one milestone. Its data comes from a CheckOutData parcel in the
 * launching intent under MILESTORE_DATA, plus the REF_ID and TRANSJECTION_Id strings. onCreate and
 * onNewIntent load that parcel and call setData. setData fills the receiver, project and milestone
 * rows, works out the amount left after any wallet deduction and the percentage fee, then lets the
 * payment mode choose which method, card, wallet and fee rows appear. The project tracker button
 * fetches project details, sends a local PaymentComplete broadcast and opens
 * ProjectManagerActivity on its log; leaving with back sends the same broadcast.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.Payment.CheckOutData
import com.live.poundituser.model.ResponseProjectDetail
import com.live.poundituser.responsebody.ResponseUserProjectPageList
import com.live.poundituser.toEnglishNumbers
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.io.IOException
import java.net.ConnectException
import java.text.SimpleDateFormat
import java.util.Date

import javax.net.ssl.SSLException

import kotlin.math.abs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener, and only btnProjectLog is wired to it, in onCreate.
 */
class InvoiceActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned from the MILESTORE_DATA extra and read throughout setData and onClick, so it must
     * be set before setData first runs or the lateinit access throws.
     */
    lateinit var checkoutData: CheckOutData
    /**
     * Becomes true when the intent carries FROM_PROPOSAL_SCREEN as true; neither entry point ever
     * sets it back to false.
     */
    var isFromViewProposal = false


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setData reads REF_ID and TRANSJECTION_Id through intent, so the stored intent must be
        // replaced first or the old identifiers would be shown.
        setIntent(intent)
        intent?.let {
            // A missing key or a false value leaves the flag as it already was.
            if (it.extras?.containsKey("FROM_PROPOSAL_SCREEN") == true && it.getBooleanExtra("FROM_PROPOSAL_SCREEN", false))
                isFromViewProposal = true
            if (it.extras != null) {
                checkoutData = it.getParcelableExtra<CheckOutData>("MILESTORE_DATA") as CheckOutData

                // Views are refreshed only when the new intent has extras; otherwise the previous
                // parcel and rows stay on screen.
                setData()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice)
        ViewUtills.setLocaleLanguage(this)
        // INVISIBLE hides the back icon but keeps its space in the layout, unlike GONE.
        findViewById<ImageView>(R.id.ivBackIcon).visibility = View.INVISIBLE
        findViewById<Button>(R.id.btnProjectLog).text = labelListResponse.projectTracker
        findViewById<Button>(R.id.btnProjectLog).setOnClickListener(this)
        // Same FROM_PROPOSAL_SCREEN test as in onNewIntent, applied to the launching intent.
        if (intent?.extras?.containsKey("FROM_PROPOSAL_SCREEN")!! && intent.getBooleanExtra("FROM_PROPOSAL_SCREEN", false))
            isFromViewProposal = true
        intent?.let {
            if (intent.extras != null) {
                checkoutData = it.getParcelableExtra<CheckOutData>("MILESTORE_DATA") as CheckOutData
            }


        }
        // setData needs checkoutData, so this launch path depends on the MILESTORE_DATA extra
        // being present.
        setData()

        // English shows the day first, other languages the year first; M prints the month without
        // a leading zero while dd pads the day to two digits.
        val lang = if (getAppSession().language == "en") {
            SimpleDateFormat("dd/M/yyyy")
        } else {
            SimpleDateFormat("yyyy/M/dd")

        }


        // The date shown is the device's current time when the screen is created, not a date taken
        // from the payment data.
        val currentDate = lang.format(Date())
        System.out.println(" C DATE is  " + currentDate)

        findViewById<TextView>(R.id.tvDate).text = "$currentDate"
        // These labels come from labelListResponse, not from string resources.
        findViewById<TextView>(R.id.tvReceiverNameLabel).text = labelListResponse.receiver
        findViewById<TextView>(R.id.tvProjectLabel).text = labelListResponse.project
        findViewById<TextView>(R.id.tvMileStoneLabel).text = labelListResponse.milestone
        findViewById<TextView>(R.id.tvMethodLabel).text = labelListResponse.method
        findViewById<TextView>(R.id.tvSubTotalLabel).text = labelListResponse.subTotal

    }

    /**
     * milestonePaymentAmount starts as the milestone amount. With a wallet it becomes the
     * remainder after the wallet, and fees are computed from it.
     */
    var milestonePaymentAmount = 0f
    /**
     * Fee in KD; once setData finishes it always equals milestonePaymentAmount times the knet or
     * credit rate divided by 100.
     */
    var payment_fee = 0f
    /**
     * Only the first entry of currentPaymentDetails is read, so an empty list throws. It runs from
     * onCreate and again from onNewIntent, rewriting each row it touches.
     */
    private fun setData() {
        findViewById<TextView>(R.id.tvAvialableBalanceLabel).text = labelListResponse.walletDeduction
        findViewById<TextView>(R.id.txtTitle).text = labelListResponse.invoice
        findViewById<TextView>(R.id.tvInvoiceId)
            .text = "#${intent.getStringExtra("REF_ID")}"
        findViewById<TextView>(R.id.tvTransjectionId)
            .text = "#${intent.getStringExtra("TRANSJECTION_Id")}"
        findViewById<TextView>(R.id.tvReceiverName).text =
            checkoutData.currentPaymentDetails[0].receiver
        findViewById<TextView>(R.id.tvProjectName).text =
            checkoutData.projectDetails.projectName

        findViewById<TextView>(R.id.tvMileStoneName).text =
            checkoutData.currentPaymentDetails[0].milestone
        findViewById<TextView>(R.id.tvMileStoneResearchLabel).text =
            checkoutData.currentPaymentDetails[0].milestone
        findViewById<TextView>(R.id.tvMileStoneResearch).text =
            "KD ${checkoutData.currentPaymentDetails[0].milestonePaymentAmount}"
        // Starts from the full milestone amount; the wallet branch below may replace it with the
        // reduced amount.
        milestonePaymentAmount = checkoutData.currentPaymentDetails[0].milestonePaymentAmount
        // A zero wallet balance hides both wallet rows, and the fee is then based on the full
        // amount.
        if (checkoutData.userWalletBalance == 0f) {
            findViewById<TextView>(R.id.tvAvialableBalanceLabel).visibility = View.GONE
            findViewById<TextView>(R.id.tvAvialableBalance).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvAvialableBalance).text =
                "-KD ${checkoutData.userWalletBalance}"
            if (checkoutData.isWallet) {
                // The absolute difference, e.g. amount 12.5 and wallet 5 give 7.5. A wallet larger
                // than the amount still gives a positive value.
                milestonePaymentAmount =
                    abs((checkoutData.currentPaymentDetails[0].milestonePaymentAmount - checkoutData.userWalletBalance))

                findViewById<TextView>(R.id.tvAvialableBalanceLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvAvialableBalance).visibility = View.VISIBLE
                payment_fee =
                    abs((checkoutData.currentPaymentDetails[0].milestonePaymentAmount - checkoutData.userWalletBalance))

            }

        }
        // isCheck 0 picks the knet rate and knet method label; any other value picks the credit
        // rate and visa label. Example: reduced amount 6 and knet rate 2 give a fee of 6 × 2 / 100
        // = 0.12.
        if (checkoutData.paymentFeeCharge.isCheck == 0) {
            findViewById<TextView>(R.id.tvPaymentFeeLabels).text =
                getString(R.string.st_Payment_fee) + checkoutData.paymentFeeCharge.knet + "% )"
            findViewById<TextView>(R.id.tvPaymentFee).text =
                "KD ${(milestonePaymentAmount * checkoutData.paymentFeeCharge.knet).div(100)}"
            // Same value as the text above, kept for the subtotal and total.
            payment_fee = (milestonePaymentAmount * checkoutData.paymentFeeCharge.knet) / 100

            findViewById<TextView>(R.id.tvMethod).text = "${resources.getString(R.string.k_net)}"
        } else {
            findViewById<TextView>(R.id.tvPaymentFeeLabels).text =
                getString(R.string.st_Payment_fee) + checkoutData.paymentFeeCharge.credit + "% )"
            findViewById<TextView>(R.id.tvPaymentFee).text =
                "KD ${(milestonePaymentAmount * checkoutData.paymentFeeCharge.credit).div(100)}"
            payment_fee = (milestonePaymentAmount * checkoutData.paymentFeeCharge.credit) / 100
            findViewById<TextView>(R.id.tvMethod).text = "${resources.getString(R.string.visa)}"

        }

        // With the wallet, the subtotal shows the original milestone amount. Without it, the
        // subtotal is amount plus fee, e.g. 10 at a 2 % rate gives 10 + 0.2 = 10.2.
        if (checkoutData.isWallet) {
            findViewById<TextView>(R.id.tvSubTotal).text =
                "KD ${checkoutData.currentPaymentDetails[0].milestonePaymentAmount}"
        } else {
            findViewById<TextView>(R.id.tvSubTotal).text =
                "KD ${milestonePaymentAmount + payment_fee}"
        }
        // total is the reduced amount plus the fee, e.g. 7.5 + 0.1125 = 7.6125. Only
        // modes 3 and 5 show it.
        var total = milestonePaymentAmount + payment_fee


        // Payment mode decides the method label and the card and fee rows
        when (checkoutData.mPaymentMode) {

            // Values outside 1 to 5 match no branch, leaving the rows as set above. Wallet only:
            // the method becomes the wallet label, the wallet row shows the milestone amount as
            // deducted and the subtotal is forced to KD 0.
            1 -> {
                findViewById<TextView>(R.id.tvMileStoneResearchLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvMileStoneResearch).visibility =
                    View.VISIBLE //                                                    For Wallet
                findViewById<TextView>(R.id.tvMethod).text = "${labelListResponse.wallet}"
                // Both branches yield the milestone amount, since the first is taken only when it
                // equals the wallet balance.
                val d =
                    if (checkoutData.currentPaymentDetails[0].milestonePaymentAmount == checkoutData.userWalletBalance) {
                        (checkoutData.userWalletBalance)
                    } else {
                        checkoutData.currentPaymentDetails[0].milestonePaymentAmount
                    }

                findViewById<TextView>(R.id.tvAvialableBalance).text =
                    "-KD ${d}"
                findViewById<TextView>(R.id.tvSubTotal).text =
                    "KD ${0}"
            }

            // knet only: the card row shows the full milestone amount, the wallet rows are hidden
            // and the fee row appears only when the knet rate is not zero.
            2 -> {

                findViewById<TextView>(R.id.tvMethod).text = "${resources.getString(R.string.k_net)}"
                findViewById<TextView>(R.id.tvCardLabel).text =
                    "${resources.getString(R.string.k_net)}"
                findViewById<TextView>(R.id.tvCardDeductionValue).text = "" +
                        "KD " +

                        "${
                            (checkoutData.currentPaymentDetails[0].milestonePaymentAmount)
                        }"
                findViewById<TextView>(R.id.tvCardLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCardDeductionValue).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvAvialableBalanceLabel).visibility = View.GONE
                findViewById<TextView>(R.id.tvAvialableBalance).visibility = View.GONE
                if (checkoutData.paymentFeeCharge.knet != 0f) {
                    findViewById<TextView>(R.id.tvPaymentFeeLabels).text =
                        getString(R.string.st_Payment_fee) + checkoutData.paymentFeeCharge.knet + "%)"
                    // The fee text is the plain Float result without fixed decimals, e.g. 0.12
                    // rather than 0.120.
                    findViewById<TextView>(R.id.tvPaymentFee).text =
                        "KD " + (milestonePaymentAmount * checkoutData.paymentFeeCharge.knet).div(
                            100
                        )
                    findViewById<TextView>(R.id.tvPaymentFeeLabels).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPaymentFee).visibility = View.VISIBLE
                }
            }

            // knet plus wallet: the card row holds the part the wallet does not cover, e.g. 10 − 4
            // = 6.
            3 -> {
                findViewById<TextView>(R.id.tvMethod)
                    .text = resources.getString(R.string.k_net) + "+" + labelListResponse.wallet//knet+Wallet
                findViewById<TextView>(R.id.tvCardLabel).text = "${resources.getString(R.string.k_net)}"
                // Unlike milestonePaymentAmount, this difference is not made absolute.
                findViewById<TextView>(R.id.tvCardDeductionValue).text =
                    "KD ${(checkoutData.currentPaymentDetails[0].milestonePaymentAmount - checkoutData.userWalletBalance)}"
                findViewById<TextView>(R.id.tvCardLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCardDeductionValue).visibility = View.VISIBLE
                // Replaces the subtotal set earlier with total, formatted to three decimals and
                // passed through toEnglishNumbers, e.g. 6 + 0.12 shows as KD 6.120.
                findViewById<TextView>(R.id.tvSubTotal).text =
                    "KD ${String.format("%.3f", (total)).toEnglishNumbers()}"
                if (checkoutData.paymentFeeCharge.knet != 0f) {
                    findViewById<TextView>(R.id.tvPaymentFeeLabels).text =
                        getString(R.string.st_Payment_fee) + checkoutData.paymentFeeCharge.knet + "%)"
                    findViewById<TextView>(R.id.tvPaymentFee).text =
                        "KD " + (milestonePaymentAmount * checkoutData.paymentFeeCharge.knet).div(
                            100
                        )
                    findViewById<TextView>(R.id.tvPaymentFeeLabels).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPaymentFee).visibility = View.VISIBLE
                }
            }

            // Credit mirrors mode 2, using the visa label and the credit rate.
            4 -> {                  //                    For Credit
                findViewById<TextView>(R.id.tvMethod)
                    .text = "${resources.getString(R.string.visa)}"
                findViewById<TextView>(R.id.tvCardLabel).text = "${resources.getString(R.string.visa)}"
                findViewById<TextView>(R.id.tvCardDeductionValue).text =
                    "KD ${(checkoutData.currentPaymentDetails[0].milestonePaymentAmount)}"
                findViewById<TextView>(R.id.tvCardLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCardDeductionValue).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvAvialableBalanceLabel).visibility = View.GONE
                findViewById<TextView>(R.id.tvAvialableBalance).visibility = View.GONE
                if (checkoutData.paymentFeeCharge.credit != 0f) {
                    findViewById<TextView>(R.id.tvPaymentFeeLabels).text =
                        getString(R.string.st_Payment_fee) + checkoutData.paymentFeeCharge.credit + "%)"
                    findViewById<TextView>(R.id.tvPaymentFee).text =
                        "KD " + (milestonePaymentAmount * checkoutData.paymentFeeCharge.credit).div(
                            100
                        )
                    findViewById<TextView>(R.id.tvPaymentFeeLabels).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPaymentFee).visibility = View.VISIBLE
                }
            }

            // Visa plus wallet mirrors mode 3 with the credit rate; the subtotal again shows the
            // three-decimal total.
            5 -> {
                findViewById<TextView>(R.id.tvMethod)
                    .text = resources.getString(R.string.visa) + "+" + labelListResponse.wallet
                findViewById<TextView>(R.id.tvCardLabel).text = "${resources.getString(R.string.visa)}"
                findViewById<TextView>(R.id.tvCardDeductionValue).text =
                    "KD ${(checkoutData.currentPaymentDetails[0].milestonePaymentAmount - checkoutData.userWalletBalance)}"

                findViewById<TextView>(R.id.tvCardLabel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCardDeductionValue).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvSubTotal).text =
                    "KD ${String.format("%.3f", (total)).toEnglishNumbers()}"
                if (checkoutData.paymentFeeCharge.credit != 0f) {
                    findViewById<TextView>(R.id.tvPaymentFeeLabels).text =
                        getString(R.string.st_Payment_fee) + checkoutData.paymentFeeCharge.credit + "%)"
                    findViewById<TextView>(R.id.tvPaymentFee).text =
                        "KD " + (milestonePaymentAmount * checkoutData.paymentFeeCharge.credit).div(
                            100
                        )
                    findViewById<TextView>(R.id.tvPaymentFeeLabels).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPaymentFee).visibility = View.VISIBLE
                }
            }


        }
        findViewById<TextView>(R.id.tvCardLabel).visibility = View.GONE
        findViewById<TextView>(R.id.tvCardDeductionValue).visibility = View.GONE

    }


    /**
     * Only btnProjectLog is handled; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnProjectLog -> {
                // The progress dialog is hidden in both onResponse and onFailure, so every
                // finished call closes it.
                showDialog()
                val apiInterface = ApiClient.getAPIInterface()
                val authToken = getAppSession().authToken
                val language = getAppSession().language
                // The project and vendor ids come from the parcel's projectDetails, so whichever
                // parcel onCreate or onNewIntent last loaded decides which project opens.
                apiInterface.getProjectDetail(
                    authToken,
                    language = language,
                    projectId = checkoutData.projectDetails.projectId,
                    vendorId = checkoutData.projectDetails.vendorId
                    )
                    .enqueue(object : Callback<ResponseProjectDetail?> {
                        override fun onResponse(
                            call: Call<ResponseProjectDetail?>,
                            response: Response<ResponseProjectDetail?>
                        ) {
                            hideDialog()
                            // The HTTP status and the body's responseCode are checked separately.
                            // A non-200 status goes to ErrorUtil, while a 200 status with any
                            // other responseCode only shows the body's message as a toast.
                            if (response.code() != 200) {
                                ErrorUtil.handlerGeneralError(
                                    this@InvoiceActivity,
                                    response.code(),
                                    response.errorBody()!!,
                                    getAppSession()
                                )
                            } else {
                                run {
                                    if (response.body()?.responseCode == 200) {
                                        // Copies the detail fields into the list item type that
                                        // ProjectManagerActivity receives under PROJECT_DETAIL;
                                        // the response's status becomes projectStatus, and any
                                        // null field stays null.
                                        val dataItem = ResponseUserProjectPageList.DataItem(
                                            projectId = response.body()?.data?.projectId,
                                            userRequestId = response.body()?.data?.userRequestId,
                                            messageCount = response.body()?.data?.messageCount,
                                            projectTitle = response.body()?.data?.projectTitle,
                                            projectAmount = response.body()?.data?.projectAmount,
                                            serviceTitle = response.body()?.data?.serviceTitle,
                                            statusText = response.body()?.data?.statusText,
                                            createdAt = response.body()?.data?.createdAt,
                                            projectStatus = response.body()?.data?.status
                                        )
                                        // Broadcasts before leaving, so listeners learn the
                                        // payment is done even though this screen closes instead
                                        // of returning a result.
                                        sendBroadcastPaymentConfirmed()
                                        startActivity(
                                            Intent(
                                                this@InvoiceActivity,
                                                ProjectManagerActivity::class.java
                                            ).putExtra("PROJECT_DETAIL", dataItem)
                                                .putExtra("KEY_SHOULD_GO_TO_LOG", true)
                                        )
                                        // Finishing removes the invoice from the back stack, so
                                        // pressing back in the project manager does not return
                                        // here.
                                        finish()
                                    } else {
                                        Toast.makeText(
                                            this@InvoiceActivity, response.body()?.message,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<ResponseProjectDetail?>,
                            t: Throwable
                        ) {
                            hideDialog()
                            // ConnectException and SSLException are tested before IOException
                            // because both are IOException subclasses and would otherwise get the
                            // no-internet message.
                            if (t is ConnectException || t is SSLException) {
                                CommonMethod.showAlert(t.localizedMessage, this@InvoiceActivity)
                            } else if (t is IOException) {
                                CommonMethod.showAlert(
                                    resources.getString(R.string.no_internet_connection_message),
                                    this@InvoiceActivity
                                )
                            } else {
                                // Any other throwable shows the label set's generic error text.
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                    this@InvoiceActivity
                                )
                            }
                        }
                    })
            }
        }
    }

    /**
     * Only receivers registered with LocalBroadcastManager in this app process for the
     * PaymentComplete action get this intent.
     */
    private fun sendBroadcastPaymentConfirmed() {
        val intent = Intent("PaymentComplete")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onBackPressed() {
        // Back also sends the completion notice, so it goes out whether the user leaves by back or
        // by the tracker button.
        sendBroadcastPaymentConfirmed()
        super.onBackPressed()
    }
}
