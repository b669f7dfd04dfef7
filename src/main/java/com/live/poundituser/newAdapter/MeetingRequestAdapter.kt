/*
 * Lists meeting requests as cards showing a numbered title, localized time and date labels, the
 * request's picked time and date, and a status text coloured by status code. The labels are read
 * from the application's shared label response on every bind. updateList replaces the whole list
 * and the vendor profile in one step and redraws every row. A row tap hands that request and the
 * current vendor profile to the context, which must implement onMeetingClickListener.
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
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.MeetingRequest
import com.live.poundituser.model.VendorProfile

class MeetingRequestAdapter(private val context: Context) :
    RecyclerView.Adapter<MeetingRequestAdapter.ViewHolder>() {
    private val mDataList: MutableList<MeetingRequest> = ArrayList()
    /**
     * Starts as an empty VendorProfile from init, so any tap before the first updateList passes
     * that empty profile.
     */
    var mVendorProfile: VendorProfile
    var layoutInflater: LayoutInflater? = null

    init {
        mVendorProfile =
            VendorProfile()
    }

    inner class ViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!)

    interface onMeetingClickListener {
        fun onMeetingClick(meetingRequest: MeetingRequest, mVendorProfile: VendorProfile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_meeting_request, parent, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // Titles count down from the list size: with 5 requests, position 0 shows the meeting
        // label followed by 5, and position 4 shows it followed by 1.
        viewHolder.itemView.findViewById<TextView>(R.id.tvMeetingTitle).text =
            MyApplication.getInstance().getLabelResponse.meeting + " " + (mDataList.size-i)
        viewHolder.itemView.findViewById<TextView>(R.id.tvTimeLabel).text =
            MyApplication.getInstance().getLabelResponse.time
        viewHolder.itemView.findViewById<TextView>(R.id.tvDateLabel).text =
            MyApplication.getInstance().getLabelResponse.date

        val status = mDataList[i].meetingStatus

        // Status "3" gives red text, "1" gives green, and any other value gives peach.
        when (status) {
            "3" ->
                viewHolder.itemView.findViewById<TextView>(R.id.tvMeetingStatus)
                    .setTextColor(ContextCompat.getColor(context, R.color.red_color))
            "1" ->
                viewHolder.itemView.findViewById<TextView>(R.id.tvMeetingStatus)
                    .setTextColor(ContextCompat.getColor(context, R.color.green_color))
            else ->
                viewHolder.itemView.findViewById<TextView>(R.id.tvMeetingStatus)
                    .setTextColor(ContextCompat.getColor(context, R.color.peach_color))
        }

        viewHolder.itemView.findViewById<TextView>(R.id.tvMeetingStatus).text =
            mDataList[i].meetingStatusText
        viewHolder.itemView.findViewById<TextView>(R.id.tvTime).text = mDataList[i].meetingPickTime
        viewHolder.itemView.findViewById<TextView>(R.id.tvDate).text = mDataList[i].meetingPickDate

        // The context is cast on every tap, so a context not implementing onMeetingClickListener
        // throws ClassCastException; the request is read from mDataList at click time using the
        // index from this bind.
        viewHolder.itemView.setOnClickListener {
            (context as onMeetingClickListener).onMeetingClick(mDataList[i], mVendorProfile)
        }

    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    fun updateList(meetingRequest: List<MeetingRequest>, vendorProfile: VendorProfile) {
        mDataList.clear()
        mDataList.addAll(meetingRequest)
        mVendorProfile = vendorProfile
        notifyDataSetChanged()
    }

}
