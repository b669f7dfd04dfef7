/*
 * Handles the chat screen's clicks and network calls for the activity it is given, reading and
 * changing that activity's views, view model and search state. Search mode swaps the title header
 * for a search header through chained 200 ms fades and hides the message input and recorder.
 * Closing search clears the results and fades the title back in. Sending fills the view model's
 * current message and chat head by message type, registers an empty conversation with the server,
 * and adds the message. After a successful add it updates the head, sends a push and resets the
 * draft. Two further calls fetch meeting details to open the invitation screen and check the
 * project status before messages load.
 */
package com.live.poundituser.activity.chat.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat

import com.google.firebase.database.ServerValue
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils
import com.live.poundituser.activity.chat.ChatWindowActivity
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.recordview.RecordButton
import com.live.poundituser.activity.chat.recordview.RecordView
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.model.ResponseMeetingDetail
import com.live.poundituser.model.ResponseProjectStatus
import com.live.poundituser.newActivities.MeetingInvitationActivity
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.requestbody.RequestBodyVendorProfileWithEstimates
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.webservice.ApiClient

import java.io.IOException
import java.net.ConnectException

import javax.net.ssl.SSLException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state of its own besides the shared Utils; every method acts on mActivity, whose views,
 * view model and fields must be set up before any handler runs.
 */
class ChatWindowEventHandler(private val mActivity: ChatWindowActivity) {

    /**
     * Shared helper from Utils.getUtils(), used for finishing the activity and showing or hiding
     * the keyboard.
     */
    val mUtils: Utils = Utils.getUtils()

    fun onBackClicked(view: View) {
        mUtils.finishActivity(mActivity, false)
    }

    /**
     * Clears any old query first so a reopened search starts empty.
     */
    fun onSearchClicked(view: View) {
        mActivity.findViewById<AppCompatEditText>(R.id.etSearch).setText(null)

        // Fades the title header to 0 over 200 ms. Only when that ends is it removed and the
        // search header faded in, so the two headers never show together.
        mActivity.findViewById<LinearLayoutCompat>(R.id.llChatTitleHeader)
            .animate().alpha(0f).setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatTitleHeader).visibility = View.GONE

                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatSearchHeader).alpha = 0f
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatSearchHeader).visibility = View.VISIBLE

                    // View.animate() returns the same animator for a view each time, so a listener
                    // left attached here would fire again on that header's next animation.
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatTitleHeader).animate().setListener(null)
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatSearchHeader).animate()
                        .alpha(1f).setDuration(200)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                // Same listener cleanup for the search header. After the fade-in
                                // ends, focus moves to the search field 200 ms later and the
                                // keyboard opens 200 ms after that, 400 ms in all.
                                mActivity.findViewById<LinearLayoutCompat>(R.id.llChatSearchHeader).animate().setListener(null)
                                Handler().postDelayed({
                                    mActivity.findViewById<AppCompatEditText>(R.id.etSearch).requestFocus()
                                    Handler().postDelayed({
                                        mUtils.showKeyboard(mActivity)
                                    }, 200)
                                }, 200)
                            }
                        })
                }
            })

        // These run at once, before the fade finishes. The input footer is INVISIBLE rather than
        // GONE, so it keeps its space in the layout, while the recorder views are removed
        // entirely.
        mActivity.findViewById<LinearLayoutCompat>(R.id.llChatFooterInput).visibility = View.INVISIBLE
        mActivity.findViewById<RecordView>(R.id.recordView).visibility = View.GONE
        mActivity.findViewById<RecordButton>(R.id.recordButton).visibility = View.GONE
    }

    /**
     * Undoes onSearchClicked. It clears the query, focus, keyboard, highlight and results, and
     * resets the focused index to 0 so the next search starts at the first hit.
     */
    fun onCloseSearchClicked(view: View) {
        mActivity.findViewById<AppCompatEditText>(R.id.etSearch).setText(null)
        mActivity.findViewById<AppCompatEditText>(R.id.etSearch).clearFocus()
        mUtils.hideKeyboard(mActivity)

        // The search header becomes GONE immediately, before its fade-out starts. Restoring the
        // footer, recorder and title waits for that animation's end callback.
        mActivity.findViewById<LinearLayoutCompat>(R.id.llChatSearchHeader).visibility = View.GONE
        mActivity.resetHighlightedMsg()
        mActivity.mSearchResults.clear()
        mActivity.mFocusedSearchedItemPosition = 0

        mActivity.findViewById<LinearLayoutCompat>(R.id.llChatSearchHeader)
            .animate().alpha(0f).setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatSearchHeader).animate().setListener(null)
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatFooterSearchResult).visibility = View.GONE
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatFooterInput).visibility = View.VISIBLE
                    mActivity.findViewById<RecordView>(R.id.recordView).visibility = View.VISIBLE
                    mActivity.findViewById<RecordButton>(R.id.recordButton).visibility = View.VISIBLE

                    // The title starts at alpha 0 so it fades in over 200 ms instead of appearing
                    // at once.
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatTitleHeader).alpha = 0f
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatTitleHeader).visibility = View.VISIBLE
                    mActivity.findViewById<LinearLayoutCompat>(R.id.llChatTitleHeader)
                        .animate().alpha(1f).setDuration(200)
                }
            })
    }

    /**
     * Steps to the previous search hit and does nothing at index 0. For example, with focus at 1
     * the highlight is reset, focus becomes 0 and setSearchFocus moves to that hit.
     */
    fun onMessageUpClicked(view: View) {
        if (mActivity.mFocusedSearchedItemPosition == 0) return
        mActivity.resetHighlightedMsg()
        mActivity.mFocusedSearchedItemPosition--
        mActivity.setSearchFocus()
        mUtils.hideKeyboard(mActivity)
    }

    fun onMessageDownClicked(view: View) {
        // Stops at the last index, size - 1. With three results, focus can rise no higher than 2.
        if (mActivity.mFocusedSearchedItemPosition == mActivity.mSearchResults.size - 1) return
        mActivity.resetHighlightedMsg()
        mActivity.mFocusedSearchedItemPosition++
        mActivity.setSearchFocus()
        mUtils.hideKeyboard(mActivity)
    }


    /**
     * Project status "4" blocks the options sheet and shows the flagged-conversation label. A
     * missing status or data leaves str null, which falls through to opening the sheet.
     */
    fun onMenuClicked(view: View) {

        var str: String? = null
        if (mActivity.mProjectStatus != null && mActivity.mProjectStatus!!.data != null)
            str = mActivity.mProjectStatus!!.data!!.projectStatus
        if (str == "4") {
            Toast.makeText(
                mActivity,
                mActivity.labelListResponse.getyoucanreplytothisconversationbeacuseprojecthasflagged(),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            mActivity.initOptionsSheet()
        }
    }


    fun onAttachClicked(view: View) {
        // With a null attachment sheet the tap does nothing.
        mActivity.mAttachmentBottomUpSheet?.show()
    }

    fun onSendMicClicked(view: View) {
        // Sends a text message (type 0) only when the field holds non-blank text.
        if (!mActivity.mBinding.etMsg.text!!.trim().isEmpty()) {
            sendMessage(0)
        }
    }

    /**
     * messageType picks the chat head's lastMsg: type 0 uses the text, and types 1, 3 and 4 use
     * mediaUrl. Type 3 also stores the recorded audio length, and type 4 a file name guessed from
     * the URL. Type 5 sets the dialog title and description in both languages and leaves lastMsg
     * unchanged. Other values only set messageType. The four dialog strings default to empty and
     * are read only for type 5.
     */
    fun sendMessage(
        messageType: Int,
        dialogTitle: String = "",
        dialogDescription: String = "",
        dialogTitleAr: String = "",
        dialogDescriptionAr: String = ""
    ) {

        mActivity.chatVM.chatDO.messageType = messageType
        mActivity.chatVM.chatHeadDO.messageType = messageType
        when (messageType) {
            0 -> {
                mActivity.chatVM.chatHeadDO.lastMsg = mActivity.chatVM.chatDO.message
            }
            1 -> {
                mActivity.chatVM.chatHeadDO.lastMsg = mActivity.chatVM.chatDO.mediaUrl
            }
            3 -> {
                mActivity.chatVM.chatHeadDO.lastMsg = mActivity.chatVM.chatDO.mediaUrl
                mActivity.chatVM.chatDO.mediaDuration = mActivity.mRecordedAudioTime
            }
            4 -> {
                mActivity.chatVM.chatHeadDO.lastMsg = mActivity.chatVM.chatDO.mediaUrl
                // With null content disposition and mime type, URLUtil.guessFileName derives the
                // name from the URL itself.
                mActivity.chatVM.chatDO.documentName = URLUtil.guessFileName(mActivity.chatVM.chatDO.mediaUrl, null, null)
            }
            5 -> {
                mActivity.chatVM.chatDO.titleDialog = dialogTitle
                mActivity.chatVM.chatDO.descriptionDialog = dialogDescription
                mActivity.chatVM.chatDO.titleDialogAr = dialogTitleAr
                mActivity.chatVM.chatDO.descriptionDialogAr = dialogDescriptionAr
            }
        }


        // An empty conversation is registered on the server with its first message
        if (mActivity.adapter.itemCount == 0) {
            // The chatInitiated request is enqueued and not awaited, so addComment below runs
            // without waiting for its reply.
            initiateChatAPIImpl()
        }
        // The chat head changes below happen only after a successful add. On failure, chatDO and
        // the input text stay as they were.
        mActivity.chatVM.addComment(mActivity.chatVM.chatHeadDO.id, object : DataResponse.Listener<ChatDO> {
            override fun onResponse(dataSource: DataSource<ChatDO>) {
                if (dataSource.isSuccess) {
                    // Clears both deletion flags, marks the last message unread (0) and sets the
                    // current user as sender. lastMsgTime is left to the Firebase server through
                    // ServerValue.TIMESTAMP.
                    mActivity.chatVM.chatHeadDO.deletedForUser = false
                    mActivity.chatVM.chatHeadDO.deletedForVendor = false
                    mActivity.chatVM.chatHeadDO.lastMsgSenderId = mActivity.appSession.userId.toString()
                    mActivity.chatVM.chatHeadDO.lastMsgReadStatus = 0
                    mActivity.chatVM.chatHeadDO.lastMsgTime = ServerValue.TIMESTAMP
                    mActivity.chatVM.chatHeadDO.lastMsgReadStatus = 0
                    mActivity.chatVM.chatHeadDO.lastMsgSenderId = AppSession(mActivity).userId.toString()
                    mActivity.chatVM.updateChatHead(object : DataResponse.Listener<ChatHeadDO> {
                        override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
                            Log.e("TAG", "Here")
                        }
                    })
                    // The finally block replaces chatDO with a new ChatDO and empties the input
                    // even when the push notification throws, so the next send starts from a fresh
                    // message.
                    try {
                        try {
                            mActivity.sendPushNotification(mActivity.mFirebaseUserDetail, mActivity.chatVM, mActivity.mProjectDetail.projectId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } finally {
                        mActivity.chatVM.chatDO = ChatDO()
                        mActivity.mBinding.etMsg.setText("")
                    }
                }
            }
        })
    }

    /**
     * Posts the project id and vendor proposal id with the auth token and language. Both ids use
     * !!, so a null one throws before the request is made. Both callbacks only log.
     */
    private fun initiateChatAPIImpl() {
        val request = ApiClient.getAPIInterface()
        request.chatInitiated(
            AppSession(MyApplication.getInstance()).authToken, null, AppSession(MyApplication.getInstance()).language, RequestBodyVendorProfileWithEstimates(
                mActivity.mProposalItem.projectId!!, mActivity.mProposalItem.vendorProposalId!!
            )
        ).enqueue(object : Callback<ResponseBasic> {
            override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                Log.e("TAG", "Here")
            }

            override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
                Log.e("TAG", "Here")
            }
        })
    }

    /**
     * Shows the progress bar, then converts mCardDataId with toInt, which throws on non-numeric
     * text before any request is sent. Every callback path hides the bar again.
     */
    fun getMeetingDetailAndProceed(mCardDataId: String) {
        mActivity.showLoadingProgressBar()
        val request = ApiClient.getAPIInterface()
        request.getMeetingDetail(
            AppSession(MyApplication.getAppContext()).authToken,
            null,
            AppSession(MyApplication.getAppContext()).language,
            mCardDataId.toInt()
        ).enqueue(object : Callback<ResponseMeetingDetail?> {
            override fun onResponse(call: Call<ResponseMeetingDetail?>, response: Response<ResponseMeetingDetail?>) {
                mActivity.hideProgressBar()
                when (response.code()) {
                    200 -> {
                        // HTTP 200 is not enough: the body's own response_code must also be 200.
                        // The invitation screen then opens with the chat head, meeting request,
                        // vendor profile and proposal item as extras. Otherwise the body's message
                        // is shown in a toast.
                        if (response.body() != null && response.body()!!.response_code == 200) {
                            val intent = Intent(mActivity, MeetingInvitationActivity::class.java)
                            intent.putExtra(
                                "SELECTED_HEAD",
                                mActivity.chatVM.chatHeadDO
                            )
                            intent.putExtra("MEETING_REQUEST", response.body()?.data?.meetingRequest)
                            intent.putExtra("VENDOR_PROFILE", response.body()?.data?.vendor_profile)
                            intent.putExtra("PROPOSAL_ITEM", mActivity.mProposalItem)
                            mActivity.startActivity(intent)
                        } else {
                            Toast.makeText(
                                mActivity,
                                response.body()?.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // A 401 hands control to sessionExpired; any other code shows the generic
                    // error label.
                    401 -> {
                        mActivity.sessionExpired()
                    }
                    else -> {
                        Toast.makeText(
                            mActivity,
                            MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseMeetingDetail?>, t: Throwable) {
                mActivity.hideProgressBar()
                // ConnectException and SSLException are checked first because both are IOException
                // subclasses. Any other IOException is shown as no connection, and anything else
                // as a generic error.
                if (t is ConnectException || t is SSLException) {
                    CommonMethod.showAlert(t.getLocalizedMessage(), mActivity)
                } else if (t is IOException) {
                    CommonMethod.showAlert(
                        mActivity.resources.getString(R.string.no_internet_connection_message),
                        mActivity
                    )
                } else {
                    CommonMethod.showAlert(
                        MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                        mActivity
                    )
                }
            }
        })
    }

    fun onCancelClicked(view: View) {
        mActivity.showChatLayout()
    }

    /**
     * Checks whether the project with this vendor is flagged before messages load. vendorId goes
     * through Integer.parseInt, so a non-numeric id throws. Other HTTP codes, non-200 body codes
     * and failures leave the screen unchanged.
     */
    fun getProjectStatusAPIImpl() {
        val request = ApiClient.getAPIInterface()
        request.getProjectStatus(
            mActivity.appSession.authToken,
            null,
            mActivity.appSession.language,
            mActivity.mProjectDetail.projectId!!,
            Integer.parseInt(mActivity.chatVM.chatHeadDO.vendorId)
        )
            .enqueue(object : Callback<ResponseProjectStatus?> {
                override fun onResponse(call: Call<ResponseProjectStatus?>, response: Response<ResponseProjectStatus?>) {
                    when (response.code()) {
                        200 -> {
                            if (response.body() != null && response.body()!!.responseCode == 200) {
                                // Status "4" stores the response and calls
                                // updateControllers(false, contractFlagged); any other status
                                // calls proceedWithMessages.
                                if (response.body()!!.data != null && response.body()!!.data!!
                                        .projectStatus.toString() == "4"
                                ) {
                                    // Storing the response here is what lets onMenuClicked later
                                    // read status 4 and block the options sheet.
                                    mActivity.mProjectStatus = response.body()
                                    mActivity.updateControllers(false, mActivity.labelListResponse.contractFlagged)
                                } else {
                                    mActivity.proceedWithMessages()
                                }
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseProjectStatus?>, t: Throwable) {
                }
            })
    }
}
