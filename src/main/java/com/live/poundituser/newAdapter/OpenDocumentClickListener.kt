/*
 * Click handler that opens the MileStoneDocument screen for a reviewed milestone. It starts the
 * activity from the adapter's context, reached through the callback, and passes the response
 * body's data as a Parcelable under the "MatrialsLists" extra.
 */
package com.live.poundituser.newAdapter

import android.content.Intent
import android.os.Parcelable
import android.view.View

import com.live.poundituser.model.ReviewMilestone
import com.live.poundituser.newActivities.MileStoneDocument

import retrofit2.Response

class OpenDocumentClickListener(
        private val callback: ReviewMilestoneCallback,
        private val response: Response<ReviewMilestone?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.adapter.context.startActivity(
                Intent(callback.adapter.context, MileStoneDocument::class.java)
                        .putExtra("MatrialsLists", response.body()!!.data as Parcelable)
        )
    }

}
