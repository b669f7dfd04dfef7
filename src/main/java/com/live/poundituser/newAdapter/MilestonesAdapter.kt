/*
 * RecyclerView adapter that inflates _milestones_item_layout for its rows. getItemCount returns a
 * constant of four and onBindViewHolder sets nothing, so every row shows the layout exactly as
 * inflated. The constructor's context is used only for inflation.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R

class MilestonesAdapter(var context: Context) : RecyclerView.Adapter<MilestonesAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout._milestones_item_layout, parent, false)

        return MyViewHolder(view)

    }

    override fun getItemCount(): Int {
        return 4
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

    }

    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * Ignores its position and returns the holder's root view.
         */
        fun bindView(position: Int): View {
            return itemView
        }
    }

    companion object {


        interface OnWorkSampleItemClick {
            fun onitemclick(id: Int)


        }

    }
}
