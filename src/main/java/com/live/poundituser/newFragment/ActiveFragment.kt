/*
 * Shows the user's active projects in a list and lets the user archive, cancel or delete one from
 * a bottom-sheet menu. The list loads from the server on every resume and on swipe-to-refresh. The
 * fragment depends on its HomeScreenActivity host, stored in onAttach, for the loading dialog,
 * alerts, labels and the fragment manager. getUserProjectPageList feeds updateRecyclerView, which
 * either builds a fresh ProjectsAdapter or shows the empty message. Menu callbacks go through
 * updateProjectStatus, which removes the row locally or reloads the list.
 */
package com.live.poundituser.newFragment

import android.content.Context
import android.content.Intent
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
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity
import com.live.poundituser.newActivities.homescreen.actionbottomsheet.CallingActiveMenuFragment
import com.live.poundituser.newAdapter.ProjectsAdapter
import com.live.poundituser.requestbody.RequestBodyChangeProjectStatus
import com.live.poundituser.requestbody.RequestBodyUserProjectPageList
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.responsebody.ResponseUserProjectPageList
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActiveFragment:Fragment() {


    lateinit var mView: View
    /**
     * Assigned only when a load returns at least one project, with a new adapter each time; an
     * empty result detaches it from the RecyclerView but leaves this field holding the previous
     * adapter.
     */
    var mAdapter: ProjectsAdapter? = null
    /**
     * Set only in onAttach when the host is a HomeScreenActivity; reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var homeScreenActivity: HomeScreenActivity
    lateinit var appSession: AppSession
    /**
     * Replaced with a new sheet on every item tap, so it only ever refers to the most recently
     * opened menu.
     */
    lateinit var callingActiveMenuFragment: CallingActiveMenuFragment


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        appSession= AppSession.getInstance(context)
        mView = inflater.inflate(R.layout.fragment_active, container, false)

        return  mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the empty-state text before any data arrives by joining two host labels with a
        // space, so the message is ready if the first load comes back empty.
        mView.findViewById<TextView>(R.id.tvNoProjectFound).text=homeScreenActivity.labelListResponse.noProjectareListinted+" "+homeScreenActivity.labelListResponse.activeList


    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A pull-to-refresh reload skips the blocking dialog because the swipe spinner already
        // shows progress.
        mView.findViewById<SwipeRefreshLayout>(R.id.swipeActive).setOnRefreshListener {

            getUserProjectPageList(shouldShowLoader = false)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads with the dialog on every resume, including a return from ProjectManagerActivity,
        // so changes made there show up in the list.
        getUserProjectPageList(true)
    }
    private fun getUserProjectPageList(shouldShowLoader: Boolean) {

        // The callbacks test the same flag before hiding the dialog, so show and hide calls stay
        // paired.
        if (shouldShowLoader)
            homeScreenActivity.showDialog()

        // Asks only for projects of type TYPE_ACTIVE, sending the stored auth token and language
        // with the request.
        ApiClient.getAPIInterface().getUserProjectPageList(appSession.getAuthToken(), null,appSession.getLanguage(),
            RequestBodyUserProjectPageList(RequestBodyUserProjectPageList.TYPE_ACTIVE)
        )
            .enqueue(object : Callback<ResponseUserProjectPageList> {
                override fun onFailure(call: Call<ResponseUserProjectPageList>, t: Throwable) {

                    if(shouldShowLoader) {
                        homeScreenActivity.hideDialog()
                    }
                    // Always stops the swipe spinner, whichever way the reload was started.
                    mView.findViewById<SwipeRefreshLayout>(R.id.swipeActive).isRefreshing = false

                    // ConnectException and SSLException are subclasses of IOException, so they
                    // must be tested first to show their own message instead of the generic
                    // no-internet text. Any other throwable gets the server-supplied "something
                    // went wrong" label.
                    if (t is ConnectException || t is SSLException)
                        CommonMethod.showAlert(t.getLocalizedMessage(), homeScreenActivity)
                    else if (t is IOException)
                        CommonMethod.showAlert(
                                homeScreenActivity.resources.getString(R.string.no_internet_connection_message),
                                homeScreenActivity
                        )
                    else MyApplication.getInstance().getLabelResponse.let {
                                CommonMethod.showAlert(it.getSomethingWentWrong(), homeScreenActivity)
                            }
                }

                override fun onResponse(
                    call: Call<ResponseUserProjectPageList>,
                    response: Response<ResponseUserProjectPageList>
                ) {

                    if(shouldShowLoader) {
                        homeScreenActivity.hideDialog()
                    }
                    mView.findViewById<SwipeRefreshLayout>(R.id.swipeActive).isRefreshing = false

                    // Success is checked at two levels. HTTP 200 with a body code of 200 fills the
                    // list. HTTP 200 with any other body code toasts the body's message. Any
                    // non-200 HTTP code passes the error body to ErrorUtil.
                    if (response.code() == 200) {

                        if (response.body()?.getResponseCode() == 200)
                            updateRecyclerView(response.body()!!)
                        else Toast.makeText(homeScreenActivity, response.body()?.getMessage(), Toast.LENGTH_SHORT).show()
                    } else ErrorUtil.handlerGeneralError(
                        homeScreenActivity,
                        response.code(),
                        response.errorBody()!!,appSession
                    )
                }
            })
    }

    private fun updateRecyclerView(responseUserProjectPageList: ResponseUserProjectPageList) {

        // A null data list and an empty one both lead to the empty-state branch.
        if (responseUserProjectPageList.getData() != null && responseUserProjectPageList.getData()!!.isNotEmpty()) {
            mAdapter =
                ProjectsAdapter(homeScreenActivity, responseUserProjectPageList, RequestBodyUserProjectPageList.TYPE_ACTIVE,
                object : ProjectsAdapter.Companion.OnActiveItemClick {
                    // position indexes the same response data the adapter was built from, so the
                    // sheet receives the project that was tapped.
                    override fun onitemclick(position: Int, projectPageId: Int?) {
                        callingActiveMenuFragment = CallingActiveMenuFragment(
                                homeScreenActivity,
                                responseUserProjectPageList.getData()!![position],
                                object : CallingActiveMenuFragment.onActionTaken {

                                    override fun onProjectArchived() {
                                        // projectPageId is forced non-null here; a null id from
                                        // the adapter throws when the action runs, not when the
                                        // item is tapped.
                                        updateProjectStatus(
                                                position, projectPageId!!, RequestBodyChangeProjectStatus.ACTION_TYPE_ARCHIVED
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
                                                position,
                                                projectPageId!!,
                                                RequestBodyChangeProjectStatus.ACTION_TYPE_DELETE
                                        )
                                    }
                                }
                        )
                        callingActiveMenuFragment.show(homeScreenActivity.getSupportFragmentManager(), "CallingBottomSheetFragment")
                    }

                })

            mView.findViewById<RecyclerView>(R.id.rvActiveProjects).adapter = mAdapter
            mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility = View.GONE

            // Open the requested project directly, once, if one was set to land on
            if (ProjectsFragment.landToThisProjectId != -1) {

                val projectlistitem = mAdapter?.getProjectById(ProjectsFragment.landToThisProjectId)

                // If the project is not in the active list, the id is kept so that a later load
                // can still open it.
                if (projectlistitem != null) {
                    homeScreenActivity.startActivity(
                        Intent(context, ProjectManagerActivity::class.java)
                            .putExtra("PROJECT_DETAIL", projectlistitem)
                            .putExtra("KEY_SHOULD_GO_TO_ESTIMATES", true)
                    )
                    homeScreenActivity.overridePendingTransition(R.anim.enter, R.anim.exit)

                    // Cleared only after launching, so the reload on returning from the project
                    // screen does not open it again.
                    ProjectsFragment.landToThisProjectId = -1
                }
            }

        } else {
            // Rewrites the same label text as onViewCreated before showing it.
            mView.findViewById<TextView>(R.id.tvNoProjectFound).text=homeScreenActivity.labelListResponse.noProjectareListinted+" "+homeScreenActivity.labelListResponse.activeList

            mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility = View.VISIBLE
            // Removing the adapter clears any rows left from an earlier non-empty load.
            mView.findViewById<RecyclerView>(R.id.rvActiveProjects).adapter = null
        }
    }

    internal fun updateProjectStatus(position: Int, projectPageId: Int, actionType: Int) {
        // Always shows the blocking dialog, unlike the list load where it is optional.
        homeScreenActivity.showDialog()
        ApiClient.getAPIInterface().changeProjectStatus(appSession.getAuthToken(), null,appSession.getLanguage(),
            RequestBodyChangeProjectStatus(actionType, projectPageId)
        )
            .enqueue(object : Callback<ResponseBasic> {
                override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                    homeScreenActivity.hideDialog()
                    if (t is ConnectException || t is SSLException)
                        CommonMethod.showAlert(t.getLocalizedMessage(), homeScreenActivity)
                    else if (t is IOException)
                        CommonMethod.showAlert(
                                homeScreenActivity.resources.getString(R.string.no_internet_connection_message),
                                homeScreenActivity
                        )
                    else MyApplication.getInstance().getLabelResponse.let {
                                CommonMethod.showAlert(it.getSomethingWentWrong(), homeScreenActivity)
                            }
                }

                override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
                    homeScreenActivity.hideDialog()
                    when (response.code()) {
                        // For archive and delete, the row at the tapped position is removed from
                        // the current adapter without a refetch. Any other action, such as cancel
                        // request, reloads the whole list with the dialog.
                        200 -> if (response.body()?.responseCode == 200)
                            if (actionType == RequestBodyChangeProjectStatus.ACTION_TYPE_ARCHIVED || actionType == RequestBodyChangeProjectStatus.ACTION_TYPE_DELETE
                            ) mAdapter?.removeItemAt(position)
                            else getUserProjectPageList(true)
                        else Toast.makeText(homeScreenActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                        // HTTP 401 ends the session through the host. Every other non-200 code
                        // gets a generic toast, rather than the ErrorUtil handling the list load
                        // uses.
                        401 -> homeScreenActivity.sessionExpired()
                        else -> Toast.makeText(
                            homeScreenActivity,
                            MyApplication.getInstance().getLabelResponse
                                    .getSomethingWentWrong(), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves homeScreenActivity uninitialized.
        if (context is HomeScreenActivity)
            homeScreenActivity = context
    }

}
