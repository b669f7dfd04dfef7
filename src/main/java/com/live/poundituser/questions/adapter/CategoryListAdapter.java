/*
 * Shows categories as two-line spinner rows (name, then short brief) and narrows them by a name
 * prefix. The constructor keeps the caller's list as the live data and copies its items into a
 * second list. filter rebuilds the live list from that copy and then asks the base adapter to
 * redraw.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.BaseAdapter;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CategoryListAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    private List<GetCategoryResponse.DataBean> list = new ArrayList<>();
    private ArrayList<GetCategoryResponse.DataBean> arraylist;


    /**
     * The live list is the caller's own list object, so filter clears and refills it in place; the
     * copy taken here is the fixed source for every later filter.
     */
    public CategoryListAdapter(Context context,
                               List<GetCategoryResponse.DataBean> rankingItems) {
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
        return list.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the current filtered list, so an item's id changes when
        // filtering moves it.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        // A view is inflated only when no recycled one is passed in; its holder is stored as the
        // tag so later binds skip the lookup.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.content_spinner, null);
            holder.rank = view.findViewById(R.id.txtSubHeader);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        String categoryDescription = list.get(position).getName() + "\n" + list.get(position).getShortBrief();
        holder.rank.setText(categoryDescription);
        return view;
    }

    // Keeps only items whose name starts with the given text; empty text restores all
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (GetCategoryResponse.DataBean wp : arraylist) {
                String catName = wp.getName();
                // Matching folds case with the default locale: with "pl", "Plumbing" stays and
                // "Painting" is dropped. An item with a null name throws here.
                if (catName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
