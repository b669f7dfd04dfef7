/*
 * Checks and submits a proposal refusal typed into the bottom sheet. A blank reason only toasts a
 * prompt. Otherwise the click locks the submit button, shows progress and enqueues the payment
 * request, passing this listener to RefuseProposalCallback, which restores the sheet and handles
 * the result.
 */
package com.live.poundituser.newActivities.vendorprofileproposaldetail

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import com.live.poundituser.R
import com.live.poundituser.webservice.ApiClient

internal class RefuseProposalClickListener(
    val activity: VendorProfileProposalDetailActivity,
    val sheetView: View?
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        // The text is trimmed, so a reason made only of spaces counts as empty. The !! requires
        // the sheet view to be present.
        if (sheetView!!.findViewById<EditText>(R.id.etRefusalReason).text.toString().trim().isEmpty()) {
            Toast.makeText(activity, activity.labelListResponse.pleaseenterreasonofrefusal, Toast.LENGTH_SHORT).show()
        } else {
            // Disabling submit stops a second request while one is in flight, and
            // RefuseProposalCallback enables it again.
            sheetView.findViewById<Button>(R.id.btnSubmit).isEnabled = false
            sheetView.findViewById<ContentLoadingProgressBar>(R.id.pbHorizontal).visibility = View.VISIBLE
            // The IDs come from the loaded estimate response. If it is not loaded, or its
            // milestone list is empty, the vendor milestone proposal ID and the first milestone's
            // ID are sent as null.
            ApiClient.getAPIInterface().payment(
                activity.appSession.authToken,
                null, activity.appSession.language,
                2,
                activity.mProposalItem.projectId,
                activity.mResponseVendorProfileWithEstimate?.data?.milestones?.vendorMilestoneProposalId,//vendor_milestone_Id
                activity.mResponseVendorProfileWithEstimate?.data?.milestones?.milestones?.firstOrNull()?.id,//milestone_id
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                sheetView.findViewById<EditText>(R.id.etRefusalReason).text.toString().trim()
            ).enqueue(
                RefuseProposalCallback(
                    this
                )
            )
        }
    }
}
