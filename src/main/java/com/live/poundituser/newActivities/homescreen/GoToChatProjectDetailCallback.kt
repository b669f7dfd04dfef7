/*
 * Handles the project-detail response requested by GoToChatScreenListener after a chat head loads,
 * and opens the chat window from it. When both the HTTP status and the body's responseCode are
 * 200, it builds a proposal item from the vendor details and a project list item from the project
 * fields. It passes both, with the chat head data, to ChatWindowActivity as intent extras. Every
 * other outcome closes the progress dialog and shows the user a toast or alert instead.
 */
package com.live.poundituser.newActivities.homescreen

import android.content.Intent
import android.widget.Toast
import com.live.poundituser.R
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.ChatWindowActivity
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.model.ResponseProjectDetail
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.responsebody.ResponseUserProjectPageList
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import com.live.poundituser.activity.chat.model.ChatHeadDO
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GoToChatProjectDetailCallback(
    private val listener: GoToChatScreenListener,
    private val dataSource: DataSource<ChatHeadDO>
): Callback<ResponseProjectDetail?> {
    override fun onResponse(
        call: Call<ResponseProjectDetail?>,
        response: Response<ResponseProjectDetail?>
    ) {
        // Closing the dialog first means the one shown by GoToChatScreenListener goes away on
        // every response path.
        listener.activity.hideDialog()

        if (response.code() == 200) {
            val listData = response.body()

            // A null body or null responseCode also falls through to the toast branch.
            if (listData?.responseCode != null && listData.responseCode == 200) {
                // Every field is read through safe calls, so missing vendor details give null
                // fields instead of an exception.
                val item = ResponseProposals.DataItem(
                    response.body()?.data?.vendorDetails?.isMarkFavourite,
                    response.body()?.data?.vendorDetails?.vendorProposalId,
                    response.body()?.data?.projectId,
                    response.body()?.data?.status,
                    response.body()?.data?.vendorDetails?.vendorProposalDetail
                )

                // The extras travel under the keys SELECTED_HEAD, PROPOSAL_ITEM and
                // PROJECT_DETAIL, and the project item's second argument is always 0.
                listener.activity.startActivity(
                    Intent(listener.activity, ChatWindowActivity::class.java).putExtra
                        ("SELECTED_HEAD", dataSource.data).putExtra
                        ("PROPOSAL_ITEM", item).putExtra(
                            "PROJECT_DETAIL",
                            ResponseUserProjectPageList.DataItem(
                                item.projectId, 0,
                                response.body()?.data?.userRequestId, response.body()?.data?.projectTitle,
                                response.body()?.data?.projectAmount, response.body()?.data?.serviceTitle,
                                response.body()?.data?.statusText, response.body()?.data?.createdAt,
                                response.body()?.data?.status, response.body()?.data?.messageCount
                            )
                        )
                )
            } else {
                Toast.makeText(listener.activity, response.body()?.message, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Any HTTP code other than 200 goes to the shared error handler, together with the
            // error body and the session.
            ErrorUtil.handlerGeneralError(
                listener.activity, response.code(), response.errorBody()!!, listener.activity.appSession
            )
        }
    }

    override fun onFailure(call: Call<ResponseProjectDetail?>, t: Throwable) {
        listener.activity.hideDialog()
        // ConnectException and SSLException are both IOException subclasses, so they must be
        // matched before the IOException branch to show their own message.
        when (t) {
            is ConnectException, is SSLException -> {
                CommonMethod.showAlert(t.localizedMessage, listener.activity)
            }
            is IOException -> {
                CommonMethod.showAlert(
                    listener.activity.resources
                        .getString(R.string.no_internet_connection_message), listener.activity
                )
            }
            else -> {
                // Any other throwable shows the generic label text from the application's label
                // response.
                CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, listener.activity)
            }
        }
    }

}
