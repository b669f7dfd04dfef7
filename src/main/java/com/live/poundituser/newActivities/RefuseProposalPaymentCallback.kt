/*
 * Processes the reply to the proposal refusal request sent by RefuseProposalClickListener, reading
 * the sheet view and the activity through that listener. Every outcome first re-enables Submit and
 * hides the progress bar, undoing what the listener set before sending. On success it toasts the
 * server message, posts a refusal card to the chat and leaves the screen. A 401 goes to the
 * activity's session-expired handling, other codes show a generic toast, and failures show an
 * alert chosen by exception type.
 */
package com.live.poundituser.newActivities

import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.core.widget.ContentLoadingProgressBar

import com.live.poundituser.R
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.model.PojoPayment

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RefuseProposalPaymentCallback(
    private val clickListener: RefuseProposalClickListener
) : Callback<PojoPayment> {
    override fun onFailure(call: Call<PojoPayment>, t: Throwable) {
        val btnSubmit =
            clickListener.sheetView.findViewById<Button>(R.id.btnSubmit)
        btnSubmit.isEnabled = true
        val pbHorizontal =
            clickListener.sheetView.findViewById<ContentLoadingProgressBar>(R.id.pbHorizontal)
        pbHorizontal.visibility = View.INVISIBLE
        // This check comes before IOException because both are IOException subtypes; the alert
        // shows the exception's own localized text.
        if (t is ConnectException || t is SSLException) {
            CommonMethod.showAlert(
                t.localizedMessage,
                clickListener.activity
            )
        } else if (t is IOException) {
            // Other I/O errors show the app's no-internet string resource.
            CommonMethod.showAlert(
                clickListener.activity.resources.getString(R.string.no_internet_connection_message),
                clickListener.activity
            )
        } else {
            // Any other throwable shows the label set's generic error text.
            CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, clickListener.activity)
        }
    }

    /**
     * This runs on any HTTP reply, including error statuses.
     */
    override fun onResponse(call: Call<PojoPayment>, response: Response<PojoPayment>) {
        val btnSubmit =
            clickListener.sheetView.findViewById<Button>(R.id.btnSubmit)
        btnSubmit.isEnabled = true
        val pbHorizontal =
            clickListener.sheetView.findViewById<ContentLoadingProgressBar>(R.id.pbHorizontal)
        pbHorizontal.visibility = View.INVISIBLE
        val activity = clickListener.activity
        // The sheet is dismissed on every response, before the status is read, so after an error
        // the user must reopen it to retry.
        activity.mRefuseProposalBottomUpSheet?.dismiss()
        when (response.code()) {
            200 -> {
                // HTTP 200 alone is not enough; the body's responseCode must also be 200. For
                // example, HTTP 200 with responseCode 400 only toasts the body message and stays
                // on the screen.
                if (response.body()?.responseCode != null && response.body()?.responseCode?.equals(
                        200
                    ) == true
                ) {
                    activity.mRefuseProposalBottomUpSheet?.dismiss()
                    Toast.makeText(activity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    // The rejection card carries title and description in both English and Arabic,
                    // whatever the current app language.
                    activity.pushCardToChat(
                        activity.chatVM,
                        FBConstant.MessageType.MSG_TYPE_DIALOG,
                        activity.getLocalizedResources(
                            activity,
                            "en"
                        )!!.getString(R.string.proposalrejectedtitle),
                        activity.getLocalizedResources(
                            activity,
                            "en"
                        )!!.getString(R.string.proposalrejecteddescription),
                        activity.getLocalizedResources(
                            activity,
                            "ar"
                        )!!.getString(R.string.proposalrejectedtitle),
                        activity.getLocalizedResources(
                            activity,
                            "ar"
                        )!!.getString(R.string.proposalrejecteddescription),
                        FBConstant.CardType.CARD_TYPE_PROPOSAL_REFUSED,
                        activity.vendor_milestone_proposal_id.toString()
                    )
                    // Leaves the proposal screen once the card is pushed.
                    activity.onBackPressed()
                } else {
                    Toast.makeText(activity, response.body()?.message, Toast.LENGTH_SHORT).show()
                }
            }

            // Session expiry is handled by the activity.
            401 -> activity.sessionExpired()
            else -> Toast.makeText(
                activity,
                MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
