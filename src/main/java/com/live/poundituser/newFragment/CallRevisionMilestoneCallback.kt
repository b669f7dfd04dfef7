/*
 * Handles the server reply to a milestone revision request made from a ProjectTrackerFragment. On
 * a 200 reply it shows a toast and looks up the chat head for this vendor and project. When the
 * lookup answers, it reloads the logs. If the lookup succeeded, it stores the chat head on the
 * activity-scoped ChatVM and posts a revision-request card carrying English and Arabic texts and
 * the milestone id. The adapter refresh is called right after the lookup is requested, not inside
 * its listener. Error codes are handled as in the log callback, except that connection and SSL
 * failures show no alert here.
 */
package com.live.poundituser.newFragment

import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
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
 * vendorId is the key for the chat head lookup, and milestoneId is attached as text to the posted
 * card.
 */
class CallRevisionMilestoneCallback(private val projectFragment: ProjectTrackerFragment, private val vendorId: Int, private val milestoneId: Int) : Callback<PojoApproveMilestone> {
    override fun onResponse(call: Call<PojoApproveMilestone>, response: Response<PojoApproveMilestone>) {
        projectFragment.projectMangerActivity.hideDialog()

        if (response.code() == 200) {

            // The success toast comes from an app string resource, not from the server-provided
            // label set.
            Toast.makeText(projectFragment.requireContext(), projectFragment.getString(R.string.rivision_request_sent), Toast.LENGTH_LONG).show()

            // Both ids are converted to strings for the lookup; a null projectId becomes the text
            // "null".
            projectFragment.projectMangerActivity.chatVM.getChatHeadFromSeparateId(vendorId.toString(), projectFragment.projectMangerActivity.mProjectDetail.projectId.toString(), object : DataResponse.Listener<ChatHeadDO> {
                override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
// reload the logs, then post the revision request card to the chat

                    projectFragment.callGetLogApi(projectFragment.projectMangerActivity.mProjectDetail.projectId!!)
                    // The log reload above runs whether or not the lookup succeeded; only the chat
                    // head update and card depend on success.
                    if (dataSource.isSuccess) {
                        (ViewModelProviders.of(projectFragment.projectMangerActivity).get(ChatVM::class.java)).chatHeadDO = dataSource.data!!

                        // The card carries title and description resolved in both "en" and "ar"
                        // from the same resource ids. Appending "" leaves each text unchanged.
                        projectFragment.projectMangerActivity.pushCardToChat(projectFragment.projectMangerActivity.chatVM,FBConstant.MessageType.MSG_TYPE_DIALOG,projectFragment.projectMangerActivity.getLocalizedResources(projectFragment.projectMangerActivity, "en").getString(R.string.milestonerevisionrequesttitle) +"",
                                projectFragment.projectMangerActivity.getLocalizedResources(projectFragment.projectMangerActivity, "en").getString(R.string.milestonerevisionrequestdescription) +"",
                                projectFragment.projectMangerActivity.getLocalizedResources(projectFragment.projectMangerActivity, "ar").getString(R.string.milestonerevisionrequesttitle) +"",
                                projectFragment.projectMangerActivity.getLocalizedResources(projectFragment.projectMangerActivity, "ar").getString(R.string.milestonerevisionrequestdescription) +"",FBConstant.CardType.CARD_TYPE_MILESTONE_REVISION_REQUEST, milestoneId.toString());
                    }
                }

            }
            )




            // Requires mLogsTrackerAdapter to have been set by an earlier non-empty log load;
            // otherwise the !! throws.
            projectFragment.mLogsTrackerAdapter!!.notifyDataSetChanged()

        }
        // As in the log callback, the "message" value from a 422 JSON error body is shown, and
        // parse failures are only printed.
        if (response.code() == 422) {
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                CommonMethod.showAlert(jObjError.get("message").toString(), projectFragment.projectMangerActivity)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }

        // Clears the session token and user id, then opens LoginActivity; the alert depends on
        // labels being loaded.
        if (response.code() == 401) {


            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                        projectFragment.projectMangerActivity)
            AppSession.getInstance(projectFragment.requireContext()).clearAuthToken()
            AppSession.getInstance(projectFragment.requireContext()).clearUserId()

            projectFragment.requireContext().startActivity(Intent(projectFragment.requireContext(), LoginActivity::class.java))

        }
        // A toast is shown only when the label set exists; otherwise a 500 is silent.
        if (response.code() == 500) {

            if (MyApplication.getInstance().getLabelResponse != null)
                Toast.makeText(projectFragment.requireContext(), MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<PojoApproveMilestone>, t: Throwable) {
        projectFragment.projectMangerActivity.hideDialog()

        // Connection and SSL errors are checked before the general IOException branch. They drop
        // the cached Retrofit client and set type to 1 without telling the user.
        if (t is ConnectException || t is SSLException) {
            ApiClient.retrofit = null
            ApiClient.type = 1
        } else if (t is IOException) {
            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                        projectFragment.projectMangerActivity)
        } else {
            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                        projectFragment.projectMangerActivity)
        }
    }

}
