/*
 * Shows one numbered row per Contract in milestoneLogsList and reports the tapped row's doc_path
 * through onContractClick. Each bind sets a 1-based counter and a name made of an application
 * label plus the same number, then attaches the click listener.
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
import com.live.poundituser.model.Contract

import java.util.ArrayList

class ContactAdapter(
    var context: Context,
    var milestoneLogsList: ArrayList<Contract>,
    var mOnContractClick: onContractClick
) : RecyclerView.Adapter<ContactAdapter.MyViewHolder>() {

    interface onContractClick {
        fun onitemclick(url: String)
    }

    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun bindView(position: Int): View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout._contact_item_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return milestoneLogsList.size
    }

    /**
     * The text binding sits in an inner try whose catch logs the exception and carries on, and the
     * listener is set in finally, so a row still gets its click handler when the text setup
     * throws.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        try {
            try {

                holder.itemView.findViewById<TextView>(R.id.tvCount)
                    .setText((position + 1).toString())

                val doc_path = milestoneLogsList[position].doc_path;
                val parser_doc_extension = Regex("contractDocs/")

                val results =
                    parser_doc_extension.split(doc_path).toTypedArray()[0];

                // The label comes from the MyApplication singleton; at position 0 the name reads
                // as the label, a space and 1.
                holder.itemView.findViewById<TextView>(R.id.tvName)
                    .setText(MyApplication.getInstance().getLabelResponse.getDocument()+" " + (position + 1).toString())

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } finally {
            // The listener captures position from this bind and reads doc_path when the row is
            // tapped, not when it is bound.
            holder.itemView.setOnClickListener() {
                mOnContractClick.onitemclick(
                    milestoneLogsList[position].doc_path

                )
            }
        }
    }
}
