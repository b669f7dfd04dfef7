/*
 * Shows the vendor proposals received for one user request as RecyclerView rows, and lets the user
 * open a proposal or, in saved-proposal mode, delete it on the server. The constructor used
 * decides which of the two proposal lists backs the adapter, and the isSubCategory flag then
 * steers every data read to that list. Tapping a row packs the proposal's fields into an Intent
 * for one of two detail screens, with its questions and social details turned into JSON strings.
 * Deleting sends a request through WebServiceRequest and, on a 200 reply, runs the
 * CallFragmentFunction callback. A connect or SSL failure is retried once after ApiClient is
 * reset.
 */
package com.live.poundituser.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.FirebaseEventsClass;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.ProposalActivity;
import com.live.poundituser.activity.RepliesOnProposalActivity;
import com.live.poundituser.model.repliesModel.DeleteSavedProposalResponse;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;
import com.live.poundituser.model.repliesModel.SendIsClickContactAndDeleteProposalRequest;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * isSavedProposal and isSubCategory are set once in the constructor and never changed. Together
 * they fix, for the whole adapter, the row layout, whether the delete button is wired and which
 * list backs the rows.
 */
public class RepliesOnProposalAdapter extends RecyclerView.Adapter<RepliesOnProposalAdapter.RepliesOnProposalViewHolder> {
    Context context;
    /**
     * Backing list when isSubCategory is false. It stays null when the sub-category constructor is
     * used, so every access must be guarded by that flag.
     */
    List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean> vendorRequestList;
    /**
     * Backing list for sub-category requests. Only the second constructor sets it, and it is read
     * only while isSubCategory is true.
     */
    List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean> vendorRequestList2;
    boolean isTrueForRating;
    /**
     * Sent as the ProposalTitle extra and as the subject in the open-proposal event.
     */
    String subjectTitle;
    /**
     * Sent as the userRequestId extra to both detail screens. The delete request does not use it;
     * it identifies the row by proposal id.
     */
    int userRequestId;
    /**
     * Compared with 1 on each tap. A value of 1 sends every row to ProposalActivity, whatever its
     * rating.
     */
    int isSkipped;
    private boolean isSubCategory = false;
    /**
     * When true, picks the layout with a delete button over the plain one, and turns on the delete
     * click handler that leads to the server delete.
     */
    private boolean isSavedProposal = false;
    /**
     * Forwarded as the category_name extra to RepliesOnProposalActivity and to the open-proposal
     * event.
     */
    String category_name;
    /**
     * Row most recently tapped for deletion. It starts at 0, and the retry in onFailure reads it
     * again.
     */
    int deletePosition = 0;
    /**
     * Guards the single retry in onFailure. Any HTTP reply clears it, so the next delete may retry
     * again.
     */
    private boolean retriedAfterReset;
    String title;

    /**
     * Run after a 200 delete reply. The adapter does not call removeItem on success, so what
     * happens to the row on screen is left to this callback.
     */
    private CallFragmentFunction callFragmentFunction;

    /**
     * Constructor for top-level requests. It fills vendorRequestList and leaves isSubCategory at
     * its false default, so vendorRequestList2 stays null.
     */
    public RepliesOnProposalAdapter(CallFragmentFunction callFragmentFunction, Context context, List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean> vendorRequestList, boolean isTrueForRating, String subjectTitle, int userRequestId, int isSkipped, boolean isSavedProposal, String category_name) {
        this.context = context;
        this.vendorRequestList = vendorRequestList;
        this.isTrueForRating = isTrueForRating;
        this.subjectTitle = subjectTitle;
        this.userRequestId = userRequestId;
        this.isSkipped = isSkipped;
        this.isSavedProposal = isSavedProposal;
        this.category_name = category_name;
        this.callFragmentFunction = callFragmentFunction;
    }

    /**
     * Constructor for sub-category requests. isSubCategory must be true for this list to be shown;
     * with false, the adapter reads vendorRequestList, which this constructor leaves null.
     */
    public RepliesOnProposalAdapter(CallFragmentFunction callFragmentFunction, Context context, List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean> vendorRequestList2, boolean isSubCategory, boolean isTrueForRating, String subjectTitle, int userRequestId, int isSkipped, boolean isSavedProposal, String category_name) {
        this.context = context;
        this.vendorRequestList2 = vendorRequestList2;
        this.isTrueForRating = isTrueForRating;
        this.isSubCategory = isSubCategory;
        this.subjectTitle = subjectTitle;
        this.userRequestId = userRequestId;
        this.isSkipped = isSkipped;
        this.isSavedProposal = isSavedProposal;
        this.category_name = category_name;
        this.callFragmentFunction = callFragmentFunction;
    }

    /**
     * There is only one view type, so the layout is chosen per adapter rather than per row. It is
     * item_of_replies_proposal when isSavedProposal is true, otherwise
     * item_of_replies_proposal_without_swipe.
     */
    @Override
    public RepliesOnProposalAdapter.RepliesOnProposalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isSavedProposal) {
            return new RepliesOnProposalAdapter.RepliesOnProposalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_replies_proposal, parent, false));
        } else {
            return new RepliesOnProposalAdapter.RepliesOnProposalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_replies_proposal_without_swipe, parent, false));

        }
    }

    /**
     * Fills a row's text and logo from whichever list is active and attaches click handlers. The
     * handlers look up the row again when tapped instead of using the bound position, because rows
     * can shift after binding, for instance after removeItem.
     */
    @Override
    public void onBindViewHolder(final RepliesOnProposalAdapter.RepliesOnProposalViewHolder holder, final int position) {
        // btn_delete is looked up only in the saved-proposal layout, so it is null otherwise and
        // must not be touched outside this check.
        if (isSavedProposal) {
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row index is stored in the field so that the retry in onFailure can
                    // reach the same row. It is read from the holder when tapped, so it is the
                    // current adapter position.
                    deletePosition = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to a row, for instance during
                    // a removal animation. The tap is ignored rather than indexing the list with
                    // -1.
                    if (deletePosition == RecyclerView.NO_POSITION) return;
                    // The row is not removed here; whether it leaves the screen depends on what
                    // the callback does after a 200 reply.
                    callDeleteSavedProposalService(deletePosition);
                }
            });
        }
        // Both branches bind the same fields; only the list and its bean type differ.
        if (isSubCategory) {
            holder.company_title_txt.setText(vendorRequestList2.get(position).getCompanyTitle());
            holder.short_brief_txt.setText(vendorRequestList2.get(position).getBio());
            holder.time_estimation_txt.setText(vendorRequestList2.get(position).getDuration());
            String mString = vendorRequestList2.get(position).getPrice();
            // Each comma in the price becomes a line break. For example, "100,200" is shown on two
            // lines as "100" and "200".
            mString = mString.replace(",", "\n");
            holder.proposal_cost_txt.setText(mString);
            holder.createddateText.setText(vendorRequestList2.get(position).getCreatedAt());
            // Picasso loads the logo into the image view asynchronously. Row views are reused, so
            // each bind starts a fresh load for its own row's logo.
            Picasso.get().load(vendorRequestList2.get(position).getLogo()).into(holder.company_profile_image);
        } else {
            holder.company_title_txt.setText(vendorRequestList.get(position).getCompanyTitle());
            holder.short_brief_txt.setText(vendorRequestList.get(position).getBio());
            holder.time_estimation_txt.setText(vendorRequestList.get(position).getDuration());
            String mString = vendorRequestList.get(position).getPrice();
            mString = mString.replace(",", "\n");
            holder.proposal_cost_txt.setText(mString);
            holder.createddateText.setText(vendorRequestList.get(position).getCreatedAt());
            Picasso.get().load(vendorRequestList.get(position).getLogo()).into(holder.company_profile_image);
        }

        // Opens a detail screen for the tapped proposal, logging an open-proposal event with the
        // category, subject and company title before the activity starts.
        holder.proposal_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local position shadows the bound parameter, so the lists below are indexed
                // by where the row sits when it is tapped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Rating of the tapped proposal. The two lists hold different bean types, so each
                // branch reads from its own list.
                int is_rated = 0;
                if (isSubCategory) {
                    is_rated = vendorRequestList2.get(position).getIs_rated();
                } else {
                    is_rated = vendorRequestList.get(position).getIs_rated();
                }
                // Neither skipped nor rated: open the replies screen, otherwise the plain proposal screen
                if (isSkipped != 1 && is_rated != 1) {
                    // Worked case: isSkipped 0 with is_rated 0 reaches this branch. isSkipped 0
                    // with is_rated 1, or isSkipped 1 with any rating, goes to the
                    // ProposalActivity branch below.
                    if (isSubCategory) {

                        // A new, empty QuestionBean is stored in MyApplication as the upload
                        // question before the replies screen opens. Only this sub-category branch
                        // does so.
                        GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean questionBean = new GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean();
                        MyApplication.getInstance().setUploadQuestion(questionBean);
                        Gson gson = new Gson();
                        // The TypeToken keeps the List element type that erasure would drop, so
                        // Gson serialises with the declared element type. The resulting string
                        // travels as the questionList extra.
                        Type type = new TypeToken<List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean.QuestionBean>>() {
                        }.getType();
                        String questionList = gson.toJson(vendorRequestList2.get(position).getQuestion(), type);
                        Type type1 = new TypeToken<List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean.SocialDetailsBean>>() {
                        }.getType();
                        // Social details likewise travel as a JSON string in the socialDetail
                        // extra rather than as bean objects in the Intent.
                        String socialDetail = gson.toJson(vendorRequestList2.get(position).getSocialDetails(), type1);
                        FirebaseEventsClass.open_proposal_event(context, category_name, subjectTitle, vendorRequestList2.get(position).getCompanyTitle());
                        // Besides the proposal's display and contact fields, this Intent carries
                        // the proposal id, userRequestId, category_name and isNotification set to
                        // false.
                        context.startActivity(new Intent(context, RepliesOnProposalActivity.class)
                                .putExtra("CompanyTitle", vendorRequestList2.get(position).getCompanyTitle())
                                .putExtra("vendorId", vendorRequestList2.get(position).getVendorId())
                                .putExtra("ProposalTitle", subjectTitle)
                                .putExtra("bio", vendorRequestList2.get(position).getBio())
                                .putExtra("isClicked", vendorRequestList2.get(position).getIs_clicked())
                                .putExtra("logo", vendorRequestList2.get(position).getLogo())
                                .putExtra("tag", vendorRequestList2.get(position).getTag())
                                .putExtra("duration", vendorRequestList2.get(position).getDuration())
                                .putExtra("price", vendorRequestList2.get(position).getPrice())
                                .putExtra("created_at", vendorRequestList2.get(position).getCreatedAt())
                                .putExtra("expiredOn", vendorRequestList2.get(position).getExpireOn())
                                .putExtra("isSaved", vendorRequestList2.get(position).getIsSaved())
                                .putExtra("is_rated", vendorRequestList2.get(position).getIs_rated())
                                .putExtra("status", vendorRequestList2.get(position).getStatus())
                                .putExtra("vendorId", vendorRequestList2.get(position).getVendorId())
                                .putExtra("phoneNumber", vendorRequestList2.get(position).getPhoneNumber())
                                .putExtra("email", vendorRequestList2.get(position).getEmail())
                                .putExtra("longitude", vendorRequestList2.get(position).getLongitude())
                                .putExtra("latitude", vendorRequestList2.get(position).getLatitude())
                                .putExtra("location_url", vendorRequestList2.get(position).getLocation_url())
                                .putExtra("proposalId", vendorRequestList2.get(position).getId())
                                .putExtra("website", vendorRequestList2.get(position).getWebsite())
                                .putExtra("instagram", vendorRequestList2.get(position).getInsta_link())
                                .putExtra("designation", vendorRequestList2.get(position).getDesignation())
                                .putExtra("category_name", category_name)
                                .putExtra("questionList", questionList)
                                .putExtra("socialDetail", socialDetail)
                                .putExtra("isNotification", false)
                                .putExtra("userRequestId", userRequestId));

                    } else {
                        // Top-level counterpart of the launch above. The question and
                        // social-detail JSON are built from vendorRequestList instead.
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>() {
                        }.getType();
                        String questionList = gson.toJson(vendorRequestList.get(position).getQuestion(), type);
                        Type type1 = new TypeToken<List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean.SocialDetailsBean>>() {
                        }.getType();
                        String socialDetail = gson.toJson(vendorRequestList.get(position).getSocialDetails(), type1);
                        FirebaseEventsClass.open_proposal_event(context, category_name, subjectTitle, vendorRequestList.get(position).getCompanyTitle());
                        context.startActivity(new Intent(context, RepliesOnProposalActivity.class)
                                .putExtra("CompanyTitle", vendorRequestList.get(position).getCompanyTitle())
                                .putExtra("vendorId", vendorRequestList.get(position).getVendorId())
                                .putExtra("ProposalTitle", subjectTitle)
                                .putExtra("bio", vendorRequestList.get(position).getBio())
                                .putExtra("isclicked", vendorRequestList.get(position).getIs_clicked())
                                .putExtra("logo", vendorRequestList.get(position).getLogo())
                                .putExtra("tag", vendorRequestList.get(position).getTag())
                                .putExtra("duration", vendorRequestList.get(position).getDuration())
                                .putExtra("price", vendorRequestList.get(position).getPrice())
                                .putExtra("created_at", vendorRequestList.get(position).getCreatedAt())
                                .putExtra("expiredOn", vendorRequestList.get(position).getExpireOn())
                                .putExtra("isSaved", vendorRequestList.get(position).getIsSaved())
                                .putExtra("is_rated", vendorRequestList.get(position).getIs_rated())
                                .putExtra("status", vendorRequestList.get(position).getStatus())
                                .putExtra("vendorId", vendorRequestList.get(position).getVendorId())
                                .putExtra("phoneNumber", vendorRequestList.get(position).getPhoneNumber())
                                .putExtra("email", vendorRequestList.get(position).getEmail())
                                .putExtra("longitude", vendorRequestList.get(position).getLongitude())
                                .putExtra("latitude", vendorRequestList.get(position).getLatitude())
                                .putExtra("location_url", vendorRequestList.get(position).getLocation_url())
                                .putExtra("proposalId", vendorRequestList.get(position).getId())
                                .putExtra("website", vendorRequestList.get(position).getWebsite())
                                .putExtra("instagram", vendorRequestList.get(position).getInsta_link())
                                .putExtra("designation", vendorRequestList.get(position).getDesignation())
                                .putExtra("category_name", category_name)
                                .putExtra("questionList", questionList)
                                .putExtra("socialDetail", socialDetail)
                                .putExtra("isNotification", false)
                                .putExtra("userRequestId", userRequestId));
                    }

                } else {
                    // Skipped or already-rated proposals go to ProposalActivity with the proposal
                    // fields. This Intent carries no category_name or isNotification extras.
                    if (isSubCategory) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean.QuestionBean>>() {
                        }.getType();
                        String questionList = gson.toJson(vendorRequestList2.get(position).getQuestion(), type);
                        Type type1 = new TypeToken<List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean.SocialDetailsBean>>() {
                        }.getType();
                        String socialDetail = gson.toJson(vendorRequestList2.get(position).getSocialDetails(), type1);
                        FirebaseEventsClass.open_proposal_event(context, category_name, subjectTitle, vendorRequestList2.get(position).getCompanyTitle());
                        context.startActivity(new Intent(context, ProposalActivity.class)
                                .putExtra("CompanyTitle", vendorRequestList2.get(position).getCompanyTitle())
                                .putExtra("vendorId", vendorRequestList2.get(position).getVendorId())
                                .putExtra("ProposalTitle", subjectTitle)
                                .putExtra("bio", vendorRequestList2.get(position).getBio())
                                .putExtra("isClicked", vendorRequestList2.get(position).getIs_clicked())
                                .putExtra("logo", vendorRequestList2.get(position).getLogo())
                                .putExtra("tag", vendorRequestList2.get(position).getTag())
                                .putExtra("duration", vendorRequestList2.get(position).getDuration())
                                .putExtra("price", vendorRequestList2.get(position).getPrice())
                                .putExtra("created_at", vendorRequestList2.get(position).getCreatedAt())
                                .putExtra("expiredOn", vendorRequestList2.get(position).getExpireOn())
                                .putExtra("isSaved", vendorRequestList2.get(position).getIsSaved())
                                .putExtra("is_rated", vendorRequestList2.get(position).getIs_rated())
                                .putExtra("status", vendorRequestList2.get(position).getStatus())
                                .putExtra("vendorId", vendorRequestList2.get(position).getVendorId())
                                .putExtra("phoneNumber", vendorRequestList2.get(position).getPhoneNumber())
                                .putExtra("email", vendorRequestList2.get(position).getEmail())
                                .putExtra("longitude", vendorRequestList2.get(position).getLongitude())
                                .putExtra("latitude", vendorRequestList2.get(position).getLatitude())
                                .putExtra("location_url", vendorRequestList2.get(position).getLocation_url())
                                .putExtra("proposalId", vendorRequestList2.get(position).getId())
                                .putExtra("website", vendorRequestList2.get(position).getWebsite())
                                .putExtra("instagram", vendorRequestList2.get(position).getInsta_link())
                                .putExtra("designation", vendorRequestList2.get(position).getDesignation())
                                .putExtra("questionList", questionList)
                                .putExtra("socialDetail", socialDetail)
                                .putExtra("userRequestId", userRequestId));

                    } else {
                        // Top-level counterpart of the ProposalActivity launch above, reading
                        // every field from vendorRequestList.
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean.QuestionBean>>() {
                        }.getType();
                        String questionList = gson.toJson(vendorRequestList.get(position).getQuestion(), type);
                        Type type1 = new TypeToken<List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean.VendorProposalRequestBean.SocialDetailsBean>>() {
                        }.getType();
                        String socialDetail = gson.toJson(vendorRequestList.get(position).getSocialDetails(), type1);
                        FirebaseEventsClass.open_proposal_event(context, category_name, subjectTitle, vendorRequestList.get(position).getCompanyTitle());
                        context.startActivity(new Intent(context, ProposalActivity.class)
                                .putExtra("CompanyTitle", vendorRequestList.get(position).getCompanyTitle())
                                .putExtra("vendorId", vendorRequestList.get(position).getVendorId())
                                .putExtra("ProposalTitle", subjectTitle)
                                .putExtra("bio", vendorRequestList.get(position).getBio())
                                .putExtra("isclicked", vendorRequestList.get(position).getIs_clicked())
                                .putExtra("logo", vendorRequestList.get(position).getLogo())
                                .putExtra("tag", vendorRequestList.get(position).getTag())
                                .putExtra("duration", vendorRequestList.get(position).getDuration())
                                .putExtra("price", vendorRequestList.get(position).getPrice())
                                .putExtra("created_at", vendorRequestList.get(position).getCreatedAt())
                                .putExtra("expiredOn", vendorRequestList.get(position).getExpireOn())
                                .putExtra("isSaved", vendorRequestList.get(position).getIsSaved())
                                .putExtra("is_rated", vendorRequestList.get(position).getIs_rated())
                                .putExtra("status", vendorRequestList.get(position).getStatus())
                                .putExtra("vendorId", vendorRequestList.get(position).getVendorId())
                                .putExtra("phoneNumber", vendorRequestList.get(position).getPhoneNumber())
                                .putExtra("email", vendorRequestList.get(position).getEmail())
                                .putExtra("longitude", vendorRequestList.get(position).getLongitude())
                                .putExtra("latitude", vendorRequestList.get(position).getLatitude())
                                .putExtra("location_url", vendorRequestList.get(position).getLocation_url())
                                .putExtra("proposalId", vendorRequestList.get(position).getId())
                                .putExtra("website", vendorRequestList.get(position).getWebsite())
                                .putExtra("instagram", vendorRequestList.get(position).getInsta_link())
                                .putExtra("questionList", questionList)
                                .putExtra("socialDetail", socialDetail)
                                .putExtra("userRequestId", userRequestId));
                    }
                }
            }
        });
    }

    /**
     * Removes the row at position from the active list. position must lie in 0..size-1, or
     * List.remove throws IndexOutOfBoundsException. Nothing in this class calls it.
     */
    public void removeItem(int position) {
        if (isSubCategory)
            vendorRequestList2.remove(position);
        else
            vendorRequestList.remove(position);
        // Must follow the list change: RecyclerView checks getItemCount afterwards and expects it
        // to be one smaller, so only that row animates out.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // Counts whichever list the flag selects. The flag and the constructor used must agree,
        // since the other list is null.
        return isSubCategory ? vendorRequestList2.size() : vendorRequestList.size();
    }

    /**
     * Defers to the default, which returns 0 for every position, so all rows share one view type
     * and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * An inner, non-static class, so its constructor can read the adapter's isSavedProposal and
     * look up only the views its layout contains.
     */
    public class RepliesOnProposalViewHolder extends RecyclerView.ViewHolder {

        TextView company_title_txt, short_brief_txt, time_estimation_txt, proposal_cost_txt, createddateText;
        public RelativeLayout view_background, proposal_card_view;
        public ImageView company_profile_image;
        /**
         * btn_delete is assigned only in the saved-proposal branch below and stays null for the
         * plain layout.
         */
        public ImageButton btn_delete, info_button;

        public RepliesOnProposalViewHolder(View itemView) {
            super(itemView);
            // The two branches match except that the saved layout also provides btn_delete.
            if (isSavedProposal) {
                btn_delete = itemView.findViewById(R.id.btn_delete);
                view_background = itemView.findViewById(R.id.proposal_card_view_delete);
                company_profile_image = itemView.findViewById(R.id.company_profile_image);
                company_title_txt = itemView.findViewById(R.id.company_title_txt);
                short_brief_txt = itemView.findViewById(R.id.short_brief_txt);
                time_estimation_txt = itemView.findViewById(R.id.time_estimation_txt);
                proposal_cost_txt = itemView.findViewById(R.id.proposal_cost_txt);
                proposal_card_view = itemView.findViewById(R.id.proposal_card_view);
                createddateText = itemView.findViewById(R.id.createddateText);
            } else {
                view_background = itemView.findViewById(R.id.proposal_card_view_delete);
                company_profile_image = itemView.findViewById(R.id.company_profile_image);
                company_title_txt = itemView.findViewById(R.id.company_title_txt);
                short_brief_txt = itemView.findViewById(R.id.short_brief_txt);
                time_estimation_txt = itemView.findViewById(R.id.time_estimation_txt);
                proposal_cost_txt = itemView.findViewById(R.id.proposal_cost_txt);
                proposal_card_view = itemView.findViewById(R.id.proposal_card_view);
                createddateText = itemView.findViewById(R.id.createddateText);
            }
        }
    }

    /**
     * Deletes the saved proposal shown at position. It takes the proposal id from the active list,
     * sends it with the session user id, auth token and language, and reports the result through a
     * toast, an alert or the callback. The reply arrives asynchronously, and nothing in it refers
     * back to position.
     */
    public void callDeleteSavedProposalService(int position) {
        int proposalId = 0;
        if (isSubCategory)
            proposalId = vendorRequestList2.get(position).getId();
        else
            proposalId = vendorRequestList.get(position).getId();
        // The token and language are read from AppSession on every call, so a retry after the
        // reset below still uses the current session values.
        String auth = AppSession.getInstance(context).getAuthToken();
        String applanguage = AppSession.getInstance(context).getLanguage();

        // The request body pairs the session user id with the proposal id looked up above.
        SendIsClickContactAndDeleteProposalRequest sendIsClickContactAndDeleteProposalRequest = new SendIsClickContactAndDeleteProposalRequest(AppSession.getInstance(context).getUserId(), proposalId);
        WebServiceRequest.getInstance().deleteSavedProposalRequest(auth, "application/json",
                applanguage,
                sendIsClickContactAndDeleteProposalRequest, new Callback<DeleteSavedProposalResponse>() {
                    @Override
                    public void onResponse(Call<DeleteSavedProposalResponse> call, Response<DeleteSavedProposalResponse> response) {
                        // Any HTTP reply, even an error code, means the connection worked, so the
                        // retry guard is reset for the next delete.
                        retriedAfterReset = false;

                        // Status codes are checked one by one. Codes other than 200, 401, 422 and
                        // 500 give the user no feedback.
                        if (response.code() == 200) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>() {
                            }.getType();
                            gson.toJson(response.body());
                            // The body is read only on 200. Its server message is shown as a
                            // toast, then the callback runs.
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            callFragmentFunction.onDeleteFunctionCall();
                        }
                        // On 422 the message comes in the error body as JSON. The body is read as
                        // a string once and parsed, and the value under "message" is shown in an
                        // alert.
                        if (response.code() == 422) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                // showAlert takes an Activity, so the adapter's context must be an
                                // Activity or this cast throws. A parse failure or a missing
                                // message key lands in the catch and shows nothing.
                                CommonMethod.showAlert(String.valueOf(jsonObject.get("message")), (Activity) context);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // On 401 the stored token and user id are cleared and LoginActivity opens.
                        // The expiry alert appears only when the label texts have been loaded.
                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), (Activity) context);

                            }
                            // Both values are cleared before the login screen starts, so
                            // AppSession no longer returns the expired token or user id once it is
                            // up.
                            AppSession.getInstance(context).clearAuthToken();
                            AppSession.getInstance(context).clearUserId();

                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                        // On 500 the generic error toast is shown, again only when the labels
                        // exist; otherwise the failure is silent.
                        if (response.code() == 500) {
                            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                Toast.makeText(context, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    // Handles failures where no HTTP reply arrived. The first branch takes only a
                    // connect or SSL failure while the guard is clear. The second takes any other
                    // IOException, and the last takes everything else, such as a non-IO error
                    // raised while reading the reply.
                    @Override
                    public void onFailure(Call<DeleteSavedProposalResponse> call, Throwable error) {
                        if ((error instanceof ConnectException || error instanceof SSLException) && !retriedAfterReset) {
                            retriedAfterReset = true;
                            // ApiClient.type is set to 1 and ApiClient.retrofit is cleared before
                            // the retry, so the retried call sees the new values. Only one retry
                            // follows; a further such failure falls through to the connection alert.
                            ApiClient.type = 1;
                            ApiClient.retrofit = null;
                            // The retry uses the deletePosition field, not the position argument,
                            // so it targets the row last tapped for deletion.
                            callDeleteSavedProposalService(deletePosition);
                        } else if (error instanceof IOException) {
                            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), (Activity) context);
                            }

                        } else {
                            // Any other Throwable gets the generic error alert, shown only if the
                            // labels have been loaded.
                            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), (Activity) context);
                            }

                        }
                    }
                });
    }
}
