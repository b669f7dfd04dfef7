/*
 * Renders a chat conversation in which every row inflates one layout that holds all sender,
 * receiver and dialog sub-layouts, and shows at most one of them. onBindViewHolder first hides all
 * nine sub-layouts through setAllGone, then picks one from the row's userType and chatType. The
 * row count follows dummydata's size, which is read at bind time.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R

import java.util.ArrayList

class ChatConversationAdapter(
    var context: Context,
    var dummydata: ArrayList<TestData>,
    var chatCoversationClick: ChatConversationClick,
) : RecyclerView.Adapter<ChatConversationAdapter.MyViewHolder>() {
    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * Ignores position and returns the row's root view, so every findViewById below searches
         * the whole inflated row.
         */
        fun bindView(position: Int): View {
            return itemView
        }
    }

    interface ChatConversationClick {
        fun onItemClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout._chat_conversation_item_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dummydata.size
    }

    /**
     * The reset must come before the choice, because a recycled row still shows the sub-layout of
     * its previous item; without it, two layouts could be visible at once.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        setAllGone(holder, position)
        // userType 1 selects the sender layouts and any other value selects the receiver ones; for
        // example, userType 2 with chatType 3 shows receiverFileTypeLayout.
        if (dummydata[position].userType == 1) {
            // chatType 1 to 4 map to the message, image, file and sound layouts; a chatType
            // outside 1 to 5 matches no branch and leaves the row with everything hidden.
            when (dummydata[position].chatType) {
                1 -> holder.bindView(position).findViewById<LinearLayout>(R.id.senderMessageLayout).visibility =
                    View.VISIBLE

                2 -> holder.bindView(position).findViewById<LinearLayout>(R.id.senderImageTypeLayout).visibility =
                    View.VISIBLE

                3 -> holder.bindView(position).findViewById<ConstraintLayout>(R.id.senderFileTypeLayout).visibility =
                    View.VISIBLE

                4 -> holder.bindView(position).findViewById<ConstraintLayout>(R.id.senderSoundTypeLayout).visibility =
                    View.VISIBLE

                // chatType 5 shows the same dialogLayout on both sides, so it looks the same
                // whatever the userType.
                5 -> holder.bindView(position).findViewById<ConstraintLayout>(R.id.dialogLayout).visibility =
                    View.VISIBLE
            }
        } else {
            when (dummydata[position].chatType) {
                1 -> holder.bindView(position).findViewById<LinearLayout>(R.id.receiverMessageTypeLayout).visibility =
                    View.VISIBLE

                2 -> holder.bindView(position).findViewById<LinearLayout>(R.id.receiverImageTypeLayout).visibility =
                    View.VISIBLE

                3 -> holder.bindView(position).findViewById<ConstraintLayout>(R.id.receiverFileTypeLayout).visibility =
                    View.VISIBLE

                4 -> holder.bindView(position).findViewById<ConstraintLayout>(R.id.receiverSoundTypeLayout).visibility =
                    View.VISIBLE

                5 -> holder.bindView(position).findViewById<ConstraintLayout>(R.id.dialogLayout).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * GONE also frees each view's space, so hidden layouts take no room in the row. Each id must
     * exist in the item layout, since a missing one makes the visibility assignment fail on null.
     * A new sub-layout needs a line here as well.
     */
    private fun setAllGone(holder: MyViewHolder, position: Int) {
        holder.bindView(position).findViewById<LinearLayout>(R.id.senderMessageLayout).visibility =
            View.GONE
        holder.bindView(position).findViewById<LinearLayout>(R.id.senderImageTypeLayout).visibility =
            View.GONE
        holder.bindView(position).findViewById<ConstraintLayout>(R.id.senderFileTypeLayout).visibility =
            View.GONE
        holder.bindView(position).findViewById<ConstraintLayout>(R.id.senderSoundTypeLayout).visibility =
            View.GONE
        holder.bindView(position).findViewById<LinearLayout>(R.id.receiverMessageTypeLayout).visibility =
            View.GONE
        holder.bindView(position).findViewById<LinearLayout>(R.id.receiverImageTypeLayout).visibility =
            View.GONE
        holder.bindView(position).findViewById<ConstraintLayout>(R.id.receiverFileTypeLayout).visibility =
            View.GONE
        holder.bindView(position).findViewById<ConstraintLayout>(R.id.receiverSoundTypeLayout).visibility =
            View.GONE
        holder.bindView(position).findViewById<ConstraintLayout>(R.id.dialogLayout).visibility =
            View.GONE
    }
}
