/*
 * Inflates the category item layout for a fixed eight rows and binds no data to them, so each row
 * shows the layout as designed.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R

class nCategoryadapter(var context : Context, ) : RecyclerView.Adapter<nCategoryadapter.MyViewHolder>(),
    View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout._category_item_layout, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The when has no branches, so a click reaching this method changes nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {



        }
    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on any data, because the constructor takes only a
        // context.
        return 8
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


    }

    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun bindView(position: Int) = itemView

    }
}
