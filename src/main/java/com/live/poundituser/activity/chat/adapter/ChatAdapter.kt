/*
 * Feeds a RecyclerView chat screen from a list of ChatDO messages, choosing one of eleven row
 * layouts from each message's messageType and from whether its senderId matches the signed-in user
 * in AppSession. The owning screen fills and edits the list through setData, addMessage,
 * updateMessage and removeItem, and each of these notifies the RecyclerView so the affected rows
 * are rebound. onBindViewHolder gives each holder its message, a highlight flag and a date-header
 * flag, then sets click listeners that report back through Callback. Audio rows share one
 * companion field holding the id of the message drawn as playing, and it is updated together with
 * ChatWindowActivity.resetPreviousPlayPauseState.
 */
package com.live.poundituser.activity.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.github.abdularis.buttonprogress.DownloadButtonProgress
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.Utils.Utils
import com.live.poundituser.activity.chat.ChatWindowActivity
import com.live.poundituser.activity.chat.holders.BaseViewHolder
import com.live.poundituser.activity.chat.holders.ViewHolderCallCard
import com.live.poundituser.activity.chat.holders.ViewHolderIncomingAudio
import com.live.poundituser.activity.chat.holders.ViewHolderIncomingDialog
import com.live.poundituser.activity.chat.holders.ViewHolderIncomingDocument
import com.live.poundituser.activity.chat.holders.ViewHolderIncomingImage
import com.live.poundituser.activity.chat.holders.ViewHolderIncomingText
import com.live.poundituser.activity.chat.holders.ViewHolderOutgoingAudio
import com.live.poundituser.activity.chat.holders.ViewHolderOutgoingDialog
import com.live.poundituser.activity.chat.holders.ViewHolderOutgoingDocument
import com.live.poundituser.activity.chat.holders.ViewHolderOutgoingImage
import com.live.poundituser.activity.chat.holders.ViewHolderOutgoingText
import com.live.poundituser.activity.chat.model.ChatDO
import com.live.poundituser.databinding.ItemCallCardBinding
import com.live.poundituser.databinding.ItemIncomingAudioBinding
import com.live.poundituser.databinding.ItemIncomingDialogBinding
import com.live.poundituser.databinding.ItemIncomingDocumentBinding
import com.live.poundituser.databinding.ItemIncomingImageBinding
import com.live.poundituser.databinding.ItemIncomingTxtBinding
import com.live.poundituser.databinding.ItemOutgoingAudioBinding
import com.live.poundituser.databinding.ItemOutgoingDialogBinding
import com.live.poundituser.databinding.ItemOutgoingDocumentBinding
import com.live.poundituser.databinding.ItemOutgoingImageBinding
import com.live.poundituser.databinding.ItemOutgoingTxtBinding

import java.util.ArrayList

/**
 * The list passed to the constructor is dropped by init, so rows appear only after setData or
 * addMessage. callback receives user actions, and mActivity supplies drawables for audio clicks
 * and resets play icons through resetPreviousPlayPauseState.
 */
class ChatAdapter(
    var list: ArrayList<ChatDO>?,
    private val callback: Callback,
    private val mActivity: ChatWindowActivity
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    companion object {
        /**
         * Lives in the companion object, so every ChatAdapter instance shares it and it outlives a
         * recreated adapter. Holds the id of the audio message whose row shows the pause icon. It
         * is compared with ChatDO.id on every bind, is passed to onPlayAudioClicked before it
         * changes, and is replaced only when a different audio row is tapped.
         */
        var mCurrentlyPlayedAudioMessageId = ""

        /**
         * View-type ids returned by getItemViewType and consumed by onCreateViewHolder. They are
         * separate from ChatDO.messageType, whose values 0, 1, 3, 4, 5 and 6 are mapped onto them.
         * A new constant needs a branch in both methods, or onCreateViewHolder throws.
         */
        private const val TYPE_OUTGOING_TEXT = 0
        private const val TYPE_INCOMING_TEXT = 1
        private const val TYPE_OUTGOING_IMAGE = 2
        private const val TYPE_INCOMING_IMAGE = 3
        private const val TYPE_OUTGOING_DOCUMENT = 4
        private const val TYPE_INCOMING_DOCUMENT = 5
        private const val TYPE_OUTGOING_AUDIO = 6
        private const val TYPE_INCOMING_AUDIO = 7
        private const val TYPE_OUTGOING_DIALOG = 8
        private const val TYPE_INCOMING_DIALOG = 9
        private const val TYPE_CALL_CARD = 10

    }

    /**
     * As a result the list is non-null until setData is given null. After that, the !! accesses in
     * addMessage, updateMessage, containMessage and removeItem throw.
     */
    init {
        // Always starts empty; the constructor argument is replaced
        this.list = ArrayList()
    }

    /**
     * Adapter position of the row drawn highlighted; -1 matches no row. It is only read during
     * bind, so after changing it the caller must notify the old and new positions for the change
     * to show. Inserts and removals do not shift it.
     */
    var mTxtHighlightedPosition = -1

    /**
     * Used only by shouldShowDate to reduce a createdAt timestamp to its date.
     */
    var mUtils: Utils = Utils.getUtils()

    /**
     * Stores the caller's ArrayList by reference, not as a copy, so later edits the caller makes
     * to it appear only after a notify. notifyDataSetChanged rebinds every row without item
     * animations. Passing null makes the adapter show zero rows.
     */
    fun setData(data: ArrayList<ChatDO>?) {
        this.list = data
        notifyDataSetChanged()
    }

    /**
     * Appends at the end and notifies one insertion. indexOf returns the first element equal to
     * item by ChatDO.equals, so if an equal message is already present the notified index points
     * at the earlier copy. With a null list the add is skipped and list!! throws.
     */
    fun addMessage(item: ChatDO) {
        list?.add(item)
        val index = list!!.indexOf(item)
        notifyItemInserted(index)
    }



    /**
     * Finds the row whose id equals data.id, puts the new object in its place and notifies only
     * that row. The loop does not stop at a match, so with duplicate ids the last match is taken,
     * although indexOf then resolves it to the first element equal to it. An id that is not
     * present is silently ignored, so an update that arrives before its addMessage is dropped.
     */
    fun updateMessage(data: ChatDO) {
        val id = data.id
        var index = -1
        for (i in this.list!!) {
            if (i.id == id) {
                index = this.list!!.indexOf(i)
            }
        }
        if (index == -1) return
        this.list!![index] = data
        notifyItemChanged(index)
    }


    /**
     * A null list counts as zero rows, so RecyclerView never asks for a type or a bind while the
     * list is null.
     */
    override fun getItemCount(): Int {
        return this.list?.size ?: 0
    }

    /**
     * RecyclerView uses this only when stable ids are enabled with setHasStableIds. It is the hash
     * of the message id, so a null id gives 0 and two different ids can collide, while equal ids
     * always give equal item ids.
     */
    override fun getItemId(position: Int): Long {
        return this.list?.get(position)?.id.hashCode().toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<*> {
            // Inflates the data-binding layout for viewType with attachToRoot false, because
            // RecyclerView attaches the row itself. getItemViewType returns -1 for an unrecognised
            // messageType, and that value reaches the else branch and throws, so every messageType
            // stored in the list needs a mapping.
            return when (viewType) {

                TYPE_OUTGOING_TEXT -> {
                    val itemOutgoingTextBinding: ItemOutgoingTxtBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_outgoing_txt,
                            parent,
                            false
                        )
                    ViewHolderOutgoingText(itemOutgoingTextBinding)
                }
                TYPE_INCOMING_TEXT -> {
                    val itemIncomingTextBinding: ItemIncomingTxtBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_incoming_txt,
                        parent,
                        false
                    )
                    ViewHolderIncomingText(itemIncomingTextBinding)
                }
                TYPE_OUTGOING_IMAGE -> {
                    val itemOutgoingImageBinding: ItemOutgoingImageBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_outgoing_image,
                            parent,
                            false
                        )
                    ViewHolderOutgoingImage(itemOutgoingImageBinding)
                }
                TYPE_INCOMING_IMAGE -> {
                    val itemIncomingImageBinding: ItemIncomingImageBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_incoming_image,
                            parent,
                            false
                        )
                    ViewHolderIncomingImage(itemIncomingImageBinding)
                }
                TYPE_OUTGOING_DOCUMENT -> {
                    val itemOutgoingDocumentBinding: ItemOutgoingDocumentBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_outgoing_document,
                            parent,
                            false
                        )
                    ViewHolderOutgoingDocument(itemOutgoingDocumentBinding)
                }
                TYPE_INCOMING_DOCUMENT -> {
                    val itemIncomingDocumentBinding: ItemIncomingDocumentBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_incoming_document,
                            parent,
                            false
                        )
                    ViewHolderIncomingDocument(itemIncomingDocumentBinding)
                }
                TYPE_OUTGOING_AUDIO -> {
                    val itemOutgoingAudioBinding: ItemOutgoingAudioBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_outgoing_audio,
                            parent,
                            false
                        )
                    ViewHolderOutgoingAudio(itemOutgoingAudioBinding)
                }
                TYPE_INCOMING_AUDIO -> {
                    val itemIncomingAudioBinding: ItemIncomingAudioBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_incoming_audio,
                            parent,
                            false
                        )
                    ViewHolderIncomingAudio(itemIncomingAudioBinding)
                }
                TYPE_OUTGOING_DIALOG -> {
                    val itemOutgoingDialogBinding: ItemOutgoingDialogBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_outgoing_dialog,
                            parent,
                            false
                        )
                    ViewHolderOutgoingDialog(itemOutgoingDialogBinding)
                }
                TYPE_INCOMING_DIALOG -> {
                    val itemIncomingDialogBinding: ItemIncomingDialogBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_incoming_dialog,
                            parent,
                            false
                        )
                    ViewHolderIncomingDialog(itemIncomingDialogBinding)
                }
                TYPE_CALL_CARD -> {
                    val itemCallCardBinding: ItemCallCardBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.context),
                            R.layout.item_call_card,
                            parent,
                            false
                        )
                    ViewHolderCallCard(itemCallCardBinding)

                }


                else -> throw IllegalArgumentException("Invalid view type")
            }


    }

    /**
     * Works in two stages. First the concrete holder's bind receives the message, the highlight
     * flag and the date flag. Then click listeners are set on the row and, for audio rows, on
     * their buttons. Listeners are reassigned on every bind, replacing those left from the
     * holder's previous item.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val chatDO = this.list?.get(position)
        // The highlight depends on position alone, so a different row lights up if items shift
        // while mTxtHighlightedPosition stays the same.
        val isHighlighted = position == mTxtHighlightedPosition

        // Every branch passes the same three arguments. shouldShowDate is computed again for each
        // bind and is not cached.
        when (holder) {
            is ViewHolderOutgoingText -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderIncomingText -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderOutgoingImage -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderIncomingImage -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderOutgoingDocument -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderIncomingDocument -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderOutgoingAudio -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderIncomingAudio -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderOutgoingDialog -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderIncomingDialog -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }
            is ViewHolderCallCard -> {
                holder.bind(
                    chatDO,
                    isHighlighted,
                    shouldShowDate(this.list, position)
                )
            }

            else -> throw IllegalArgumentException()
        }

        // The position is read from holder.adapterPosition at click time because the bound
        // position goes stale after inserts or removals. NO_POSITION means the holder currently
        // has no adapter position, for example while it is being removed, and the click is
        // dropped.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // Dispatch uses ChatDO.messageType, not the view type. Text 0, image 1, document 4 and
            // dialog 5 have callbacks, while audio 3 and call card 6 do nothing on a whole-row
            // click. Only the document callback also receives the position.
            val type = list?.get(position)?.messageType
            when (type) {
                0 -> {
                    // click on a text message
                    callback.onTextMessageClick(list!![position])
                }
                1 -> {
                    // click on a image message
                    callback.onImageClicked(list!![position])
                }
                4 -> {
                    // click on a other document
                    callback.onDocumentClicked(list!![position],position)
                }

                5 -> {
                    // click on a dialog
                    callback.onDialogClicked(list!![position])
                }


            }
        }


        // The icon is chosen from the shared playing id on every bind, so a recycled row does not
        // keep the pause icon of the message it showed before.
        if (holder is ViewHolderOutgoingAudio) {

            if (list?.get(position)?.id == mCurrentlyPlayedAudioMessageId) {

                holder.itemView.findViewById<AppCompatImageView>(R.id.ivOutgoingPlayPause).setImageDrawable(
                    ContextCompat.getDrawable(
                        MyApplication.getAppContext(), R.drawable.ic_pause
                    )
                )
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivOutgoingPlayPause)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            MyApplication.getAppContext(), R.drawable.play_icon
                        )
                    )
            }

            // The button is looked up again inside the listener and passed to the callback with
            // the fresh position. This way the callback gets the button of the row that currently
            // holds this message.
            holder.itemView.findViewById<DownloadButtonProgress>(R.id.btnOutgoingDownloadAudio).setOnClickListener {
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val btnDownloadAudio =
                    holder.itemView.findViewById<DownloadButtonProgress>(R.id.btnOutgoingDownloadAudio)

                callback.onDownloadAudioClicked(
                    list!![position],
                    btnDownloadAudio,
                    position
                )
            }



            // First onPlayAudioClicked runs with this row's SeekBar and icon and with the playing
            // id as it was before this tap, because the id is only reassigned after the callback
            // returns. Then the icons are updated here.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlOutgoingPlayAudio)
                .setOnClickListener {
                    val position = holder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                    callback.onPlayAudioClicked(
                        list!![position],
                        position,
                        mCurrentlyPlayedAudioMessageId,
                        holder.itemView.findViewById<SeekBar>(R.id.sbOutgoingAudio),
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivOutgoingPlayPause)
                    )


                    // When the tapped message is the one recorded as playing,
                    // resetPreviousPlayPauseState runs with the whole list and this row switches
                    // to the play icon.
                    if (list?.get(position)?.id == mCurrentlyPlayedAudioMessageId) {

                        mActivity.resetPreviousPlayPauseState(list!!)
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivOutgoingPlayPause)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    mActivity,
                                    R.drawable.play_icon
                                )
                            )
                    } else {

                        // For any other message, resetPreviousPlayPauseState runs first, then this
                        // message's id becomes the shared playing id, and id!! throws if the
                        // message has no id. Then this row shows pause. Example: with message A
                        // recorded, tapping B calls the callback with A's id, then records B.
                        mActivity.resetPreviousPlayPauseState(list!!)
                        mCurrentlyPlayedAudioMessageId = list!![position].id!!
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivOutgoingPlayPause)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    mActivity, R.drawable.ic_pause
                                )
                            )

                    }

                }


        }

        // Follows the same steps as the outgoing branch, using the incoming view ids. Both
        // branches read and write the same companion id.
        if (holder is ViewHolderIncomingAudio) {

            if (list?.get(position)?.id == mCurrentlyPlayedAudioMessageId) {

                holder.itemView.findViewById<AppCompatImageView>(R.id.ivIncomingPlayPause)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            MyApplication.getAppContext(),
                            R.drawable.ic_pause
                        )
                    )
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivIncomingPlayPause)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            MyApplication.getAppContext(), R.drawable.play_icon
                        )
                    )
            }

            // As for outgoing rows, the position and button are read at click time and stale
            // clicks are dropped.
            holder.itemView.findViewById<DownloadButtonProgress>(R.id.btnIncomingDownloadAudio)
                .setOnClickListener {
                    val position = holder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    val btnDownloadAudio =
                        holder.itemView.findViewById<DownloadButtonProgress>(R.id.btnIncomingDownloadAudio)

                    callback.onDownloadAudioClicked(
                        list!![position],
                        btnDownloadAudio,
                        position
                    )
                }

            // The callback gets the playing id before this tap, and the id is updated after it
            // returns, in the same order as the outgoing branch.
            holder.itemView.findViewById<RelativeLayout>(R.id.rlIncomingPlayAudio)
                .setOnClickListener {
                    val position = holder.adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                    callback.onPlayAudioClicked(
                        list!![position],
                        position,
                        mCurrentlyPlayedAudioMessageId,
                        holder.itemView.findViewById<SeekBar>(R.id.sbIncomingAudio),
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivIncomingPlayPause)
                    )


                    // The tapped message is the recorded one, so this row switches to the play
                    // icon after the activity reset.
                    if (list?.get(position)?.id == mCurrentlyPlayedAudioMessageId) {

                        mActivity.resetPreviousPlayPauseState(list!!)
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivIncomingPlayPause)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    mActivity,
                                    R.drawable.play_icon
                                )
                            )
                    } else {

                        // A different message becomes the recorded one, and this row switches to
                        // the pause icon.
                        mActivity.resetPreviousPlayPauseState(list!!)
                        mCurrentlyPlayedAudioMessageId = list!![position].id!!
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivIncomingPlayPause)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    mActivity, R.drawable.ic_pause
                                )
                            )

                    }
                }


        }


    }

    /**
     * Implemented by the owner to handle row actions. onPlayAudioClicked receives the tapped row's
     * SeekBar and play/pause icon plus the playing id from before the tap. onDownloadAudioClicked
     * receives the tapped row's download button.
     */
    interface Callback {

        fun onTextMessageClick(data: ChatDO)
        fun onImageClicked(data: ChatDO)
        fun onDialogClicked(data: ChatDO)
        fun onDocumentClicked(
            data: ChatDO, position: Int
        )
        fun onPlayAudioClicked(
            data: ChatDO, position: Int, mCurrentlyPlayedAudioMessageId: String,
            sbAudio: SeekBar, ivPlayPause: AppCompatImageView
        )

        fun onDownloadAudioClicked(
            data: ChatDO,
            btnDownloadAudio: DownloadButtonProgress,
            position: Int
        )


    }

    /**
     * Decides whether a row shows a date header. The first row always does, and any other row does
     * when its date from getDateOnlyFromFirebaseTimeStamp differs from the row above it. Example:
     * if rows 4 and 5 were sent on the same day, row 5 gets false; if row 5 was sent a day later,
     * it gets true. Only neighbours are compared, so headers group correctly only when the list is
     * in time order.
     */
    private fun shouldShowDate(list: ArrayList<ChatDO>?, position: Int): Boolean {
        if (position == 0) return true
        val currentMessage = list!![position]
        val previousMessage = list[position - 1]
        // createdAt is cast to Long, so any other runtime type throws ClassCastException during
        // bind.
        val currentDate =
            mUtils.getDateOnlyFromFirebaseTimeStamp(currentMessage.createdAt as Long)
        val previousDate =
            mUtils.getDateOnlyFromFirebaseTimeStamp(previousMessage.createdAt as Long)
        return currentDate != previousDate
    }


    /**
     * Maps messageType plus sender to a view type. A message counts as outgoing when senderId
     * equals the AppSession user id converted to a string, and a new AppSession is built on each
     * call. Any messageType other than 0, 1, 3, 4, 5 or 6, and a null message, return -1, which
     * makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        val message = list?.get(position)
        return when (message?.messageType) {
            0 -> { // Text
                if (message.senderId == AppSession(MyApplication.getAppContext()).userId.toString()) {
                    TYPE_OUTGOING_TEXT
                } else {
                    TYPE_INCOMING_TEXT
                }
            }
            1 -> { // Image
                if (message.senderId == AppSession(MyApplication.getAppContext()).userId.toString()) {
                    TYPE_OUTGOING_IMAGE
                } else {
                    TYPE_INCOMING_IMAGE
                }
            }
            4 -> { // Other Document
                if (message.senderId == AppSession(MyApplication.getAppContext()).userId.toString()) {
                    TYPE_OUTGOING_DOCUMENT
                } else {
                    TYPE_INCOMING_DOCUMENT
                }
            }

            3 -> { // Audio
                if (message.senderId == AppSession(MyApplication.getAppContext()).userId.toString()) {
                    TYPE_OUTGOING_AUDIO
                } else {
                    TYPE_INCOMING_AUDIO
                }
            }
            5 -> { // Dialog
                if (message.senderId == AppSession(MyApplication.getAppContext()).userId.toString()) {
                    TYPE_OUTGOING_DIALOG
                } else {
                    TYPE_INCOMING_DIALOG
                }
            }
            // Sender is not checked, so call cards use one layout for both directions.
            6 -> { // Call card
                    TYPE_CALL_CARD
            }

            else -> -1
        }
    }


    /**
     * Linear scan comparing ids, so each call costs one pass over the list. It throws if the list
     * is null.
     */
    fun containMessage(s: String?): Boolean {
        for (i in this.list!!) {
            if (i.id == s) {
                return true
            }
        }
        return false
    }

    /**
     * Matches by ChatDO equality. The item must be in the list, because indexOf gives -1 for a
     * missing item and removeAt(-1) throws.
     */
    fun removeItem(data: ChatDO) {
        val index = list!!.indexOf(data)
        list!!.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Gives the index of the first element equal to msg, -1 when it is absent, and null only when
     * the list is null.
     */
    fun findPositionOfMsg(msg: ChatDO): Int? {
        return list?.indexOf(msg)
    }


}
