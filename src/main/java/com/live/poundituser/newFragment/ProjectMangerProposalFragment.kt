/*
 * Loads a project's vendor proposals or estimates from the server into a list, with delete,
 * favourite and open-detail actions on each row. The fragment relies on its host
 * ProjectManagerActivity, stored in onAttach, for the session token, language, project detail,
 * labels, loading dialog and shared custom dialog. onCreateView inflates mView, onActivityCreated
 * sets up the list, and every onResume reloads it for mProposalType. updateRecyclerView either
 * builds a new ProposalsAdapter or shows an empty message. Delete and favourite calls change the
 * current adapter in place on success instead of reloading, and all three requests handle failures
 * and error responses the same way.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.VendorProfileEstimateDetailActivity
import com.live.poundituser.newActivities.vendorprofileproposaldetail.VendorProfileProposalDetailActivity
import com.live.poundituser.newAdapter.ProposalsAdapter
import com.live.poundituser.requestbody.RequestBodyDeleteProject
import com.live.poundituser.requestbody.RequestBodyMarkAsFavourite
import com.live.poundituser.requestbody.RequestBodyProposal
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProjectMangerProposalFragment : Fragment() {


    /**
     * Sent in RequestBodyProposal to pick the list. In onitemclick, 2 opens the proposal detail
     * screen and 1 or 3 opens the estimate detail screen; in updateRecyclerView, only 1 uses the
     * estimate empty text.
     */
    var mProposalType = 1

    /**
     * Assigned only in onAttach when the host is a ProjectManagerActivity; under any other host,
     * the first use throws UninitializedPropertyAccessException.
     */
    lateinit var projectMangerActivity: ProjectManagerActivity
    lateinit var mView: View
    /**
     * Replaced on each non-empty load and null until the first one, so the ?. calls on it do
     * nothing before then.
     */
    var mAdapter: ProposalsAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_project_manger_proposal, container, false)
        return mView
    }


    /**
     * initViews needs mView from onCreateView and projectMangerActivity from onAttach, and both
     * are set before this callback runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
    }

    private fun initViews(){
        // App-wide default text; updateRecyclerView overwrites it with a type-specific message
        // when a load returns no items.
        mView.findViewById<TextView>(R.id.tvNoProjectFound)
            .text = MyApplication.getInstance().getLabelResponse.noproposalsFound
        mView.findViewById<RecyclerView>(R.id.recyclerviewProposals).layoutManager = LinearLayoutManager(projectMangerActivity)
    }

    /**
     * Reloading on every resume means returning from a detail screen, or after a delete or
     * favourite, fetches the list again.
     */
    override fun onResume() {
        super.onResume()
        getProposals(mProposalType)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is ProjectManagerActivity){
            projectMangerActivity = context
        }
    }


    /**
     * Shows the loading dialog and hides the empty text before sending, so an earlier empty
     * message is not left showing during the reload. projectId!! throws if the host's project
     * detail has no id.
     */
    private fun getProposals(proposalType: Int){
        projectMangerActivity.showDialog()
        mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility = View.GONE
        val apiCall = ApiClient.getAPIInterface().getProposal(
            projectMangerActivity.appSession.authToken,
            language = projectMangerActivity.appSession.language,
            body = RequestBodyProposal(proposalType, projectMangerActivity.mProjectDetail.projectId!!)
        )
        apiCall.enqueue(object : Callback<ResponseProposals> {
            override fun onFailure(call: Call<ResponseProposals>, t: Throwable) {
                projectMangerActivity.hideDialog()
                // ConnectException and SSLException are both IOExceptions, so they must be tested
                // before the generic IOException branch. They show the exception's own message,
                // other IOExceptions show the no-internet string, and any other throwable shows
                // the something-went-wrong label.
                if(t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.localizedMessage, projectMangerActivity)
                } else{
                    if(t is IOException){
                        CommonMethod.showAlert(
                            projectMangerActivity.getString(R.string.no_internet_connection_message),
                            projectMangerActivity
                        )
                    }else {
                        CommonMethod.showAlert(
                            MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                            projectMangerActivity
                        )
                    }
                }
            }

            override fun onResponse(
                call: Call<ResponseProposals>,
                response: Response<ResponseProposals>
            ) {
                projectMangerActivity.hideDialog()
                // Success needs both HTTP 200 and a body responseCode of 200. A 200 with any other
                // responseCode, or with a null body, toasts the server message, and any other HTTP
                // code goes to ErrorUtil with the error body and session.
                if (response.code() == 200) {
                    if(response.body()?.responseCode != 200){
                        Toast.makeText(projectMangerActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    }else{
                        // Passes the type this request was made with, so the adapter and any empty
                        // text match the data that came back.
                        updateRecyclerView(response.body()!!,proposalType)
                    }
                } else {
                    // Hands the HTTP code, raw error body and session to ErrorUtil, which decides
                    // what the user sees.
                    ErrorUtil.handlerGeneralError(projectMangerActivity, response.code(), response.errorBody()!!, projectMangerActivity.appSession)
                }
            }

        })
    }

    //Set the recyclerView
    private fun updateRecyclerView(body: ResponseProposals,proposalType: Int){
        // A null data list and an empty one both take the empty-state branch.
        if(body.data?.isNotEmpty() == true){
            mAdapter = ProposalsAdapter(
                projectMangerActivity,
                body.data,
                proposalType,
                object : ProposalsAdapter.OnEstimateItemClick {
                    override fun onSwipeOpen(position: Int) {
                    }

                    override fun onDeleteClicked(
                        position: Int,
                        projectDetail: ResponseProposals.DataItem
                    ) {
                        // Rebinds the tapped row before the confirmation dialog opens.
                        mAdapter?.notifyItemChanged(position)
                        // This local mView shadows the fragment's field and holds the content view
                        // of the host's shared custom dialog. It may be null, so every lookup
                        // below goes through ?.
                        val mView: View? = projectMangerActivity.mCustomDialog
                            .buildCustomDialog(projectMangerActivity, R.layout.dialog_yes_no, false, R.style.CustomDialog, false)
                        mView?.let {
                            it.findViewById<TextView>(R.id.tvTitle)?.text =
                                projectMangerActivity.labelListResponse.deleteProposal
                        }
                        mView?.let {
                            it.findViewById<TextView>(R.id.tvMessage)?.text =
                                projectMangerActivity.labelListResponse.areYouSureYouWantToDelete
                        }
                        mView?.findViewById<TextView>(R.id.tvNo)?.text =
                            projectMangerActivity.labelListResponse.no
                        mView?.findViewById<TextView>(R.id.tvYes)?.text =
                            projectMangerActivity.labelListResponse.yes
                        mView?.findViewById<TextView>(R.id.tvNo)?.setOnClickListener {
                            projectMangerActivity.mCustomDialog.dismiss()
                        }
                        // Yes dismisses the dialog first, then deletes using the position and item
                        // captured when the row's delete was tapped.
                        mView?.findViewById<TextView>(R.id.tvYes)?.setOnClickListener {
                            projectMangerActivity.mCustomDialog.dismiss()
                            deleteProjectAPIImpl(
                                position,
                                projectDetail
                            )
                        }
                        // Shown only after the title, message, button texts and both listeners are
                        // set.
                        projectMangerActivity.mCustomDialog.show()
                    }

                    override fun onFavouriteClicked(position: Int, projectDetail: ResponseProposals.DataItem) {
                        markFavouriteAPIImpl(position,projectDetail)
                    }

                    override fun onitemclick(position: Int) {

                        // Reads the field mProposalType, not the proposalType of the load. Any
                        // value other than 1, 2 or 3 opens nothing.
                        if (mProposalType == 2) {
                            // The extra is the item at position in the adapter's current list.
                            // context is null once the fragment is detached, and then no activity
                            // starts, although overridePendingTransition still runs.
                            context?.startActivity(
                                Intent(context, VendorProfileProposalDetailActivity::class.java).putExtra(
                                    "PROPOSAL_ITEM",
                                    mAdapter?.proposalList?.get(
                                        position
                                    )
                                )
                            )
                            projectMangerActivity.overridePendingTransition(
                                R.anim.enter,
                                R.anim.exit
                            )
                        } else if (mProposalType == 1 || mProposalType == 3){
                            // The estimate detail screen also receives the host's project detail
                            // under PROJECT_DETAIL.
                            context?.startActivity(
                                Intent(context, VendorProfileEstimateDetailActivity::class.java).putExtra(
                                    "PROPOSAL_ITEM",
                                    mAdapter?.proposalList?.get(
                                        position
                                    )
                                )
                                    .putExtra("PROJECT_DETAIL",projectMangerActivity.mProjectDetail)
                            )
                            projectMangerActivity.overridePendingTransition(
                                R.anim.enter,
                                R.anim.exit
                            )
                        }

                    }

                })
            mView.findViewById<RecyclerView>(R.id.recyclerviewProposals).adapter = mAdapter
            mView.findViewById<RecyclerView>(R.id.recyclerviewProposals).visibility = View.VISIBLE
        }else{
            // Only type 1 gets the estimate empty text. Types 2, 3 and any other value get the
            // proposal empty text.
            if(proposalType == 1) {

                mView.findViewById<TextView>(R.id.tvNoProjectFound).text =
                    projectMangerActivity.labelListResponse.estimateListingEmpty
            }else{
                mView.findViewById<TextView>(R.id.tvNoProjectFound).text =
                    projectMangerActivity.labelListResponse.proposalListingEmpty
            }
            // Swaps visibility so only the message shows; the previous adapter stays attached but
            // hidden.
            mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility = View.VISIBLE
            mView.findViewById<RecyclerView>(R.id.recyclerviewProposals).visibility = View.GONE
        }
    }


    /**
     * Sends the session userId and the item's vendorProposalId, and vendorProposalId!! throws if
     * it is null. On success, the row is removed from the adapter at position without a reload.
     */
    fun deleteProjectAPIImpl(position: Int, projectDetail: ResponseProposals.DataItem) {
        projectMangerActivity.showDialog()
        val apiCall = ApiClient.getAPIInterface().deleteProposals(
            projectMangerActivity.appSession.authToken,
            language = projectMangerActivity.appSession.language,
            body = RequestBodyDeleteProject(
                projectMangerActivity.appSession.userId, projectDetail.vendorProposalId!!
            )

        )
        apiCall.enqueue(object : Callback<ResponseBasic> {
            override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                projectMangerActivity.hideDialog()
                if(t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.localizedMessage, projectMangerActivity)
                } else{
                    if(t is IOException){
                        CommonMethod.showAlert(
                            projectMangerActivity.getString(R.string.no_internet_connection_message),
                            projectMangerActivity
                        )
                    }else {
                        CommonMethod.showAlert(
                            MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                            projectMangerActivity
                        )
                    }
                }
            }

            override fun onResponse(
                call: Call<ResponseBasic>,
                response: Response<ResponseBasic>
            ) {
                projectMangerActivity.hideDialog()
                if (response.code() == 200) {
                    if(response.body()?.responseCode != 200){
                        Toast.makeText(projectMangerActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    }else{
                        // Removes by the position captured when the dialog opened, not by looking
                        // up the id again.
                        mAdapter?.removeItemAt(position)
                    }
                } else {
                    ErrorUtil.handlerGeneralError(projectMangerActivity, response.code(), response.errorBody()!!, projectMangerActivity.appSession)
                }
            }
        })
    }

    /**
     * The action comes from the item's current flag. With isMarkFavourite 0, it sends 1. With 1,
     * or any other non-zero value, it sends 0. Both projectId and vendorProposalId must be
     * non-null or the !! throws.
     */
    fun markFavouriteAPIImpl(position: Int,projectDetail: ResponseProposals.DataItem) {
        projectMangerActivity.showDialog()
        // 1 marks the proposal as favourite, 0 removes the mark
        val mActionType = if(projectDetail.isMarkFavourite == 0) 1 else 0
        val apiCall = ApiClient.getAPIInterface().markAsFavouriteProject(
            projectMangerActivity.appSession.authToken,
            language = projectMangerActivity.appSession.language,
            body = RequestBodyMarkAsFavourite(mActionType, projectDetail.projectId!!,projectDetail.vendorProposalId!!)
        )

        apiCall.enqueue(object : Callback<ResponseBasic> {
            override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                projectMangerActivity.hideDialog()
                if(t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.localizedMessage, projectMangerActivity)
                } else{
                    if(t is IOException){
                        CommonMethod.showAlert(
                            projectMangerActivity.getString(R.string.no_internet_connection_message),
                            projectMangerActivity
                        )
                    }else {
                        CommonMethod.showAlert(
                            MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                            projectMangerActivity
                        )
                    }
                }
            }

            override fun onResponse(
                call: Call<ResponseBasic>,
                response: Response<ResponseBasic>
            ) {
                projectMangerActivity.hideDialog()
                if (response.code() == 200) {
                    if(response.body()?.responseCode != 200){
                        Toast.makeText(projectMangerActivity, response.body()?.message, Toast.LENGTH_SHORT).show()
                    }else{
                        // The callback captures mActionType, so the adapter receives the same
                        // value that was sent to the server.
                        mAdapter?.markUnmarkFavourite(mActionType,position)
                    }
                } else {
                    ErrorUtil.handlerGeneralError(projectMangerActivity, response.code(), response.errorBody()!!, projectMangerActivity.appSession)
                }
            }
        })
    }


}
