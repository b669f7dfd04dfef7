/*
 * Shows milestone documents held by a fragment as rows labelled with the Document string resource
 * and a 1-based number; for example, the third item shows that string followed by 3. The adapter
 * keeps its own copy of the items: updateList replaces them from the caller's list and clearList
 * empties them, and each call redraws every row. No row attaches a tap handler, so OnDocumentClick
 * is never called from this adapter.
 */
package com.live.poundituser.newAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.live.poundituser.R
import com.live.poundituser.model.MaterialDocument

class MileStoneDocumentAdapter(var mFragment : Fragment) : RecyclerView.Adapter<MileStoneDocumentAdapter.MyViewHolder>(),
        View.OnClickListener {

    interface OnDocumentClick {
        fun onDeleteDocument(position: Int)
    }

    /**
     * Rows ignore the MaterialDocument fields; only the item count and positions affect display.
     */
    val mDataList = mutableListOf<MaterialDocument>()

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivCross -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(mFragment.requireContext())
        val view: View = inflater.inflate(
            R.layout._document_milestone_adapter,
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
    }

    fun updateList(mMediaList : MutableList<MaterialDocument>){
        mDataList.clear()
        mDataList.addAll(mMediaList)
        notifyDataSetChanged()
    }

    fun clearList() {
        mDataList.clear()
        notifyDataSetChanged()
    }
}
