/*
 * Lists project type names in a spinner-style dropdown and narrows them by name prefix. It
 * displays the caller's own list and rebuilds it during filtering from a copy taken at
 * construction.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.BaseAdapter;
import com.live.poundituser.questions.model.GetProjectTypeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProjectTypeListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private List<GetProjectTypeResponse.DataBean> list = new ArrayList<>();
    /**
     * Copy of every item at construction and the only source that filter reads. Later additions to
     * the caller's list vanish on the next filter.
     */
    private ArrayList<GetProjectTypeResponse.DataBean> arraylist;

    public ProjectTypeListAdapter(Context context, List<GetProjectTypeResponse.DataBean> subtypelist) {
        this.mContext = context;
        this.list = subtypelist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<GetProjectTypeResponse.DataBean>();
        this.arraylist.addAll(list);
    }


    public class ViewHolder {
        TextView rank;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position).getProjectName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ProjectTypeListAdapter.ViewHolder holder;
        // The holder is created and tagged once per new view, and recycled views read it back.
        if (view == null) {
            holder = new ProjectTypeListAdapter.ViewHolder();
            view = inflater.inflate(R.layout.content_spinner, null);
            holder.rank = (TextView) view.findViewById(R.id.txtSubHeader);
            view.setTag(holder);
        } else {
            holder = (ProjectTypeListAdapter.ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.rank.setText(list.get(position).getProjectName());


        return view;
    }


    /**
     * Lowercases with the default locale and keeps project names that start with the query, so
     * "res" keeps "Residential". An empty query restores the full copy, and the caller's list is
     * changed in place.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (GetProjectTypeResponse.DataBean wp : arraylist) {
                if (wp.getProjectName().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
