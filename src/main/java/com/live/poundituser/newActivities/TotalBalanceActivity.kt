/*
 * Shows the user's wallet balance and history. onCreate sets the labels and immediately shows the
 * balance cached in appSession.amount. onStart fetches the history only while
 * mResponseWalletHistory is null. A successful response is stored, its balance is written back to
 * appSession.amount and shown, and a WalletHistoryAdapter is attached to the list. Depending on
 * where a failure occurs, it is reported by alert, toast or ErrorUtil.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.ResponseWalletHistory
import com.live.poundituser.newAdapter.WalletHistoryAdapter
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TotalBalanceActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the last successful response and is set only when both the HTTP code and the body's
     * responseCode are 200; while it is non-null, onStart skips the request.
     */
    var mResponseWalletHistory: ResponseWalletHistory? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_total_balance)
        setlabels()
        viewInitialization()
    }

    /**
     * onStart runs each time the screen becomes visible again, so the null check stops refetching
     * after a success; a failed load leaves it null, and the next onStart retries.
     */
    override fun onStart() {
        super.onStart()
        if (mResponseWalletHistory == null)
            getWalletHistoryAPIImpl()
    }

    private fun getWalletHistoryAPIImpl() {
        showDialog()
        val call = ApiClient.getAPIInterface().getWalletHistory(appSession.authToken, language = appSession.language)
        call.enqueue(object : Callback<ResponseWalletHistory> {
            override fun onResponse(call: Call<ResponseWalletHistory>, response: Response<ResponseWalletHistory>) {
                hideDialog()
                if (response.code() == 200) {
                    // Success is checked at two levels; HTTP 200 with any other body code shows
                    // the body's message as a short toast.
                    if (response.body()?.responseCode == 200) {
                        mResponseWalletHistory = response.body()
                        updateRecyclerView(response.body()!!)
                    } else {
                        Toast.makeText(this@TotalBalanceActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    ErrorUtil.handlerGeneralError(this@TotalBalanceActivity, response.code(), response.errorBody()!!, appSession!!)
                }
            }

            override fun onFailure(call: Call<ResponseWalletHistory>, t: Throwable) {
                hideDialog()
                // Connection and TLS errors show the exception's own localized message, other I/O
                // errors show a fixed string resource, and anything else shows the server-provided
                // label.
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.localizedMessage, this@TotalBalanceActivity)
                } else if (t is IOException) {
                    CommonMethod.showAlert(resources.getString(R.string.no_internet_connection_message), this@TotalBalanceActivity)
                } else {
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@TotalBalanceActivity)
                }
            }

        })
    }

    private fun updateRecyclerView(body: ResponseWalletHistory) {
        // Stored as a string in the session so viewInitialization can show it on the next visit
        // before any request completes.
        appSession.amount = body.data?.userCurrentBalance.toString()
        // Shows the kd string resource, a space, then the stored amount.
        findViewById<TextView>(R.id.txtTotalBalanceValue).text = resources.getString(R.string.kd) + " " + appSession.amount
        // The adapter is replaced only when a history list is present; a null list leaves the
        // RecyclerView as it was.
        body.data?.walletHistories?.let {
            findViewById<RecyclerView>(R.id.rvBalanceList).adapter = WalletHistoryAdapter(this@TotalBalanceActivity, it)
        }
    }

    private fun setlabels() {
        findViewById<TextView>(R.id.txtTitle).text = labelListResponse.balance
        findViewById<TextView>(R.id.txtTotalBalance).text = labelListResponse.totalBalance
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(this)
        // Shows the balance saved by an earlier load right away, until the request returns.
        findViewById<TextView>(R.id.txtTotalBalanceValue).text = resources.getString(R.string.kd) + " " + appSession.amount
    }


    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBackIcon -> onBackPressed()
        }
    }

    /**
     * Closes with the left_to_right / right_to_left slide pair, the same as the terms screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left)
        finish()
    }
}
