/*
 * Loads a vendor's profile together with one proposal from the API and handles the proposal
 * screen's contract and refuse actions. The handler reads the auth token, language and proposal
 * ids from the activity it wraps, then sends them in one enqueued request. A progress dialog is
 * shown before the call, and both callbacks hide it before doing anything else. Only an HTTP 200
 * whose body also carries responseCode 200 reaches updateUI. Every other outcome becomes an alert,
 * a toast or general error handling.
 */
package com.live.poundituser.newActivities.vendorprofileproposaldetail.presenter

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.live.poundituser.R
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.newActivities.servicecontract.ServiceContractActivity
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.model.ResponseVendorProfileWithEstimates
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.requestbody.RequestBodyVendorProfileWithEstimates
import com.live.poundituser.newActivities.vendorprofileproposaldetail.VendorProfileProposalDetailActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VendorProfileProposalDetailEventHandler(private val mActivity : VendorProfileProposalDetailActivity) {
    fun getVendorProfileWithProposalAPIImpl() {
        mActivity.showDialog()
        val label = ApiClient.getAPIInterface()
        val authToken = mActivity.appSession.authToken
        val language = mActivity.appSession.language
        // Both ids must be set on the proposal item, because a null here throws before any request
        // is sent.
        val projectId = mActivity.mProposalItem.projectId!!
        val vendorProposalId = mActivity.mProposalItem.vendorProposalId!!
        // The second header parameter keeps its default value
        label.getVendorProfileWithEstimates(
            authToken,
            language = language,
            body = RequestBodyVendorProfileWithEstimates(project_id = projectId, vendorProposalId = vendorProposalId)
        ).enqueue(object : Callback<ResponseVendorProfileWithEstimates> {
            override fun onFailure(call: Call<ResponseVendorProfileWithEstimates>, t: Throwable) {
                mActivity.hideDialog()
                // ConnectException and SSLException are subclasses of IOException, so they must be
                // tested first. Otherwise they would fall into the generic no-internet branch and
                // lose their own message.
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
                    // Any throwable that is not an IOException shows the app-wide localized
                    // "something went wrong" label.
                    val labelResponse =
                        MyApplication.getInstance().getLabelResponse
                    CommonMethod.showAlert(
                        labelResponse.somethingWentWrong,
                        mActivity
                    )
                }
            }

            override fun onResponse(
                call: Call<ResponseVendorProfileWithEstimates>,
                response: Response<ResponseVendorProfileWithEstimates>
            ) {
                mActivity.hideDialog()
                when {
                    // Success is checked on two levels: the HTTP status, then responseCode inside
                    // the body. For example, HTTP 200 with a body responseCode of 400 shows the
                    // body's message as a toast. A missing body also lands in the toast branch,
                    // with a null message.
                    response.code() == 200 -> {
                        when {
                            response.body()?.responseCode == 200 -> mActivity.updateUI(response.body()!!)
                            else -> {
                                Toast.makeText(
                                    mActivity,
                                    response.body()?.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    else -> {
                        // Any HTTP status other than 200 is passed, with its raw error body and
                        // the session, to the shared error handler.
                        ErrorUtil.handlerGeneralError(
                            mActivity,
                            response.code(),
                            response.errorBody()!!,
                            mActivity.appSession
                        )
                    }
                }
            }
        })
    }

    /**
     * The contract screen opens with custom enter and exit animations. overridePendingTransition
     * is called right after startActivity so that it applies to this transition.
     */
    fun onServiceContractClicked(view: View) {
        mActivity.startActivity(Intent(mActivity, ServiceContractActivity::class.java))
        mActivity.overridePendingTransition(R.anim.enter,R.anim.exit)
    }

     fun onRefuseProposalClicked(view: View) {
         mActivity.showRefuseProposalBottomSheet()
    }

}
