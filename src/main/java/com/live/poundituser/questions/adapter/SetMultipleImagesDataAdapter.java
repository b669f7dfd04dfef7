/*
 * Shows a list of logo images loaded with Picasso and lets the user tick them, keeping the ticked
 * ones in a separate list that is published to MyApplication. The checked flag lives on each
 * LogoListResponse.DataBean in imageList, so onBindViewHolder repaints the border and tick from it
 * whenever a view is bound. A click flips that flag and updates the selected list. Selection type
 * 0 allows any number of picks, and type 1 allows at most one and shows a toast when a second is
 * attempted. Each bind also stores the question's DataBean in MyApplication.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.questions.model.LogoListResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SetMultipleImagesDataAdapter extends RecyclerView.Adapter<SetMultipleImagesDataAdapter.ViewHolder> {

    private Context context;
    List<LogoListResponse.DataBean> imageList;
    LogoListResponse.DataBean logoresponse;
    GetQuestionListResponse.DataBean dataBean;
    /**
     * Starts empty in every adapter instance and is filled only by clicks; it is not the
     * constructor argument of the same name, which becomes imageList.
     */
    List<LogoListResponse.DataBean> selectedSelection = new ArrayList<>();

    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    public SetMultipleImagesDataAdapter(Context context, List<LogoListResponse.DataBean> selectedSelection, GetQuestionListResponse.DataBean dataBean) {
        this.context = context;
        // The list reference is kept rather than copied, so setChecked calls below change the
        // caller's objects too.
        imageList = selectedSelection;
        this.dataBean = dataBean;
        logoresponse = new LogoListResponse.DataBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getMultipleDataForAnswerList = new ArrayList<>();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgLogo,ivTickIcon;
        ConstraintLayout imgLogoLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imgLogo = itemView.findViewById(R.id.imgLogo);
            ivTickIcon = itemView.findViewById(R.id.ivTickIcon);
            imgLogoLayout = itemView.findViewById(R.id.imgLogoLayout);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.content_logo_list_spinner, viewGroup, false);

        return new SetMultipleImagesDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The grey placeholder shows until Picasso finishes loading the item's path into the view.
        Picasso.get()
                .load(imageList.get(position).getPath())
                .placeholder(R.drawable.category_circle_grey)
                .into(holder.imgLogo);

        // Runs on every bind, so MyApplication holds this adapter's question bean once any row has
        // been shown.
        MyApplication.getInstance().setMultipleImagesDataBean(dataBean);

        // Both branches set the background and tick visibility because a recycled holder may still
        // show the state of the row it showed before.
        if (imageList.get(position).isChecked()) {
            holder.imgLogoLayout.setBackgroundResource(R.drawable._green_color_bordered_rectangle);
            holder.ivTickIcon.setVisibility(View.VISIBLE);
        } else {
            holder.imgLogoLayout.setBackgroundResource(R.drawable._peach_color_bordered_rectangle);
            holder.ivTickIcon.setVisibility(View.GONE);
        }

        holder.imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is free multi-select: ticking appends the item to selectedSelection, and
                // unticking removes entries whose id equals the item's id.
                if (dataBean.getSelectionType() == 0) {
                    if (imageList.get(position).isChecked()) {
                        ColorDrawable viewColor = new ColorDrawable(Color.parseColor("#00000000"));
                        holder.imgLogoLayout.setBackgroundResource(R.drawable._peach_color_bordered_rectangle);
                        holder.ivTickIcon.setVisibility(View.GONE);
                        for (int i = 0; i < selectedSelection.size(); i++) {
                            // Entries are matched by id, not by object identity.
                            if (selectedSelection.get(i).getId() == imageList.get(position).getId()) {
                                selectedSelection.remove(i);
                            }
                        }
                        // The shared list is published again after every change, so readers of
                        // MyApplication see the current picks.
                        MyApplication.getInstance().setSelectedImageList(selectedSelection);
                        imageList.get(position).setChecked(false);
                    } else {
                        ColorDrawable viewColor = new ColorDrawable(Color.parseColor("#b9000000"));
                        holder.imgLogoLayout.setBackgroundResource(R.drawable._green_color_bordered_rectangle);
                        holder.ivTickIcon.setVisibility(View.VISIBLE);
                        imageList.get(position).setChecked(true);
                        selectedSelection.add(imageList.get(position));
                        MyApplication.getInstance().setSelectedImageList(selectedSelection);
                    }
                }

                // Type 1 is single choice. Unticking clears the whole selection, since it can hold
                // only this item. Ticking succeeds only when nothing is selected: with logo A
                // ticked, a tap on logo B leaves A ticked and shows the toast, so the user must
                // untick A first.
                if (dataBean.getSelectionType() == 1) {
                    if (imageList.get(position).isChecked()) {
                        ColorDrawable viewColor = new ColorDrawable(Color.parseColor("#00000000"));
                        holder.imgLogoLayout.setBackgroundResource(R.drawable._peach_color_bordered_rectangle);
                        holder.ivTickIcon.setVisibility(View.GONE);
                        selectedSelection.clear();
                        MyApplication.getInstance().setSelectedImageList(selectedSelection);
                        imageList.get(position).setChecked(false);
                    } else {
                        if (selectedSelection.size() == 0) {
                            ColorDrawable viewColor = new ColorDrawable(Color.parseColor("#b9000000"));
                            holder.imgLogoLayout.setBackgroundResource(R.drawable._green_color_bordered_rectangle);
                            holder.ivTickIcon.setVisibility(View.VISIBLE);
                            imageList.get(position).setChecked(true);
                            selectedSelection.add(imageList.get(position));
                            MyApplication.getInstance().setSelectedImageList(selectedSelection);
                        } else {
                            // The cast requires the adapter's context to be a
                            // QuestionFlowMainActivity; any other Context type throws
                            // ClassCastException here.
                            Toast.makeText((QuestionFlowMainActivity) context, "You can select only one logo at a time", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }


        });

    }

    @Override
    public int getItemCount() {
        // Counts every logo, ticked or not.
        return imageList.size();

    }


}
