/*
 * Supplies client rows to a RecyclerView: each row inflates item_client and gets its client's
 * image loaded into the circular image view through Glide. The holder caches no views, so every
 * bind looks up ivClient again.
 */
package com.live.poundituser.newActivities.vendorprofileestimatesdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.live.poundituser.R
import com.live.poundituser.customviews.circularimageview.CircularImageView
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.model.ClientsItem

class ClientsAdapter(var context: Context, var clientsList:List<ClientsItem?>?) : RecyclerView.Adapter<ClientsAdapter.MyViewHolder>() {



    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_client, parent, false)
        return MyViewHolder(v)
    }


    override fun getItemCount(): Int {
        // The list must be set before the RecyclerView asks for the count; the !! throws if it is
        // null.
        return clientsList!!.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // A null list entry reaches Glide as a null image, the same as an entry without one.
        Glide.with(context).load(clientsList?.get(position)?.image)
            .into(holder.itemView.findViewById<CircularImageView>(R.id.ivClient))


    }
}
