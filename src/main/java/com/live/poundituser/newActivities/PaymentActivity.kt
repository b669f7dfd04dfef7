/*
 * Runs the checkout screen for one milestone payment: it loads the checkout details for a project
 * and proposal, lets the user cover part or all of the amount from the wallet and pick K-NET, Visa
 * or Mastercard for the rest, and sends the payment request. The amount fields (mSubTotal,
 * card_amount, wallet_amounts, payment_fee) and the method flags are shared state, recomputed by
 * the wallet toggle and the method sheet and read by makePayment. Checkout data must arrive
 * through setData before any of these taps can work. A wallet-only payment opens the invoice
 * screen; any other mode opens a web view. A local "PaymentComplete" broadcast then makes the
 * screen post a success card to the chat and close.
 */
package com.live.poundituser.newActivities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.toEnglishNumbers
import com.live.poundituser.underline
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.model.Payment.CheckOutData
import com.live.poundituser.model.Payment.PaymentFeeCharge
import com.live.poundituser.model.Payment.PojoCheckout
import com.live.poundituser.model.PojoPayment
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_payment.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the amounts as Float values in KD and rebuilds them on each wallet or method change, so
 * the last tap always decides what makePayment sends.
 */
class PaymentActivity : BaseActivity(), View.OnClickListener {
    /**
     * Amount left for K-NET or card after any wallet part, payment fee included; it equals
     * mSubTotal after each recalculation in the method sheet.
     */
    private var card_amount: Float = 0f
    lateinit var chatVM: ChatVM
    /**
     * Set only in setData, so any read before the checkout response arrives throws.
     */
    lateinit var checkoutData: CheckOutData
    private var isCard: Boolean = false
    var isCardGenerated: Boolean = false
    var isFromViewProposal: Boolean = false
    private var isKnet: Boolean = false
    private var isWallet: Boolean = false
    lateinit var mLocalBroadcastManager: LocalBroadcastManager
    /**
     * Mode code sent to the server, chosen in makePayment from isKnet, isCard and isWallet.
     */
    private var mPaymentMode: Int = 0
    private var mSubTotal: Float = 0f
    var milestonePaymentAmount: Float = 0f
    private var payment_fee: Float = 0f
    private var wallet_amount: Float = 0f
    /**
     * Wallet part sent with the payment: the full milestone amount when the wallet covers it, the
     * whole balance when it does not, and 0 when the wallet is off.
     */
    private var wallet_amounts: Float = 0f
    private var mProjectId: Int = 7
    private var vendor_milestone_proposal_id: Int = 1
    private var milestone_proposal_id: Int = 1
    /**
     * Fee percentages for K-NET and credit cards, replaced by the server's values in setData.
     */
    var paymentFeeCharge: PaymentFeeCharge = PaymentFeeCharge()

    /**
     * Fires when a "PaymentComplete" local broadcast arrives, as registered in registerReciever,
     * and turns it into the success card and the close of this screen.
     */
    private val mGetPaymentBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, p1: Intent?) {
            if (context != null) {
                pushPaymentCardAndExit()
            }
        }
    }

    /**
     * Runs when an intent reaches this activity while it still exists; it can set
     * isFromViewProposal to true but never back to false, and it registers the receiver again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.extras?.containsKey("FROM_PROPOSAL_SCREEN") == true
            && intent.getBooleanExtra("FROM_PROPOSAL_SCREEN", false)
        )
            isFromViewProposal = true
        registerReciever()
    }

    /**
     * Reads the project and proposal IDs from the extras, starts the checkout request and fills
     * the static labels; the amounts stay unset until setData runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        ViewUtills.setLocaleLanguage(this)
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this)
        txtTitle.text = getString(R.string.make_payment)
        if (intent.extras?.containsKey("FROM_PROPOSAL_SCREEN") == true
            && intent.getBooleanExtra("FROM_PROPOSAL_SCREEN", false)
        )
            isFromViewProposal = true

        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
        // A missing or null SELECTED_HEAD value leaves the chat head as a new empty ChatHeadDO,
        // which pushPaymentCardAndExit later uses as the chat target.
        if (intent.hasExtra("SELECTED_HEAD"))
            chatVM.chatHeadDO = (intent.getSerializableExtra("SELECTED_HEAD") as ChatHeadDO?
                ?: ChatHeadDO())


        // With extras present, any missing ID key reads as 0 and replaces the field's initial
        // value.
        if (intent.extras != null) {
            mProjectId = intent.getIntExtra("KEY_PROJECT_ID", 0)
            vendor_milestone_proposal_id =
                intent.getIntExtra("KEY_VENDOR_MILESTONE_PROPOSAL_ID", 0)
            milestone_proposal_id = intent.getIntExtra("PROPOSALID", 0)
        }
        getCheckoutData(vendor_milestone_proposal_id, mProjectId, milestone_proposal_id)
        tvCashBackWillBeAdded.text = getLabelListResponse().cashkbackAddedmsg
        btnSelectPayment.setOnClickListener(this)
        ivBackIcon.setOnClickListener(this)
        ivAvilable.setOnClickListener(this)
        btnPayNow.setOnClickListener(this)
        tvCurrentPaymentDetail.text = getLabelListResponse().currentPaymentdetail
        tvByTaping.text =
            getLabelListResponse().byTappingOnCompletePurposeYouWillBeRedirected
        tvReceiverLabel.text = getLabelListResponse().receiver
        tvMilestoneLabel.text = getLabelListResponse().milestone
        tvPaymentLabel.text = getLabelListResponse().payment
        tvSelectMethod.text = getLabelListResponse().selectpaymentMethod
        tvAvilableLabel.text = getLabelListResponse().useAvailableBalance
        btnPayNow.text = getLabelListResponse().payNow
        tvAvialableBalanceLabel.text = getLabelListResponse().availableBalance
        tvSubTotalLabel.text = getLabelListResponse().subTotal
        // Must come after mLocalBroadcastManager is set above, since registerReciever uses it.
        registerReciever()
        // Overwrites the availableBalance text set a few lines earlier, so the walletDeduction
        // label is the one shown.
        tvAvialableBalanceLabel.text = getLabelListResponse().walletDeduction
        tvProjectLabel.text = getLabelListResponse().project
        tvBudgetLabel.text = getLabelListResponse().budget
        tvCashBackLabel.text = getLabelListResponse().cashback
        tvTermsCondition.underline()
        tvTermsCondition.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startActivity(Intent(this@PaymentActivity,TermsAndConditionActivity::class.java))
            }

        })

    }


    /**
     * Unregistering first means a second call, from onNewIntent, still leaves a single
     * registration, so one broadcast does not fire the card twice.
     */
    private fun registerReciever() {
        mLocalBroadcastManager.unregisterReceiver(mGetPaymentBroadcastReceiver)
        mLocalBroadcastManager.registerReceiver(
            mGetPaymentBroadcastReceiver,
            IntentFilter("PaymentComplete")
        )
    }

    /**
     * The finally block makes sure super.onDestroy runs even if unregistering throws.
     */
    override fun onDestroy() {
        try {
            mLocalBroadcastManager.unregisterReceiver(mGetPaymentBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }

    /**
     * Sends a payment-success dialog card to the chat in chatVM, with its title and description in
     * both English and Arabic and the vendor milestone proposal ID, then closes the screen.
     */
    private fun pushPaymentCardAndExit() {
        pushCardToChat(
            chatVM,
            FBConstant.MessageType.MSG_TYPE_DIALOG,
            getLocalizedResources(this@PaymentActivity, "en")
                .getString(R.string.paymentsuccesstitle),
             getLocalizedResources(this@PaymentActivity, "en")
                .getString(R.string.paymentsuccessdescription),
            getLocalizedResources(this@PaymentActivity, "ar")
                .getString(R.string.paymentsuccesstitle),
            getLocalizedResources(this@PaymentActivity, "ar")
                .getString(R.string.paymentsuccessdescription),
            FBConstant.CardType.CARD_TYPE_PAYMENT_SUCCESSFUL, vendor_milestone_proposal_id.toString()
        )
        // finish is posted 200 ms later on this thread's looper instead of being called right
        // away.
        Handler().postDelayed({ finish() }, 200L)
    }

    override fun onClick(v: View?) {
        // Each branch handles one of the views whose listener is this activity, as set in
        // onCreate.
        when (v?.id) {
            R.id.btnPayNow -> {
                // Payment is only sent once the terms checkbox is ticked; otherwise a toast asks
                // for agreement.
                if (cbTerms.isChecked)
                    makePayment()
                else
                    showToast(getString(R.string.please_agree_to_terms))
            }
            // Toggles use of the wallet balance. Turning it on splits the milestone between wallet
            // and the selected method; turning it off clears the wallet part and the method
            // choice.
            R.id.ivAvilable -> {
                try {
                    // Turning on when the wallet falls short, with milestone 50, wallet 20 and
                    // card selected at 2% credit fee: wallet_amounts = 20, remainAmount = 30,
                    // payment_fee = 0.6, card_amount = mSubTotal = 30.6, shown as "KD 30.600".
                    if (!isWallet) {
                        isWallet = true
                        checkoutData.isWallet = true
                        tvAvialableBalanceLabel.visibility = View.VISIBLE
                        tvAvialableBalance.visibility = View.VISIBLE
                        // Here the wallet covers the whole milestone, so no card or K-NET leg is
                        // needed. The method button is hidden, the method flags and fee are cleared,
                        // card_amount becomes 0, wallet_amounts becomes the full amount and the
                        // subtotal label shows "KD 0".
                        if (checkoutData.currentPaymentDetails[0].milestonePaymentAmount <= checkoutData.userWalletBalance) {
                            mSubTotal = checkoutData.currentPaymentDetails[0].milestonePaymentAmount
                            btnPayNow.visibility = View.VISIBLE
                            llTermsCondition.visibility = View.VISIBLE
                            tvByTaping.visibility = View.VISIBLE
                            card_amount = 0f
                            wallet_amounts =
                                checkoutData.currentPaymentDetails[0].milestonePaymentAmount
                            btnSelectPayment.visibility = View.GONE
                            isKnet = false
                            isCard = false
                            payment_fee = 0f
                            tvSelectMethod.text = getLabelListResponse().selectpaymentMethod
                            tvPaymentFeeLabel.visibility = View.GONE
                            tvPaymentFee.visibility = View.GONE
                            tvSubTotal.text = "KD 0"
                        } else {
                            // The fee here is worked out only on the amount left after the wallet,
                            // and only for the method already selected; with no method chosen,
                            // payment_fee keeps its previous value.
                            wallet_amounts = checkoutData.userWalletBalance
                            val remainAmount =
                                checkoutData.currentPaymentDetails[0].milestonePaymentAmount - checkoutData.userWalletBalance
                            if (isKnet) {
                                payment_fee =
                                    if (paymentFeeCharge.knet != 0.0f) (paymentFeeCharge.knet * remainAmount) / 100 else 0.0f
                            }
                            if (isCard) {
                                payment_fee =
                                    if (paymentFeeCharge.credit != 0.0f) (paymentFeeCharge.credit * remainAmount) / 100 else 0.0f
                            }

                            tvPaymentFee.text = "KD " + payment_fee
                            card_amount = remainAmount + payment_fee
                            mSubTotal = card_amount
                            tvSubTotal.text = "KD " + String.format(
                                "%.3f",
                                mSubTotal
                            ).toEnglishNumbers()
                        }
                        ivAvilable.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rect_avialable_balance))
                    } else {
                        // Turning the wallet off resets isKnet and isCard, so the user must pick a
                        // method again through btnSelectPayment before paying.
                        if (checkoutData.currentPaymentDetails[0].milestonePaymentAmount <= checkoutData.userWalletBalance) {
                            ivSelectMethod.visibility = View.GONE
                            btnPayNow.visibility = View.GONE
                            llTermsCondition.visibility = View.GONE
                            tvByTaping.visibility = View.GONE
                            btnSelectPayment.visibility = View.VISIBLE
                        }
                        isWallet = false
                        isKnet = false
                        isCard = false
                        checkoutData.isWallet = false
                        wallet_amounts = 0f
                        payment_fee = 0.0f
                        tvAvialableBalanceLabel.visibility = View.GONE
                        tvAvialableBalance.visibility = View.GONE
                        ivAvilable.setImageDrawable(
                            ContextCompat.getDrawable(
                                this,
                                R.drawable._peach_color_bordered_rectangle
                            )
                        )
                        // Goes back to the full milestone amount for the payment itself, while the
                        // subtotal label shows "KD 0" until a method is chosen.
                        mSubTotal = checkoutData.currentPaymentDetails[0].milestonePaymentAmount
                        card_amount = checkoutData.currentPaymentDetails[0].milestonePaymentAmount
                        tvSelectMethod.text = getLabelListResponse().selectpaymentMethod
                        tvPaymentFeeLabel.visibility = View.GONE
                        tvPaymentFee.visibility = View.GONE
                        tvSubTotal.text = "KD 0"
                        ivSelectMethod.visibility = View.GONE
                        btnPayNow.visibility = View.GONE
                        llTermsCondition.visibility = View.GONE
                        tvByTaping.visibility = View.GONE
                        btnSelectPayment.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(this, resources.getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.ivBackIcon -> {
                onBackPressed()
            }
            R.id.btnSelectPayment -> {
                onPaymentDialog()
            }
        }
    }

    /**
     * Opens a bottom sheet with Visa, K-NET and Mastercard. Each choice sets the method flags and
     * isCheck, and works out the fee as a percentage of the amount not covered by the wallet.
     */
    private fun onPaymentDialog() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(R.layout.bottom_select_payment)
        // The non-null assertions throw if bottom_select_payment lacks any of these three views.
        val visa: TextView = dialog.findViewById(R.id.tvVisa)!!
        val knet: TextView = dialog.findViewById(R.id.tvKNEt)!!
        val master: TextView = dialog.findViewById(R.id.tvMaster)!!
        dialog.dismiss()
        visa.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onVisiblePayment()
                ivSelectMethod.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@PaymentActivity,
                        R.drawable.visa
                    )
                )
                tvSelectMethod.text = getString(R.string.visa)
                dialog.dismiss()
                if (paymentFeeCharge.credit != 0f) {
                    tvPaymentFeeLabel.visibility = View.VISIBLE
                    tvPaymentFee.visibility = View.VISIBLE
                } else {
                    tvPaymentFeeLabel.visibility = View.GONE
                    tvPaymentFee.visibility = View.GONE
                }
                tvPaymentFeeLabel.text =
                    getString(R.string.st_Payment_fee) + " " + paymentFeeCharge.credit + "% )"
                // Worked example with milestone 50 and 2.5% credit fee: without the wallet, fee =
                // 1.25 and the subtotal is 51.25; with a wallet of 20, fee = (30 × 2.5) / 100 =
                // 0.75 and the subtotal is 30.75.
                payment_fee =
                    if (isWallet) ((milestonePaymentAmount - checkoutData.userWalletBalance) * paymentFeeCharge.credit) / 100 else (milestonePaymentAmount * paymentFeeCharge.credit) / 100
                // The fee text uses the raw Float string, while the subtotal below is shown with
                // three decimals.
                tvPaymentFee.text = "KD " + payment_fee

                mSubTotal =
                    if (isWallet) milestonePaymentAmount + payment_fee - checkoutData.userWalletBalance else milestonePaymentAmount + payment_fee
                card_amount = mSubTotal

                isCard = true
                isKnet = false
                checkoutData.paymentFeeCharge.isCheck = 1     // Credit Card
                // toEnglishNumbers is applied after String.format, which can produce locale digits
                // when the app runs in another language.
                tvSubTotal.text = "KD " + String.format(
                    "%.3f",
                    mSubTotal
                ).toEnglishNumbers()
            }

        })

        knet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onVisiblePayment()
                ivSelectMethod.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@PaymentActivity,
                        R.drawable.screen_shot_2020_03_31_at_6_42_26_pm
                    )
                )
                // Only the K-NET choice sets a background on ivSelectMethod, so that background
                // stays if the user later switches to Visa or Mastercard.
                ivSelectMethod.setBackgroundResource(R.drawable.rectangle_2398)
                tvSelectMethod.text = getString(R.string.k_net)
                dialog.dismiss()
                if (paymentFeeCharge.knet != 0f) {
                    tvPaymentFeeLabel.visibility = View.VISIBLE
                    tvPaymentFee.visibility = View.VISIBLE
                } else {
                    tvPaymentFeeLabel.visibility = View.GONE
                    tvPaymentFee.visibility = View.GONE
                }
                tvPaymentFeeLabel.text =
                    resources.getString(R.string.st_Payment_fee) + " " + paymentFeeCharge.knet + "% )"
                // Uses the same formula as the card choices, with the K-NET percentage in place of
                // the credit one.
                payment_fee =
                    if (isWallet) ((milestonePaymentAmount - checkoutData.userWalletBalance) * paymentFeeCharge.knet) / 100 else (milestonePaymentAmount * paymentFeeCharge.knet) / 100
                tvPaymentFee.text = "KD " + payment_fee

                mSubTotal =
                    if (isWallet) milestonePaymentAmount + payment_fee - checkoutData.userWalletBalance else milestonePaymentAmount + payment_fee
                card_amount = mSubTotal
                isKnet = true
                isCard = false
                checkoutData.paymentFeeCharge.isCheck = 0     // K-NET
                tvSubTotal.text = "KD " + String.format(
                    "%.3f",
                    mSubTotal
                ).toEnglishNumbers()
            }
        })

        // Works like the Visa choice, using the credit rate and isCheck 1, but sets the fee views'
        // visibility in one step.
        master.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onVisiblePayment()
                ivSelectMethod.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@PaymentActivity,
                        R.drawable.master_card
                    )
                )
                tvSelectMethod.text = resources.getString(R.string.master_card)
                dialog.dismiss()
                isCard = true
                isKnet = false
                checkoutData.paymentFeeCharge.isCheck = 1    // Credit Card
                tvPaymentFeeLabel.visibility = if (paymentFeeCharge.credit != 0f) View.VISIBLE else View.GONE
                tvPaymentFee.visibility = tvPaymentFeeLabel.visibility
                tvPaymentFeeLabel.text = getString(R.string.st_Payment_fee) + " " + paymentFeeCharge.credit + "% )"
                payment_fee =
                    if (isWallet) ((milestonePaymentAmount - checkoutData.userWalletBalance) * paymentFeeCharge.credit) / 100 else (milestonePaymentAmount * paymentFeeCharge.credit) / 100
                tvPaymentFee.text = "KD " + payment_fee
                mSubTotal =
                    if (isWallet) milestonePaymentAmount + payment_fee - checkoutData.userWalletBalance else milestonePaymentAmount + payment_fee
                card_amount = mSubTotal
                tvSubTotal.text = "KD " + String.format(
                    "%.3f",
                    mSubTotal
                ).toEnglishNumbers()
            }

        })

        dialog.show()
    }

    /**
     * Shows the pay button, the terms row, the redirect note and the method icon once a method is
     * chosen.
     */
    private fun onVisiblePayment() {
        tvByTaping.visibility = View.VISIBLE
        btnPayNow.visibility = View.VISIBLE
        llTermsCondition.visibility = View.VISIBLE
        ivSelectMethod.visibility = View.VISIBLE
    }

    /**
     * Fetches the checkout details with a progress dialog; a 200 response goes to setData, any
     * other code goes to ErrorUtil.
     */
    private fun getCheckoutData(
        vendor_milestone_proposal_id: Int,
        mProjectId: Int,
        milestone_proposal_id: Int
    ) {
        showDialog()
        val mLanguage: String? = appSession.language
        val mAuthToken: String? = AppSession.getInstance(this).authToken
        WebServiceRequest.getInstance().checkout(
            mAuthToken,
            "application/json",
            mLanguage,
            mProjectId,
            vendor_milestone_proposal_id,
            milestone_proposal_id,
            object : Callback<PojoCheckout> {
                override fun onResponse(
                    call: Call<PojoCheckout>,
                    response: Response<PojoCheckout>
                ) {
                    hideDialog()
                    if (response.code() == 200) {
                        // Throws if a 200 response comes with no body.
                        setData(response.body()!!.data)
                    } else {
                        ErrorUtil.handlerGeneralError(
                            this@PaymentActivity,
                            response.code(),
                            response.errorBody()!!,
                            appSession
                        )
                    }
                }

                override fun onFailure(call: Call<PojoCheckout>, t: Throwable) {
                    hideDialog()
                    // ConnectException and SSLException are both subclasses of IOException, so
                    // they must be checked before the IOException branch; these two only set
                    // ApiClient.type to 1 and clear ApiClient.retrofit, with no alert.
                    if (t is ConnectException) {
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                    } else if (t is SSLException) {
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                    } else if (t is IOException) {
                        MyApplication.getInstance().getLabelResponse
                            ?.let {
                                CommonMethod.showAlert(
                                    it.pleaseCheckYourInternetConnection,
                                    this@PaymentActivity
                                )
                            }
                    } else {
                        MyApplication.getInstance().getLabelResponse
                            ?.let {
                                CommonMethod.showAlert(
                                    it.somethingWentWrong,
                                    this@PaymentActivity
                                )
                            }
                    }

                }

            })
    }

    /**
     * Stores the checkout data and fills the screen from the first entry of currentPaymentDetails,
     * which must exist; the main container becomes visible only at the end, after every field is
     * filled.
     */
    private fun setData(data: CheckOutData) {
        // With a zero balance the wallet row and its toggle are hidden, so the wallet can't be
        // turned on.
        if (data.userWalletBalance == 0.0f) {
            tvAvilable.visibility = View.GONE
            tvAvilableLabel.visibility = View.GONE
            ivAvilable.visibility = View.GONE
        } else {
            tvAvilable.visibility = View.VISIBLE
            tvAvilableLabel.visibility = View.VISIBLE
            ivAvilable.visibility = View.VISIBLE
        }
        checkoutData = data
        wallet_amount = checkoutData.userWalletBalance
        // Shows the wallet deduction as the smaller of balance and milestone: balance 80 and
        // milestone 50 gives "-KD 50.0".
        tvAvialableBalance.text = "-KD " + if (checkoutData.userWalletBalance > checkoutData.currentPaymentDetails[0].milestonePaymentAmount) {
            checkoutData.currentPaymentDetails[0].milestonePaymentAmount
        } else {
            checkoutData.userWalletBalance
        }.toString()
        tvAvilable.text = "KD " + checkoutData.userWalletBalance.toString()
        paymentFeeCharge = data.paymentFeeCharge
        tvProject.text = checkoutData.projectDetails.projectName
        tvBudget.text = "KD " + checkoutData.projectDetails.projectBudget.toString()
        tvCashBack.text =
            "KD " + checkoutData.projectDetails.projectCashbackAmount.toString()
        tvReceiver.text = checkoutData.currentPaymentDetails[0].receiver
        tvMilestone.text = checkoutData.currentPaymentDetails[0].milestone
        tvMileStoneResearchLabel.text = checkoutData.currentPaymentDetails[0].milestone
        tvPayment.text =
            "KD " + checkoutData.currentPaymentDetails[0].milestonePaymentAmount.toString()
        tvMileStoneResearch.text =
            "KD " + checkoutData.currentPaymentDetails[0].milestonePaymentAmount.toString()
        tvSubTotal.text =
            "KD " + checkoutData.currentPaymentDetails[0].milestonePaymentAmount.toString()
        // Sets the starting amounts for a method-only payment with no fee; the wallet toggle and
        // the method sheet recalculate them later.
        milestonePaymentAmount = checkoutData.currentPaymentDetails[0].milestonePaymentAmount
        mSubTotal = checkoutData.currentPaymentDetails[0].milestonePaymentAmount
        card_amount = checkoutData.currentPaymentDetails[0].milestonePaymentAmount
        clMainContainer.visibility = View.VISIBLE
    }

    /**
     * Chooses the payment mode from the flags and sends all amounts to the payment endpoint; the
     * pay button stays disabled until either callback runs, which blocks a second submit.
     */
    private fun makePayment() {

        btnPayNow.isEnabled = false
        // 1 wallet, 2 KNET, 3 wallet + KNET, 4 card, 5 wallet + card
        if (isKnet && !isWallet) {
            mPaymentMode = 2
        } else if (isKnet && isWallet) {
            mPaymentMode = 3
        } else if (isCard && !isWallet) {
            mPaymentMode = 4
        } else if (isCard && isWallet) {
            mPaymentMode = 5
        } else if (isWallet) {
            mPaymentMode = 1
        } else {
            // With no method and no wallet, mPaymentMode keeps its earlier value (0 at first) and
            // the request is still sent.
            showDialog()
        }

        val mLanguage: String? = appSession.language
        val mAuthToken: String? = AppSession.getInstance(this).authToken
        showDialog()
        WebServiceRequest.getInstance().payment(
            mAuthToken,
            "application/json",
            mLanguage,
            1,
            mProjectId,
            vendor_milestone_proposal_id,
            checkoutData.currentPaymentDetails[0].proposal_milestone_id,
            checkoutData.currentPaymentDetails[0].milestonePaymentAmount,
            mSubTotal,
            wallet_amounts,
            mPaymentMode,
            payment_fee,
            card_amount,
            checkoutData.projectDetails.projectCashbackAmount.roundToInt(),
            null,
            object : Callback<PojoPayment> {
                override fun onResponse(
                    call: Call<PojoPayment>,
                    response: Response<PojoPayment>
                ) {
                    hideDialog()
                    btnPayNow.isEnabled = true
                    // The status checks below are separate ifs, and only the codes 200, 422, 401
                    // and 500 get handling; any other code just hides the dialog and enables the
                    // button again.
                    if (response.code() == 200) {
                        checkoutData.mPaymentMode = mPaymentMode
                        // A wallet-only payment has no gateway step, so it goes straight to the
                        // invoice with the transaction and order IDs from the response.
                        if (mPaymentMode == 1) {

                            // Assigning intent replaces this activity's own intent, so later
                            // getIntent calls return this new Intent.
                            intent = Intent(applicationContext, InvoiceActivity::class.java)
                            intent.putExtra("TRANSJECTION_Id", response.body()?.transactionId)
                            intent.putExtra("REF_ID", response.body()?.orderId)
                            intent.putExtra("MILESTORE_DATA", checkoutData as Parcelable)
                            intent.putExtra("FROM_PROPOSAL_SCREEN", isFromViewProposal)
                            startActivity(intent)
                            // Coming from the proposal screen, the success card is pushed and this
                            // screen closes right away instead of waiting for the broadcast.
                            if (isFromViewProposal)
                                pushPaymentCardAndExit()
                        } else {
                            // Every other mode opens the gateway URL in a web view; the
                            // "PaymentComplete" broadcast received later triggers the chat card
                            // and closes this screen.
                            intent = Intent(applicationContext, PaymentWebViewActivity::class.java)
                            intent.putExtra("PAYMENT_URL", response.body()!!.paymentURL)
                            intent.putExtra("MILESTORE_DATA", checkoutData as Parcelable)
                            intent.putExtra("FROM_PROPOSAL_SCREEN", isFromViewProposal)
                            startActivity(intent)
                        }
                    }
                    if (response.code() == 422) {
                        try {
                            // Reads the "message" field from the 422 error body; a missing body or
                            // field is caught and only logged.
                            val jsonObject = JSONObject(response.errorBody()!!.string())
                            val message = jsonObject.get("message").toString()
                            showToast(message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // An expired session shows an alert, clears the stored token and user ID, and
                    // opens the login screen.
                    if (response.code() == 401) {
                        MyApplication.getInstance().getLabelResponse
                            ?.let {
                                CommonMethod.showAlert(
                                    it.yourPreviousSessionIsExpired,
                                    this@PaymentActivity
                                )
                            }
                        AppSession.getInstance(this@PaymentActivity)
                            .clearAuthToken()
                        AppSession.getInstance(this@PaymentActivity)
                            .clearUserId()
                        startActivity(
                            Intent(
                                this@PaymentActivity,
                                LoginActivity::class.java
                            )
                        )
                    }
                    if (response.code() == 500)
                        MyApplication.getInstance().getLabelResponse
                            ?.let {
                                Toast.makeText(
                                    this@PaymentActivity,
                                    it.somethingWentWrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                }

                // Handles network failures the same way as the checkout request, and also enables
                // the pay button again so the user can retry.
                override fun onFailure(call: Call<PojoPayment>, t: Throwable) {
                    hideDialog()
                    btnPayNow.isEnabled = true
                    if (t is ConnectException) {
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                    } else if (t is SSLException) {
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                    } else if (t is IOException) {
                        MyApplication.getInstance().getLabelResponse
                            ?.let {
                                CommonMethod.showAlert(
                                    it.pleaseCheckYourInternetConnection,
                                    this@PaymentActivity
                                )
                            }
                    } else {
                        MyApplication.getInstance().getLabelResponse
                            ?.let {
                                CommonMethod.showAlert(
                                    it.somethingWentWrong,
                                    this@PaymentActivity
                                )
                            }
                    }
                }
            })
    }

}
