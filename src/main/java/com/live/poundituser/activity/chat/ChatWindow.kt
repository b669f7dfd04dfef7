/*
 * A chat head's messages are loaded once through ChatVM, then followed child by child and shown in
 * ChatAdapter. Observers of the head and of the vendor's Firebase record keep the typing dots,
 * read marks, title and input state current. Attachments go from the picker to a cache copy, then
 * to an S3 upload on a worker thread, then to ChatWindowEventHandler.sendMessage with the URL
 * placed in chatVM.chatDO; voice notes take the same upload path after MediaRecorder finishes. One
 * MediaPlayer plays downloaded audio, and its SeekBar is polled on the main handler. onResume and
 * onPause switch mIsResumed and mCurrentState, so read marks are written only while the activity
 * is in front.
 */
package com.live.poundituser.activity.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.amazonaws.services.s3.model.PutObjectRequest
import com.bumptech.glide.Glide
import com.github.abdularis.buttonprogress.DownloadButtonProgress
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.ConstantKotlin
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.adapter.ChatAdapter
import com.live.poundituser.activity.chat.constants.FBConstant
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.model.FirebaseUserDetail
import com.live.poundituser.activity.chat.presenter.ChatWindowEventHandler
import com.live.poundituser.activity.chat.recordview.RecordView
import com.live.poundituser.activity.chat.utils.BaseChatActivity
import com.live.poundituser.activity.chat.utils.CenterLayoutManager
import com.live.poundituser.activity.chat.utils.ChildListenerResponse
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.activity.chat.utils.DownloadTask
import com.live.poundituser.activity.gallery.GalleryActivity
import com.live.poundituser.databinding.ActivityChatWindowBinding
import com.live.poundituser.model.ResponseProjectStatus
import com.live.poundituser.newActivities.MeetingRequestActivity
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.newActivities.ViewProposalActivity
import com.live.poundituser.newActivities.WebViewActivity
import com.live.poundituser.newActivities.audiocall.CallScreenActivity
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.responsebody.ResponseUserProjectPageList

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID

/**
 * The Firebase chat between the user and one vendor about one project. Started with SELECTED_HEAD
 * (ChatHeadDO), PROPOSAL_ITEM (ResponseProposals.DataItem) and PROJECT_DETAIL
 * (ResponseUserProjectPageList.DataItem). Clicks go to ChatWindowEventHandler through the binding;
 * this class holds the state it works on and the message list.
 */
class ChatWindowActivity : BaseChatActivity(), ChatAdapter.Callback {

    companion object {
        private const val TAG = "ChatWindowActivity"

        /**
         * Id of the chat head open in front, "" when none. MyFirebaseMessagingService skips the
         * push of the chat that is already on screen; ProjectManagerChatFragment puts its own name
         * here while it shows.
         */
        var mCurrentState: String = ""
    }

    /**
     * Set only in initVM. onCreate reads it right after super.onCreate, so initVM must have run by
     * then.
     */
    lateinit var chatVM: ChatVM
    lateinit var mBinding: ActivityChatWindowBinding
    lateinit var adapter: ChatAdapter
    /**
     * This extra is required: onCreate throws a NullPointerException when PROPOSAL_ITEM is absent.
     */
    lateinit var mProposalItem: ResponseProposals.DataItem
    /**
     * Without PROJECT_DETAIL, only its projectId is set, taken from the proposal.
     */
    lateinit var mProjectDetail: ResponseUserProjectPageList.DataItem

    /**
     * Adapter positions of the text messages matching the search, oldest first;
     * mFocusedSearchedItemPosition indexes this list.
     */
    var mSearchResults: MutableList<Int> = ArrayList()
    /**
     * Example: results [3, 8, 15] with focus 2 select adapter position 15 and show "3/3".
     */
    var mFocusedSearchedItemPosition = 0

    /**
     * Set only when the project is flagged (status "4"); the chat is then read-only.
     */
    var mProjectStatus: ResponseProjectStatus? = null
    /**
     * Empty until observeVendorDetail receives the vendor's record.
     */
    var mFirebaseUserDetail: FirebaseUserDetail = FirebaseUserDetail()
    /**
     * Written in onFinish just before handleRecording, so it describes the recording being sent.
     */
    var mRecordedAudioTime: String = ""
    var mAttachmentBottomUpSheet: BottomSheetDialog? = null

    /**
     * Set before the first load starts and never cleared, so the list is filled and the child
     * listener is attached only once.
     */
    private var mIsListeningToMessages = false
    /**
     * Read marks for the head and for messages are written only while this is true.
     */
    private var mIsResumed = false
    /**
     * The photo shown in the preview; showChatLayout clears it.
     */
    private var mPendingImageFile: File? = null
    /**
     * Recorder and file are set together, only after start has succeeded, and handleRecording
     * clears both.
     */
    private var mMediaRecorder: MediaRecorder? = null
    private var mRecordingFile: File? = null
    /**
     * At most one player exists at a time; mPlayingSeekBar is the row bar it drives.
     */
    private var mMediaPlayer: MediaPlayer? = null
    private var mPlayingSeekBar: SeekBar? = null
    /**
     * A download tapped before storage permission was granted; only the latest tap is kept.
     */
    private var mPendingAudioDownload: Pair<ChatDO, Int>? = null
    /**
     * A main-looper handler, so the seek bar updater touches views on the UI thread.
     */
    private val mMainHandler = Handler(Looper.getMainLooper())

    private val mSeekBarUpdater: Runnable = object : Runnable {
        override fun run() {
            // The loop ends once stopAudio has cleared the player.
            val player = mMediaPlayer ?: return
            try {
                mPlayingSeekBar?.progress = player.currentPosition
            } catch (e: IllegalStateException) {
                // currentPosition throws on a player in the wrong state, and polling then stops
                // without rescheduling.
                return
            }
            // Reposts itself every 200 ms while the player is set.
            mMainHandler.postDelayed(this, 200)
        }
    }

    override fun initVM() {
        // ViewModelProviders returns the same ChatVM to this activity across configuration
        // changes.
        chatVM = ViewModelProviders.of(this).get(ChatVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat_window)

        // Without the extra, a fresh ChatHeadDO is used; when its id is empty, observeChatHead and
        // proceedWithMessages return at once.
        chatVM.chatHeadDO = intent.getSerializableExtra("SELECTED_HEAD") as ChatHeadDO? ?: ChatHeadDO()
        // Completed before the observers start, because observeVendorDetail reads vendorId.
        completeChatHead(chatVM.chatHeadDO)
        // The proposal is required: the server calls of the handler read its ids.
        mProposalItem = intent.getParcelableExtra<ResponseProposals.DataItem>("PROPOSAL_ITEM")!!
        mProjectDetail = intent.getParcelableExtra<ResponseUserProjectPageList.DataItem>("PROJECT_DETAIL")
            ?: ResponseUserProjectPageList.DataItem(projectId = mProposalItem.projectId)

        mBinding.vm = chatVM
        // The handler keeps this activity and works on its public state.
        mBinding.mChatWindowEventHandler = ChatWindowEventHandler(this)

        // initUI comes first because it creates the adapter that the message callbacks use.
        initUI()
        initAttachmentSheet()
        initRecorder()
        observeChatHead()
        observeVendorDetail()
        // A flagged project makes the chat read-only. The messages load either way, also when
        // the status cannot be fetched.
        mBinding.mChatWindowEventHandler?.getProjectStatusAPIImpl()
        proceedWithMessages()
    }

    /**
     * A head made on another screen before Firebase answered may lack the parts of its id
     * (userId_vendorId_projectId); they are filled in from the id.
     */
    private fun completeChatHead(head: ChatHeadDO) {
        // Example: "12_34_56" gives userId 12, vendorId 34 and contractId 56. An id with fewer
        // than three parts leaves the head as it is, and filled fields are never overwritten.
        val parts = head.id.split("_")
        if (parts.size < 3) return
        if (head.userId.isEmpty()) head.userId = parts[0]
        if (head.vendorId.isEmpty()) head.vendorId = parts[1]
        if (head.contractId.isEmpty()) head.contractId = parts[2]
        // Both participants are marked true in users.
        if (head.users.isEmpty()) head.users = mutableMapOf(head.userId to true, head.vendorId to true)
    }

    private fun initUI() {
        // The vendor name comes first, then the chat title, then the proposal's vendor;
        // observeVendorDetail may replace the title later.
        mBinding.tvChatTitle.text = when {
            chatVM.chatHeadDO.vendorName.isNotEmpty() -> chatVM.chatHeadDO.vendorName
            chatVM.chatHeadDO.chatTitle.isNotEmpty() -> chatVM.chatHeadDO.chatTitle
            else -> mProposalItem.vendorProposalDetail?.vendorName
        }
        mBinding.etSearch.hint = labelListResponse.ssearchEntireChat
        labelListResponse.cancel?.let { mBinding.tvCancel.text = it }
        labelListResponse.send?.let { mBinding.tvSend.text = it }

        adapter = ChatAdapter(ArrayList(), this, this)
        val layoutManager = CenterLayoutManager(this)
        // stackFromEnd keeps a short conversation at the bottom, next to the input bar.
        layoutManager.stackFromEnd = true
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = adapter

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit reruns the whole search from scratch.
                searchMessages(s?.toString().orEmpty())
            }
        })

        // The preview's cancel goes through the handler; send uploads the previewed photo.
        mBinding.tvSend.setOnClickListener {
            // Read before showChatLayout, which sets mPendingImageFile to null.
            val file = mPendingImageFile
            showChatLayout()
            if (file != null) uploadAndSend(file, FBConstant.MessageType.MSG_TYPE_IMAGE)
        }
    }

    // region Firebase

    private fun observeChatHead() {
        // Without an id there is no stored head to observe.
        if (chatVM.chatHeadDO.id.isEmpty()) return
        chatVM.setChatHeadObserver(chatVM.chatHeadDO, object : DataResponse.Listener<ChatHeadDO> {
            override fun onResponse(dataSource: DataSource<ChatHeadDO>) {
                // No stored head yet: the local one is written with the first message.
                if (isDestroyed || !dataSource.isSuccess) return
                val head = dataSource.data ?: return
                chatVM.chatHeadDO = head
                // The dots follow the vendor's typing flag on every update.
                mBinding.typingDots.visibility = if (head.isVendorTyping) View.VISIBLE else View.GONE
                // The head is marked read only while this chat is in front.
                if (mIsResumed) markChatHeadRead()
                // A flagged status has already made the chat read-only, and head updates must not
                // turn the input back on.
                if (mProjectStatus == null) {
                    when {
                        // An expired contract shows the expired label; a block on either side
                        // shows the layout's own text.
                        head.contractExpired -> updateControllers(false, labelListResponse.expired)
                        head.userBlocked || head.vendorBlocked -> updateControllers(false, null)
                        else -> updateControllers(true, null)
                    }
                }
            }
        })
    }

    /**
     * The vendor's Firebase record gives the push tokens and notification setting that
     * sendPushNotification needs, and the name shown in the title.
     */
    private fun observeVendorDetail() {
        // Without a vendor id there is no record to follow.
        if (chatVM.chatHeadDO.vendorId.isEmpty()) return
        chatVM.setUserDetailObserver(
            FirebaseUserDetail(userId = chatVM.chatHeadDO.vendorId),
            object : DataResponse.Listener<FirebaseUserDetail> {
                override fun onResponse(dataSource: DataSource<FirebaseUserDetail>) {
                    if (isDestroyed || !dataSource.isSuccess) return
                    val detail = dataSource.data ?: return
                    mFirebaseUserDetail = detail
                    // Language "en" takes the English name and any other language the Arabic one;
                    // an empty name keeps the current title.
                    val name = if (appSession.language == "en") detail.userNameEn else detail.userNameAr
                    if (name.isNotEmpty()) mBinding.tvChatTitle.text = name
                }
            })
    }

    /**
     * Loads the stored messages once, then follows new and changed ones. Safe to call again.
     */
    fun proceedWithMessages() {
        // The flag is set before the async call, so a call made while the list is loading also
        // returns.
        if (mIsListeningToMessages || chatVM.chatHeadDO.id.isEmpty()) return
        mIsListeningToMessages = true
        val headId = chatVM.chatHeadDO.id
        showLoadingProgressBar()
        chatVM.getChatList(headId, object : DataResponse.Listener<ArrayList<ChatDO>> {
            override fun onResponse(dataSource: DataSource<ArrayList<ChatDO>>) {
                // Hidden before the isDestroyed check, so the progress bar never stays up.
                hideProgressBar()
                if (isDestroyed) return
                // "No Msg Found" is an empty chat, not an error.
                val messages = ArrayList(dataSource.data.orEmpty().filter { !it.deletedForUser })
                adapter.setData(messages)
                scrollToLastMessage()
                // Messages loaded while the activity is in the background are marked read by
                // onResume instead.
                if (mIsResumed) chatVM.updateReadStatus(messages, headId)
                // Attached only after the first load; children already shown are delivered again
                // and skipped in onChildAdded.
                chatVM.getChatMessages(headId, mMessageListener)
            }
        })
    }

    private val mMessageListener = object : ChildListenerResponse.Listener<ChatDO> {
        override fun onChildAdded(dataSource: DataSource<ChatDO>) {
            val message = dataSource.data ?: return
            // containMessage drops messages already in the list, so the initial load and the
            // listener never show a message twice.
            if (isDestroyed || message.deletedForUser || adapter.containMessage(message.id)) return
            adapter.addMessage(message)
            scrollToLastMessage()
            if (mIsResumed) chatVM.updateReadStatus(arrayListOf(message), chatVM.chatHeadDO.id)
        }

        override fun onChildChanged(dataSource: DataSource<ChatDO>) {
            val message = dataSource.data ?: return
            if (isDestroyed) return
            // A message deleted for the user arrives as a change and is taken out of the list.
            if (message.deletedForUser) {
                adapter.list?.firstOrNull { it.id == message.id }?.let { adapter.removeItem(it) }
            } else if (adapter.containMessage(message.id)) {
                adapter.updateMessage(message)
            }
        }

        override fun onChildRemoved(dataSource: DataSource<ChatDO>) {
            val message = dataSource.data ?: return
            if (isDestroyed) return
            // Removal goes by id; an unknown id changes nothing.
            adapter.list?.firstOrNull { it.id == message.id }?.let { adapter.removeItem(it) }
        }
    }

    private fun scrollToLastMessage() {
        // An empty list has no last position, so nothing scrolls.
        if (adapter.itemCount > 0) mBinding.recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * A last message from the vendor counts as read once this chat is in front.
     */
    private fun markChatHeadRead() {
        val head = chatVM.chatHeadDO
        // Only an unread (0) last message with text from someone other than this user is marked;
        // own messages and read heads are left alone.
        if (head.lastMsgReadStatus == 0 && head.lastMsgSenderId != appSession.userId.toString()
            && head.lastMsg.isNotEmpty()
        ) {
            head.lastMsgReadStatus = 1
            // The result of the write is not used.
            chatVM.updateChatHead(object : DataResponse.Listener<ChatHeadDO> {
                override fun onResponse(dataSource: DataSource<ChatHeadDO>) {}
            })
        }
    }

    // endregion

    // region state used by ChatWindowEventHandler

    /**
     * Enabled shows the input bar; disabled hides it and shows message (or the layout's text when
     * null) in its place. A disabled chat still shows its messages.
     */
    fun updateControllers(isEnabled: Boolean, message: String?) {
        if (isEnabled) {
            mBinding.tvBlockMsg.visibility = View.GONE
            mBinding.llChatFooterInput.visibility = View.VISIBLE
        } else {
            // A null message keeps the text already in tvBlockMsg.
            if (message != null) mBinding.tvBlockMsg.text = message
            mBinding.tvBlockMsg.visibility = View.VISIBLE
            mBinding.llChatFooterInput.visibility = View.GONE
            // The attachment sheet is closed, so nothing can be picked while the input is hidden.
            mAttachmentBottomUpSheet?.dismiss()
            // Loads the messages if that has not happened yet; the guard in proceedWithMessages
            // makes further calls return.
            proceedWithMessages()
        }
    }

    /**
     * Leaves the photo preview and shows the conversation again.
     */
    fun showChatLayout() {
        mPendingImageFile = null
        mBinding.rlImagePreviewContainer.visibility = View.GONE
        mBinding.rlChatContainer.visibility = View.VISIBLE
        mBinding.llBottomBar.visibility = View.VISIBLE
    }

    private fun searchMessages(query: String) {
        // The old highlight is cleared first, even when the new query is blank.
        resetHighlightedMsg()
        mSearchResults.clear()
        mFocusedSearchedItemPosition = 0
        if (query.isBlank()) {
            mBinding.llChatFooterSearchResult.visibility = View.GONE
            return
        }
        // Only text messages match. The trimmed query is compared ignoring case, so " Hello "
        // finds "hello there".
        adapter.list?.forEachIndexed { index, message ->
            if (message.messageType == FBConstant.MessageType.MSG_TYPE_TXT && message.message.contains(query.trim(), true)) {
                mSearchResults.add(index)
            }
        }
        // The bar shows for any non-blank query, with the no-result text when nothing matched.
        mBinding.llChatFooterSearchResult.visibility = View.VISIBLE
        val hasResults = mSearchResults.isNotEmpty()
        mBinding.tvNoResultFound.visibility = if (hasResults) View.GONE else View.VISIBLE
        val resultVisibility = if (hasResults) View.VISIBLE else View.GONE
        mBinding.tvSearchResultCount.visibility = resultVisibility
        mBinding.tvSearchResult.visibility = resultVisibility
        mBinding.ivMoveUpMsg.visibility = resultVisibility
        mBinding.ivMoveDownMsg.visibility = resultVisibility
        if (hasResults) {
            // The newest match is shown first; up goes to older ones.
            mFocusedSearchedItemPosition = mSearchResults.size - 1
            setSearchFocus()
        }
    }

    /**
     * Highlights and centres the result at mFocusedSearchedItemPosition.
     */
    fun setSearchFocus() {
        // No results, or a focus outside the list, leave everything as it is.
        if (mFocusedSearchedItemPosition !in mSearchResults.indices) return
        val position = mSearchResults[mFocusedSearchedItemPosition]
        adapter.mTxtHighlightedPosition = position
        adapter.notifyItemChanged(position)
        mBinding.recyclerView.smoothScrollToPosition(position)
        // Locale.US keeps the counter in Western digits, such as "2/5", whatever the app language.
        mBinding.tvSearchResultCount.text = String.format(
            Locale.US, "%d/%d", mFocusedSearchedItemPosition + 1, mSearchResults.size
        )
    }

    fun resetHighlightedMsg() {
        // The old position is read before it is cleared, and that row is rebound only if it is
        // still inside the list.
        val position = adapter.mTxtHighlightedPosition
        adapter.mTxtHighlightedPosition = -1
        if (position in 0 until adapter.itemCount) adapter.notifyItemChanged(position)
    }

    /**
     * Puts the play icon back on the row of the audio that was playing before the click, without
     * rebinding it.
     */
    fun resetPreviousPlayPauseState(list: List<ChatDO>) {
        // The row is found through the adapter's shared id of the playing message.
        val index = list.indexOfFirst { it.id == ChatAdapter.mCurrentlyPlayedAudioMessageId }
        if (index < 0) return
        // A row without a view holder is not on screen, so it has no icon to reset.
        val row = mBinding.recyclerView.findViewHolderForAdapterPosition(index)?.itemView ?: return
        // Both icons are set, since the row may be outgoing or incoming; the one that is missing
        // is skipped.
        row.findViewById<AppCompatImageView>(R.id.ivOutgoingPlayPause)?.setImageResource(R.drawable.play_icon)
        row.findViewById<AppCompatImageView>(R.id.ivIncomingPlayPause)?.setImageResource(R.drawable.play_icon)
    }

    /**
     * The chat menu: meeting requests with this vendor, audio call and video call.
     */
    fun initOptionsSheet() {
        val sheet = BottomSheetDialog(this, R.style.SheetDialog)
        // Cast to LinearLayout so the call rows can be appended after the meeting row.
        val sheetView = layoutInflater.inflate(R.layout._bottom_chat_menu_layout, null) as LinearLayout
        // The meeting row's first child is relabelled only when it is a TextView and the label
        // exists.
        val meetingRow = sheetView.findViewById<ConstraintLayout>(R.id.meetingRequestLayout)
        (meetingRow.getChildAt(0) as? TextView)?.let { label ->
            labelListResponse.meetingRequest?.let { label.text = it }
        }
        meetingRow.setOnClickListener {
            sheet.dismiss()
            startActivity(
                Intent(this, MeetingRequestActivity::class.java)
                    .putExtra("SELECTED_HEAD", chatVM.chatHeadDO)
                    .putExtra("PROPOSAL_ITEM", mProposalItem)
            )
        }
        // The English fallbacks cover a label list without these entries.
        sheetView.addView(optionRow(labelListResponse.call ?: "Audio call") {
            sheet.dismiss()
            startCall(true)
        })
        sheetView.addView(optionRow(labelListResponse.video ?: "Video call") {
            sheet.dismiss()
            startCall(false)
        })
        sheet.setContentView(sheetView)
        sheet.show()
    }

    private fun optionRow(text: String, onClick: () -> Unit): TextView {
        val row = TextView(this)
        // 6 dp of vertical padding, converted to pixels for this screen's density.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics).toInt()
        row.setPadding(0, padding, 0, padding)
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        row.text = text
        row.setOnClickListener { onClick() }
        return row
    }

    /**
     * The call screen fetches the session itself when opened from the chat.
     */
    private fun startCall(isAudio: Boolean) {
        // The vendor receives the call, and isAudio false opens a video call; a project without an
        // id sends chat_id 0.
        startActivity(
            Intent(this, CallScreenActivity::class.java)
                .putExtra("isAudio", isAudio)
                .putExtra("receiver_id", chatVM.chatHeadDO.vendorId)
                .putExtra("chat_id", mProjectDetail.projectId ?: 0)
                .putExtra("session_id", "")
                .putExtra("session_token", "")
                .putExtra("isChatScreen", true)
                .putExtra("SELECTED_HEAD", chatVM.chatHeadDO)
        )
    }

    // endregion

    // region attachments

    private fun initAttachmentSheet() {
        val sheet = BottomSheetDialog(this, R.style.SheetDialog)
        val sheetView = layoutInflater.inflate(R.layout.upload_image_popup, null)
        // The camera and video options are hidden; only the photo library and documents remain.
        sheetView.findViewById<View>(R.id.id_dialog_camera).visibility = View.GONE
        sheetView.findViewById<View>(R.id.id_dialog_video).visibility = View.GONE
        sheetView.findViewById<View>(R.id.viewVideoLine).visibility = View.GONE
        // Each text is replaced only when its label exists; otherwise the layout's text stays.
        labelListResponse.pleaseSelectOption?.let { sheetView.findViewById<TextView>(R.id.id_dialog_heading).text = it }
        labelListResponse.photoLibrary?.let { sheetView.findViewById<TextView>(R.id.txtPhoto).text = it }
        labelListResponse.uploadADocument?.let { sheetView.findViewById<TextView>(R.id.txtDocument).text = it }
        labelListResponse.cancel?.let { sheetView.findViewById<TextView>(R.id.id_cancel).text = it }
        sheetView.findViewById<RelativeLayout>(R.id.id_dialog_photo).setOnClickListener {
            sheet.dismiss()
            // Photos are limited to images; documents accept any type.
            pickContent("image/*", ConstantKotlin.REQUESTCODE_GALLERY)
        }
        sheetView.findViewById<RelativeLayout>(R.id.id_dialog_upload_doc).setOnClickListener {
            sheet.dismiss()
            pickContent("*/*", ConstantKotlin.REQUESTCODE_FILE)
        }
        sheetView.findViewById<TextView>(R.id.id_cancel).setOnClickListener { sheet.dismiss() }
        sheet.setContentView(sheetView)
        // Kept so updateControllers can close it when the chat is disabled.
        mAttachmentBottomUpSheet = sheet
    }

    private fun pickContent(mimeType: String, requestCode: Int) {
        // CATEGORY_OPENABLE asks for content that can be opened as a stream, which copyToCache
        // needs.
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType)
        try {
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            // When no app can pick, this ends with a toast instead of a crash.
            Toast.makeText(this, labelListResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result without a uri, does nothing.
        if (resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        // The content is copied before anything else, so the upload reads a local file.
        val file = copyToCache(uri)
        if (file == null) {
            Toast.makeText(this, labelListResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
            return
        }
        when (requestCode) {
            ConstantKotlin.REQUESTCODE_GALLERY -> {
                // A photo is previewed first; tvSend sends it.
                mPendingImageFile = file
                Glide.with(this).load(file).into(mBinding.ivImagePreview)
                mBinding.rlImagePreviewContainer.visibility = View.VISIBLE
            }
            // Documents are uploaded at once, with no preview.
            ConstantKotlin.REQUESTCODE_FILE -> uploadAndSend(file, FBConstant.MessageType.MSG_TYPE_DOCUMENT)
        }
    }

    /**
     * Copies the picked content into a folder of its own in the cache, under its display name so
     * the uploaded key keeps it; a nameless pick is named by the time and its type's extension.
     */
    private fun copyToCache(uri: Uri): File? {
        return try {
            var name = ""
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Only the last path segment is kept, so "a/b/report.pdf" gives "report.pdf"
                    // and the file lands inside its folder.
                    name = File(cursor.getString(0).orEmpty()).name
                    // "." and ".." would name the folder or its parent, so they count as nameless.
                    if (name == "." || name == "..") name = ""
                }
            }
            // A new folder for each pick, so two picks with the same name do not overwrite each
            // other.
            val folder = File(cacheDir, "chat_" + System.currentTimeMillis()).apply { mkdirs() }
            if (name.isEmpty()) {
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)).orEmpty()
                // Example: folder "chat_123" with type application/pdf gives "chat_123.pdf"; an
                // unknown type gives "chat_123".
                name = folder.name + if (extension.isEmpty()) "" else ".$extension"
            }
            val file = File(folder, name)
            // A provider that opens no stream gives null.
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            file
        } catch (e: Exception) {
            // Any failure, including a denied read, is logged and reported as null.
            Log.e(TAG, "Could not read the picked file", e)
            null
        }
    }

    /**
     * Uploads the file to the S3 bucket named by the labels, then sends a message of messageType
     * carrying its URL.
     */
    private fun uploadAndSend(file: File, messageType: Int) {
        showProgressBar()
        // The upload runs on a plain thread, since network calls are not allowed on the main
        // thread.
        Thread {
            val url = try {
                uploadToS3(file)
            } catch (e: Exception) {
                Log.e(TAG, "Upload failed", e)
                null
            }
            // Back on the main thread, the progress bar is hidden before checking that the
            // activity still exists.
            runOnUiThread {
                hideProgressBar()
                if (isDestroyed) return@runOnUiThread
                if (url == null) {
                    Toast.makeText(this, labelListResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
                } else {
                    // The URL goes into chatVM.chatDO first, and sendMessage is called right after
                    // with it in place.
                    chatVM.chatDO.mediaUrl = url
                    mBinding.mChatWindowEventHandler?.sendMessage(messageType)
                }
            }
        }.start()
    }

    private fun uploadToS3(file: File): String {
        // Credentials, endpoint and bucket all come from the loaded label list.
        val labels = MyApplication.getInstance().getLabelResponse
        val clientConfig = ClientConfiguration()
        // No retries: a failed put throws at once, and uploadAndSend shows its toast.
        clientConfig.maxErrorRetry = 0
        clientConfig.socketTimeout = 100000
        val s3Client = AmazonS3Client(BasicAWSCredentials(labels.getAWS_KEY(), labels.getAWS_SECRET()), clientConfig)
        s3Client.setEndpoint(labels.getAWS_URL())
        // Path-style addressing puts the bucket in the path, the same shape as the URL built
        // below.
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        // The file's name follows the UUID, so the chat shows it (taken from the URL's last segment).
        val key = UUID.randomUUID().toString() + "/" + file.name
        val metadata = ObjectMetadata()
        // The length is given so the client knows the stream's size up front.
        metadata.contentLength = file.length()
        // use closes the stream once the put returns or throws.
        FileInputStream(file).use { input ->
            s3Client.putObject(
                PutObjectRequest(labels.getAWS_BUCKET(), key, input, metadata)
                    .withCannedAcl(CannedAccessControlList.PublicRead)
            )
        }
        // A trailing slash on the endpoint is trimmed, and the key is percent-encoded except for
        // its slashes, so "my file.pdf" appears as "my%20file.pdf".
        return labels.getAWS_URL().trimEnd('/') + "/" + labels.getAWS_BUCKET() + "/" + Uri.encode(key, "/")
    }

    // endregion

    // region voice notes

    private fun initRecorder() {
        // Links the button to recordView, whose listener below reacts to the recording gestures.
        mBinding.recordButton.setRecordView(mBinding.recordView)
        mBinding.recordView.setOnRecordListener(object : RecordView.OnRecordListener {
            override fun onStart() {
                startRecording()
            }

            override fun onCancel() {
                handleRecording(DELETE_RECORDING)
            }

            override fun onFinish(recordTime: Long) {
                // Example: 75500 ms gives 75 s, shown as "01:15"; the partial second is dropped.
                val seconds = recordTime / 1000
                mRecordedAudioTime = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
                handleRecording(PROCESS_RECORDING_TO_SERVER)
            }

            override fun onLessThanSecond() {
                // Recordings under a second are thrown away like cancelled ones.
                handleRecording(DELETE_RECORDING)
            }
        })
    }

    private fun startRecording() {
        // When the permission is not reported as allowed, this press records nothing.
        if (!isPermissionsAllowed(arrayOf(Manifest.permission.RECORD_AUDIO), true, ConstantKotlin.REQUESTCODE_RECORD_AUDIO)) {
            return
        }
        // Each recording gets its own cache file, named by the current time.
        val file = File(cacheDir, "voice_" + System.currentTimeMillis() + ".m4a")
        val recorder = MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
            // Stored only after start succeeds, so a failed start leaves handleRecording with
            // nothing to stop.
            mMediaRecorder = recorder
            mRecordingFile = file
        } catch (e: Exception) {
            Log.e(TAG, "Recording could not start", e)
            // Releases the resources of the recorder that never started.
            recorder.release()
        }
    }

    /**
     * PROCESS_RECORDING_TO_SERVER sends the finished recording as an audio message;
     * DELETE_RECORDING throws it away.
     */
    private fun handleRecording(action: Int) {
        // Returns at once when nothing is recording, as in onPause without a recording.
        val recorder = mMediaRecorder ?: return
        val file = mRecordingFile
        // Cleared before stop, so a second call cannot stop or release the same recorder again.
        mMediaRecorder = null
        mRecordingFile = null
        var isRecorded = true
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stop throws when nothing was captured
            isRecorded = false
        } finally {
            recorder.release()
        }
        if (file == null) return
        if (action == PROCESS_RECORDING_TO_SERVER && isRecorded) {
            uploadAndSend(file, FBConstant.MessageType.MSG_TYPE_AUDIO)
        } else {
            // Cancelled, too short and empty recordings are deleted from the cache.
            file.delete()
        }
    }

    // endregion

    // region ChatAdapter.Callback

    override fun onTextMessageClick(data: ChatDO) {}

    override fun onImageClicked(data: ChatDO) {
        // The gallery opens with a single URL, this image's.
        startActivity(
            Intent(this, GalleryActivity::class.java)
                .putStringArrayListExtra(ConstantKotlin.KEY_IMAGEURL, arrayListOf(data.mediaUrl))
                .putExtra(ConstantKotlin.KEY_RESOURCE_TYPE, GalleryActivity.RESOURCETYPE_URL)
        )
    }

    /**
     * Cards open the screen they are about: a meeting request its invitation, a proposal its
     * detail, payment and milestone cards the project's tracker.
     */
    override fun onDialogClicked(data: ChatDO) {
        // Card types not listed below do nothing when clicked.
        when (data.cardType) {
            FBConstant.CardType.CARD_TYPE_MEETING_REQUEST -> {
                // Meeting cards open only with a numeric id, although the id is passed on as text.
                if (data.cardDataId.toIntOrNull() != null) {
                    mBinding.mChatWindowEventHandler?.getMeetingDetailAndProceed(data.cardDataId)
                }
            }
            FBConstant.CardType.CARD_TYPE_PROPOSAL_SENT_UPDATED -> {
                // A non-numeric proposal id, or a project without an id, opens nothing.
                val proposalId = data.cardDataId.toIntOrNull() ?: return
                val projectId = mProjectDetail.projectId ?: return
                // ViewProposalActivity reads both ids from the session.
                AppSession.getInstance(this).projectId = projectId
                AppSession.getInstance(this).setProposalId(proposalId)
                startActivity(Intent(this, ViewProposalActivity::class.java))
            }
            FBConstant.CardType.CARD_TYPE_REQUEST_PAYMENT,
            FBConstant.CardType.CARD_TYPE_CHECK_MILESTONE,
            FBConstant.CardType.CARD_TYPE_SUBMIT_MILESTONE,
            FBConstant.CardType.CARD_TYPE_MILESTONE_REVISION_SUBMITTED -> {
                startActivity(
                    Intent(this, ProjectManagerActivity::class.java)
                        .putExtra("PROJECT_DETAIL", mProjectDetail)
                        .putExtra("KEY_SHOULD_GO_TO_LOG", true)
                )
            }
        }
    }

    override fun onDocumentClicked(data: ChatDO, position: Int) {
        // The document URL opens in WebViewActivity under the urlcontact extra.
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("urlcontact", data.mediaUrl))
    }

    /**
     * Plays the downloaded audio of the row, or stops it when the row was the one playing. The
     * adapter swaps the icons after this returns.
     */
    override fun onPlayAudioClicked(
        data: ChatDO,
        position: Int,
        mCurrentlyPlayedAudioMessageId: String,
        sbAudio: SeekBar,
        ivPlayPause: AppCompatImageView
    ) {
        // Worked out before stopAudio, which clears mMediaPlayer.
        val wasThisRow = data.id == mCurrentlyPlayedAudioMessageId && mMediaPlayer != null
        // Any playing audio stops first, so only one plays at a time.
        stopAudio()
        if (wasThisRow) {
            // The adapter shows the play icon for this row; the id is cleared after it has done
            // so, so the next click plays again.
            mBinding.recyclerView.post { ChatAdapter.mCurrentlyPlayedAudioMessageId = "" }
            return
        }
        val player = MediaPlayer()
        try {
            // Plays the downloaded copy; a missing file throws and lands in the catch.
            player.setDataSource(localAudioFile(data.mediaUrl).absolutePath)
            // prepare is synchronous and returns once the local file is ready.
            player.prepare()
            // At the end the player is released and the row is reset to play, so the next tap
            // starts over.
            player.setOnCompletionListener {
                stopAudio()
                sbAudio.progress = 0
                ivPlayPause.setImageResource(R.drawable.play_icon)
                ChatAdapter.mCurrentlyPlayedAudioMessageId = ""
            }
            // The bar counts milliseconds, matching currentPosition in the updater.
            sbAudio.max = player.duration
            sbAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only drags on the bar of the audio now playing seek; another row's bar
                    // leaves the player alone.
                    if (fromUser && mPlayingSeekBar === sbAudio) mMediaPlayer?.seekTo(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
            player.start()
            // Stored only after start, so a failure never leaves a half-set player.
            mMediaPlayer = player
            mPlayingSeekBar = sbAudio
            // Starts the 200 ms seek bar polling.
            mMainHandler.post(mSeekBarUpdater)
        } catch (e: Exception) {
            Log.e(TAG, "Audio could not be played", e)
            player.release()
            // Posted so the reset lands after the adapter has swapped the icon.
            mBinding.recyclerView.post {
                ivPlayPause.setImageResource(R.drawable.play_icon)
                ChatAdapter.mCurrentlyPlayedAudioMessageId = ""
            }
        }
    }

    private fun stopAudio() {
        // The updater is removed first, so it never polls a released player.
        mMainHandler.removeCallbacks(mSeekBarUpdater)
        val player = mMediaPlayer ?: return
        mMediaPlayer = null
        mPlayingSeekBar = null
        try {
            // stop is called only when the player is playing, but release always runs, since the
            // player is dropped either way.
            if (player.isPlaying) player.stop()
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Audio was not playing", e)
        }
        player.release()
    }

    /**
     * The holders look for the audio under this name to choose between play and download.
     */
    private fun localAudioFile(mediaUrl: String): File {
        // Example: a URL ending in voice_1.m4a maps to voice_1.m4a inside EXTERNAL_DIR under
        // external storage; guessFileName picks the name.
        return File(
            Environment.getExternalStorageDirectory().absolutePath + ConstantKotlin.EXTERNAL_DIR +
                    URLUtil.guessFileName(mediaUrl, null, null)
        )
    }

    override fun onDownloadAudioClicked(data: ChatDO, btnDownloadAudio: DownloadButtonProgress, position: Int) {
        if (!isPermissionsAllowed(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), true,
                ConstantKotlin.REQUESTCODE_WRITE_STORAGE_SAVE_AUDIO
            )
        ) {
            // Remembered for onRequestPermissionsResult; the tapped button stays enabled.
            mPendingAudioDownload = Pair(data, position)
            return
        }
        // Disabled while its download runs, so a second tap does not start another one.
        btnDownloadAudio.isEnabled = false
        downloadAudio(data, position, btnDownloadAudio)
    }

    private fun downloadAudio(data: ChatDO, position: Int, btnDownloadAudio: DownloadButtonProgress?) {
        // Creates the audio folder when it is missing, so the download has somewhere to write.
        File(Environment.getExternalStorageDirectory().absolutePath + ConstantKotlin.EXTERNAL_DIR).mkdirs()
        DownloadTask(this, data, position, object : DownloadTask.DownloadCompleteListener {
            // Also called off the main thread, so views are only touched in the result callbacks.
            override fun onItemUpdated(position: Int, downloadState: Int) {}

            override fun onProgressUpdate(position: Int, progress: Int) {}

            override fun onSuccess(position: Int) {
                // The button may be null when the download resumed after the permission prompt.
                btnDownloadAudio?.isEnabled = true
                // The row is rebound so it shows play instead of download.
                if (!isDestroyed) adapter.notifyItemChanged(position)
            }

            override fun onFailure(position: Int) {
                btnDownloadAudio?.isEnabled = true
                if (isDestroyed) return
                adapter.notifyItemChanged(position)
                Toast.makeText(this@ChatWindowActivity, labelListResponse.somethingWentWrong, Toast.LENGTH_SHORT).show()
            }
        }).execute()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ConstantKotlin.REQUESTCODE_WRITE_STORAGE_SAVE_AUDIO) {
            val pending = mPendingAudioDownload
            mPendingAudioDownload = null
            // The pending download resumes only when every result is granted; it is forgotten
            // either way.
            if (pending != null && grantResults.isNotEmpty() &&
                grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            ) {
                downloadAudio(pending.first, pending.second, null)
            }
        }
    }

    // endregion

    override fun onResume() {
        super.onResume()
        // From here on, read marks for the head and for messages are written.
        mIsResumed = true
        mCurrentState = chatVM.chatHeadDO.id
        markChatHeadRead()
        // Skipped until proceedWithMessages has started; messages that load later are marked in
        // its callback while the activity is resumed.
        if (mIsListeningToMessages) chatVM.updateReadStatus(adapter.list, chatVM.chatHeadDO.id)
    }

    override fun onPause() {
        mIsResumed = false
        mCurrentState = ""
        // A recording in progress is discarded, not sent.
        handleRecording(DELETE_RECORDING)
        stopAudio()
        // The icon is reset before the id is cleared, because the row is found by that id.
        adapter.list?.let { resetPreviousPlayPauseState(it) }
        ChatAdapter.mCurrentlyPlayedAudioMessageId = ""
        super.onPause()
    }

    override fun onBackPressed() {
        // The photo preview closes first
        if (mBinding.rlImagePreviewContainer.visibility == View.VISIBLE) {
            showChatLayout()
            return
        }
        super.onBackPressed()
    }
}
