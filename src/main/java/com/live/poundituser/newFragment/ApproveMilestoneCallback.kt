/*
 * Handles the server's reply to approving a milestone on the project tracker screen. The vendor,
 * milestone, last-milestone flag and proposal id are held only so that ApproveMilestoneListener
 * can read them later. On 200 the activity's chat view model looks up the chat head for the vendor
 * and project, and the listener drives the rest. On 422 it shows the server's message; on 401 it
 * clears the session and opens login; on 500 it toasts a generic error. Any other status does
 * nothing beyond hiding the progress dialog. Transport failures are handled the same way as in the
 * feedback callback.
 */
package com.live.poundituser.newFragment

import android.content.Intent
import android.widget.Toast
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.Logs.PojoApproveMilestone
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.webservice.ApiClient
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * milestoneId, isLast and vendorMilestoneProposalId are not read in this class; the listener reads
 * them through its reference back to this callback.
 */
class ApproveMilestoneCallback (
    val fragment: ProjectTrackerFragment,
    val vendorId: Int,
    val milestoneId: Int,
    val isLast: Boolean,
    val vendorMilestoneProposalId: Int
) : Callback<PojoApproveMilestone?> {

    override fun onResponse(call: Call<PojoApproveMilestone?>, response: Response<PojoApproveMilestone?>) {
        fragment.projectMangerActivity.hideDialog()
        if (response.code() == 200) {
            fragment.projectMangerActivity.chatVM.getChatHeadFromSeparateId(
                vendorId.toString(),
                fragment.projectMangerActivity.mProjectDetail?.projectId.toString(),
                ApproveMilestoneListener(this)
            )
        }
        // These status checks are separate ifs, but the codes exclude one another, so at most one
        // branch runs.
        if (response.code() == 422) {

            try {
                // JSONObject throws on a body that is not JSON, and get throws on a missing
                // "message" key; both end up in the catch, so no alert is shown.
                val jObjError = JSONObject(response.errorBody()!!.string())
                CommonMethod.showAlert(jObjError["message"].toString(), fragment.projectMangerActivity)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        if (response.code() == 401) {

            if (MyApplication.getInstance().getLabelResponse != null) {
                CommonMethod.showAlert(
                    MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                    fragment.projectMangerActivity
                )
            }

            // Both the token and the user id are cleared before LoginActivity starts, so the next
            // screen sees no session.
            AppSession.getInstance(fragment.requireContext()).clearAuthToken()
            AppSession.getInstance(fragment.requireContext()).clearUserId()
            // LoginActivity is started from the fragment's context, with no flags that clear the
            // back stack.
            fragment.requireContext().startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
        }
        // A 500 gets a short toast, not an alert dialog, and only when labels are loaded.
        if (response.code() == 500) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                Toast.makeText(fragment.requireContext(), MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onFailure(call: Call<PojoApproveMilestone?>, t: Throwable) {
        fragment.projectMangerActivity.hideDialog()
        // A connection or TLS failure resets ApiClient without an alert; other I/O errors and
        // unexpected throwables show localized alerts.
        if (t is ConnectException || t is SSLException) {
            ApiClient.type = 1
            ApiClient.retrofit = null
        } else if (t is IOException) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                CommonMethod.showAlert(
                    MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                    fragment.projectMangerActivity
                )
            }
        } else {
            if (MyApplication.getInstance().getLabelResponse != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, fragment.projectMangerActivity)
            }
        }
    }
}
