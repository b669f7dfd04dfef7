/*
 * Lists vendors with their bio, company name, logo and a type tag. A tag of 0 shows the "company"
 * label and the capsule background. Any other tag shows the "freelance" label and the rectangle
 * background. Label text comes from the label response held by MyApplication. Tapping the row's
 * company layout opens CompanyDetailActivity and passes the vendor's fields as intent extras, with
 * "isCompanyList" set to true.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.CompanyDetailActivity;
import com.live.poundituser.model.sideMenuModel.GetVendorListResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CompanyNameAdapter extends RecyclerView.Adapter<CompanyNameAdapter.CompanyNameViewHolder> {

    private Context context;
    /**
     * Replaced by the constructor argument, so the list shown is the caller's own list.
     */
    List<GetVendorListResponse.DataBean> companyList = new ArrayList<>();
    LayoutInflater layoutInflater;

    public CompanyNameAdapter(Context context, List<GetVendorListResponse.DataBean> companyList) {
        this.context = context;
        this.companyList = companyList;
    }

    @NonNull
    @Override
    public CompanyNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CompanyNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyNameViewHolder holder, int position) {

        holder.txtAboutCompany.setText(companyList.get(position).getBio());
        holder.txtCompanyName.setText(companyList.get(position).getCompanyName());
        Picasso.get().load(companyList.get(position).getLogo()).into(holder.imgCompany);

        // Only tag 0 counts as a company; any other value, such as 1 or 2, takes the freelance
        // branch.
        if (companyList.get(position).getTag() == 0) {
            // When no label response is loaded, setText is skipped and the tag keeps its earlier
            // text, which on a recycled holder can be the previous row's label; the background is
            // still updated.
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                holder.txtTag.setText(MyApplication.getInstance().getGetLabelResponse().getCompany());
            }
            holder.lltag.setBackground(context.getResources().getDrawable(R.drawable.language_capsule_button));
        } else {
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                holder.txtTag.setText(MyApplication.getInstance().getGetLabelResponse().getFreelance());
            }
            holder.lltag.setBackground(context.getResources().getDrawable(R.drawable.company_name_rectangle));
        }
        // A new listener is set on each bind and captures that bind's position to look up the
        // vendor when tapped.
        holder.linearLayoutCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CompanyDetailActivity must read these same extra keys; the location, coordinates
                // and contact fields are passed exactly as the vendor model returns them.
                context.startActivity(new Intent(context, CompanyDetailActivity.class)
                        .putExtra("company_id", companyList.get(position).getId())
                        .putExtra("tag", companyList.get(position).getTag())
                        .putExtra("companyName", companyList.get(position).getCompanyName())
                        .putExtra("website", companyList.get(position).getWebsite())
                        .putExtra("logo", companyList.get(position).getLogo())
                        .putExtra("bio", companyList.get(position).getBio())
                        .putExtra("location", companyList.get(position).getLocation())
                        .putExtra("longitude", companyList.get(position).getLongitude())
                        .putExtra("latitude", companyList.get(position).getLatitude())
                        .putExtra("email", companyList.get(position).getEmail())
                        .putExtra("phoneNumber", companyList.get(position).getPhoneNumber())
                        .putExtra("isCompanyList", true));
            }
        });
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    /**
     * Caches the row's text, image and layout views once per inflated row.
     */
    public class CompanyNameViewHolder extends RecyclerView.ViewHolder {

        TextView txtAboutCompany, txtCompanyName, txtTag;
        ImageView imgCompany;
        LinearLayout linearLayoutCompany, lltag;

        public CompanyNameViewHolder(@NonNull View itemView) {
            super(itemView);
            txtAboutCompany = itemView.findViewById(R.id.txtAboutCompany);
            txtCompanyName = itemView.findViewById(R.id.txtCompanyName);
            linearLayoutCompany = itemView.findViewById(R.id.linearLayoutCompany);
            imgCompany = itemView.findViewById(R.id.imgCompany);
            txtTag = itemView.findViewById(R.id.txtTag);
            lltag = itemView.findViewById(R.id.lltag);

        }
    }
}
