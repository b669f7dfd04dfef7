/*
 * Shows the social entries of a vendor proposal in a reply listing: one cell per entry with its
 * count as text and its icon loaded through Picasso. It uses the same cell layout and view ids as
 * the microblogger social grid, but its cells have no click action.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterMicobloggerSocialProposal extends RecyclerView.Adapter<AdapterMicobloggerSocialProposal.MyViewHolder> {

    private Context context;
    private List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean> arrayList;

    public AdapterMicobloggerSocialProposal(List<GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_micoblogger_social, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.SocialDetailsBean model = arrayList.get(position);
        // Any failure while setting the count or starting the icon load falls through to the
        // catch, which shows "0" as the count.
        try {
            holder.tvContent.setText(String.valueOf(model.getCount()));
            Picasso.get().load(model.getIcon()).into(holder.ivSocial);
        } catch (Exception e) {
            holder.tvContent.setText("0");
            // A null or blank icon path is passed to Picasso as null. Picasso then shows the
            // placeholder instead of fetching, whereas an empty path would make Picasso throw.
            Picasso.get().load(model.getIcon() == null || model.getIcon().trim().isEmpty() ? null : model.getIcon()).into(holder.ivSocial);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSocial;
        TextView tvContent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSocial = itemView.findViewById(R.id.id_social_image);
            tvContent = itemView.findViewById(R.id.id_social_text);
        }
    }
}
