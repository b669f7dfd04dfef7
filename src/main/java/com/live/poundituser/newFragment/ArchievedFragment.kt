/*
 * Shows the user's archived projects in a swipe-to-refresh list and lets the user act on each one
 * through a bottom-sheet menu. On resume, and on a swipe refresh, getUserProjectPageList requests
 * the archived list. A successful body goes to updateRecyclerView, which either builds a
 * ProjectsAdapter or shows an empty-state message. Tapping a row opens CallingActiveMenuFragment,
 * whose callbacks call updateProjectStatus: archive and delete drop the row locally, while
 * cancel-request reloads the whole list. Every call and callback reads homeScreenActivity, which
 * onAttach sets only when the host is a HomeScreenActivity; it supplies the loading dialog,
 * labels, session-expiry handling and fragment manager.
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
import com.live.poundituser.newActivities.homescreen.actionbottomsheet.CallingActiveMenuFragment
import com.live.poundituser.newAdapter.ProjectsAdapter
import com.live.poundituser.requestbody.RequestBodyChangeProjectStatus
import com.live.poundituser.requestbody.RequestBodyUserProjectPageList
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.responsebody.ResponseUserProjectPageList
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.ApiInterface

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArchievedFragment : Fragment() {
    /**
     * Inflated root kept so the asynchronous callbacks below can look up the list, the empty-state
     * text and the refresh layout after onCreateView has returned.
     */
    lateinit var mView: View
    lateinit var homeScreenActivity: HomeScreenActivity
    /**
     * Stays null until the first non-empty response. updateProjectStatus uses a safe call on it,
     * so no row is removed if no adapter exists yet.
     */
    var mAdapter: ProjectsAdapter? = null
    lateinit var appSession: AppSession
    /**
     * Replaced with a new bottom sheet on every row tap, so it holds only the most recently opened
     * menu.
     */
    lateinit var callingArchivedMenuFragment: CallingActiveMenuFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The session supplies the auth token and language that both network calls send.
        appSession = AppSession.getInstance(context)
        mView = inflater.inflate(R.layout.fragment_archieved, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (mView.findViewById(R.id.swipeArchived) as SwipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getUserProjectPageList(false);
            }
        })

    }

    /**
     * this api gets user's archived projects from server
     */
    private fun getUserProjectPageList(shouldShowLoader: Boolean = true) {

        // The same flag gates hideDialog in both callbacks, so a dialog is hidden only when this
        // call showed it.
        if (shouldShowLoader)
            homeScreenActivity.showDialog()

        var apiInterface: ApiInterface = ApiClient.getAPIInterface()

        apiInterface?.getUserProjectPageList(
            appSession.authToken, language = appSession.language,
            requestBody = RequestBodyUserProjectPageList(RequestBodyUserProjectPageList.TYPE_ARCHIVED)
        )?.enqueue(object : Callback<ResponseUserProjectPageList> {
            override fun onResponse(call: Call<ResponseUserProjectPageList>, response: Response<ResponseUserProjectPageList>) {

                if (shouldShowLoader)
                    homeScreenActivity.hideDialog()
                (mView.findViewById(R.id.swipeArchived) as SwipeRefreshLayout).isRefreshing = false

                // The HTTP status is checked first; a 401 hands control to the activity's
                // session-expiry handling instead of showing a message.
                when (response.code()) {
                    200 -> {
                        // An HTTP 200 can still carry a non-200 responseCode in the body; in that
                        // case the server's message is shown as a toast.
                        if (response.body()?.getResponseCode() == 200) {
                            updateRecyclerView(response.body()!!)
                        } else {
                            Toast.makeText(homeScreenActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    401 -> {
                        homeScreenActivity.sessionExpired()
                    }
                    else -> {
                        Toast.makeText(homeScreenActivity, MyApplication.getInstance().getLabelResponse?.somethingWentWrong,
                            Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // The loader and the refresh spinner are cleared here as well, otherwise a failed
            // request would leave them showing.
            override fun onFailure(call: Call<ResponseUserProjectPageList>, t: Throwable) {

                if (shouldShowLoader)
                    homeScreenActivity.hideDialog()
                (mView.findViewById(R.id.swipeArchived) as SwipeRefreshLayout).isRefreshing = false

                // ConnectException and SSLException are IOException subclasses, so they must be
                // tested before the general IOException branch. They show their own localized
                // message, while other I/O failures show the no-internet text.
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.localizedMessage, homeScreenActivity)
                } else if (t is IOException) {
                    CommonMethod.showAlert(homeScreenActivity.getString(R.string.no_internet_connection_message), homeScreenActivity)
                } else {
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse?.somethingWentWrong, homeScreenActivity)
                }
            }
        })
    }

    /**
     * this function update RecyclerView
     * @param responseUserProjectPageList
     */
    private fun updateRecyclerView(responseUserProjectPageList: ResponseUserProjectPageList) {

        // getData() is asserted non-null by the next line, so a response with a null list throws
        // rather than showing the empty state.
        var responseList = responseUserProjectPageList.getData()
        if (!responseList!!.isEmpty()) {
            // A fresh adapter is built from each response rather than updating the existing one,
            // and it replaces the adapter on the list.
            mAdapter =
                ProjectsAdapter(homeScreenActivity,
                    responseUserProjectPageList,
                    RequestBodyUserProjectPageList.TYPE_ARCHIVED,
                    object : ProjectsAdapter.Companion.OnActiveItemClick {
                        // position indexes into the data list of the response this adapter was
                        // built from; that same entry is handed to the menu.
                        override fun onitemclick(position: Int, projectPageId: Int?
                        ) {
                            // Each callback forwards the tapped position and id with a different
                            // action type, so the outcome depends only on which menu action fires.
                            callingArchivedMenuFragment =
                                CallingActiveMenuFragment(homeScreenActivity,
                                    responseUserProjectPageList.data!!.get(position),
                                    object : CallingActiveMenuFragment.onActionTaken {
                                        override fun onProjectArchived() {
                                            // projectPageId is asserted non-null here, so a row
                                            // the adapter reports with a null id throws when an
                                            // action is chosen.
                                            updateProjectStatus(
                                                position, projectPageId!!,
                                                RequestBodyChangeProjectStatus.ACTION_TYPE_ARCHIVED
                                            )
                                        }

                                        override fun onCancelRequest() {
                                            updateProjectStatus(
                                                position,
                                                projectPageId!!,
                                                RequestBodyChangeProjectStatus.ACTION_TYPE_CANCEL_REQUEST
                                            )
                                        }

                                        override fun onProjectDeleted() {
                                            updateProjectStatus(
                                                position, projectPageId!!,
                                                RequestBodyChangeProjectStatus.ACTION_TYPE_DELETE
                                            )
                                        }

                                    })

                            callingArchivedMenuFragment.show(
                                homeScreenActivity.getSupportFragmentManager(),
                                "CallingBottomSheetFragment"
                            )
                        }

                    })
            mView.findViewById<RecyclerView>(R.id.rvArchivedProjects).adapter = mAdapter
            // Rows exist, so the empty-state message is hidden.
            mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility = View.GONE

        } else {
            // The empty message joins two labels with a space and overwrites the default text set
            // in onViewCreated.
            mView.findViewById<TextView>(R.id.tvNoProjectFound).text = homeScreenActivity.labelListResponse.noProjectareListinted +
                    " " + homeScreenActivity.labelListResponse.canceledList
            mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility = View.VISIBLE
        }
    }


    /**
     * api is called to change project status
     * @param position
     * @param projectPageId
     * @param actionType
     */
    fun updateProjectStatus(position: Int, projectPageId: Int, actionType: Int) {

        // Unlike the list fetch, this call always shows the dialog, and both callbacks always hide
        // it.
        homeScreenActivity.showDialog()

        var apiInterface: ApiInterface = ApiClient.getAPIInterface()

        apiInterface?.changeProjectStatus(appSession.authToken, language = appSession.language,
            requestBodyChangeProjectStatus = RequestBodyChangeProjectStatus(actionType, projectPageId)
        )?.enqueue(object : Callback<ResponseBasic> {
            override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {

                homeScreenActivity.hideDialog()

                when (response.code()) {
                    200 -> {
                        if (response.body()?.responseCode == 200) {
                            // Archive and delete take the project out of this list, so only that
                            // row is removed, with no refetch. Cancel-request reloads the list
                            // instead.
                            if (actionType == RequestBodyChangeProjectStatus.ACTION_TYPE_ARCHIVED
                                || actionType == RequestBodyChangeProjectStatus.ACTION_TYPE_DELETE
                            ) {
                                mAdapter?.removeItemAt(position)
                            } else {
                                // Reloads with the default flag, so the full-screen loader is
                                // shown again.
                                getUserProjectPageList()
                            }
                        } else {
                            Toast.makeText(homeScreenActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    401 -> {
                        homeScreenActivity.sessionExpired()
                    }
                    else -> {
                        Toast.makeText(homeScreenActivity, MyApplication.getInstance().getLabelResponse?.somethingWentWrong, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Errors are handled the same way as in the list fetch, but there is no swipe spinner
            // to reset because this call never starts one.
            override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                homeScreenActivity.hideDialog()
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.localizedMessage, homeScreenActivity)
                } else if (t is IOException) {
                    CommonMethod.showAlert(homeScreenActivity.getString(R.string.no_internet_connection_message), homeScreenActivity)
                } else {
                    CommonMethod.showAlert(MyApplication.getInstance().getLabelResponse?.somethingWentWrong, homeScreenActivity)
                }
            }
        })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The field is assigned only for a HomeScreenActivity host. Under any other host, the
        // first read of the lateinit field throws.
        if(context is HomeScreenActivity) {
            homeScreenActivity = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the default empty-state text before any data arrives; updateRecyclerView replaces
        // it when the server returns an empty list.
        mView.findViewById<TextView>(R.id.tvNoProjectFound).text = homeScreenActivity.labelListResponse.noProjectsFound
    }

    /**
     * The list is refetched every time the fragment resumes, so status changes made elsewhere show
     * up on return.
     */
    override fun onResume() {
        super.onResume()

        //FETCHING ARCHIVED PROJECT LIST
        getUserProjectPageList()

    }
}
