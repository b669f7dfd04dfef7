/*
 * Handles the reply to a preview-edit-milestone request from ViewProposalActivity and switches
 * that screen's layout by HTTP status. Every reply first hides the activity's progress dialog. A
 * 200 shows the update-milestone list and action buttons and hides the contract section. A 422
 * shows the server message, a 401 clears the stored token and user id and opens login, and a 500
 * shows a generic toast. The list's adapter gets a PreviewEditMilestoneClickListener holding this
 * callback, so milestone taps reach the same activity through the activity field.
 */
package com.live.poundituser.newActivities

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.PojoPreviewEditMilestone
import com.live.poundituser.newAdapter.PreviewEditMilestoneAdapter
import com.live.poundituser.webservice.ApiClient

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is public so the click listener built in onResponse can reach it to start further
 * calls.
 */
class PreviewEditMilestoneCallback(
    val activity: ViewProposalActivity
) : Callback<PojoPreviewEditMilestone> {
    override fun onResponse(
        call: Call<PojoPreviewEditMilestone>,
        response: Response<PojoPreviewEditMilestone>
    ) {
        // The dialog is hidden before any status check, so it closes for every code, including
        // codes with no branch below.
        activity.hideDialog()

        // Success swaps the contract-acceptance views for the editable milestone list and enables
        // the approve button with white text on the green background.
        if (response.code() == 200) {
            activity.findViewById<TextView>(R.id.tvUpdateMilestones).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.rvUpdateMileStone).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tvAskingForMaterial).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvContract).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvContractInfo).visibility = View.GONE
            activity.findViewById<AppCompatCheckBox>(R.id.cbAcceptContract).visibility = View.GONE
            activity.findViewById<ConstraintLayout>(R.id.clApproveServiceContract).visibility = View.GONE
            activity.findViewById<Button>(R.id.btnApprove).isEnabled = true
            activity.findViewById<Button>(R.id.btnApprove).setTextColor(ContextCompat.getColor(activity, R.color.white))
            activity.findViewById<Button>(R.id.btnApprove).background = ContextCompat.getDrawable(
                activity,
                R.drawable._green_color_filled_round_rectangle
            )
            activity.findViewById<Button>(R.id.btnApprove).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.btnRefuse).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.liAction).visibility = View.VISIBLE
            // The listener keeps a reference to this callback rather than the activity, and reads
            // the activity through it.
            val onMileStoneClick: PreviewEditMilestoneAdapter.onMileStoneClick =
                PreviewEditMilestoneClickListener(this)
            activity.findViewById<RecyclerView>(R.id.rvUpdateMileStone).setAdapter(
                PreviewEditMilestoneAdapter(
                    activity,
                    response.body()!!.data.milestones,
                    onMileStoneClick
                )
            )
        }

        // A 422 error body is parsed as JSON and its message field is shown; a parse error or
        // missing field is only printed.
        if (response.code() == 422) {
            try {
                val jObjError = JSONObject(response.errorBody()!!.string())
                CommonMethod.showAlert(jObjError.get("message").toString(), activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The alert needs the label set to be loaded; the session is cleared and login is opened
        // either way.
        if (response.code() == 401) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                val label = MyApplication.getInstance().getLabelResponse
                CommonMethod.showAlert(label.yourPreviousSessionIsExpired, activity)
            }
            AppSession.getInstance(activity).clearAuthToken()
            AppSession.getInstance(activity).clearUserId()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        // If the labels are not loaded, a 500 shows nothing.
        if (response.code() == 500) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                val label = MyApplication.getInstance().getLabelResponse
                Toast.makeText(activity, label.somethingWentWrong, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onFailure(call: Call<PojoPreviewEditMilestone>, t: Throwable) {
        activity.hideDialog()
        // ConnectException and SSLException are both IOExceptions, so this check must come first;
        // these failures show no alert and only reset ApiClient's type and cached instance.
        if (t is ConnectException || t is SSLException) {
            // Drop the cached Retrofit instance
            ApiClient.type = 1
            ApiClient.retrofit = null
        } else if (t is IOException) {
            // Other I/O errors are treated as lost connectivity.
            if (MyApplication.getInstance().getLabelResponse != null) {
                val label = MyApplication.getInstance().getLabelResponse
                CommonMethod.showAlert(label.pleaseCheckYourInternetConnection, activity)
            }
        } else {
            if (MyApplication.getInstance().getLabelResponse != null) {
                val label = MyApplication.getInstance().getLabelResponse
                CommonMethod.showAlert(label.somethingWentWrong, activity)
            }
        }
    }
}
