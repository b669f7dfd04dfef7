/*
 * Backs a searchable multi-select list of job titles. getView binds each row from the item's own
 * checked flag. A tap toggles that flag, recolors the row and adds or removes a separate copy bean
 * in selectedSelection, then hands that whole list to OnBtnClick. Titles with is_inputbox equal to
 * 1 also show a text box, and a TextWatcher writes what the user types into the copy's title.
 * filter narrows the shown items from the full snapshot taken at construction and redraws the
 * rows.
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
import com.live.poundituser.questions.model.GetJobTittleResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JobTitleListAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Rows shown now. This is the caller's own list object, so filter clears and refills that same
     * list.
     */
    private List<GetJobTittleResponse.DataBean> list = new ArrayList<>();
    /**
     * Copies built on tap, one added per check; the whole list is passed to the callback after
     * each change.
     */
    private ArrayList<GetJobTittleResponse.DataBean> selectedSelection;
    OnBtnClick onBtnClick;
    /**
     * Snapshot of every item given at construction, which filter always rebuilds from. It holds
     * the same item objects, so checked flags survive filtering.
     */
    private ArrayList<GetJobTittleResponse.DataBean> arraylist;

    LayoutInflater inflater;

    public JobTitleListAdapter(Context mContext, List<GetJobTittleResponse.DataBean> list, OnBtnClick onBtnClick) {
        this.mContext = mContext;
        this.list = list;
        this.onBtnClick = onBtnClick;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<>();
        selectedSelection = new ArrayList<>();
        this.arraylist.addAll(list);
    }


    /**
     * Caches the row views plus the watcher and the item last bound, so a reused row can tell when
     * it now shows a different item.
     */
    public class ViewHolder {
        TextView txtSubHeader;
        TextView txtIsInputBox;
        ImageView ivTickIcon;
        View divider;
        TextWatcher inputWatcher;
        GetJobTittleResponse.DataBean boundItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int i) {
        // Returns the title text, not the bean.
        return list.get(i).getProjectJobTitle();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.content_spinner, null);

            holder.txtSubHeader = view.findViewById(R.id.txtSubHeader);
            holder.txtIsInputBox = view.findViewById(R.id.txtIsInputBox);
            holder.ivTickIcon = view.findViewById(R.id.ivTickIcon);
            holder.divider =  view.findViewById(R.id.divider);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each bind sets the text, the click listener, and the tick, divider, colors and input box
        // from the item's checked state.
        holder.txtSubHeader.setText(list.get(position).getProjectJobTitle());
        // This is a reference comparison. When a reused row shows another item, the old watcher is
        // detached so typing no longer writes into the previous item's copy, and the box is
        // emptied.
        if (holder.boundItem != list.get(position)) {
            if (holder.inputWatcher != null) {
                holder.txtIsInputBox.removeTextChangedListener(holder.inputWatcher);
                holder.inputWatcher = null;
            }
            holder.txtIsInputBox.setText("");
            holder.boundItem = list.get(position);
        }
        boolean checked = list.get(position).isChecked();
        holder.ivTickIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
        holder.divider.setBackgroundColor(ContextCompat.getColor(mContext, checked ? R.color.peach_color : R.color.theme2));
        holder.txtSubHeader.setTextColor(ContextCompat.getColor(mContext, checked ? R.color.peach_color : R.color.white_color));
        holder.txtIsInputBox.setVisibility(checked && list.get(position).getIs_inputbox() == 1 ? View.VISIBLE : View.GONE);
        holder.txtSubHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking path: hides and empties the input box, drops matching copies, then
                // resets the flag and the colors.
                if (list.get(position).isChecked()) {
                    if (list.get(position).getIs_inputbox() == 1) {
                        holder.txtIsInputBox.setVisibility(View.GONE);
                        holder.txtIsInputBox.setText("");
                    }
                    // Matches by title text against each copy's selected title, which every copy
                    // gets when created, whether or not its box was typed in.
                    for (int i = 0; i < selectedSelection.size(); i++) {
                        if (list.get(position).getProjectJobTitle().equals(selectedSelection.get(i).getSelectedProjectJobTitle())) {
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
                    // A new bean is built rather than adding the list item itself. For input-box
                    // titles, the label is filled only once the user types; until then only the
                    // id and selected title are set.
                    GetJobTittleResponse.DataBean dataBean = new GetJobTittleResponse.DataBean();
                    dataBean.setSelectedProjectJobTitle(list.get(position).getProjectJobTitle());
                    if (list.get(position).getIs_inputbox() == 1) {
                        if (holder.inputWatcher != null) {
                            holder.txtIsInputBox.removeTextChangedListener(holder.inputWatcher);
                        }
                        // The watcher holds this copy, which is already in selectedSelection, so
                        // typed text changes that list entry in place; the callback is not called
                        // again on typing.
                        holder.inputWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                dataBean.setProjectJobTitle(s.toString());
                                dataBean.setSelectedProjectJobTitle(list.get(position).getProjectJobTitle());
                            }
                        };
                        holder.txtIsInputBox.addTextChangedListener(holder.inputWatcher);
                    } else {
                        // Plain titles copy the item's title into both fields at once.
                        dataBean.setProjectJobTitle(list.get(position).getProjectJobTitle());
                        dataBean.setSelectedProjectJobTitle(list.get(position).getProjectJobTitle());

                    }
                    dataBean.setId(list.get(position).getId());
                    list.get(position).setChecked(true);
                    selectedSelection.add(dataBean);
                    onBtnClick.onSelectBtnClick(selectedSelection);


                }
            }
        });


        return view;
    }

    public interface OnBtnClick {
        void onSelectBtnClick(ArrayList<GetJobTittleResponse.DataBean> list);
    }


    /**
     * Case-insensitive prefix match in the default locale: "dr" keeps "Driver" but not "Hydraulic
     * Driller". An empty string restores every item from the snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (GetJobTittleResponse.DataBean wp : arraylist) {
                if (wp.getProjectJobTitle().toLowerCase(Locale.getDefault()).startsWith(charText)) {
                    list.add(wp);
                }
            }
        }
        // Redraws the rows; getView reapplies each item's checked state, so checks made before
        // filtering still show.
        notifyDataSetChanged();
    }


}
