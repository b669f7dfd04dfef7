/*
 * Lists nationalities in a spinner-style dropdown and narrows the shown entries by name prefix.
 * Checked entries are marked with a tick and peach colours. The displayed list is the caller's own
 * list object, and filter rebuilds it from a copy taken at construction.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.poundituser.R;
import com.live.poundituser.Utils.BaseAdapter;
import com.live.poundituser.questions.model.GetNationalityList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NationalityListAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private List<GetNationalityList.DataBean> list = new ArrayList<>();
    /**
     * Snapshot of all items at construction. Items added to the caller's list later are lost on
     * the next filter.
     */
    private ArrayList<GetNationalityList.DataBean> arraylist;

    public NationalityListAdapter(Context context, List<GetNationalityList.DataBean> subtypelist) {
        this.mContext = context;
        this.list = subtypelist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<GetNationalityList.DataBean>();
        this.arraylist.addAll(list);
    }


    public class ViewHolder {
        TextView rank;
        ImageView ivTickIcon;
        View divider;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position).getNationalityName();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so they change whenever filter runs.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final NationalityListAdapter.ViewHolder holder;
        // A new row view gets its holder stored as the tag, and a recycled view reuses the stored
        // holder, so the view lookups run once per view.
        if (view == null) {
            holder = new NationalityListAdapter.ViewHolder();
            view = inflater.inflate(R.layout.content_spinner, null);
            holder.rank = (TextView) view.findViewById(R.id.txtSubHeader);
            holder.ivTickIcon = (ImageView) view.findViewById(R.id.ivTickIcon);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (NationalityListAdapter.ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.rank.setText(list.get(position).getNationalityName());

        // Both branches set the tick, the text colour and the divider colour, so a recycled row
        // never keeps the look of the item it showed before.
        if (list.get(position).isChecked()) {
            holder.ivTickIcon.setVisibility(View.VISIBLE);
            holder.rank.setTextColor(ContextCompat.getColor(mContext, R.color.peach_color));
            holder.divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.peach_color));
        } else {
            holder.ivTickIcon.setVisibility(View.GONE);
            holder.rank.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            holder.divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme2));
        }

        return view;
    }


    /**
     * Clears and refills the caller's list in place. The query and each name are lowercased with
     * the default locale and matched as a prefix, so "in" keeps "Indian" but not "Argentinian". An
     * empty query restores the full snapshot, and a null query throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (GetNationalityList.DataBean wp : arraylist) {
                if (wp.getNationalityName().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
