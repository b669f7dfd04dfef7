/*
 * Loads a vendor's profile with its estimates for one proposal and opens the chat for that
 * proposal, working for VendorProfileEstimateDetailActivity. The fetch shows the activity's
 * progress dialog, sends an authenticated request built from the activity's proposal item, and
 * hides the dialog in every callback before routing the outcome. A successful payload goes to
 * updateUI; anything else ends in an alert, a toast or the shared error handler. The activity's
 * appSession, mProposalItem, mChatHeadDeo and intent are read when each method runs, so they must
 * already be set.
 */
package com.live.poundituser.newActivities.vendorprofileestimatesdetail.presenter

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import com.live.poundituser.R
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils
import com.live.poundituser.activity.chat.ChatWindowActivity
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.VendorProfileEstimateDetailActivity
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.model.ResponseVendorProfileWithEstimates
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.requestbody.RequestBodyVendorProfileWithEstimates
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VendorProfileEstimateEventHandler(private val mActivity: VendorProfileEstimateDetailActivity) {

    /**
     * Shared Utils instance, used here only to launch the chat screen.
     */
    val mUtils = Utils.getUtils()

    /**
     * Returns as soon as the call is enqueued, and the outcome arrives later in one of the
     * callbacks below. Both projectId and vendorProposalId must be non-null, or the !! throws a
     * NullPointerException while the request body is being built.
     */
    fun getVendorProfileWithEstimatesAPIImpl() {
        mActivity.showDialog()

        ApiClient.getAPIInterface().getVendorProfileWithEstimates(
            mActivity.appSession.authToken,
            null, mActivity.appSession.language,
            RequestBodyVendorProfileWithEstimates(
                mActivity.mProposalItem.projectId!!,
                mActivity.mProposalItem.vendorProposalId!!
            )
        ).enqueue(object : Callback<ResponseVendorProfileWithEstimates> {
            override fun onFailure(
                call: Call<ResponseVendorProfileWithEstimates>,
                t: Throwable
            ) {
                mActivity.hideDialog()
                // ConnectException and SSLException are both IOException subclasses, so they are
                // tested first to show their own message instead of the no-internet text.
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(
                        t.localizedMessage,
                        mActivity
                    )
                } else if (t is IOException) {
                    CommonMethod.showAlert(
                        mActivity.resources.getString(R.string.no_internet_connection_message),
                        mActivity
                    )
                } else {
                    // Any throwable that is not an IOException gets the app-wide generic label.
                    CommonMethod.showAlert(
                        MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                        mActivity
                    )
                }
            }

            override fun onResponse(
                call: Call<ResponseVendorProfileWithEstimates>,
                response: Response<ResponseVendorProfileWithEstimates>
            ) {
                mActivity.hideDialog()
                // Success is checked at two levels. Any HTTP status other than 200 goes to the
                // shared error handler together with the raw error body and the session.
                if (response.code() != 200) {
                    ErrorUtil.handlerGeneralError(
                        mActivity,
                        response.code(),
                        response.errorBody()!!, mActivity.appSession
                    )
                } else if (response.body()?.responseCode != null && response.body()?.responseCode == 200) {
                    mActivity.updateUI(response.body()!!)
                } else {
                    Toast.makeText(mActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                }

            }
        })
    }

    /**
     * The view argument is not read. The chat screen receives the chat head, the proposal item and
     * the PROJECT_DETAIL parcelable that launched this activity; if that extra is absent, null is
     * passed on.
     */
    fun onStartChatClicked(view: View) {
        //Open the chat window for this proposal
        mUtils.fireActivityIntent(
            mActivity,
            Intent(mActivity, ChatWindowActivity::class.java)
                .putExtra("SELECTED_HEAD", mActivity.mChatHeadDeo)
                .putExtra("PROPOSAL_ITEM", mActivity.mProposalItem)
                .putExtra(
                    "PROJECT_DETAIL",
                    mActivity.intent.getParcelableExtra<Parcelable>("PROJECT_DETAIL")
                ), false, true
        )
    }
}
