/*
 * Lists milestone documents from a caller-supplied list, numbering each row in a count view and
 * labelling it with the localized document label followed by the same number. Tapping a row passes
 * that document's file_path to the onContractClick given at construction. The adapter has no
 * update method, so any change to milestoneLogsList must be followed by a notify call from its
 * owner.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.MaterialDocument

class MileStoneAdapter(
    var context: Context,
    var milestoneLogsList: ArrayList<MaterialDocument>,
    var mOnContractClick: onContractClick
) : RecyclerView.Adapter<MileStoneAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout._contact_item_layout, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(
        itemview
    ) {
        fun bindView(position: Int): View {
            return itemView
        }
    }

    override fun getItemCount(): Int {
        return milestoneLogsList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvCount).text = "" + (position + 1)
        milestoneLogsList[position].file_path
        // Any exception while reading the label or attaching the listener is swallowed, so the row
        // keeps its count but may lack a name or tap handling.
        try {
            holder.itemView.findViewById<TextView>(R.id.tvName).text =
                MyApplication.getInstance().getLabelResponse.document + " " + ((position + 1))
            holder.itemView.setOnClickListener {
                mOnContractClick.onitemclick(
                    milestoneLogsList[position].file_path
                )
            }
        } catch (e: Exception) {
        }
    }

    interface onContractClick {
        fun onitemclick(url: String)
    }
}
