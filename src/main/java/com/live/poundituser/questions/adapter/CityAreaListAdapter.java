/*
 * Lists city areas as selectable spinner rows, keeps a separate list of selection entries, and
 * reports that list to an OnBtnClick listener when a row is ticked or unticked. Ticking sets the
 * item's checked flag and adds a new entry bean whose selectCityName is the row's name. Rows with
 * is_inputbox == 1 also show a text box whose edits become the entry's cityAreaName. Unticking
 * clears the flag and removes entries matched by that name. filter narrows the shown items by name
 * prefix without touching the flags or the selection.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.poundituser.R;
import com.live.poundituser.Utils.BaseAdapter;
import com.live.poundituser.questions.model.GetCityAreaResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityAreaListAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater inflater;
    OnBtnClick onBtnClick;
    private List<GetCityAreaResponse.DataBean.CityAreaBean> list = new ArrayList<>();
    /**
     * arraylist is the fixed copy that filter draws from. selectedSelection holds entry beans
     * distinct from the list items, matched back to them only through selectCityName.
     */
    private ArrayList<GetCityAreaResponse.DataBean.CityAreaBean> arraylist, selectedSelection;

    /**
     * The live list is the caller's own list object, so filter changes it in place.
     */
    public CityAreaListAdapter(Context context,
                               List<GetCityAreaResponse.DataBean.CityAreaBean> rankingItems, OnBtnClick onBtnClick) {
        mContext = context;
        list = rankingItems;
        this.onBtnClick = onBtnClick;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<>();
        this.selectedSelection = new ArrayList<>();
        this.arraylist.addAll(list);
    }

    public class ViewHolder {
        TextView txtSubHeader, txtIsInputBox;
        View divider;
        ImageView ivTickIcon;
        TextWatcher inputWatcher;
        /**
         * The item this row last showed; rebinding the same item leaves its box text and watcher
         * untouched.
         */
        GetCityAreaResponse.DataBean.CityAreaBean boundArea;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position).getCityAreaName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.content_spinner, null);
            holder.txtSubHeader = view.findViewById(R.id.txtSubHeader);
            holder.txtIsInputBox = view.findViewById(R.id.txtIsInputBox);
            holder.ivTickIcon = view.findViewById(R.id.ivTickIcon);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.txtSubHeader.setText(list.get(position).getCityAreaName());
        // On a change of item the old watcher is removed before the box is cleared, so the clear
        // does not write an empty name into the previous item's entry.
        if (holder.boundArea != list.get(position)) {
            if (holder.inputWatcher != null) {
                holder.txtIsInputBox.removeTextChangedListener(holder.inputWatcher);
                holder.inputWatcher = null;
            }
            holder.txtIsInputBox.setText("");
            holder.boundArea = list.get(position);
            // A ticked input-box area shows its typed text again and keeps recording edits.
            for (final GetCityAreaResponse.DataBean.CityAreaBean selected : selectedSelection) {
                if (list.get(position).isChecked() && list.get(position).getIs_inputbox() == 1
                        && list.get(position).getCityAreaName().equals(selected.getSelectCityName())) {
                    // The text is set while no watcher is attached, so restoring it fires no edit.
                    // recordTypedName then attaches one bound to this entry.
                    holder.txtIsInputBox.setText(selected.getCityAreaName());
                    recordTypedName(holder, selected);
                }
            }
        }
        // Colours and visibility are set on every bind because a recycled row may carry another
        // item's state. Ticked rows get a tick, a peach divider and peach text; unticked ones get
        // a theme2 divider and white text.
        boolean checked = list.get(position).isChecked();
        holder.ivTickIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.divider.setBackgroundColor(ContextCompat.getColor(mContext, checked ? R.color.peach_color : R.color.theme2));
        holder.txtSubHeader.setTextColor(ContextCompat.getColor(mContext, checked ? R.color.peach_color : R.color.white_color));
        holder.txtIsInputBox.setVisibility(checked && list.get(position).getIs_inputbox() == 1 ? View.VISIBLE : View.GONE);
        // Toggle the area's selection when its name is clicked
        holder.txtSubHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's position and holder; the next bind of the row
                // replaces it.
                if (list.get(position).isChecked()) {
                    if (list.get(position).getIs_inputbox() == 1) {
                        holder.txtIsInputBox.setVisibility(View.GONE);
                        // Clearing the box fires the attached watcher, which sets the matching
                        // entry's name to an empty string before the entry is removed.
                        holder.txtIsInputBox.setText("");
                    }
                    // Entries are matched by selectCityName against the row's name, and the
                    // listener is called on each pass of the loop with the list as it stands.
                    for (int i = 0; i < selectedSelection.size(); i++) {
                        if (list.get(position).getCityAreaName().equals(selectedSelection.get(i).getSelectCityName())) {
                            selectedSelection.remove(i);
                        }
                        onBtnClick.onSelectBtnClick(selectedSelection);
                    }
                    list.get(position).setChecked(false);
                    holder.ivTickIcon.setVisibility(View.GONE);
                    holder.divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme2));
                    holder.txtSubHeader.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
                } else {
                    holder.txtSubHeader.setTextColor(ContextCompat.getColor(mContext, R.color.peach_color));
                    holder.ivTickIcon.setVisibility(View.VISIBLE);
                    holder.divider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.peach_color));
                    if (list.get(position).getIs_inputbox() == 1) {
                        holder.txtIsInputBox.setVisibility(View.VISIBLE);
                    }
                    // Each tick creates a new entry rather than adding the list item, so a typed
                    // name never overwrites the item's own cityAreaName.
                    final GetCityAreaResponse.DataBean.CityAreaBean cityAreaBean = new GetCityAreaResponse.DataBean.CityAreaBean();
                    cityAreaBean.setSelectCityName(list.get(position).getCityAreaName());
                    if (list.get(position).getIs_inputbox() == 1) {
                        // For input-box areas, the name is set only once the text changes; until
                        // then the bean added below has none.
                        recordTypedName(holder, cityAreaBean);
                    } else {
                        cityAreaBean.setCityAreaName(list.get(position).getCityAreaName());
                        cityAreaBean.setSelectCityName(list.get(position).getCityAreaName());
                    }
                    cityAreaBean.setCityAreaId(list.get(position).getCityAreaId());
                    list.get(position).setChecked(true);
                    // The listener always receives this adapter's own selectedSelection object,
                    // not a copy.
                    selectedSelection.add(cityAreaBean);
                    onBtnClick.onSelectBtnClick(selectedSelection);
                }

            }
        });
        return view;
    }

    /**
     * The row's box records each edit as the selected entry's name (the box's full current text),
     * in place of the row's earlier watcher.
     */
    private void recordTypedName(final ViewHolder holder, final GetCityAreaResponse.DataBean.CityAreaBean selected) {
        // Removing the previous watcher leaves at most one watcher on the box, so an older entry
        // stops receiving edits once another is bound.
        if (holder.inputWatcher != null) {
            holder.txtIsInputBox.removeTextChangedListener(holder.inputWatcher);
        }
        holder.inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full text replaces the name on each edit: typing "Nor" then "th" leaves
                // "North".
                selected.setCityAreaName(s.toString());
            }
        };
        holder.txtIsInputBox.addTextChangedListener(holder.inputWatcher);
    }

    // Keeps only areas whose name starts with the given text; empty text restores all
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Checked flags live on the items, so a ticked area that survives the filter still shows
        // ticked; selectedSelection is not touched.
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (GetCityAreaResponse.DataBean.CityAreaBean wp : arraylist) {
                String catName = wp.getCityAreaName();
                if (catName.toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Receives the current selection entries after each tick, and on each pass of the untick loop.
     */
    public interface OnBtnClick {
        void onSelectBtnClick(ArrayList<GetCityAreaResponse.DataBean.CityAreaBean> cityArea);
    }
}
