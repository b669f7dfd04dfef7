/*
 * Lists the chat heads for the current project and opens a chat once the matching proposal is
 * found. onAttach takes the hosting ProjectManagerActivity, and onCreateView creates the view
 * model and inflates the layout. onActivityCreated then builds the list and loads heads through
 * ChatVM. That order matters because mView, chatVM and projectMangerActivity are lateinit and are
 * read by later steps. Row events go through ChatHeadCallbacks, which reads this fragment's
 * fields. getProposals then starts ChatWindowActivity for the proposal whose vendor matches the
 * tapped head.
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
import androidx.lifecycle.ViewModelProviders

import com.live.poundituser.R
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.ChatWindowActivity
import com.live.poundituser.activity.chat.adapter.ChatHeadAdapter
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.customviews.recycleritemdecorator.LinearRecyclerItemDecorator
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.requestbody.RequestBodyProposal
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.ApiInterface
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import kotlinx.android.synthetic.main.fragment_project_manager_chat.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProjectManagerChatFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    /**
     * Null until viewInitialization runs, so callers use safe calls.
     */
    internal var adapter: ChatHeadAdapter? = null
    /**
     * The callbacks only hold this reference and read the fragment's fields when events arrive,
     * which is after setup.
     */
    val mAdapterCallbacks: ChatHeadAdapter.Callback = ChatHeadCallbacks(this)
    lateinit var projectMangerActivity: ProjectManagerActivity
    /**
     * Scoped to this fragment through ViewModelProviders; it also carries chatHeadDO between the
     * steps of the delete flow.
     */
    internal lateinit var chatVM: ChatVM

    fun initVM() {
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
    }

    /**
     * proposalType goes into the request body together with the project id; the `!!` throws if the
     * project id is null.
     */
    internal fun getProposals(proposalType: Int, chatHead: ChatHeadDO) {
        projectMangerActivity.showDialog()
        // The empty-state label is hidden while proposals load.
        val tvNoProjectFound: TextView = mView.findViewById<TextView>(R.id.tvNoProjectFound)
        tvNoProjectFound.setVisibility(View.GONE)
        val apiInterface : ApiInterface = ApiClient.getAPIInterface()

        // the second header of the request is left at its default value
        val callDashboard = apiInterface.getProposal(
            projectMangerActivity.appSession.authToken,
            language = projectMangerActivity.appSession.language,
            body = RequestBodyProposal(proposalType, projectMangerActivity.mProjectDetail.projectId!!)
        )
        // With Retrofit's default Android callback executor these methods run on the main thread,
        // so views and toasts are touched directly.
        callDashboard.enqueue(object :
            Callback<ResponseProposals> {
            override fun onResponse(call: Call<ResponseProposals>, response: Response<ResponseProposals>) {
                // Progress is hidden first, whatever the outcome.
                projectMangerActivity.hideDialog()
                // Any HTTP status other than 200, even another 2xx, goes to ErrorUtil along with
                // the error body.
                if (response.code() != 200) {
                    ErrorUtil.handlerGeneralError(
                        projectMangerActivity,
                        response.code(),
                        response.errorBody()!!,
                        projectMangerActivity.appSession
                    )
                } else {
                    // The body carries its own responseCode; a non-200 value shows the server
                    // message as a toast.
                    if (response.body()?.responseCode == 200) {
                        if (response.body()?.data!!.isNotEmpty()) {

                            // Every proposal whose vendorId, as a string, equals the head's
                            // vendorId opens a window. For example, vendorId 42 gives "42", which
                            // matches a head vendorId of "42". A null vendorProposalDetail gives
                            // the string "null". With no match nothing opens, and progress is
                            // already hidden.
                            for (k in 0 until response.body()?.data!!.size) {
                                if (response.body()?.data!!.get(k)?.vendorProposalDetail?.vendorId.toString() == chatHead.vendorId) {
                                    // The head, the matched proposal and the project detail are
                                    // passed under three string keys.
                                    startActivity(
                                        Intent(
                                            projectMangerActivity,
                                            ChatWindowActivity::class.java
                                        ).putExtra(
                                            "SELECTED_HEAD",
                                            chatHead
                                        ).putExtra(
                                            "PROPOSAL_ITEM",
                                            response.body()?.data!!.get(k)
                                        ).putExtra(
                                            "PROJECT_DETAIL",
                                            projectMangerActivity.mProjectDetail
                                        )
                                    )
                                }
                            }

                        } else {
                            // An empty proposal list shows the generic something-went-wrong label.
                            Toast.makeText(
                                projectMangerActivity,
                                projectMangerActivity.labelListResponse.somethingWentWrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } else {
                        Toast.makeText(
                            projectMangerActivity,
                            response.body()?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(callPara: Call<ResponseProposals>, t: Throwable) {
                projectMangerActivity.hideDialog()
                // ConnectException and SSLException are both IOExceptions, so they must be tested
                // before the IOException branch or they would show the no-internet message.
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.localizedMessage, projectMangerActivity)
                } else if (t is IOException) {
                    CommonMethod.showAlert(
                        resources.getString(R.string.no_internet_connection_message),
                        projectMangerActivity
                    )
                } else {
                    // Any other throwable shows the app-wide something-went-wrong label.
                    CommonMethod.showAlert(
                        MyApplication.getInstance()!!
                            .getLabelResponse.somethingWentWrong,
                        projectMangerActivity
                    )
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is created here so chatVM is ready before onActivityCreated calls
        // getData.
        initVM()
        mView = inflater.inflate(R.layout.fragment_project_manager_chat, container, false)
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must exist before getData, because the response calls setData on it.
        viewInitialization()
        getData()
    }


    override fun onPause() {
        super.onPause()
        // A static marker shared with ChatWindowActivity: it is empty while this screen is paused
        // and holds this class's name while resumed.
        ChatWindowActivity.mCurrentState = ""
    }

    override fun onResume() {
        super.onResume()
        ChatWindowActivity.mCurrentState = ProjectManagerChatFragment::class.java.name
    }

    private fun viewInitialization() {
        mView.tvNoProjectFound.text = projectMangerActivity.labelListResponse.noChatsPresent
        mView.tvNoProjectFound.visibility = View.GONE
        // The same 1sdp dimension, truncated to whole pixels by toInt, fills the first five
        // arguments, and the last two are 0.
        val ldecor = LinearRecyclerItemDecorator(
            resources.getDimension(R.dimen._1sdp).toInt(),
            resources.getDimension(R.dimen._1sdp).toInt(),
            resources.getDimension(R.dimen._1sdp).toInt(),
            resources.getDimension(R.dimen._1sdp).toInt(),
            resources.getDimension(R.dimen._1sdp).toInt(),
            0,
            0
        )
        mView.rvChatList.addItemDecoration(ldecor)
        // Starts with null data; getData fills it later.
        adapter = ChatHeadAdapter(projectMangerActivity, null, mAdapterCallbacks)
        mView.rvChatList.adapter = adapter
    }

    private fun getData() {
        // Progress stays up until the chat-head response arrives.
        projectMangerActivity.showDialog()
        chatVM.getChatHeads(object : DataResponse.Listener<List<ChatHeadDO>> {
            override fun onResponse(dataSource: DataSource<List<ChatHeadDO>>) {
                try {
                    projectMangerActivity.hideDialog()
                    // A null list shows the empty label. A non-null list hides it here, even if
                    // filtering leaves nothing.
                    dataSource.data?.let {
                        val temp = it.toTypedArray()
                        // Sorts ascending by lastMsgTime using TimeStampComparator.
                        temp.sortWith(timeStampComparator)
                        val tempList = ArrayList<ChatHeadDO>()
                        for (elem in temp) {
                            // The head's contractId string is compared with projectId.toString();
                            // for example, projectId 57 keeps only heads whose contractId is "57".
                            // Heads deleted for the user, or with messageType -1, are dropped.
                            if (elem.contractId == projectMangerActivity.mProjectDetail.projectId.toString() &&
                                elem.deletedForUser.not() && (elem.messageType) != -1
                            ) {
                                tempList.add(elem)
                            }
                        }
                        // latest message first
                        tempList.reverse()
                        adapter?.setData(tempList)
                        mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility =
                            View.GONE
                    } ?: run {
                        mView.findViewById<TextView>(R.id.tvNoProjectFound).visibility =
                            View.VISIBLE
                    }
                } catch (ex: Exception) {
                    // Errors are only logged; progress is already hidden unless hideDialog itself
                    // threw.
                    ex.printStackTrace()
                }
            }
        })
    }

    /**
     * A stateless singleton, so every fragment instance shares it.
     */
    val timeStampComparator: Comparator<ChatHeadDO> = TimeStampComparator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Under any other host projectMangerActivity stays unset, and later uses throw.
        if (context is ProjectManagerActivity) {
            projectMangerActivity = context
        }
    }

}
