/*
 * Lists the chosen job titles as numbered rows with a delete icon, and while binding turns the
 * selection into a preview answer for the current question. Each bind copies the question id, type
 * and text from dataBean, plus the first answer's id and the session's answer string. It rebuilds
 * one MultpleDataBean per selected title and publishes the QuestionBean to MyApplication through
 * setData. Deleting a row shrinks the caller's selection list and rebinds, which rebuilds the
 * preview from what remains.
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
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;

import java.util.ArrayList;
import java.util.List;

public class SetMultipleSelectionDataAdapter extends RecyclerView.Adapter<SetMultipleSelectionDataAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this default with the caller's list, so deletions made here also
     * remove items from that list.
     */
    List<GetJobTittleResponse.DataBean> selectedSelection = new ArrayList<>();

    GetQuestionListResponse.DataBean dataBean;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;

    public SetMultipleSelectionDataAdapter(Context context, List<GetJobTittleResponse.DataBean> selectedSelection, GetQuestionListResponse.DataBean dataBean) {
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

        TextView text,textCount;
        ImageView delete;
        ConstraintLayout chip_layout;

        public ViewHolder(final View view) {
            super(view);

            chip_layout = view.findViewById(R.id.chip_layout);
            text = view.findViewById(R.id.text);
            delete = view.findViewById(R.id.delete);
            textCount = view.findViewById(R.id.textCount);

        }
    }

    @Override
    public SetMultipleSelectionDataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_multiple_selection, viewGroup, false);

        return new SetMultipleSelectionDataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());

        // Requires dataBean.getAns() to hold at least one entry; an empty list throws
        // IndexOutOfBoundsException on the first bind.
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        getDataForAnswer.setString(AppSession.getInstance(context).getAnswer());

        // The list is rebuilt from the current selection on each bind, so it holds exactly one
        // entry per selected item.
        getMultipleDataForAnswerList.clear();
        for (GetJobTittleResponse.DataBean item : selectedSelection) {
            getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            getMultipleDataForAnswer.setId(item.getId());
            // Both label and value carry the job title, and the id carries the item's id.
            getMultipleDataForAnswer.setLabel(item.getProjectJobTitle());
            getMultipleDataForAnswer.setValue(item.getProjectJobTitle());
            getMultipleDataForAnswerList.add(getMultipleDataForAnswer);
        }

        getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
        setData();


        holder.text.setText(selectedSelection.get(position).getProjectJobTitle());
        // Evaluates left to right as int addition and then string concatenation, so position 1
        // shows "2.".
        holder.textCount.setText(position+1+".");
        // Removes the entry at the bound position from both the preview list and the selection,
        // then rebinds. For example, deleting the second of three titles leaves two rows numbered
        // "1." and "2.", and the next bind rebuilds the preview with two entries.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) drops the first element equal to the one fetched at this
                // position.
                getMultipleDataForAnswerList.remove(getMultipleDataForAnswerList.get(position));
                selectedSelection.remove(selectedSelection.get(position));
                // A full refresh is used so every row's number and the preview list are recomputed
                // after the removal.
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Keeps getDataForAnswerList at one entry. The first call adds the answer; later calls find
     * size 1 and put the same object back in slot 0, so repeated binds never grow the list.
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
        // One row per selected title. When the selection is empty no row binds, and nothing new is
        // published.
        return selectedSelection.size();
    }
}
