/*
 * Shows one row per chosen job title with a field for picking nationalities, and while binding
 * builds one question's answer for preview and saving. Each bind copies the row's title and chosen
 * nationalities into shared model fields. setData then adds or updates that row's entry in a
 * single answer bean, and setDataForPreview publishes the question bean to MyApplication. Each
 * bind also rewrites a joined text of the rows into AppSession. A tap on the nationality field is
 * passed to OnItemClick with the row position; the adapter changes nothing itself on tap.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionWithDropdownAdapter extends RecyclerView.Adapter<MultiSelectionWithDropdownAdapter.ViewHolder> {
    OnItemClick onItemClick;
    private Context context;
    List<GetJobTittleResponse.DataBean> selectedTitle = new ArrayList<>();
    private String[] selectNationality;
    LayoutInflater layoutInflater;
    private static int sSelected = 0;
    /**
     * The question being answered. It must hold at least one answer, since each bind reads
     * getAns().get(0).
     */
    GetQuestionListResponse.DataBean dataBean;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    /**
     * One entry per row, matched to rows by index. This list is shared across binds and stored in
     * getDataForAnswer.
     */
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    /**
     * Extras for the row being bound. The field is replaced on each bind and then stored by
     * reference in that row's entry.
     */
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean> getExtraDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean getExtraDataForAnswer;

    public MultiSelectionWithDropdownAdapter(Context mcontext, GetQuestionListResponse.DataBean dataBean, List<GetJobTittleResponse.DataBean> selectedTitle, OnItemClick onItemClick) {

        context = mcontext;
        this.selectedTitle = selectedTitle;
        this.onItemClick = onItemClick;
        this.dataBean = dataBean;
        // Sized once from the titles list here. setData writes at index position, so the titles
        // list must not grow past this size.
        selectNationality = new String[selectedTitle.size()];
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dropdown_with_multi_selection, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Keeps this holder out of the recycled pool, so its views are not reused for another
        // position.
        holder.setIsRecyclable(false);
        if (MyApplication.getInstance().getGetLabelResponse() != null)
            holder.txtSelectNationality.setHint(MyApplication.getInstance().getGetLabelResponse().getSelectCountry());
        // The same question bean is refilled on each bind with the same values from dataBean; only
        // its answer data changes between binds.
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        holder.txtLabel.setText(selectedTitle.get(position).getProjectJobTitle());
        // The extras list is a shared field and is replaced on every bind. A row without a
        // nationality gets an empty list.
        getExtraDataForAnswerList = new ArrayList<>();
        // For each chosen nationality one extra key is built, with its id as text and the
        // nationality name as both value and label. Two chosen nationalities give two extras in
        // the list that this row's entry will hold.
        if (selectedTitle.get(position).getSelectedNAtionality() != null && selectedTitle.get(position).getSelectedNAtionality().length() != 0) {
            holder.txtSelectNationality.setText(selectedTitle.get(position).getSelectedNAtionality());
            for (int selectedNationality = 0; selectedNationality < selectedTitle.get(position).getSelectedNationalityDataBeanList().size(); selectedNationality++) {
                getExtraDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean();
                getExtraDataForAnswer.setExtra_key_id(String.valueOf(selectedTitle.get(position).getSelectedNationalityDataBeanList().get(selectedNationality).getNationalityId()));
                getExtraDataForAnswer.setExtra_key_value(selectedTitle.get(position).getSelectedNationalityDataBeanList().get(selectedNationality).getNationality());
                getExtraDataForAnswer.setExtra_key_label(selectedTitle.get(position).getSelectedNationalityDataBeanList().get(selectedNationality).getNationality());
                getExtraDataForAnswerList.add(getExtraDataForAnswer);
            }


        }
        holder.txtSelectNationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the field and the bound position, so the receiver knows which title's
                // nationality is being picked.
                onItemClick.onItemClickEvent(holder.txtSelectNationality, position);

            }
        });
        setData(position);
    }

    /**
     * Until the answer list holds an entry for this position, the bind appends. After that, the entry at
     * this position is updated in place. Appending keeps entry index equal to position only while
     * rows first bind in order 0, 1, 2 and so on.
     */
    private void setData(int position) {
        if (position < getMultipleDataForAnswerList.size()) {
            // Stores the extras list built in this bind by reference. A later bind of this row
            // swaps in a new list.
            getMultipleDataForAnswerList.get(position).setExtraKeyFieldDataBeanList(getExtraDataForAnswerList);
            getMultipleDataForAnswerList.get(position).setId(selectedTitle.get(position).getId());
            getMultipleDataForAnswerList.get(position).setValue(selectedTitle.get(position).getSelectedNAtionality());
            getMultipleDataForAnswerList.get(position).setLabel(selectedTitle.get(position).getProjectJobTitle());
            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
            setDataForPreview();
            // Each part ends with a newline. Rows "Driver" with "Indian" and "Cook" with "Thai"
            // give "Driver : Indian", a newline, a comma, then "Cook : Thai" and a newline. The
            // whole text is rewritten to AppSession on every bind.
            selectNationality[position] = selectedTitle.get(position).getProjectJobTitle() + " : " + selectedTitle.get(position).getSelectedNAtionality() + "\n";
            String selectedCommaSeparatedString = TextUtils.join(",", selectNationality);

            AppSession.getInstance(context).setAnswer(selectedCommaSeparatedString);
        } else {
            // First bind at this position: builds a new entry with the same four fields and
            // appends it.
            GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean newAnswerBean = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            newAnswerBean.setId(selectedTitle.get(position).getId());
            newAnswerBean.setValue(selectedTitle.get(position).getSelectedNAtionality());
            newAnswerBean.setLabel(selectedTitle.get(position).getProjectJobTitle());
            newAnswerBean.setExtraKeyFieldDataBeanList(getExtraDataForAnswerList);
            getMultipleDataForAnswerList.add(newAnswerBean);
            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
            setDataForPreview();
            selectNationality[position] = selectedTitle.get(position).getProjectJobTitle() + " : " + selectedTitle.get(position).getSelectedNAtionality() + "\n";
            String selectedCommaSeparatedString1 = TextUtils.join(",", selectNationality);

            AppSession.getInstance(context).setAnswer(selectedCommaSeparatedString1);
        }

    }

    /**
     * Keeps one answer in the list. The first call adds getDataForAnswer, and later calls update
     * index 0, which is that same object, with the answer id and the entries. Each call
     * republishes the same question bean to MyApplication.
     */
    private void setDataForPreview() {
        if (getDataForAnswerList.size() == 0) {
            getDataForAnswerList.add(getDataForAnswer);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        } else {
           getDataForAnswerList.get(0).setAnswerId(dataBean.getAns().get(0).getAnswerId());
            getDataForAnswerList.get(0).setMultpleData(getMultipleDataForAnswerList);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the selected titles list.
        return selectedTitle.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtSelectNationality, txtLabel;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            txtLabel = itemView.findViewById(R.id.txtLabel);
            txtSelectNationality = itemView.findViewById(R.id.txtSelectNationality);

        }
    }

    /**
     * Receives the tapped nationality field and the position of its row.
     */
    public interface OnItemClick {
        void onItemClickEvent(View v, int position);
    }
}
