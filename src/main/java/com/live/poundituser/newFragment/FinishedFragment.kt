/*
 * Shows the user's finished projects in a list, fetched from the server each time the fragment
 * resumes and again on swipe-to-refresh. The host HomeScreenActivity, captured in onAttach,
 * supplies the loader dialog, label texts and session-expiry handling, so the fragment needs that
 * activity as its host before its views are built. onCreateView inflates the layout into mView,
 * which the later lifecycle steps and the network callbacks all read. A successful response either
 * fills the RecyclerView with a ProjectsAdapter or shows an empty-state text built from two
 * labels.
 */
package com.live.poundituser.newFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newAdapter.ProjectsAdapter
import com.live.poundituser.requestbody.RequestBodyUserProjectPageList
import com.live.poundituser.responsebody.ResponseUserProjectPageList
import com.live.poundituser.webservice.ApiClient

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FinishedFragment : Fragment() {
    /**
     * Set in onCreateView and used for the auth token and language sent with every project
     * request.
     */
    lateinit var appSession: AppSession
    lateinit var mView: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        appSession = AppSession.getInstance(context)
        mView = inflater.inflate(R.layout.fragment_finished, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty-state text is two labels joined by a space; it reads homeScreenActivity, which
        // is assigned in onAttach only when the host is a HomeScreenActivity.
        mView.findViewById<TextView>(R.id.tvNoProjectFound).text =
            "${homeScreenActivity.labelListResponse.noProjectareListinted} ${
                homeScreenActivity.labelListResponse.finishedList}"

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mView.findViewById<SwipeRefreshLayout>(R.id.swipeFinished).setOnRefreshListener {
            // Passes false so the SwipeRefreshLayout spinner stands in for the loader dialog
            // during a pull-to-refresh.
            getUserProjectPageList(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, with the loader dialog shown by default.
        getUserProjectPageList()
    }

    /**
     * shouldShowLoader controls both showing the dialog and hiding it in the callbacks, so each
     * show is paired with a hide.
     */
    private fun getUserProjectPageList(shouldShowLoader: Boolean = true) {
        if (shouldShowLoader)
            homeScreenActivity.showDialog()
        ApiClient.getAPIInterface().getUserProjectPageList(
            appSession.authToken,
            language = appSession.language,
            requestBody = RequestBodyUserProjectPageList(RequestBodyUserProjectPageList.TYPE_FINISHED)
        )
            .enqueue(object : Callback<ResponseUserProjectPageList> {
                override fun onFailure(call: Call<ResponseUserProjectPageList>, t: Throwable) {
                    if (shouldShowLoader)
                        homeScreenActivity.hideDialog()
                    // Cleared on both failure and success; clearing it when no swipe started the
                    // request has no visible effect.
                    mView.findViewById<SwipeRefreshLayout>(R.id.swipeFinished).isRefreshing =
                        false
                    // ConnectException and SSLException are both IOException subclasses, so they
                    // must be matched first to show their own message instead of the generic
                    // no-internet text.
                    when (t) {
                        is ConnectException, is SSLException -> {
                            CommonMethod.showAlert(t.localizedMessage, homeScreenActivity)
                        }
                        is IOException -> {
                            CommonMethod.showAlert(
                                homeScreenActivity.resources.getString(R.string.no_internet_connection_message),
                                homeScreenActivity
                            )
                        }
                        else -> {
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                homeScreenActivity
                            )
                        }
                    }
                }

                override fun onResponse(
                    call: Call<ResponseUserProjectPageList>,
                    response: Response<ResponseUserProjectPageList>
                ) {
                    if (shouldShowLoader)
                        homeScreenActivity.hideDialog()
                    mView.findViewById<SwipeRefreshLayout>(R.id.swipeFinished).isRefreshing =
                        false
                    // The HTTP status is checked before the body's own responseCode: HTTP 200 with
                    // responseCode 400 toasts the body's message, while HTTP 401 hands control to
                    // sessionExpired.
                    when (response.code()) {
                        200 -> {
                            if (response.body()?.responseCode == 200) {
                                updateRecyclerView(response.body()!!)
                            } else Toast.makeText(
                                homeScreenActivity,
                                response.body()?.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        401 -> {
                            homeScreenActivity.sessionExpired()
                        }
                        else -> {
                            Toast.makeText(
                                homeScreenActivity,
                                MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
    }

    private fun updateRecyclerView(responseUserProjectPageList: ResponseUserProjectPageList) {
        // A null data list and an empty one both take the empty-state branch.
        if (responseUserProjectPageList.data?.isNotEmpty() == true) {
            mView.findViewById<RecyclerView>(R.id.rvFinishedProjects).adapter = ProjectsAdapter(
                homeScreenActivity,
                responseUserProjectPageList,
                RequestBodyUserProjectPageList.TYPE_FINISHED,
                object : ProjectsAdapter.Companion.OnActiveItemClick {
                    // Item clicks in this list trigger no action.
                    override fun onitemclick(id: Int, projectPageId: Int?) {
                    }

                })
            mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility = View.GONE
        } else {
            // Rebuilds the same text as onViewCreated, so the message reappears when a refresh
            // returns no projects.
            mView.findViewById<TextView>(R.id.tvNoProjectFound).text =
                "${homeScreenActivity.labelListResponse.noProjectareListinted} ${
                    homeScreenActivity.labelListResponse.finishedList}"
            mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility = View.VISIBLE
        }
    }

    lateinit var homeScreenActivity: HomeScreenActivity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When the host is another activity, homeScreenActivity stays unassigned, and the first
        // later access to it throws.
        if (context is HomeScreenActivity) {
            homeScreenActivity = context
        }
    }

}
