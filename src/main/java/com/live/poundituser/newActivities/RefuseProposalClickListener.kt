/*
 * Handles the submit tap on the refuse-proposal sheet. It checks that a reason was typed, then
 * sends a payment request carrying that reason and hands the reply to
 * RefuseProposalPaymentCallback.
 */
package com.live.poundituser.newActivities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.core.widget.ContentLoadingProgressBar

import com.live.poundituser.R
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.ApiInterface

internal class RefuseProposalClickListener(
    val activity: ViewProposalActivity,
    val sheetView: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        val etEmailId = sheetView.findViewById<EditText>(R.id.etRefusalReason)
        val strEmail = etEmailId.text.toString()

        // The reason is trimmed first, so a reason of only spaces is rejected with a toast and no
        // request is sent.
        if (strEmail.trim().isEmpty()) {
            Toast.makeText(
                activity,
                activity.labelListResponse.pleaseenterreasonofrefusal,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val btnSubmit =
                sheetView.findViewById<Button>(R.id.btnSubmit)
            // Submit stays disabled and the progress bar stays shown until the callback re-enables
            // them on a reply or a failure.
            btnSubmit.isEnabled = false
            val pbHorizontal =
                sheetView.findViewById<ContentLoadingProgressBar>(R.id.pbHorizontal)
            pbHorizontal.visibility = View.VISIBLE
            val apiService: ApiInterface? = ApiClient.getAPIInterface()
            // The value 2 and the project, proposal and first milestone ids are sent with the
            // trimmed reason; the milestone id is null when the proposal data or its milestone
            // list is missing or empty.
            apiService!!.payment(
                activity.appSession.authToken,
                null,
                activity.appSession.language,
                2,
                activity.mProjectId,
                activity.vendor_milestone_proposal_id,
                activity.mProposalData?.milestones?.milestones?.getOrNull(0)?.id,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                sheetView.findViewById<EditText>(R.id.etRefusalReason).text.toString()
                    .trim()
            ).enqueue(RefuseProposalPaymentCallback(this))
        }
    }
}
