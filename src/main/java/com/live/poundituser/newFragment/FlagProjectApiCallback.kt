/*
 * Handles the server's reply to a project-flag request made from a ProjectTrackerFragment, and
 * every outcome first hides the activity's progress dialog. A 200 reply shows the server message,
 * looks up the vendor's chat head so that FlagProjectChatHeadListener can post a flagged card,
 * reloads the project log and shows FlagProjectDialog. Any other code goes to ErrorUtil. A
 * transport failure gives a localized alert, and a connection or SSL failure also clears the
 * shared Retrofit client.
 */
package com.live.poundituser.newFragment

import android.widget.Toast
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.customdialog.FlagProjectDialog
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * vendorId and vendorMilestoneProposalId are kept so that FlagProjectChatHeadListener can read
 * them back through this callback.
 */
class FlagProjectApiCallback(val fragment: ProjectTrackerFragment,val vendorId: Int,val vendorMilestoneProposalId: Int): Callback<ResponseBasic> {
    override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
        fragment.projectMangerActivity!!.hideDialog()
        // Only an exact 200 takes the success path.
        if (response.code() == 200) {
            Toast.makeText(fragment.projectMangerActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
            // The chat lookup is keyed by the vendor id and the project id as strings. Its result
            // arrives later in FlagProjectChatHeadListener, so the card is posted after this
            // method has returned.
            fragment.projectMangerActivity.chatVM.getChatHeadFromSeparateId(vendorId.toString(), fragment.projectMangerActivity.mProjectDetail.projectId.toString(), FlagProjectChatHeadListener(this))
            fragment.callGetLogApi(fragment.projectMangerActivity.mProjectDetail.projectId!!)
            val flagProjectDialog = FlagProjectDialog()
            flagProjectDialog.show(fragment.childFragmentManager,"")
        } else ErrorUtil.handlerGeneralError(fragment.requireContext(), response.code(), response.errorBody()!!, fragment.appSession)
    }

    override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
        fragment.projectMangerActivity!!.hideDialog()
        // SSLException and ConnectException are subclasses of IOException, so their branch must
        // stay above the IOException branch or it would never be reached.
        when (t) {
            // Connection or SSL failure: reset the client so it gets rebuilt
            is SSLException, is ConnectException -> {
                ApiClient.type = 1
                ApiClient.retrofit = null
                // The alert text comes from the app's loaded labels. If those are not loaded yet,
                // the failure shows nothing.
                if (MyApplication.getInstance().getLabelResponse != null) {
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, fragment.projectMangerActivity)
                }
            }
            is IOException -> {
                if (MyApplication.getInstance().getLabelResponse != null) {
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, fragment.projectMangerActivity)
                }
            }
            else -> {
                if (MyApplication.getInstance().getLabelResponse != null) {
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, fragment.projectMangerActivity)
                }
            }
        }
    }
}
