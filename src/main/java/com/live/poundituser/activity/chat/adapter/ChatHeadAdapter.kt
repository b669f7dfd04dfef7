/*
 * Shows a list of chat heads in a RecyclerView, with swipe-to-delete rows and a search filter on
 * chat titles. Two references are kept: list is the full set and filterList is what is shown.
 * setData and addData reset both, and the filter only replaces filterList. Each bind asks ChatVM
 * for the vendor's user detail and fills the avatar and title when the response arrives. Empty
 * state, delete taps and row taps are reported through Callback.
 */
package com.live.poundituser.activity.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatHeadDO
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.activity.chat.model.FirebaseUserDetail
import com.live.poundituser.activity.chat.utils.DataResponse
import com.live.poundituser.activity.chat.utils.DataSource
import com.live.poundituser.customviews.circularimageview.CircularImageView
import com.live.poundituser.databinding.ItemChatListBinding
import com.live.poundituser.newActivities.ProjectManagerActivity

class ChatHeadAdapter(private var mContext: Context, private var list: MutableList<ChatHeadDO>?, private val callback: Callback) : RecyclerView.Adapter<ChatHeadAdapter.IVH>(), Filterable {


    /**
     * Holds the rows being shown. It starts as the same reference as list, so until a filter
     * publishes a new list, changes to one are changes to the other.
     */
    private var filterList: MutableList<ChatHeadDO>? = null
    var chatVM: ChatVM

    init {
        filterList = list
        // The context is cast to ProjectManagerActivity, so building this adapter from any other
        // context throws ClassCastException.
        chatVM = ViewModelProviders.of(mContext as ProjectManagerActivity).get(ChatVM::class.java)
    }


    /**
     * onListChanged is fired from getItemCount, setData and publishResults, so it runs often and
     * with the same value many times.
     */
    interface Callback {
        fun onListChanged(isEmpty: Boolean)
        fun onDelClick(data: ChatHeadDO, position: Int)
        fun onItemClick(data: ChatHeadDO)
    }

    /**
     * Only the bound fields are read through binding; the other row views are looked up with
     * findViewById on every bind.
     */
    inner class IVH(val binding: ItemChatListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IVH {
        val binding = DataBindingUtil.inflate<ItemChatListBinding>(LayoutInflater.from(parent.context), R.layout.item_chat_list, parent, false)
        return IVH(binding)
    }

    override fun getItemCount(): Int {
        // RecyclerView calls getItemCount many times per layout pass, so the empty-state callback
        // repeats here; a null filterList counts as empty and gives 0 rows.
        callback.onListChanged(filterList?.isEmpty() ?: true)

        return filterList?.size ?: 0
    }

    override fun onBindViewHolder(holder: IVH, position: Int) {

        val chdo = filterList?.get(position)
        if (chdo != null) {

            // The fetch runs per bind, keyed by vendorId. Avatar and title are written only on
            // success, and the title takes userNameEn when the session language is "en", otherwise
            // userNameAr.
            chatVM.setUserDetailSingleTimeFetch(chdo.vendorId, object : DataResponse.Listener<FirebaseUserDetail> {
                override fun onResponse(dataSource: DataSource<FirebaseUserDetail>) {
                    if (dataSource.isSuccess) {
                        Glide.with(mContext).load(dataSource.data?.profilePic).centerInside().into(holder.itemView.findViewById<CircularImageView>(R.id.ivAvatar))
                        holder.binding.tvChatTitle.text = if (AppSession(MyApplication.getAppContext()).language == "en") dataSource.data?.userNameEn else dataSource.data?.userNameAr
                    }
                }
            })

            // The binding variable gets the chat head, so fields the layout binds to it refresh
            // before the manual view updates below.
            holder.binding.vm = chdo
            holder.binding.tvUnReadCount.text = MyApplication.getInstance().getLabelResponse.new_



            // The swipe edge is right for English and left for every other language, so the hidden
            // delete panel mirrors with the layout direction.
            if (AppSession(MyApplication.getAppContext()).language == "en") {
                holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeContainer).setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT)
            } else {
                holder.itemView.findViewById<SwipeRevealLayout>(R.id.swipeContainer).setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT)
            }



            holder.itemView.findViewById<LinearLayoutCompat>(R.id.llDeleteChatContainer).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    // The position passed on is the filterList index captured at bind time, not
                    // the holder's current adapter position.
                    callback.onDelClick(chdo, position)

                }
            })


            // For example, a last sender id of "12" against a session userId of 7 with read status
            // 0 turns the timestamp red and shows the new-message badge; a read status of 1 or a
            // match on the own id takes the else branch.
            if (chdo.lastMsgSenderId != AppSession(MyApplication.getInstance()).userId.toString() && chdo.lastMsgReadStatus == 0) { // if last message from other user and message has not been read by  user then
                holder.itemView.findViewById<TextView>(R.id.tvLastMsgTimeStamp).setTextColor(ContextCompat.getColor(mContext, R.color.red_color))
                holder.itemView.findViewById<LinearLayoutCompat>(R.id.llNewMessage).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvLastMsgTimeStamp).setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.itemView.findViewById<LinearLayoutCompat>(R.id.llNewMessage).visibility = View.GONE
            }

            holder.itemView.findViewById<LinearLayoutCompat>(R.id.foregroundContainer).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    callback.onItemClick(chdo)
                }
            })

            // Codes map to text (0), photo (1), audio (3), document (4), action taken (5) and call
            // (6). Any other value, such as 2, matches no branch and leaves ivImageType and tvMsg
            // as the recycled view last had them.
            when (chdo.messageType) {
                0 -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.tvMsg).text = chdo.lastMsg

                }

                1 -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_insert_photo_white_16dp))
                    holder.itemView.findViewById<TextView>(R.id.tvMsg).text = mContext.resources.getString(R.string.photo)
                }

                3 -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_audiotrack_24))
                    holder.itemView.findViewById<TextView>(R.id.tvMsg).text = mContext.resources.getString(R.string.audio)
                }

                4 -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_file))
                    holder.itemView.findViewById<TextView>(R.id.tvMsg).text = mContext.resources.getString(R.string.document)
                }

                5 -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_action))
                    holder.itemView.findViewById<TextView>(R.id.tvMsg).text = MyApplication.getInstance().getLabelResponse.actionTaken
                }

                6 -> {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).visibility = View.VISIBLE
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivImageType).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_call_blue))
                    holder.itemView.findViewById<TextView>(R.id.tvMsg).text = MyApplication.getInstance().getLabelResponse.call
                }


            }
        }
    }

    /**
     * Both references become the same list, so any active search filter is dropped and every row
     * is shown again.
     */
    fun setData(data: MutableList<ChatHeadDO>?) {
        filterList = data
        this.list = data

        callback.onListChanged(filterList?.isEmpty() ?: true)

        notifyDataSetChanged()
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Filter runs this method on a worker thread. An empty query returns the full list.
             * Otherwise both sides are lowercased and compared as a substring, so the query "OR"
             * keeps a chatTitle of "Store".
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence

                val filterResults = Filter.FilterResults()

                if (charString.isEmpty()) {
                    filterResults.values = list
                    filterResults.count = list?.size ?: 0
                } else {

                    val filteredList = ArrayList<ChatHeadDO>()
                    list?.forEach {
                        if (it.chatTitle.toLowerCase().contains(charString.toString().toLowerCase())) {
                            filteredList.add(it)
                        }
                    }

                    filterResults.values = filteredList
                    filterResults.count = filteredList.size
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                try {
                    // The results are applied on the main thread. If list was null, values is null
                    // and this cast throws; the catch then leaves the shown rows and the
                    // empty-state report as they were.
                    filterList = filterResults.values as MutableList<ChatHeadDO>
                    callback.onListChanged(filterList?.isEmpty() ?: true)
                    notifyDataSetChanged()
                } catch (e: Exception) {

                }

            }
        }
    }


    /*
     * Return true -> if already present.
     * False -> if added new chat head
     * */

    fun addData(chdo: ChatHeadDO): Boolean {
        // A null list is replaced by a new empty one so the first chat head has somewhere to go.
        if (list == null)
            list = mutableListOf()
        // Duplicates are detected only by id; a chat head with a known id is not added again, even
        // if its other fields differ.
        val isContainedPresent = list?.firstOrNull { it.id == chdo.id } != null
        if (!isContainedPresent) {
            list?.add(chdo)
            // Resetting through setData points filterList back at the full list, so adding a chat
            // head also clears any search in progress.
            setData(list)
        }

        return isContainedPresent
    }
}
