/*
 * Handles the response to the project tracker's log request and fills in the screen of a
 * ProjectTrackerFragment. Both callbacks first hide the activity's progress dialog. On a 200 reply
 * with non-null data, it either shows the empty-logs label or does the following: starts the chat
 * head from the first log's vendor, stores that log's milestone proposal id, may open the rating
 * dialog, and binds a new LogsTrackerAdapter to the logs list. Codes 422, 401 and 500 are handled
 * by separate checks, and any other code only hides the dialog. It writes the fragment's
 * mileStoneProposalId and mLogsTrackerAdapter and the class-level shouldShowRating flag.
 */
package com.live.poundituser.newFragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.PojoTracker
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.newAdapter.LogsTrackerAdapter
import com.live.poundituser.webservice.ApiClient

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback

@Suppress("UNCHECKED_CAST", "DEPRECATION", "CAST_NEVER_SUCCEEDS")
class CallGetLogApiCallback(private val projectFragment: ProjectTrackerFragment) : Callback<PojoTracker> {
    /**
     * Public read access to the wrapped fragment, so the MilestoneActionClickListener built with
     * this callback below can reach it.
     */
    val fragment: ProjectTrackerFragment get() = projectFragment
    override fun onResponse(call: Call<PojoTracker>, response: retrofit2.Response<PojoTracker>) {
        // Runs before any status check, so the progress dialog closes whatever code the server
        // returns.
        projectFragment.projectMangerActivity.hideDialog()


        if (response.code() == 200) {

            try {

                // When data is null, neither the empty label nor the list is touched, so the
                // screen keeps whatever it showed before.
                if(response.body()!!.data != null)
                {
                    if (response.body()!!.data.isEmpty()) {
// no logs yet: show the empty message
                        projectFragment.mView.findViewById<TextView>(R.id.tvnoDataFound).text = projectFragment.projectMangerActivity.labelListResponse.noLogsPresent
                        projectFragment.mView.findViewById<TextView>(R.id.tvnoDataFound).visibility = View.VISIBLE
                        // Accessed through the class name, so this flag is shared by every
                        // ProjectTrackerFragment instance, not only this one.
                        ProjectTrackerFragment.shouldShowRating = false


                    } else {


                        // Only the first log picks the chat partner. If vendorId or vendorName is
                        // null, Kotlin's toString on the nullable value passes the text "null".
                        projectFragment.projectMangerActivity.initChatHead(response.body()?.data?.get(0)?.vendorId.toString(), response.body()?.data?.get(0)?.vendorName.toString())
                        projectFragment.mView.findViewById<TextView>(R.id.tvnoDataFound).visibility = View.GONE


                        // Only the first entry's proposal id is kept; ids on later logs are not
                        // stored.
                        projectFragment.mileStoneProposalId = response.body()!!.data[0].vendorMilestoneProposalId
                        // ask for a rating when the project status is "2" and it was neither skipped nor rated
                        if (response.body()!!.data[0].projectStatus == "2" && response.body()!!.data[0].isSkipped==0 && response.body()!!.data[0].isRated==0)  {

                            projectFragment.onGiveRatingDialog()
                        }
                        // A new adapter is built on every non-empty reply and replaces the
                        // previous one. If projectId is null, the !! throws, the catch below only
                        // logs it, and the list is not refreshed.
                        projectFragment.mLogsTrackerAdapter = LogsTrackerAdapter(projectFragment.requireContext(), projectFragment.projectMangerActivity.mProjectDetail.projectId!!,MilestoneActionClickListener(
                this@CallGetLogApiCallback));


                        projectFragment.mView.findViewById<RecyclerView>(R.id.rvLogs).adapter = projectFragment.mLogsTrackerAdapter
                        // The adapter is attached to the RecyclerView before its data is set.
                        projectFragment.mLogsTrackerAdapter!!.updateList(response.body()!!.data)

                    }


                }

            } catch (e: Exception) {
                // Covers a null body from body()!! as well as failures inside the UI steps. Steps
                // already done stay applied, and nothing is shown to the user.
                e.printStackTrace()
            }

        }
        // A 422 body is read as JSON and its "message" value is shown. If the body is missing, is
        // not JSON or lacks "message", the exception is only printed.
        if (response.code() == 422) {
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                CommonMethod.showAlert(jObjError.get("message").toString(), projectFragment.projectMangerActivity)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }
        // The stored token and user id are cleared, then LoginActivity is started. The alert
        // appears only if the label set has been loaded.
        if (response.code() == 401) {

            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                        projectFragment.projectMangerActivity)
            AppSession.getInstance(projectFragment.requireContext()).clearAuthToken()
            AppSession.getInstance(projectFragment.requireContext()).clearUserId()

            projectFragment.requireContext().startActivity(Intent(projectFragment.requireContext(), LoginActivity::class.java))

        }
        // If labels are not loaded, a 500 gives no feedback at all.
        if (response.code() == 500) {

            if (MyApplication.getInstance().getLabelResponse != null)
                Toast.makeText(projectFragment.requireContext(), MyApplication.getInstance().getLabelResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<PojoTracker>, t: Throwable) {
        projectFragment.projectMangerActivity.hideDialog()
        // ConnectException and SSLException are both IOException subclasses, so they must be
        // tested first. They drop the cached client, set type to 1 and show the connection message.
        if (t is ConnectException || t is SSLException) {
            ApiClient.retrofit = null
            ApiClient.type = 1
            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                        projectFragment.projectMangerActivity)
        } else if (t is IOException) {
            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection,
                        projectFragment.projectMangerActivity)
        } else {
            // Any non-I/O throwable, such as a parsing error, falls here.
            if (MyApplication.getInstance().getLabelResponse != null)
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                        projectFragment.projectMangerActivity)
        }
    }
}
