/*
 * Shows wallet history entries as rows with transaction type text, date, description and amount.
 * Entries may be null, so every field is read through a safe call. The amount is prefixed with the
 * R.string.kd text, and its colour depends only on transactionType.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R
import com.live.poundituser.model.ResponseWalletHistory

class WalletHistoryAdapter(var context: Context, var data: List<ResponseWalletHistory.DataItem.WalletHistory?>) : RecyclerView.Adapter<WalletHistoryAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout._balance_list_item_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.txtServiceTitle).text = data[position]?.transactionTypeText
        holder.itemView.findViewById<TextView>(R.id.txtDate).text         = data[position]?.createdAt
        holder.itemView.findViewById<TextView>(R.id.txtProjectName).text  = data[position]?.description
        // Plain string joining, so an amount of 12.5 shows as the kd text, a space, then 12.5. A
        // null entry or amount appends the literal text null.
        holder.itemView.findViewById<TextView>(R.id.txtAmount).text = context.resources.getString(R.string.kd)+" "+data[position]?.transactionAmount
        // This is a string comparison with "5". Any other value, including a null entry, takes the
        // green branch.
        if (data[position]?.transactionType == "5") {
            holder.itemView.findViewById<TextView>(R.id.txtAmount).setTextColor(ContextCompat.getColor(context, R.color.red_color))
        } else {
            holder.itemView.findViewById<TextView>(R.id.txtAmount).setTextColor(ContextCompat.getColor(context, R.color.green_color))
        }
    }


    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * Returns the row view itself; the position argument is not used.
         */
        fun bindView(position: Int) = itemView

    }
}
