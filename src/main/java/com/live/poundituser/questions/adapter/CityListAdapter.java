/*
 * Shows city names in spinner rows and narrows them by a name prefix. The constructor keeps the
 * caller's list as the live data and copies its items once. filter rebuilds the live list from
 * that copy and then asks the base adapter to redraw.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.BaseAdapter;
import com.live.poundituser.questions.model.GetCityAreaResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityListAdapter extends BaseAdapter {
    private List<GetCityAreaResponse.DataBean> list = new ArrayList<>();
    
    Context mContext;
    LayoutInflater inflater;
    private ArrayList<GetCityAreaResponse.DataBean> arraylist;

    /**
     * filter clears and refills the caller's own list object, since it is held here without
     * copying.
     */
    public CityListAdapter(Context context,
                           List<GetCityAreaResponse.DataBean> rankingItems) {
        mContext = context;
        list = rankingItems;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<>();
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
        return list.get(position).getCityName();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the filtered list, so an item's id changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        // A view is inflated only when no recycled one is passed in; the holder kept as the tag
        // saves the lookup on reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.content_spinner, null);
            holder.rank = view.findViewById(R.id.txtSubHeader);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.rank.setText(list.get(position).getCityName());
        return view;
    }

    // Keeps only cities whose name starts with the given text; empty text restores all
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (GetCityAreaResponse.DataBean wp : arraylist) {
                String catName = wp.getCityName();
                // Case is folded with the default locale: "de" keeps "Denver" and drops "Austin".
                if (catName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
