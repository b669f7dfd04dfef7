/*
 * Shows ContractQuestionAnswer items as a list of selectable reasons, with one highlighted at a
 * time, and reports the chosen answer id through onStopIDClickListener. The selected index is kept
 * in row. Binding gives that row the theme background with white text, and every other row a white
 * background with blue text. A tap stores the tapped position, redraws all rows, then calls
 * onitemclick.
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
import com.live.poundituser.model.ContractQuestionAnswer

class StopContractReasonAdapter(var context: Context, var data: List<ContractQuestionAnswer>, var param: onStopIDClickListener) : RecyclerView.Adapter<StopContractReasonAdapter.MyViewHolder>() {

    /**
     * Starts at 0, so the first reason is highlighted before any tap, even though onitemclick has
     * not been called yet.
     */
    var row: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout._stop_reasons_item_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // highlight the selected row
        if (row == position) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).background = ContextCompat.getDrawable(context, R.drawable._theme2_color_filled_less_round_rectangle)
            holder.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).background = ContextCompat.getDrawable(context, R.drawable._white_color_filled_less_round_rectangle)
            holder.itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(ContextCompat.getColor(context, R.color.colorBlueSecondary))

        }
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data[position].contractAnswerTitle

        holder.itemView.setOnClickListener {

            this.row = position
            // A full redraw is needed so that the row highlighted before also gets repainted in
            // the unselected colours.
            this@StopContractReasonAdapter.notifyDataSetChanged()
            // The second argument is always the constant 1, not the tapped position.
            param.onitemclick(data[position].contractAnswerId, 1)
        }
    }


    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * Returns the row view itself; the position argument is not used.
         */
        fun bindView(position: Int) = itemView

    }

    interface onStopIDClickListener {

        fun onitemclick(answerId: Int, position: Int)
    }
}
