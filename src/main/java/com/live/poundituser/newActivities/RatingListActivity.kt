/*
 * Shows the reviews for one vendor. onCreate reads the vendor id from the launching intent,
 * attaches the lazily created ReviewsAdapter to the list and starts one reviewLists request. The
 * Retrofit callback hides the progress dialog, then either shows the empty-state text or passes
 * the rows to the adapter and adds the count to the title. Non-200 codes go to ErrorUtil, and
 * transport failures are split by exception type. The back icon is handled through this activity's
 * onClick.
 */
package com.live.poundituser.newActivities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.BaseActivity
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.ViewUtills
import com.live.poundituser.model.PojoReviewList
import com.live.poundituser.newAdapter.ReviewsAdapter
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RatingListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first use, after the activity exists; the callback fills this same instance, so
     * it must be the one attached to the RecyclerView.
     */
    private val mReviewsAdapter by lazy { ReviewsAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating_list)
        ViewUtills.setLocaleLanguage(this)
        // Plain title at first; it is replaced with the counted form once reviews arrive.
        findViewById<TextView>(R.id.txtTitle).text = labelListResponse.reviews

        val bundle = intent

        // The request is made and the adapter attached only when the intent carries extras;
        // without extras no request is made.
        if (bundle.extras != null) {
            // A missing "VendorID" extra gives 0, and that 0 is still sent in the request.
            val vendorId = bundle.getIntExtra("VendorID", 0)
            callRatingListApi(vendorId)

            // Attached in the same onCreate pass, before the enqueued callback can deliver data to
            // the adapter.
            findViewById<RecyclerView>(R.id.rvRating).adapter = mReviewsAdapter
        }

        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener(this)
    }

    /**
     * The dialog is shown before enqueueing, and every callback path calls hideDialog first, so it
     * is dismissed whatever the outcome.
     */
    fun callRatingListApi(vendorId: Int) {
        showDialog()
        WebServiceRequest.getInstance().reviewLists(
                AppSession.getInstance(this).authToken,
                "application/json",
                appSession!!.language,
                vendorId,
                object : Callback<PojoReviewList> {
            override fun onResponse(call: Call<PojoReviewList>, response: Response<PojoReviewList>) {
                hideDialog()
                val responseCode: Int = response.code()
                // Only HTTP 200 counts as success; any other code, including other 2xx codes, is
                // passed to ErrorUtil.
                if (responseCode == 200) {
                    if (response.body()!!.data.isEmpty()) {
                        findViewById<TextView>(R.id.tvNoDataFound).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tvNoDataFound).visibility = View.GONE
                        mReviewsAdapter.updateList(response.body()!!.data)
                        // With 3 reviews and the label "Reviews", the title becomes "Reviews(3)",
                        // with no space before the bracket.
                        findViewById<TextView>(R.id.txtTitle).text = "${labelListResponse.reviews}(${response.body()!!.data.size})"
                    }
                } else {
                    ErrorUtil.handlerGeneralError(this@RatingListActivity, response.code(), response.errorBody()!!, appSession!!)
                }
            }

            override fun onFailure(call: Call<PojoReviewList>, t: Throwable) {
                hideDialog()
                // Connection and TLS failures show no alert to the user.
                if (t is ConnectException || t is SSLException) {
                    // Reset the client so the next request rebuilds it
                    ApiClient.type = 1
                    ApiClient.retrofit = null
                } else if (t is IOException) {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, this@RatingListActivity)
                } else {
                    if (MyApplication.getInstance().getLabelResponse != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse.somethingWentWrong, this@RatingListActivity)
                }
            }
        })
    }


    /**
     * A null view gives a null id, which matches no branch.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ivBackIcon -> onBackPressed()
        }
    }
}
