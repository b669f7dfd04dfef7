/*
 * Shows chosen categories as removable chips and turns the current selection into one answer for
 * the question in dataBean, which it publishes to MyApplication. The constructor creates one set
 * of preview objects shared by all rows. Every onBindViewHolder refills them from dataBean and
 * selectedSelection, then calls setData to publish. A delete removes the same position from the
 * rebuilt entries and from selectedSelection, publishes again and redraws every row.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.tracker.model.GetTrackerListResponse;

import java.util.ArrayList;
import java.util.List;

public class SetMultipleCategorySelectionDataAdapter extends RecyclerView.Adapter<SetMultipleCategorySelectionDataAdapter.ViewHolder> {
    private Context context;

    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    GetTrackerListResponse.DataBean dataBean;

    /**
     * The empty list is replaced by the constructor argument. Deletes then remove items from that
     * same list object, so the caller sees them.
     */
    List<GetCategoryResponse.DataBean> selectedSelection = new ArrayList<>();

    public SetMultipleCategorySelectionDataAdapter(Context context, List<GetCategoryResponse.DataBean> selectedSelection, GetTrackerListResponse.DataBean dataBean) {
        this.context = context;

        this.selectedSelection = selectedSelection;
        this.dataBean = dataBean;

        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multiple_selection, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SetMultipleCategorySelectionDataAdapter.ViewHolder viewHolder, int i) {

        //////set question data
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());

        ////set answer data
        getDataForAnswer.setAnswerId(dataBean.getAnswer().get(0).getAnswerId());


        //////set multiple data
        getMultipleDataForAnswerList.clear();
        for (GetCategoryResponse.DataBean category : selectedSelection) {
            // A new instance is made on each pass. Reusing the field's previous object would leave
            // every list slot pointing at one entry.
            getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            getMultipleDataForAnswer.setId(category.getCategoryId());
            getMultipleDataForAnswer.setLabel(category.getName());
            getMultipleDataForAnswer.setValue(category.getName());

            getMultipleDataForAnswerList.add(getMultipleDataForAnswer);
        }

        getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);

        setData();

        viewHolder.text.setText(selectedSelection.get(i).getName());

        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the entry at this row's current position from both lists, publishes
                // the result, then redraws every row.
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION can arise while the row is being removed or a layout is pending.
                // Returning here avoids calling remove(-1).
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                getMultipleDataForAnswerList.remove(position);
                selectedSelection.remove(position);
                setData();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * getDataForAnswerList never grows past one element. The first call adds getDataForAnswer, and
     * later calls put that same object back into slot 0, so the question always carries exactly
     * one answer.
     */
    private void setData() {

        if (getDataForAnswerList.size() == 1) {

            getDataForAnswerList.set(0, getDataForAnswer);
        } else {

            getDataForAnswerList.add(getDataForAnswer);
        }
        getDataForQuestionPreview.setAnswer(getDataForAnswerList);

        // Publishes the single shared QuestionBean. Later binds mutate these same objects, so what
        // was published changes with them.
        MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);

    }

    @Override
    public int getItemCount() {
        // The chip count follows selectedSelection, which shrinks by one on each delete.
        return selectedSelection.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout chip_layout;
        TextView text;
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            chip_layout = itemView.findViewById(R.id.chip_layout);
            text = itemView.findViewById(R.id.text);
            delete = itemView.findViewById(R.id.delete);

        }
    }
}
