/*
 * Feeds work-sample thumbnails to a RecyclerView and forwards taps to the host. On each bind the
 * sample's type decides the thumbnail: type 0 loads the path as an image with the play icon
 * hidden, and any other type loads a single video frame with the play icon shown. A click passes
 * the bound position to OnClickListener.onMediaClicked.
 */
package com.live.poundituser.newActivities.vendorprofileestimatesdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.live.poundituser.R
import com.live.poundituser.customviews.roundcornerimageview.RoundRectCornerImageView
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.model.ResponseVendorProfileWithEstimates

class WorkSamplesAdapter(var context: Context, var mWorkSampleList:List<ResponseVendorProfileWithEstimates.Data.WorkSamplesItem?>?, var mCallback: OnClickListener) : RecyclerView.Adapter<WorkSamplesAdapter.MyViewHolder>() {



    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_work_sample, parent, false)
        return MyViewHolder(v)
    }


    override fun getItemCount(): Int {
        // The list must be non-null before the adapter is attached; the !! throws otherwise.
        return mWorkSampleList!!.size
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

       // A null item or null type fails the == 0 check, so it takes the video branch.
       if(mWorkSampleList?.get(position)?.type==0){

           Glide.with(context).load(mWorkSampleList?.get(position)?.path)
               .into(holder.itemView.findViewById<RoundRectCornerImageView>(R.id.ivWorkSample))

           // Reset on every image bind because a recycled row may still show the icon from an
           // earlier video row.
           holder.itemView.findViewById<AppCompatImageView>(R.id.ivPlay).visibility = View.GONE


       }else{


           // Video: show the frame at one second as thumbnail
           val option = RequestOptions().frame(1000 * 1000L)

           // frame() takes microseconds, so 1000 * 1000L is 1,000,000 µs, which is one second;
           // asBitmap makes Glide decode that single frame.
           Glide.with(context).asBitmap().load(mWorkSampleList?.get(position)?.path).
               apply(option)
               .into(holder.itemView.findViewById<RoundRectCornerImageView>(R.id.ivWorkSample))

           holder.itemView.findViewById<AppCompatImageView>(R.id.ivPlay).visibility = View.VISIBLE

       }

        // The listener is reassigned on each bind, so a recycled row reports its newest position.
        holder.itemView.setOnClickListener {
            mCallback.onMediaClicked(position)
        }


    }

    /**
     * The host implements this to receive the adapter position of the tapped sample.
     */
    interface OnClickListener
    {

        fun onMediaClicked(position: Int)
    }
}
