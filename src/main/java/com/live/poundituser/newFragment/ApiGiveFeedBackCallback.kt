/*
 * Handles the server's reply to a feedback submission for one vendor on the project tracker
 * screen. Both the response path and the failure path first hide the activity's progress dialog.
 * On HTTP 200 it asks the activity's chat view model for the chat head of this vendor and project,
 * handing it an ApiGiveFeedBackListener, and toasts the server's message; every other status goes
 * to ErrorUtil. Network failures either reset the shared ApiClient state or show a localized
 * alert.
 */
package com.live.poundituser.newFragment

import android.app.Activity
import android.widget.Toast
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiGiveFeedBackCallback (
    val fragment: ProjectTrackerFragment,
    val vendorId: Int
) : Callback<ResponseBasic> {

    override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
        fragment.projectMangerActivity.hideDialog()
        // Only exactly 200 counts as success; any other status, including other 2xx codes, falls
        // to the general error handler.
        if (response.code() == 200) {
            // The project id is turned into a string even when mProjectDetail is null, in which
            // case the lookup receives the text "null".
            fragment.projectMangerActivity.chatVM.getChatHeadFromSeparateId(
                vendorId.toString(),
                fragment.projectMangerActivity.mProjectDetail?.projectId.toString(),
                ApiGiveFeedBackListener(this)
            )

            // The toast is shown right after the lookup is issued, without waiting for the
            // listener; a null body gives a null message.
            Toast.makeText(fragment.projectMangerActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
        } else {
            ErrorUtil.handlerGeneralError(fragment.requireContext(), response.code(), response.errorBody()!!, fragment.appSession)
        }
    }

    override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
        fragment.projectMangerActivity.hideDialog()
        if (t is ConnectException || t is SSLException) {
            // Connection and TLS failures show no alert; they only set ApiClient.type to 1 and
            // drop the cached retrofit instance.
            ApiClient.type = 1
            ApiClient.retrofit = null
        } else if (t is IOException) {
            if (MyApplication.getInstance().getLabelResponse != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, fragment.projectMangerActivity as Activity?)
            }
        } else {
            if (MyApplication.getInstance().getLabelResponse != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, fragment.projectMangerActivity as Activity?)
            }
        }
    }
}
