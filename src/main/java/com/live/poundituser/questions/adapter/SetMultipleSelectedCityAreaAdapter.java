/*
 * Lists the city areas the user has chosen as numbered rows and, while binding, turns that
 * selection into a preview answer for the current question. Each bind copies the question id, type
 * and text from dataBean, plus the first answer's id and the session's answer string. It then
 * rebuilds one MultpleDataBean per selected area and publishes the QuestionBean to MyApplication
 * through setData. The preview objects are created once in the constructor and reused, so every
 * bind overwrites the same instances.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.questions.model.GetCityAreaResponse;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetQuestionListResponse;

import java.util.ArrayList;
import java.util.List;

public class SetMultipleSelectedCityAreaAdapter extends RecyclerView.Adapter<SetMultipleSelectedCityAreaAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this default with the caller's list, which both drives the rows and
     * feeds the preview answer.
     */
    List<GetCityAreaResponse.DataBean.CityAreaBean> selectedSelection = new ArrayList<>();

    GetQuestionListResponse.DataBean dataBean;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;


    public SetMultipleSelectedCityAreaAdapter(Context context, List<GetCityAreaResponse.DataBean.CityAreaBean> selectedSelection, GetQuestionListResponse.DataBean dataBean) {
        this.context = context;
        this.selectedSelection = selectedSelection;
        this.dataBean = dataBean;

        // Created once and reused by every bind, so each call to MyApplication passes this same
        // instance.
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text, textCount;

        ConstraintLayout chip_layout;

        public ViewHolder(final View view ) {
            super(view);

            chip_layout = view.findViewById(R.id.chip_layout);
            text = view.findViewById(R.id.text);
            textCount = view.findViewById(R.id.textCount);

        }
    }

    @Override
    public SetMultipleSelectedCityAreaAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_multiple_selection, viewGroup, false);

        return new SetMultipleSelectedCityAreaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetMultipleSelectedCityAreaAdapter.ViewHolder holder, int i) {

        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());

        // Requires dataBean.getAns() to hold at least one entry; an empty list throws
        // IndexOutOfBoundsException on the first bind.
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        getDataForAnswer.setString(AppSession.getInstance(context).getAnswer());

        // A fresh object is created for each selected area. Every bind rebuilds the list from
        // all selected areas.
        getMultipleDataForAnswerList.clear();
        for (GetCityAreaResponse.DataBean.CityAreaBean cityArea : selectedSelection) {
            getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            // The id carries the area id, while label and value both carry the area name.
            getMultipleDataForAnswer.setId(cityArea.getCityAreaId());
            getMultipleDataForAnswer.setLabel(cityArea.getCityAreaName());
            getMultipleDataForAnswer.setValue(cityArea.getCityAreaName());
            getMultipleDataForAnswerList.add(getMultipleDataForAnswer);
        }

        getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
        // Runs on every bind, so the preview is republished once per row shown, each time from the
        // full selection.
        setData();

        // Rows are numbered from 1: position 0 shows "1." and position 2 shows "3.".
        int j = i + 1;
        holder.textCount.setText(j + ".");
        holder.text.setText(selectedSelection.get(i).getCityAreaName());


    }

    /**
     * Keeps getDataForAnswerList at one entry. The first call adds the answer; later calls find
     * size 1 and put the same object back in slot 0, so after three binds the list still holds a
     * single AnswerBean.
     */
    private void setData() {
        if (getDataForAnswerList.size() == 1) {
            getDataForAnswerList.set(0,getDataForAnswer);
        } else {
            getDataForAnswerList.add(getDataForAnswer);
        }
        getDataForQuestionPreview.setAnswer(getDataForAnswerList);
        MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
    }

    @Override
    public int getItemCount() {
        // One row per selected area. With zero selections onBindViewHolder never runs, so no
        // preview is published from this adapter.
        return selectedSelection.size();
    }
}
