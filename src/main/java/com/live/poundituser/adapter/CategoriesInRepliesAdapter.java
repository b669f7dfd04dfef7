/*
 * Shows one row per reply category, with its name, the number of vendor proposals summed over all
 * of its requests, and a nested list of those requests driven by a new
 * SubjectTitleInRepliesAdapter created on each bind. The isSavedProposal flag picks the layout.
 * When it is set, a logo card appears and a count badge is shown only for counts above zero.
 * Otherwise both cards are hidden and the count goes into a plain text view. The adapter hands
 * itself to every nested adapter as its delete listener, so deletes from nested rows come back
 * through onItemDelete.
 */
package com.live.poundituser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoriesInRepliesAdapter extends RecyclerView.Adapter<CategoriesInRepliesAdapter.CategoriesInRepliesViewHolder> implements SubjectTitleInRepliesAdapter.OnItemDeleteListener {
    private Context context;
    /**
     * Shared with the caller, not copied, so removals in onItemDelete change the caller's list
     * too.
     */
    List<GetUserRepliesListing.DataBean> getUserRepliesListing;

    int click_position = -1;
    /**
     * Overwritten on every bind, so it holds the nested adapter of whichever row was bound most
     * recently.
     */
    private SubjectTitleInRepliesAdapter subjectTitleInRepliesAdapter;
    private boolean isTrueForRating = false;
    private boolean isSavedProposal = false;
    private CallFragmentFunction callFragmentFunction;
    private SubjectTitleInRepliesAdapter.OnItemDeleteListener onItemDeleteListener;
    int alreadySelectedPosition = -2;
    /**
     * Each bind appends that row's count, so scrolling a row back into view appends it again;
     * entries are not keyed by position.
     */
    List<Integer> numvalues = new ArrayList<>();

    public CategoriesInRepliesAdapter(Context context, List<GetUserRepliesListing.DataBean> requsetList, CallFragmentFunction callFragment, boolean isTrueForRating, boolean isSavedProposal) {
        this.context = context;
        this.getUserRepliesListing = requsetList;
        this.isTrueForRating = isTrueForRating;
        this.isSavedProposal = isSavedProposal;
        this.callFragmentFunction = callFragment;
        // Stored as a field so the same listener instance can be passed to every nested adapter in
        // onBindViewHolder.
        onItemDeleteListener = this;
    }


    @NonNull
    @Override
    public CategoriesInRepliesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoriesInRepliesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_in_replies, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CategoriesInRepliesViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Holders are recycled, so each branch sets the visibility of every view it touches rather
        // than relying on the layout defaults.
        if (isSavedProposal) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.txtTotalReplies.setVisibility(View.GONE);

            Picasso.get().load(getUserRepliesListing.get(position).getLogo()).into(holder.category_image);
        } else {
            holder.cardView.setVisibility(View.GONE);
            holder.cardViewNumber.setVisibility(View.GONE);
            holder.txtTotalReplies.setVisibility(View.VISIBLE);
        }

        holder.txt_saved_proposal_category_name.setText(getUserRepliesListing.get(position).getCategoryName());

        // total number of vendor proposals across all requests of this category
        int count = 0;
        // Sums proposals over every request of the category; requests holding 2 and 3 proposals
        // give a count of 5, and a category with no requests gives 0.
        for (int i = 0; i < getUserRepliesListing.get(position).getUserRequest().size(); i++) {
            count = count + getUserRepliesListing.get(position).getUserRequest().get(i).getVendorProposalRequest().size();
        }
        numvalues.add(count);

        if (isSavedProposal) {

            // The badge is hidden again for a zero count because a recycled holder may still show
            // the badge from an earlier row.
            if (count > 0) {
                holder.cardViewNumber.setVisibility(View.VISIBLE);
                // Concatenating with an empty string passes a String; setText with a bare int
                // would be read as a string resource id.
                holder.replies_num.setText("" + count);
            } else {
                holder.cardViewNumber.setVisibility(View.GONE);
            }

        } else {
            holder.txtTotalReplies.setText("" + count);
        }
        // Every category row is shown expanded with the remove icon; this adapter keeps no
        // collapse state.
        holder.subject_title_recycler_view.setVisibility(View.VISIBLE);
        holder.add_category_img.setButtonDrawable(R.drawable.ic_remove_black_24dp);

        // A fresh nested adapter is built on each bind from this category's id, requests and name,
        // and it carries the same rating and saved-proposal flags.
        subjectTitleInRepliesAdapter = new SubjectTitleInRepliesAdapter(callFragmentFunction, context, getUserRepliesListing.get(position).getCategoryId(), getUserRepliesListing.get(position).getUserRequest(), isTrueForRating, isSavedProposal, getUserRepliesListing.get(position).getCategoryName(), onItemDeleteListener);
        holder.subject_title_recycler_view.setAdapter(subjectTitleInRepliesAdapter);
    }

    @Override
    public int getItemCount() {
        return getUserRepliesListing.size();
    }

    @Override
    public void onItemDelete(int position) {
        getUserRepliesListing.remove(position);
        subjectTitleInRepliesAdapter.notifyItemRemoved(position);
    }


    /**
     * Looks up each child view once per inflated row so binds do not repeat findViewById.
     */
    public class CategoriesInRepliesViewHolder extends RecyclerView.ViewHolder {

        CheckBox add_category_img;
        RecyclerView subject_title_recycler_view;
        TextView txtTotalReplies;
        ImageView category_image;
        CardView cardView, cardViewNumber;
        TextView txt_saved_proposal_category_name;
        TextView replies_num;

        public CategoriesInRepliesViewHolder(@NonNull View itemView) {
            super(itemView);
            add_category_img = itemView.findViewById(R.id.add_category_img);
            txtTotalReplies = itemView.findViewById(R.id.txtTotalReplies);
            category_image = itemView.findViewById(R.id.category_image);
            cardView = itemView.findViewById(R.id.cardView);
            cardViewNumber = itemView.findViewById(R.id.cardViewNumber);
            replies_num = itemView.findViewById(R.id.replies_num);
            txt_saved_proposal_category_name = itemView.findViewById(R.id.txt_saved_proposal_category_name);
            subject_title_recycler_view = itemView.findViewById(R.id.subject_title_recycler_view);
        }
    }
}
