/*
 * Lists categories with their name, image and short description. When the session language is
 * "ar", the description first passes through ViewUtills.changeLanguageBracket. Tapping a row
 * serializes that category's subcategories to JSON with Gson and opens
 * SubCategoriesInformationActivity with the JSON under "SubCategory" and "isCategoryScreen" set to
 * true. Rows whose subcategory list is empty ignore taps.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.activity.SubCategoriesInformationActivity;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryInfoAdapter extends RecyclerView.Adapter<CategoryInfoAdapter.CompanyNameViewHolder> {

    private Context context;
    List<GetCategoryResponse.DataBean> categoryList = new ArrayList<>();
    LayoutInflater layoutInflater;

    public CategoryInfoAdapter(Context context, List<GetCategoryResponse.DataBean> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public CompanyNameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CompanyNameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyNameViewHolder holder, int position) {
        // Only the exact code "ar" takes the converted text; every other language shows the brief
        // unchanged.
        if (AppSession.getInstance(context).getLanguage().equals("ar")) {

            String changeLanguage = ViewUtills.changeLanguageBracket(context, categoryList.get(position).getShortBrief());

            holder.txtCategoryInfo.setText(changeLanguage);

        } else {
            holder.txtCategoryInfo.setText(categoryList.get(position).getShortBrief());
        }

        holder.txtCategoryName.setText(categoryList.get(position).getName());
        Picasso.get().load(categoryList.get(position).getCategoryImage()).into(holder.imgCategory);

        // A new listener is attached on each bind and captures that bind's position, so it reads
        // the list entry at that position when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty subcategory list leaves the tap with no effect, so no screen opens with
                // nothing to show.
                if (categoryList.get(position).getSubcategory().size() > 0) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // writes a list of SubCategoryBean and the receiver can parse it back with the
                    // same type.
                    Type type1 = new TypeToken<List<GetCategoryResponse.DataBean.SubCategoryBean>>() {
                    }.getType();
                    String json = gson.toJson(categoryList.get(position).getSubcategory(), type1);
                    // The receiving activity must read the same extra keys, "SubCategory" and
                    // "isCategoryScreen".
                    context.startActivity(new Intent(context, SubCategoriesInformationActivity.class).putExtra("SubCategory", json).putExtra("isCategoryScreen", true));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class CompanyNameViewHolder extends RecyclerView.ViewHolder {

        TextView txtCategoryInfo, txtCategoryName;
        ImageView imgCategory;

        public CompanyNameViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCategoryInfo = itemView.findViewById(R.id.txtCategoryInfo);
            txtCategoryName = itemView.findViewById(R.id.txtCategoryName);
            imgCategory = itemView.findViewById(R.id.imgCategory);
        }
    }
}
