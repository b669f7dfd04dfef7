/*
 * Displays sub-categories as rows of name, short description and image, binding each
 * SubCategoryBean from the list given to the constructor. When the session language is "ar", the
 * description is first passed through ViewUtills.changeLanguageBracket and the result is shown
 * instead of the raw text.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryInfoAdapter extends RecyclerView.Adapter<SubCategoryInfoAdapter.CompanyNameViewHolder> {

    private Context context;
    LayoutInflater layoutInflater;

    /**
     * The constructor replaces this empty list, so the list passed in is the one displayed and
     * must be non-null for getItemCount.
     */
    List<GetCategoryResponse.DataBean.SubCategoryBean> categoryList = new ArrayList<>();

    public SubCategoryInfoAdapter(Context context, List<GetCategoryResponse.DataBean.SubCategoryBean> categoryList) {
        this.context = context;
        this.categoryList = categoryList;

    }


    @androidx.annotation.NonNull
    @Override
    public CompanyNameViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new CompanyNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_info,parent,false));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull CompanyNameViewHolder holder, int position) {
        // The session language is read on every bind, so rows rebound after a language change
        // follow the new setting.
        if (AppSession.getInstance(context).getLanguage().equals("ar")){
            String description = ViewUtills.changeLanguageBracket(context,categoryList.get(position).getShortBrief());
            holder.txtCategoryInfo.setText(description);
        }else {
            holder.txtCategoryInfo.setText(categoryList.get(position).getShortBrief());
        }
        holder.txtCategoryName.setText(categoryList.get(position).getSubCategoryName());
        // Picasso fetches the sub-category image asynchronously, while the name and description
        // are set immediately.
        Picasso.get().load(categoryList.get(position).getSubCategoryImage()).into(holder.imgCategory);

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Looks up the three views once when the row is inflated; RecyclerView then reuses the holder
     * across positions.
     */
    public class CompanyNameViewHolder extends RecyclerView.ViewHolder {
        TextView txtCategoryInfo,txtCategoryName;
        ImageView imgCategory;
        public CompanyNameViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            txtCategoryInfo = itemView.findViewById(R.id.txtCategoryInfo);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            imgCategory = itemView.findViewById(R.id.imgCategory);

        }
    }

}
