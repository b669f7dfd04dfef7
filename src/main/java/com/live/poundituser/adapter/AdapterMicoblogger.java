/*
 * Shows a list of microblogger cards, each with name, designation, logo, a bio that folds between
 * two and twenty lines, and a nested four-column grid of social entries. The expanded state is
 * kept in each model's selectMode flag, so a recycled card shows the right state when it is bound
 * again. Selection lives in two places that are kept in step: each model's selectedButton flag,
 * which draws the check image, and hashSet, which holds the selected ids. Tapping a card toggles
 * one item, and the shared select-all label toggles every item; either way the whole set goes to
 * the OnBtnClick callback.
 */
package com.live.poundituser.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.model.categoryModel.ModelMicrobloggers;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;

public class AdapterMicoblogger extends RecyclerView.Adapter<AdapterMicoblogger.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, so the selection and expand flags written here land in the caller's own
     * list objects.
     */
    private List<ModelMicrobloggers.DataBean> arrayList;
    OnBtnClick onBtnClick;
    private TextView tvSelectAll;
    /**
     * Ids of the selected items; public so the owner can read it. Two items with the same id share
     * one slot, so the set can then be smaller than the number of selected items.
     */
    public HashSet<Integer> hashSet;


    /**
     * tvSelectAll may be null, in which case select-all is never wired.
     */
    public AdapterMicoblogger(List<ModelMicrobloggers.DataBean> arrayList, Context context, TextView tvSelectAll, OnBtnClick onBtnClick) {
        this.arrayList = arrayList;
        this.context = context;
        this.tvSelectAll = tvSelectAll;
        this.onBtnClick = onBtnClick;
        hashSet = new HashSet<>();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_microbloggers, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ModelMicrobloggers.DataBean model = arrayList.get(position);
        // Expanded means up to 20 lines and collapsed means 2; reading the model flag stops a
        // recycled holder from keeping another item's state.
        holder.tvContent.setMaxLines(model.isSelectMode() ? 20 : 2);
// The "see more" / "see less" label is applied only once labels are loaded; otherwise the layout's own text
// stays.
if(MyApplication.getInstance().getGetLabelResponse()!=null)
{
    holder.tvBtnMore.setText(model.isSelectMode() ? MyApplication.getInstance().getGetLabelResponse().getSeeLess() : MyApplication.getInstance().getGetLabelResponse().getSeeMore());
}
        holder.tvName.setText(model.getCompanyName());
        holder.tvProfession.setText(model.getDesignation());
        holder.tvContent.setText(model.getBio());
        Picasso.get().load(model.getLogo()).into(holder.ivProfile);
        // A fresh nested adapter is built on each bind, with the adapter's context, which that
        // adapter later uses to start the browser screen.
        AdapterMicobloggerSocial adapterMicobloggerSocial = new AdapterMicobloggerSocial(model.getSocialDetails(), context);
        holder.rvSocial.setLayoutManager(new GridLayoutManager(context, 4));
        holder.rvSocial.setItemAnimator(new DefaultItemAnimator());
        holder.rvSocial.setAdapter(adapterMicobloggerSocial);

        // The check image follows the model flag alone, so a model changed without
        // notifyDataSetChanged or notifyItemChanged keeps its old image until it is rebound.
        if (model.isSelectedButton()) {
            holder.ivSelected.setImageDrawable(context.getDrawable(R.drawable.category_circle_filled));
        } else {
            holder.ivSelected.setImageDrawable(context.getDrawable(R.drawable.peach_bordered_circle));
        }

        // The listener is set again on every bind, but each one calls the same method, so
        // whichever card was bound last makes no difference.
        if (tvSelectAll != null) {
            tvSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingAllSecleted();
                }

            });
        }

        // Toggles the flag and updates this holder's views in place instead of asking for a
        // rebind.
        holder.tvBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.isSelectMode()) {
                    model.setSelectMode(false);
                    holder.tvContent.setMaxLines(2);
                    if(MyApplication.getInstance().getGetLabelResponse()!=null)
                    {
                        holder.tvBtnMore.setText(MyApplication.getInstance().getGetLabelResponse().getSeeMore());
                    }

                } else {
                    holder.tvContent.setMaxLines(20);
                    if(MyApplication.getInstance().getGetLabelResponse()!=null)
                    {
                        holder.tvBtnMore.setText(MyApplication.getInstance().getGetLabelResponse().getSeeLess());
                    }

                    model.setSelectMode(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Treats the set size equal to the list size as everything selected. With 5 items and 3
     * selected, 3 != 5, so all five are flagged and added (size 5); the next tap finds 5 == 5, so
     * everything is cleared and the label switches back to select-all.
     */
    private void settingAllSecleted() {

        if (arrayList.size() == hashSet.size()) {
            hashSet.clear();
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).setSelectedButton(false);
            }
            if(MyApplication.getInstance().getGetLabelResponse()!=null)
            {
                tvSelectAll.setText(MyApplication.getInstance().getGetLabelResponse().getSelectAll());
            }

        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).setSelectedButton(true);
                hashSet.add(arrayList.get(i).getId());
            }
            if(MyApplication.getInstance().getGetLabelResponse()!=null)
            {
                tvSelectAll.setText(MyApplication.getInstance().getGetLabelResponse().getClearSelection());
            }

        }
        // Passes the live set, not a copy, so the listener sees later changes too.
        onBtnClick.onSelectBtnClick(hashSet);
        Log.e("qwertwiu", "asdadafa" + hashSet.size());
        // A full refresh is needed because every row's check image may have changed.
        notifyDataSetChanged();
    }

    /**
     * Handles taps on the whole card, which toggle that card's selection.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivSelected, ivProfile;
        TextView tvName, tvProfession, tvContent, tvBtnMore;
        RecyclerView rvSocial;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvBtnMore = itemView.findViewById(R.id.id_micro_tv_more);
            ivSelected = itemView.findViewById(R.id.id_micro_profile_image_select);
            ivProfile = itemView.findViewById(R.id.id_micro_profile_image);
            tvName = itemView.findViewById(R.id.id_micro_profile_name);
            tvProfession = itemView.findViewById(R.id.id_micro_profile_designation);
            tvContent = itemView.findViewById(R.id.id_micro_profile_content);
            rvSocial = itemView.findViewById(R.id.id_micro_profile_social);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            Log.e("sadfafaf", "asfafa===" + position);
            // The flag and the set membership change together so the check image and the reported
            // ids agree.
            if (arrayList.get(position).isSelectedButton()) {
                arrayList.get(position).setSelectedButton(false);
                hashSet.remove(arrayList.get(position).getId());

            } else {
                arrayList.get(position).setSelectedButton(true);
                hashSet.add(arrayList.get(position).getId());
            }
            onBtnClick.onSelectBtnClick(hashSet);
            // Rebinds only this row; the select-all label text is not updated here.
            notifyItemChanged(position);

        }
    }

    /**
     * Implemented by the screen that owns the list, to receive the selected ids after every
     * change.
     */
    public interface OnBtnClick {
        void onSelectBtnClick(HashSet<Integer> hashSet);
    }

}
