/*
 * Shows a list of user requests as rows, each with a title, an expired label, a nested list of
 * vendor proposals, and buttons to preview, close or delete the request. Each row is read from
 * dataBean, or from dataBean2 when isSubCategory is set, and getItemCount and onBindViewHolder
 * choose the list by that same flag. Every bind builds a new RepliesOnProposalAdapter for the
 * row's proposals. Deleting goes through callDeleteExpiredProposalService, which posts the request
 * id and then reloads the replies screen, shows an alert, or sends the user to login.
 */
package com.live.poundituser.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.RatingCompanyActivity;
import com.live.poundituser.activity.RepliesActivity;
import com.live.poundituser.activity.UserQuestionsPreviewActivity;
import com.live.poundituser.model.repliesModel.DeleteExpiredRepliesRequest;
import com.live.poundituser.model.repliesModel.GetDeleteExpiredRepliesResponse;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;

import java.io.IOException;
import java.net.ConnectException;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The context passed in must be a RepliesActivity for the delete flow, because the click handler
 * and callbacks cast it to call showDialog and hideDialog. It must also be an Activity for the
 * alerts.
 */
public class SubjectTitleInRepliesAdapter extends RecyclerView.Adapter<SubjectTitleInRepliesAdapter.SubjectTitleInRepliesViewHolder> {
    Context context;
    private List<GetUserRepliesListing.DataBean.UserRequestBean> dataBean;
    Paint paint;
    private int click_position=-1;
    int  alreadySelectedPosition = -2;
    private RecyclerView saved_proposal_recycler_view;
    private RepliesOnProposalAdapter repliesOnProposalAdapter;
    private CallFragmentFunction callFragmentFunction;
 private int deletedItemposition;
    private OnItemDeleteListener onItemDeleteListener;
    private int categoryId;
    private boolean isTrueForRating;
    private boolean isSavedProposal;
    private String category_name;
    private  List<GetUserRepliesListing.DataBean.SubCategoryBean.UsersRequestBean> dataBean2;
    private boolean isSubCategory;
    /**
     * Set from the tapped row before a delete. Inside the callback the service method's parameter
     * of the same name shadows this field, so the request uses the parameter.
     */
    private int user_request_id=0;
    /**
     * Guards the single automatic retry in onFailure. It is set before retrying and cleared by any
     * response and by any failure that is reported rather than retried, so the next delete starts
     * with a retry available.
     */
    private boolean deleteRetried;

    /**
     * Stores the given lists as they are. Rows are then read by position on every bind and click.
     */
    public SubjectTitleInRepliesAdapter(CallFragmentFunction callFragmentFunction, Context context,int categoryId, List<GetUserRepliesListing.DataBean.UserRequestBean> dataBean, boolean isTrueForRating, boolean isSavedProposal, String category_name,OnItemDeleteListener onItemDeleteListener) {
        this.context = context;
        this.dataBean = dataBean;
        this.isTrueForRating = isTrueForRating;
        this.categoryId=categoryId;
        this.isSavedProposal = isSavedProposal;
        this.category_name = category_name;
        paint = new Paint();
        this.callFragmentFunction = callFragmentFunction;
        this.onItemDeleteListener=onItemDeleteListener;

    }

    @NonNull
    @Override
    public SubjectTitleInRepliesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        return new SubjectTitleInRepliesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_title_of_replies, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectTitleInRepliesViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // When no label response is loaded, every label text in the row keeps whatever the layout
        // or an earlier bind of a recycled row set.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            holder.txtUserPreview.setText(MyApplication.getInstance().getGetLabelResponse().getView());
        }
        // Only a status of exactly "0" shows the expired label. Any other value hides it, which
        // also clears it on a recycled row. A null status throws here.
        if(dataBean.get(position).getStatus().equals("0"))
        {
            holder.txtExpired.setVisibility(View.VISIBLE);
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                holder.txtExpired.setText(MyApplication.getInstance().getGetLabelResponse().getExpired());
            }
        }
        else
        {
            holder.txtExpired.setVisibility(View.GONE);
        }

        // Deleting shows the activity's dialog before the request; onResponse or onFailure hides it.
        holder.delete_request_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. The id read here goes straight to
                // the service, while deletedItemposition and user_request_id only record the
                // tapped row.
                deletedItemposition=position;
                user_request_id=dataBean.get(position).getUserRequestId();
                ((RepliesActivity) context).showDialog();
                callDeleteExpiredProposalService(dataBean.get(position).getUserRequestId());



            }
        });

        // The title comes from the service name in sub-category mode and from the subject title
        // otherwise.
        if (isSubCategory) {
            holder.txt_proposal_title.setText(dataBean2.get(position).getServiceName());
        } else {
            holder.txt_proposal_title.setText(dataBean.get(position).getSubjectTitle());
        }

        holder.saved_proposal_recycler_view.setVisibility(View.VISIBLE);

        // In rating mode the close button is hidden and the delete button's visibility is not
        // touched.
        if (isTrueForRating) {
            holder.close_request_layout.setVisibility(View.GONE);
        } else {

            if (isSubCategory) {

                if (dataBean2.get(position).getVendorProposalRequest().size() != 0) {
                    holder.close_request_layout.setVisibility(View.VISIBLE);
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        holder.txtEndRequest.setText(MyApplication.getInstance().getGetLabelResponse().getCloseRequest());
                    }
                } else {
                    holder.close_request_layout.setVisibility(View.GONE);
                }


            } else {
                // Example: a row with one or more proposals, status "0" and isSavedProposal false
                // shows only the delete button, labelled with the hide-request text. The same row
                // in saved-proposal mode, or with status "1", shows only the close button. A row
                // with no proposals shows neither.
                if (dataBean.get(position).getVendorProposalRequest().size() != 0)
                {
                    if (dataBean.get(position).getStatus().equals("0") && !isSavedProposal) {

                        holder.delete_request_layout.setVisibility(View.VISIBLE);
                        holder.close_request_layout.setVisibility(View.GONE);
                        if (MyApplication.getInstance().getGetLabelResponse() != null) {
                            holder.tvDeleteEndRequest.setText(MyApplication.getInstance().getGetLabelResponse().getHideRequest());
                        }
                    }
                    else {
                        holder.delete_request_layout.setVisibility(View.GONE);
                        holder.close_request_layout.setVisibility(View.VISIBLE);
                        if (MyApplication.getInstance().getGetLabelResponse() != null) {
                            holder.txtEndRequest.setText(MyApplication.getInstance().getGetLabelResponse().getCloseRequest());
                        }

                    }

                } else {
                    holder.delete_request_layout.setVisibility(View.GONE);
                    holder.close_request_layout.setVisibility(View.GONE);
                }

            }


        }

        // The button drawable is set on every bind, whatever the row state.
        holder.img_add_proposal_title.setButtonDrawable(R.drawable.ic_remove_black_24dp);

        // A new nested adapter is built on every bind, so the field holds only the adapter of the
        // most recently bound row. The sub-category call uses the constructor that also takes
        // isSubCategory and the item's id. The other call passes the user request id.
        if (isSubCategory) {

            repliesOnProposalAdapter = new RepliesOnProposalAdapter(callFragmentFunction,context, dataBean2.get(position).getVendorProposalRequest(), isSubCategory, isTrueForRating, dataBean2.get(position).getServiceName(), dataBean2.get(position).getId(),dataBean2.get(position).getIsSkipped(),isSavedProposal,category_name);
            holder.saved_proposal_recycler_view.setAdapter(repliesOnProposalAdapter);


        } else {

            repliesOnProposalAdapter = new RepliesOnProposalAdapter(callFragmentFunction,context, dataBean.get(position).getVendorProposalRequest(), isTrueForRating, dataBean.get(position).getSubjectTitle(), dataBean.get(position).getUserRequestId(),dataBean.get(position).getIsSkipped(),isSavedProposal,category_name);
            holder.saved_proposal_recycler_view.setAdapter(repliesOnProposalAdapter);

        }


        holder.txtUserPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question preview for the row's user request id, read from dataBean.
                context.startActivity(new Intent(context, UserQuestionsPreviewActivity.class).putExtra("user_request_id",dataBean.get(position).getUserRequestId()));
            }
        });

        holder.close_request_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the rating screen with the signed-in user id from AppSession, this
                // adapter's category id, and the row's title and request id taken from the active
                // list.
                if (isSubCategory) {
                    context.startActivity(new Intent(context, RatingCompanyActivity.class).putExtra("user_id", AppSession.getInstance(context).getUserId()).putExtra("category_id", categoryId).
                            putExtra("subject_title", dataBean2.get(position).getServiceName()).putExtra("user_request_id",dataBean2.get(position).getId()));
                } else {

                    context.startActivity(new Intent(context, RatingCompanyActivity.class).putExtra("user_id", AppSession.getInstance(context).getUserId()).putExtra("category_id", categoryId).putExtra("subject_title", dataBean.get(position).getSubjectTitle()).putExtra("user_request_id",dataBean.get(position).getUserRequestId()));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Must pick the same list as onBindViewHolder, or a bind would index into the other list
        // with the wrong bounds.
        return isSubCategory ? dataBean2.size() : dataBean.size();
    }

    /**
     * Reads the auth token and language from AppSession on each call, so a retry reads them again.
     * The caller shows the dialog first; every response, and every failure that is not retried,
     * hides it.
     */
    public void callDeleteExpiredProposalService(int user_request_id) {

        String token = AppSession.getInstance(context).getAuthToken();
        String strLanguage = AppSession.getInstance(context).getLanguage();


       DeleteExpiredRepliesRequest deleteExpiredProposalRequest = new DeleteExpiredRepliesRequest(user_request_id);

        WebServiceRequest.getInstance().getDeleteexpireRepliesRequest(token, "application/" + "json", strLanguage,deleteExpiredProposalRequest, new Callback<GetDeleteExpiredRepliesResponse>() {
            @Override
            public void onResponse(Call<GetDeleteExpiredRepliesResponse> call, Response<GetDeleteExpiredRepliesResponse> response) {
                ((RepliesActivity)context).hideDialog();
                deleteRetried = false;




                // The codes are checked one by one, so any code other than 200, 401, 422 or 500
                // only hides the dialog. On 200 this starts RepliesActivity again instead of
                // removing the row from this adapter.
                if (response.code() == 200) {

                    Gson gson= new Gson();
                    new TypeToken<List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean>>() {
                    }.getType();
                    gson.toJson(response.body());

                    context.startActivity(new Intent(context,RepliesActivity.class));

                }
                if (response.code() == 422) {
                    try {
                        // The error body is read once as a string and its "message" field is
                        // shown. An unreadable body or a missing field is caught and only printed.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), (Activity) context);
                    } catch (Exception e) {
                     e.printStackTrace();
                    }
                }

                // On 401 the stored token and user id are cleared and the login screen is started,
                // even when no label text is available for the alert.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), (Activity) context);
                    }
                    AppSession.getInstance(context).clearAuthToken();
                    AppSession.getInstance(context).clearUserId();
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

                // A 500 shows a toast only when labels are loaded; otherwise nothing appears.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(context, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<GetDeleteExpiredRepliesResponse> call, Throwable t) {
                // On connection or SSL failure, reset the API client and retry the request
                if (((t instanceof ConnectException) || (t instanceof SSLException)) && !deleteRetried) {
                    deleteRetried = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    // The retry reuses the same request id; a further connection or SSL failure
                    // is reported instead of retried again.
                    callDeleteExpiredProposalService(user_request_id);
                } else if (t instanceof IOException) {
                    // ConnectException and SSLException are IOExceptions too, so a second such
                    // failure after the retry lands here and is reported as a connection problem.
                    deleteRetried = false;
                    ((RepliesActivity) context).hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), (Activity) context);
                    }
                } else {
                    // Any other throwable gets the generic something-went-wrong alert, shown only
                    // when labels are loaded.
                    deleteRetried = false;
                    ((RepliesActivity) context).hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), (Activity) context);
                    }
                }
            }
        });

    }



    /**
     * Looks up each row view once so later binds reuse the references. Each id must exist in
     * item_subject_title_of_replies, or the matching field stays null.
     */
    public class SubjectTitleInRepliesViewHolder extends RecyclerView.ViewHolder {

        RecyclerView saved_proposal_recycler_view;
        CheckBox img_add_proposal_title;
        TextView txt_proposal_title,txtExpired;
        LinearLayout close_request_layout;
        TextView txtEndRequest,txtUserPreview,tvDeleteEndRequest;
        LinearLayout delete_request_layout;

        public SubjectTitleInRepliesViewHolder(View itemView) {
            super(itemView);
            img_add_proposal_title = itemView.findViewById(R.id.img_add_proposal_title);
            saved_proposal_recycler_view = itemView.findViewById(R.id.saved_proposal_recycler_view);
            txt_proposal_title = itemView.findViewById(R.id.txt_proposal_title);
            txtExpired = itemView.findViewById(R.id.txtExpired);
            close_request_layout = itemView.findViewById(R.id.close_request_layout);
            delete_request_layout = itemView.findViewById(R.id.delete_request_layout);
            txtEndRequest= itemView.findViewById(R.id.txtEndRequest);
            txtUserPreview= itemView.findViewById(R.id.txtUserPreview);
            tvDeleteEndRequest= itemView.findViewById(R.id.tvDeleteEndRequest);
        }
    }

    /**
     * Implemented by the host and passed to the constructor, taking the position of a deleted row.
     */
    public interface OnItemDeleteListener

    {
        void onItemDelete(int position);
    }
}
