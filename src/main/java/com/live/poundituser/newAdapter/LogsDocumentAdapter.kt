/*
 * Shows a numbered list of document rows inside a fragment, one row per string in mDataList, each
 * labelled with the Document string resource and its 1-based position. Callers fill the list
 * through updateList, which copies the given entries, or empty it with clearList. Tapping a row's
 * cross removes that entry and then reports its index to the hosting fragment, which must
 * implement OnDocumentClick.
 */
package com.live.poundituser.newAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R

class LogsDocumentAdapter(var mFragment : Fragment) : RecyclerView.Adapter<LogsDocumentAdapter.MyViewHolder>(),View.OnClickListener {

    interface OnDocumentClick {
        fun onDeleteDocument(position: Int)
    }

    /**
     * Only the size and order of this list affect display; onBindViewHolder never reads the string
     * contents.
     */
    val mDataList = mutableListOf<String>()

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivCross -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(mFragment.requireContext())
        val view: View = inflater.inflate(
            R.layout._document_logs_adapter,
            parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        fun bindView(position: Int): View {
            return itemView
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvName).text = mFragment.getString(R.string.Document)+" "+(position+1)
        // The entry is removed before the callback, so the index the fragment receives now belongs
        // to the next item; a fragment not implementing OnDocumentClick throws ClassCastException
        // here.
        holder.itemView.findViewById<ImageView>(R.id.ivCross).setOnClickListener {
            mDataList.removeAt(position)
            notifyDataSetChanged()
            (mFragment as OnDocumentClick).onDeleteDocument(position)
        }
    }

    fun updateList(mMediaList : MutableList<String>){
        mDataList.clear()
        mDataList.addAll(mMediaList)
        notifyDataSetChanged()
    }

    fun clearList() {
        mDataList.clear()
        notifyDataSetChanged()
    }
}
