/*
 * Shows subcategory header rows, each with its name, an expand/collapse checkbox icon and a nested
 * list that is only shown or hidden here. At most one row is expanded at a time. The selection
 * lives in click_position and alreadySelectedPosition, which both tap handlers write and
 * onBindViewHolder reads. Selecting a new row rebinds every row with notifyDataSetChanged, so the
 * old row collapses and the new one expands. Tapping the expanded row again collapses it in place
 * and clears the selection.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;

import java.util.List;

public class CategoryTitleInRepliesAdapter extends RecyclerView.Adapter<CategoryTitleInRepliesAdapter.ViewHolder> implements CallFragmentFunction {

    private Context context;
    private List<GetUserRepliesListing.DataBean.SubCategoryBean> requsetList;
    LayoutInflater layoutInflater;

    private int categoryId;
    private CallFragmentFunction callFragmentFunction;
    private boolean isTrueForRating = false;
    private boolean isSubCategory = false;
    private boolean isSavedProposal = false;

    /**
     * Position of the expanded row, or -1 when none is expanded.
     */
    private int click_position = -1;
    /**
     * Starts at -2 and is reset to -2, so it differs from click_position's -1 and the collapse
     * test in the tap handlers can only pass once a row is selected.
     */
    int alreadySelectedPosition = -2;

    public CategoryTitleInRepliesAdapter(Context context, int categoryId, List<GetUserRepliesListing.DataBean.SubCategoryBean> requsetList, boolean isTrueForRating, boolean isSubCategory, boolean isSavedProposal) {
        this.context = context;
        this.requsetList = requsetList;
        this.isTrueForRating = isTrueForRating;
        this.isSubCategory = isSubCategory;
        this.categoryId = categoryId;
        this.isSavedProposal = isSavedProposal;
        // The adapter acts as its own CallFragmentFunction.
        this.callFragmentFunction = this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_category_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txt_saved_proposal_category_name.setText(requsetList.get(position).getName());


        // A row with no user requests is always drawn collapsed with the add icon, even when it is
        // the selected position.
        if (requsetList.get(position).getUsersRequest().size() != 0) {
            // Only the selected row with requests is expanded; for example, after tapping row 2,
            // click_position is 2 and only row 2 shows its list and the remove icon.
            if (click_position != -1 && click_position == position) {
                holder.subject_title_recycler_view.setVisibility(View.VISIBLE);
                holder.add_category_img.setButtonDrawable(R.drawable.ic_remove_black_24dp);
            } else {
                holder.subject_title_recycler_view.setVisibility(View.GONE);
                holder.add_category_img.setButtonDrawable(R.drawable.ic_add_black_24dp);
            }

        } else {
            holder.subject_title_recycler_view.setVisibility(View.GONE);
            holder.add_category_img.setButtonDrawable(R.drawable.ic_add_black_24dp);
        }
    }

    @Override
    public int getItemCount() {
        return requsetList.size();
    }

    @Override
    public void onDeleteFunctionCall() {
    }

    /**
     * Listeners are set once per holder and call getAdapterPosition on each tap, so they see the
     * row's current position rather than the position at bind time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox add_category_img;
        RecyclerView subject_title_recycler_view;
        TextView txt_saved_proposal_category_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            add_category_img = itemView.findViewById(R.id.add_category_img);
            subject_title_recycler_view = itemView.findViewById(R.id.subject_title_recycler_view);
            txt_saved_proposal_category_name = itemView.findViewById(R.id.txt_saved_proposal_category_name);
            // If this holder's row is the selected expanded one, a tap hides its list
            // directly and clears the selection without rebinding, so a later rebind keeps it
            // collapsed. Otherwise the tapped row becomes the expanded one.
            add_category_img.setOnClickListener(v -> {
                if (alreadySelectedPosition == click_position && click_position == getAdapterPosition()) {
                    subject_title_recycler_view.setVisibility(View.GONE);
                    add_category_img.setButtonDrawable(R.drawable.ic_add_black_24dp);
                    alreadySelectedPosition = -2;
                    click_position = -1;
                } else {
                    click_position = getAdapterPosition();
                    alreadySelectedPosition = click_position;
                    notifyDataSetChanged();
                }
            });

            // A tap anywhere on the row toggles the same selection as a tap on the checkbox.
            itemView.setOnClickListener(v -> {
                if (alreadySelectedPosition == click_position && click_position == getAdapterPosition()) {
                    subject_title_recycler_view.setVisibility(View.GONE);
                    add_category_img.setButtonDrawable(R.drawable.ic_add_black_24dp);
                    alreadySelectedPosition = -2;
                    click_position = -1;
                } else {
                    click_position = getAdapterPosition();
                    alreadySelectedPosition = click_position;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
