/*
 * Inflates the same category item layout as the category adapter for a fixed eight rows, leaving
 * each row exactly as inflated.
 */
package com.live.poundituser.newAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.live.poundituser.R

class nTestadapter(var context: Context) : RecyclerView.Adapter<nTestadapter.MyViewHolder>(),View.OnClickListener {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout._category_item_layout, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The when has no branches, so any click passed here has no effect.
     */
    override fun onClick(v: View) {
        when (v.id) {


        }
    }
    override fun getItemCount(): Int {
        // The count is fixed at eight whatever the screen supplies, because the adapter holds no
        // data list.
        return 8
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

    }

    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun bindView(position: Int) = itemView

    }
}
