/*
 * Shows a page of the user's projects in a RecyclerView, with one inflated row for each entry in
 * the response's data list. Every row value is read straight from that shared response object.
 * Binding fills the text fields and uses the status code to set the side menu's visibility and the
 * status colour. It then decides whether the notification dot shows from the fragment type and the
 * item's pending counts. A tap on the side menu goes back to the caller through OnActiveItemClick,
 * and a tap on the row opens ProjectManagerActivity with that item.
 */
package com.live.poundituser.newAdapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.newActivities.ProjectManagerActivity
import com.live.poundituser.requestbody.RequestBodyUserProjectPageList
import com.live.poundituser.responsebody.ResponseUserProjectPageList

/**
 * The response object is held by reference, so removeItemAt changes its data list and any other
 * holder of the same object sees that change.
 */
class ProjectsAdapter(
    var context: Context,
    var responseUserProjectPageList: ResponseUserProjectPageList,
    var mFragmentType: Int,
    var onActiveItemClick: OnActiveItemClick
) :
    RecyclerView.Adapter<ProjectsAdapter.MyViewHolder>() {


    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        /**
         * Ignores position and returns the row view, so it gives the same view as itemView.
         */
        fun bindView(position: Int): View {
            return itemView
        }
    }

    companion object {
        interface OnActiveItemClick {
            fun onitemclick(id: Int, projectPageId: Int?)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout._active_projects_item_layout, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        // The data list must be non-null, because the !! throws NullPointerException when it is
        // null.
        return responseUserProjectPageList.data?.size!!
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.tvServiceTitle).text =
            responseUserProjectPageList.data?.get(position)?.serviceTitle

        holder.itemView.findViewById<TextView>(R.id.tvStatus).text =
            responseUserProjectPageList.data?.get(position)?.statusText

        holder.itemView.findViewById<TextView>(R.id.tvDate).text =
            responseUserProjectPageList.data?.get(position)?.createdAt

        holder.itemView.findViewById<TextView>(R.id.tvProjectTitle).text =
            responseUserProjectPageList.data?.get(position)?.projectTitle

        // The lambda captures position at bind time, so rows must be rebound after a removal or
        // the callback reports a stale index and project.
        holder.bindView(position).findViewById<ImageView>(R.id.sideMenu).setOnClickListener {

            onActiveItemClick.onitemclick(position, responseUserProjectPageList.data?.get(position)?.projectId)
        }

        // The cast before overridePendingTransition throws ClassCastException unless context is an
        // Activity.
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, ProjectManagerActivity::class.java).putExtra(
                    "PROJECT_DETAIL",
                    responseUserProjectPageList.data?.get(position) as Parcelable?
                )
            )
            (context as Activity).overridePendingTransition(R.anim.enter, R.anim.exit)
        }


        // Status is turned into a string first, so a null status becomes "null" and falls into the
        // else branch; only "0" keeps the side menu visible.
        when (responseUserProjectPageList.data?.get(position)?.status.toString()) {
            "0" -> {

                holder.itemView.findViewById<ImageView>(R.id.sideMenu).visibility = View.VISIBLE

                holder.itemView.findViewById<TextView>(R.id.tvStatus)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPendingText))
            }
            "1" -> {

                holder.itemView.findViewById<ImageView>(R.id.sideMenu).visibility = View.GONE

                holder.itemView.findViewById<TextView>(R.id.tvStatus)
                    .setTextColor(ContextCompat.getColor(context, R.color.green_color))
            }

            "2" -> {
                holder.itemView.findViewById<ImageView>(R.id.sideMenu).visibility = View.GONE
            }
            "4", "6" -> {
                holder.itemView.findViewById<ImageView>(R.id.sideMenu).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvStatus)
                    .setTextColor(ContextCompat.getColor(context, R.color.red_color))
            }

            else -> {
                holder.itemView.findViewById<ImageView>(R.id.sideMenu).visibility = View.GONE
            }

        }

        // Finished and archived lists never show the dot. In other lists one positive count is
        // enough, e.g. messageCount 0 and proposalCount 2 shows it, and each count reached must be
        // non-null or !! throws.
        if (mFragmentType == RequestBodyUserProjectPageList.TYPE_FINISHED || mFragmentType == RequestBodyUserProjectPageList.TYPE_ARCHIVED) {
            holder.itemView.findViewById<LinearLayoutCompat>(R.id.llNotificationDot).visibility =
                View.INVISIBLE
        } else {
            if (responseUserProjectPageList.data?.get(position)?.messageCount!! > 0 ||
                responseUserProjectPageList.data?.get(position)?.proposalCount!! > 0 ||
                responseUserProjectPageList.data?.get(position)?.trackerCount!! > 0 ||
                responseUserProjectPageList.data?.get(position)?.estimateCount!! > 0
            ) {
                holder.itemView.findViewById<LinearLayoutCompat>(R.id.llNotificationDot).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayoutCompat>(R.id.llNotificationDot).visibility =
                    View.INVISIBLE
            }
        }
    }

    fun removeItemAt(position: Int) {
        if (responseUserProjectPageList.data != null) {
            responseUserProjectPageList.data?.removeAt(position)
        }
        // A full rebind, instead of a single removal notice, also refreshes the positions captured
        // in every row's click listeners.
        notifyDataSetChanged()
    }


    fun getProjectById(landToThisProjectId: Int): ResponseUserProjectPageList.DataItem? {

        // Linear scan that returns the first item whose projectId matches, or null when none does;
        // data must be non-null.
        for (list: ResponseUserProjectPageList.DataItem? in responseUserProjectPageList.data!!) {
            if (list?.projectId == landToThisProjectId) {
                return list
            }
        }
        return null
    }

}
