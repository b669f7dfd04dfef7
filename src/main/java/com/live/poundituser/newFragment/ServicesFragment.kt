/*
 * Shows the home screen's category list, loaded from a categories web service and filtered by a
 * search box. onAttach must capture the host HomeScreenActivity before onActivityCreated runs
 * viewInitialization, which wires the search UI and calls callCategoryService if the stored forced
 * version allows it. That call shows the host's progress dialog, and every response or failure
 * path hides it again. A successful reply sorts the categories into home, VIP and tracker lists by
 * their flags and binds only the home list to a new CategoriesAdapter. A connection or SSL failure
 * leads to one retry after the API client is reset.
 */
package com.live.poundituser.newFragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.Constants
import com.live.poundituser.Utils.Utils
import com.live.poundituser.model.categoryModel.GetCategoryResponse
import com.live.poundituser.newActivities.TransparentLoginDialogActivity
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newAdapter.CategoriesAdapter
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.net.ConnectException

import javax.net.ssl.SSLException

import kotlinx.android.synthetic.main.fragment_services.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServicesFragment : Fragment() {

    lateinit var mView: View
    /**
     * Fetched in onCreateView and read with !! in callCategoryService, so it must be set before a
     * request starts.
     */
    var appSession: AppSession? = null
    private var data: ArrayList<GetCategoryResponse.DataBean> = ArrayList()
    lateinit var categoriesAdapter: CategoriesAdapter
    /**
     * Guards the single retry in onFailure. Every response clears it, so a later connection
     * failure can retry again.
     */
    private var retriedAfterReset: Boolean = false
    private val vipCategoryData: ArrayList<GetCategoryResponse.DataBean> = ArrayList()
    private val trackerCategoryData: ArrayList<GetCategoryResponse.DataBean> = ArrayList()
    lateinit var homeScreenActivity: HomeScreenActivity
    /**
     * Holds the categories flagged as home, the only list handed to the adapter.
     */
    private val homeCategoryData: ArrayList<GetCategoryResponse.DataBean> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        appSession = AppSession.getInstance(context)
        mView = inflater.inflate(R.layout.fragment_services, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewInitialization()
    }

    private fun viewInitialization() {

        mView.ivSearchIcon.setOnClickListener {
            mView.edtSearch.requestFocus()
            Utils.utils.showKeyboard(homeScreenActivity as Activity)
        }


        // This local shadows the field and is used only for the forced version check below.
        val appSession = AppSession.getInstance(homeScreenActivity)

        // Load categories only if this app version is not below the forced version
        if (34 >= appSession.forcedVersion) {
            // Example: a stored forcedVersion of 34 or less loads the categories. A value of 35
            // opens TransparentLoginDialogActivity instead, and no request is made.
            callCategoryService()
        } else {
            startActivity(
                Intent(
                    homeScreenActivity,
                    TransparentLoginDialogActivity::class.java
                )
            )
        }

        mView.edtSearch.hint = homeScreenActivity.labelListResponse.whatAreYouLookingFor

        mView.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The adapter exists only after a successful response, so typing before then is
                // ignored instead of throwing.
                if (::categoriesAdapter.isInitialized) {
                    categoriesAdapter.filter(s.toString())
                }
            }
        })


    }

    private fun callCategoryService() {
        // Each branch of onResponse and onFailure hides this dialog, and a retry shows it again.
        homeScreenActivity.showDialog()
        val authToken = appSession!!.authToken
        val language = appSession!!.language
        WebServiceRequest.getInstance()
            .categoryList(
                authToken,
                "application/json",
                language,
                object : Callback<GetCategoryResponse> {
                    override fun onResponse(
                        call: Call<GetCategoryResponse>,
                        response: Response<GetCategoryResponse>
                    ) {
                        // Any HTTP response, even an error, counts as reaching the server and
                        // re-arms the retry.
                        retriedAfterReset = false
                        if (response.code() == 200) {
                            // A null body or an empty list only hides the dialog and leaves any
                            // list already shown in place.
                            if (response.body() != null && response.body()!!.data != null && response.body()!!.data.size > 0) {

                                // The price range gap is taken from the first category only and
                                // stored in the shared Constants.
                                Constants.priceRangeGap =
                                    response.body()!!.data[0].priceRangeGap

                                val getCategoryResponse = GetCategoryResponse()
                                getCategoryResponse.data = response.body()!!.data
                                data.clear()
                                homeCategoryData.clear()
                                vipCategoryData.clear()
                                trackerCategoryData.clear()
                                // data now points at the reply's list, after the clear above
                                // emptied the previous one.
                                data = response.body()!!.data as ArrayList<GetCategoryResponse.DataBean>

                                // A category can land in several lists. For example, one flagged
                                // both home and VIP goes into homeCategoryData and
                                // vipCategoryData.
                                for (i in data.indices) {

                                    //Home Category Adding
                                    if (data[i].isIsHome) {
                                        homeCategoryData.add(data[i])
                                    }

                                    //VIP Category Adding
                                    if (data[i].isIsVip) {
                                        vipCategoryData.add(data[i])
                                    }

                                    //Tracker Category Adding
                                    if (data[i].isIsTracker) {
                                        trackerCategoryData.add(data[i])
                                    }

                                }

                                //Show only the home categories in the list
                                categoriesAdapter = CategoriesAdapter(homeScreenActivity, homeCategoryData,false,false,true)
                                // Replacing the adapter also changes what the search watcher
                                // filters, because the watcher reads this field on each keystroke.
                                mView.rvCategoriesList.adapter = categoriesAdapter
                                homeScreenActivity.hideDialog()
                            } else {
                                homeScreenActivity.hideDialog()
                            }
                        } else {
                            homeScreenActivity.hideDialog()
                            // Any code other than 200, including other 2xx codes, goes to
                            // ErrorUtil with the code and the error body.
                            ErrorUtil.handlerGeneralError(
                                homeScreenActivity, response.code(), response.errorBody()!!,
                                appSession!!
                            )

                        }
                    }

                    override fun onFailure(call: Call<GetCategoryResponse>, t: Throwable) {
                        homeScreenActivity.hideDialog()
                        // Connection and SSL failures reset ApiClient.type and ApiClient.retrofit
                        // before the request is repeated once; a failure after the reset goes to ErrorUtil.
                        if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                            // Example: a ConnectException sets the flag and retries. An
                            // SSLException on that retry then goes to ErrorUtil, unless a response
                            // arrived between them and cleared the flag.
                            retriedAfterReset = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            // Runs the whole request again and shows the dialog that was hidden
                            // above.
                            callCategoryService()
                        } else {
                            ErrorUtil.handlerGeneralError(homeScreenActivity, t, appSession!!)

                        }

                    }

                })
    }





    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HomeScreenActivity) {
            // Only a HomeScreenActivity host is kept. Any other host leaves the property unset,
            // and viewInitialization would then throw on first access.
            homeScreenActivity = context
        }
    }
}
