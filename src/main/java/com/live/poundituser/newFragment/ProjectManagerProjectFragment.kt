/*
 * Loads and shows the question-and-answer preview for the project held by the host
 * ProjectManagerActivity. onAttach stores the host, onCreateView inflates the layout and fetches
 * the session, and onActivityCreated then starts the request, so both lateinit fields are set
 * before the call uses them. The request sends the project's userRequestId with the session's auth
 * token and language. A successful reply fills the project name, category title, answer list and
 * category image, and errors go to ErrorUtil or a toast. A connect or SSL failure switches the
 * ApiClient type and retries once.
 */
package com.live.poundituser.newFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.adapter.UserQuestionPreviewAdapter
import com.live.poundituser.model.repliesModel.GetUserQuestionPreviewResponse
import com.live.poundituser.model.repliesModel.SendRequestForUserQuestionPreview
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import com.live.poundituser.webservice.webserviceUtil.ErrorUtil
import java.net.ConnectException
import javax.net.ssl.SSLException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProjectManagerProjectFragment : Fragment() {

    lateinit var mView: View
    lateinit var projectMangerActivity: ProjectManagerActivity
    lateinit var appSession: AppSession
    /**
     * Holds the last list received; it is replaced with an empty list when a successful reply has
     * no entries.
     */
    private var dataBeanList: List<GetUserQuestionPreviewResponse.DataBean> = ArrayList()
    /**
     * Set from userId of the first entry in a successful non-empty reply; otherwise it keeps its
     * previous value, starting at 0.
     */
    var vendorId: Int = 0
    /**
     * Limits the connect/SSL retry to one attempt per call chain; any response clears it, so a
     * later failure may retry once again.
     */
    private var retriedAfterReset: Boolean = false

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        appSession = AppSession.getInstance(context)
        mView = inflater.inflate(R.layout.fragment_project_manager_project, container, false)

        return mView
    }

    /**
     * Runs after onAttach and onCreateView, which is why the request can start here without
     * checking the lateinit fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        callUserQuesAnsPreviewService()

    }


    /**
     * Shows the host's progress dialog, which only the callbacks below hide. The !! operators
     * throw before any request is sent if the host's mProjectDetail or its userRequestId is null.
     */
    fun callUserQuesAnsPreviewService() {
        projectMangerActivity.showDialog()
        val authToken = appSession!!.authToken
        val language = appSession!!.language
        val userRequestId = projectMangerActivity.mProjectDetail!!.userRequestId
        val sendRequestForUserQuestionPreview =
            SendRequestForUserQuestionPreview(userRequestId!!)
        WebServiceRequest.getInstance().sendRequestForUserQuestionPreview(
            authToken,
            "application/json",
            language,
            sendRequestForUserQuestionPreview,
            object : Callback<GetUserQuestionPreviewResponse> {

                override fun onResponse(
                    call: Call<GetUserQuestionPreviewResponse>,
                    response: Response<GetUserQuestionPreviewResponse>
                ) {
                    retriedAfterReset = false
                    projectMangerActivity.hideDialog()
                    // The HTTP status is checked first and the body's own response_code second.
                    // For example, HTTP 500 goes to ErrorUtil with the error body, while HTTP 200
                    // with response_code 400 reaches the toast branch below.
                    if (response.code() != 200) {
                        projectMangerActivity.hideDialog()
                        ErrorUtil.handlerGeneralError(
                            projectMangerActivity,
                            response.code(),
                            response.errorBody()!!,
                            appSession
                        )
                    } else {
                        if (response.body() != null && response.body()!!.response_code == 200) {
                            // The first data entry supplies vendorId, and the lines below also
                            // take the subject and category image from it; with no entries an
                            // empty list is shown instead.
                            val data = response.body()!!.data
                            // The early return clears the list adapter but leaves the project
                            // name, category and image text from any earlier reply in place.
                            if (data.isNullOrEmpty()) {
                                dataBeanList = ArrayList()
                                mView.findViewById<RecyclerView>(R.id.rvQuestionAnswerList).adapter = null
                                return
                            }
                            vendorId = data[0].userId

                            dataBeanList = response.body()!!.data
                            mView.findViewById<TextView>(R.id.txtProjectName).text =
                                response.body()!!.data[0].subject
                            // The category title comes from the host's project detail, not from
                            // the reply.
                            mView.findViewById<TextView>(R.id.txtcategoryName).text =
                                projectMangerActivity.mProjectDetail.serviceTitle

                            mView.findViewById<RecyclerView>(R.id.rvQuestionAnswerList).adapter =
                                UserQuestionPreviewAdapter(projectMangerActivity, response.body()!!.data)

                            // The image URL is read from the same first entry that supplied
                            // vendorId and the subject.
                            Glide.with(projectMangerActivity)
                                .load(response.body()?.data!![0].categoryImage)
                                .into(mView.findViewById<ImageView>(R.id.ivCategoryImage))
                        } else {
                            // If the body is null, the message passed here is null too.
                            Toast.makeText(
                                projectMangerActivity,
                                response.body()?.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onFailure(call: Call<GetUserQuestionPreviewResponse>, t: Throwable) {

                    // The single retry calls showDialog again and re-enters this callback, so the
                    // dialog is hidden by a response or by a failure of that retry.
                    if ((t is ConnectException || t is SSLException) && !retriedAfterReset) {
                        // Switch to the other client type, drop the cached instance and retry once
                        retriedAfterReset = true
                        ApiClient.type = 1
                        ApiClient.retrofit = null
                        callUserQuesAnsPreviewService()
                    } else {
                        // This is the final failure path, taken either for errors other than
                        // connect/SSL or after the one retry has already been used. Touch events
                        // are re-enabled here.
                        projectMangerActivity.hideDialog()
                        projectMangerActivity.enableTouchEvents()
                        ErrorUtil.handlerGeneralError(
                            projectMangerActivity,
                            t,
                            appSession
                        )
                    }
                }
            })
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a ProjectManagerActivity, projectMangerActivity stays uninitialized,
        // and its first use in callUserQuesAnsPreviewService throws
        // UninitializedPropertyAccessException.
        if (context is ProjectManagerActivity) {
            projectMangerActivity = context
        }
    }

}
