/*
 * Lists chat threads, each with a delete button and a tappable row. Binding wires the delete
 * button to the OnChatListItemClick callback and the root layout to open ChatConversationActivity.
 * On construction the adapter also takes the ChatVM scoped to its ProjectManagerActivity.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.newActivities.ChatConversationActivity
import com.live.poundituser.newActivities.ProjectManagerActivity

class ChatListAdapter(
    var context: Context,
    var onChatListItemClick: OnChatListItemClick,
) : RecyclerView.Adapter<ChatListAdapter.MyViewHolder>() {
    var chatVM: ChatVM

    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun bindView(position: Int): View {
            return itemView
        }
    }

    interface OnChatListItemClick {
        fun deleteItem(id: Int)
    }

    /**
     * The cast requires context to be a ProjectManagerActivity; any other Context throws
     * ClassCastException while the adapter is being built.
     */
    init {
        chatVM = ViewModelProviders.of(context as ProjectManagerActivity)
            .get(ChatVM::class.java)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout._chat_list_item_layout, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Listeners are set again on every bind and replace those of the row's previous item, since a
     * view keeps only one click listener.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(position).findViewById<ImageButton>(R.id.deleteItem)
            .setOnClickListener() {
                onChatListItemClick.deleteItem(0)
            }


        holder.bindView(position).findViewById<ConstraintLayout>(R.id.root_layout)
            .setOnClickListener() {
                // The launch uses the adapter's context, which is an activity, so no new-task flag
                // is needed.
                context.startActivity(
                    Intent(
                        context,
                        ChatConversationActivity::class.java
                    )
                )
            }



    }

    override fun getItemCount(): Int {
        return 3
    }
}
