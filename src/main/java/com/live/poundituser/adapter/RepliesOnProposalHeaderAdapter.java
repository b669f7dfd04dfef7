/*
 * Shows vendor proposals in a RecyclerView, one item_of_replies_proposal card per entry, and opens
 * a detail screen when a card is tapped. The constructor used fixes the mode: the first supplies
 * proposal beans and leaves isSubCategory false, while the second supplies sub-category request
 * beans and sets it true. In proposal mode onBindViewHolder fills each card's text and logo and
 * wires a click that copies the proposal's fields into Intent extras. In sub-category mode cards
 * are counted but left unfilled, and clicks do nothing. isTrueForRating, passed to both
 * constructors, picks which activity the click starts.
 */
package com.live.poundituser.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.activity.ProposalActivity;
import com.live.poundituser.activity.RepliesOnProposalActivity;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.List;

public class RepliesOnProposalHeaderAdapter extends RecyclerView.Adapter<RepliesOnProposalHeaderAdapter.RepliesOnProposalViewHolder> {

    Context context;
    /**
     * Backs proposal mode and is only read when isSubCategory is false, so it stays null when the
     * second constructor is used.
     */
    List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean> vendorRequestList;
    /**
     * Backs sub-category mode; it is only used for the item count, never for binding, and stays
     * null under the first constructor.
     */
    List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean> vendorRequestList2;
    int category_id,user_request_id,user_request_id2,category_id2;
    /**
     * Every method branches on this flag; its false default is what puts the first constructor in
     * proposal mode without setting it.
     */
    private boolean isSubCategory = false;
    String title,subjectTitle;
    /**
     * When true a tapped card opens ProposalActivity; when false it opens
     * RepliesOnProposalActivity with the question list added.
     */
    boolean isTrueForRating;

    /**
     * Proposal-mode constructor: vendorRequestList must be non-null because getItemCount reads its
     * size, and title becomes the ProposalTitle extra on every card click.
     */
    public RepliesOnProposalHeaderAdapter(Context context, int category_id,int user_request_id, List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean> vendorRequestList,boolean isTrueForRating,String title) {
        this.context = context;
        this.vendorRequestList = vendorRequestList;
        this.user_request_id = user_request_id;
        this.category_id = category_id;
        this.isTrueForRating = isTrueForRating;
        this.title = title;
    }

    /**
     * Sub-category-mode constructor: vendorRequestList2 must be non-null because getItemCount
     * reads its size; title stays null, which is harmless because clicks return before it is read.
     */
    public RepliesOnProposalHeaderAdapter(Context context,boolean isSubCategory, int category_id2, List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean> vendorRequestList2,boolean isTrueForRating) {
        this.context = context;
        this.vendorRequestList2 = vendorRequestList2;
        this.category_id2 = category_id2;
        this.isTrueForRating = isTrueForRating;
        this.subjectTitle = subjectTitle;
        this.isSubCategory = isSubCategory;
    }


    @androidx.annotation.NonNull
    @Override
    public RepliesOnProposalViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the parent, attaches the inflated row.
        return new RepliesOnProposalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_replies_proposal,parent,false));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RepliesOnProposalViewHolder holder, int position) {

        // Only proposal mode binds data; in sub-category mode every card keeps the layout's
        // default content.
        if (!isSubCategory){
            holder.company_title_txt.setText(vendorRequestList.get(position).getCompanyTitle());
            holder.short_brief_txt.setText(vendorRequestList.get(position).getBio());
            holder.time_estimation_txt.setText(vendorRequestList.get(position).getDuration());
            holder.proposal_cost_txt.setText(vendorRequestList.get(position).getPrice());
            holder.createddateText.setText(vendorRequestList.get(position).getCreatedAt());
            // Picasso loads the logo URL asynchronously, so the image may appear after the text
            // fields.
            Picasso.get().load(vendorRequestList.get(position).getLogo()).into(holder.company_profile_image);
        }
        // The listener is reattached on every bind and reads the list at the position captured by
        // this bind call.
        holder.proposal_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sub-category cards have no proposal bean to send, so the tap is ignored.
                if (isSubCategory) {
                    return;
                }
                if (isTrueForRating) {
                    // Each proposal field goes in as its own extra keyed by name, ending with
                    // proposalId from getId(); the other branch uses the same keys, so both
                    // activities receive the same fields apart from questionList.
                    context.startActivity(new Intent(context, ProposalActivity.class).putExtra("CompanyTitle", vendorRequestList.get(position).getCompanyTitle()).putExtra("ProposalTitle", title).putExtra("bio", vendorRequestList.get(position).getBio()).putExtra("isClicked", vendorRequestList.get(position).getIs_clicked()).putExtra("logo", vendorRequestList.get(position).getLogo()).putExtra("duration", vendorRequestList.get(position).getDuration()).putExtra("price", vendorRequestList.get(position).getPrice()).putExtra("created_at", vendorRequestList.get(position).getCreatedAt()).putExtra("expiredOn", vendorRequestList.get(position).getExpireOn()).putExtra("isSaved", vendorRequestList.get(position).getIsSaved()).putExtra("is_rated", vendorRequestList.get(position).getIs_rated()).putExtra("status", vendorRequestList.get(position).getStatus()).putExtra("vendorId", vendorRequestList.get(position).getVendorId()).putExtra("phoneNumber", vendorRequestList.get(position).getPhoneNumber()).putExtra("email", vendorRequestList.get(position).getEmail()).putExtra("longitude", vendorRequestList.get(position).getLongitude()).putExtra("latitude", vendorRequestList.get(position).getLatitude()).putExtra("proposalId", vendorRequestList.get(position).getId()));
                } else {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // serializes the questions as a JSON array of DataBean objects instead of
                    // relying on the runtime class alone.
                    Type type = new TypeToken<List<GetCategoryResponse.DataBean>>() {
                    }.getType();
                    String question = gson.toJson(vendorRequestList.get(position).getQuestion(), type);
                    // Same extras as the rating branch plus questionList, the JSON string built
                    // above; if getQuestion() returns null, Gson writes the string "null".
                    context.startActivity(new Intent(context, RepliesOnProposalActivity.class).putExtra("CompanyTitle", vendorRequestList.get(position).getCompanyTitle()).putExtra("ProposalTitle", title).putExtra("bio", vendorRequestList.get(position).getBio()).putExtra("isClicked", vendorRequestList.get(position).getIs_clicked()).putExtra("logo", vendorRequestList.get(position).getLogo()).putExtra("duration", vendorRequestList.get(position).getDuration()).putExtra("price", vendorRequestList.get(position).getPrice()).putExtra("created_at", vendorRequestList.get(position).getCreatedAt()).putExtra("expiredOn", vendorRequestList.get(position).getExpireOn()).putExtra("isSaved", vendorRequestList.get(position).getIsSaved()).putExtra("is_rated", vendorRequestList.get(position).getIs_rated()).putExtra("status", vendorRequestList.get(position).getStatus()).putExtra("vendorId", vendorRequestList.get(position).getVendorId()).putExtra("phoneNumber", vendorRequestList.get(position).getPhoneNumber()).putExtra("email", vendorRequestList.get(position).getEmail()).putExtra("longitude", vendorRequestList.get(position).getLongitude()).putExtra("latitude", vendorRequestList.get(position).getLatitude()).putExtra("proposalId", vendorRequestList.get(position).getId()).putExtra("questionList", question));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list that matches the mode, e.g. a sub-category adapter over 3 requests shows
        // 3 unfilled cards.
        return isSubCategory?vendorRequestList2.size():vendorRequestList.size();
    }

    private void openNextLayout(int position,Activity activity) {
    }

    /**
     * Caches the row's views once per inflation so each bind avoids repeated findViewById lookups.
     */
    public class RepliesOnProposalViewHolder extends RecyclerView.ViewHolder {

        ImageView company_profile_image;
        CardView proposal_card_view;
        TextView company_title_txt,short_brief_txt,time_estimation_txt,proposal_cost_txt,createddateText;
        LinearLayout close_request_layout;

        public RepliesOnProposalViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            company_profile_image = itemView.findViewById(R.id.company_profile_image);
            company_title_txt = itemView.findViewById(R.id.company_title_txt);
            short_brief_txt = itemView.findViewById(R.id.short_brief_txt);
            time_estimation_txt = itemView.findViewById(R.id.time_estimation_txt);
            proposal_cost_txt = itemView.findViewById(R.id.proposal_cost_txt);
            proposal_card_view = itemView.findViewById(R.id.proposal_card_view);
            createddateText = itemView.findViewById(R.id.createddateText);
            close_request_layout = itemView.findViewById(R.id.close_request_layout);
        }
    }
}
