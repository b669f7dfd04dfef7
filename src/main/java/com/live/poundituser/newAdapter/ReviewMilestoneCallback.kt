/*
 * Retrofit callback for a milestone review request. On a 200 response it shows the delivery
 * comments, replaces the adapter's material list with the returned documents, and makes the
 * document label open them. Any other status changes nothing, while failures either reset the
 * shared ApiClient or show a localized alert.
 */
package com.live.poundituser.newAdapter

import android.app.Activity
import android.widget.TextView

import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.ReviewMilestone
import com.live.poundituser.webservice.ApiClient

import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewMilestoneCallback(
        val adapter: MilestonesListAdapter,
        private val tvComment: TextView,
        private val tvDocument: TextView
) : Callback<ReviewMilestone?> {
    override fun onResponse(call: Call<ReviewMilestone?>, response: Response<ReviewMilestone?>) {
        if (response.code() == 200) {
            tvComment.text = response.body()!!.data.delivery_comments
            // Clearing before addAll replaces the list instead of appending to it, so a repeated
            // response does not duplicate materials.
            adapter.mMaterialsList.clear()
            adapter.mMaterialsList.addAll(response.body()!!.data.materialDocuments)
            tvDocument.setOnClickListener(OpenDocumentClickListener(this, response))
        }
    }

    override fun onFailure(call: Call<ReviewMilestone?>, t: Throwable) {
        // ConnectException and SSLException are both IOExceptions, so they must be tested first.
        // If they came after the IOException branch, they would show the alert instead of
        // resetting the client.
        if (t is ConnectException || t is SSLException) {
            // Drop the cached client so it gets rebuilt
            ApiClient.type = 1
            ApiClient.retrofit = null
        } else if (t is IOException) {
            // The alert needs both loaded label texts and an Activity context; without either, the
            // failure passes silently.
            if (MyApplication.getInstance().getLabelResponse != null)
                (adapter.context as? Activity)?.let { CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, it) }
        } else {
            if (MyApplication.getInstance().getLabelResponse != null)
                (adapter.context as? Activity)?.let { CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, it) }

        }
    }
}
