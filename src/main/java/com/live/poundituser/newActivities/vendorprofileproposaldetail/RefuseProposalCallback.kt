/*
 * Handles the server's answer to a refusal sent from the refuse-proposal bottom sheet. Both
 * callbacks first re-enable the sheet's submit button and hide its progress bar, which undoes what
 * RefuseProposalClickListener set before enqueueing and lets the user try again. Network failures
 * become alerts. A confirmed refusal toasts the server message, posts a refusal card into the chat
 * with the typed reason, and leaves the screen. The sheet view and activity come from the listener
 * that created this callback, so that listener's sheetView must be non-null.
 */
package com.live.poundituser.newActivities.vendorprofileproposaldetail

import android.view.View
import android.widget.Button
import android.widget.EditText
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

internal class RefuseProposalCallback(private val listener: RefuseProposalClickListener
) : Callback<PojoPayment> {
    override fun onFailure(call: Call<PojoPayment>, t: Throwable) {
        val sheetView = listener.sheetView!!
        sheetView.findViewById<Button>(R.id.btnSubmit).isEnabled = true
        sheetView.findViewById<ContentLoadingProgressBar>(R.id.pbHorizontal).visibility = View.INVISIBLE
        // The subclasses of IOException are checked before IOException itself, so a connect or TLS
        // error shows its own message.
        if (t is ConnectException || t is SSLException) {

            CommonMethod.showAlert(t.localizedMessage, listener.activity)
        } else if (t is IOException)
            CommonMethod.showAlert(
                listener.activity.resources.getString(R.string.no_internet_connection_message),
                listener.activity
            )
        else
            CommonMethod.showAlert(
                MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                listener.activity
            )
    }

    override fun onResponse(call: Call<PojoPayment>, response: Response<PojoPayment>) {
        val sheetView = listener.sheetView!!
        sheetView.findViewById<Button>(R.id.btnSubmit).isEnabled = true
        sheetView.findViewById<ContentLoadingProgressBar>(R.id.pbHorizontal).visibility = View.INVISIBLE
        // The sheet is dismissed for every HTTP status, including 401 and errors, before the code
        // is examined.
        listener.activity.mRefuseProposalBottomUpSheet?.dismiss()
        when (response.code()) {
            200 -> {
                // The body's responseCode must also be 200. Otherwise only the server message is
                // toasted and the screen stays open.
                if (response.body()?.responseCode != null && response.body()?.responseCode == 200) {
                    listener.activity.mRefuseProposalBottomUpSheet?.dismiss()
                    Toast.makeText(listener.activity, response.body()?.message, Toast.LENGTH_SHORT)
                        .show()
                    // The reason is read again from the sheet's EditText and used as the body in
                    // both languages, while only the title differs between the default and "ar"
                    // resources. If the estimate chain is null, the last argument becomes the text
                    // "null".
                    listener.activity.pushCardToChat(
                        listener.activity.chatVM,
                        FBConstant.MessageType.MSG_TYPE_DIALOG,
                        listener.activity.resources.getString(R.string.proposalrefused),//message
                        sheetView.findViewById<EditText>(R.id.etRefusalReason).text.toString().trim(),//body en
                        listener.activity.getLocalizedResources(
                            listener.activity,
                            "ar"
                        ).getString(R.string.proposalrefused),//message ar
                        sheetView.findViewById<EditText>(R.id.etRefusalReason).text.toString().trim(),//body ar
                        FBConstant.CardType.CARD_TYPE_PROPOSAL_REFUSED,
                        listener.activity.mResponseVendorProfileWithEstimate?.data?.milestones?.vendorMilestoneProposalId.toString()
                    )
                    // The detail screen is left only after the refusal card has been pushed.
                    listener.activity.onBackPressed()
                } else
                    Toast.makeText(listener.activity, response.body()?.message, Toast.LENGTH_SHORT)
                        .show()
            }
            401 -> {
                // A 401 goes to sessionExpired with no toast.
                listener.activity.sessionExpired()
            }
            else -> {
                // For any other status the generic label is shown and the body is not read.
                Toast.makeText(
                    listener.activity,
                    MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
