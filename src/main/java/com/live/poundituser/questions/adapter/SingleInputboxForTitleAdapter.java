/*
 * Shows one labelled text box per selected job title and turns what is typed into the answer for
 * one question. On bind, each row restores its earlier text from inputtedValues, applies the hint,
 * unit, length and character rules from dataBean, and attaches a fresh TextWatcher tied to its
 * position. Non-empty text goes from that watcher into inputtedValues, into the per-row summary
 * line in singleInputBoxData and, through setData, into one MultpleDataBean per row.
 * setDataForPreview then wraps those entries in a single AnswerBean on the question preview bean
 * and hands it to MyApplication. All rows share the same preview, answer and list objects for the
 * life of the adapter.
 */
package com.live.poundituser.questions.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.smartlook.sdk.smartlook.Smartlook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleInputboxForTitleAdapter extends RecyclerView.Adapter<SingleInputboxForTitleAdapter.ViewHolder> {

    private Context context;
    private GetQuestionListResponse.DataBean dataBean;
    /**
     * The caller's list of job titles. Its size sets the row count and the length of
     * singleInputBoxData, so it must not grow after construction.
     */
    private List<GetJobTittleResponse.DataBean> selectedSelection = new ArrayList<>();
    private GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    /**
     * One summary line per row, indexed by row position. An entry stays null until that row first
     * gets non-empty text.
     */
    private String[] singleInputBoxData;
    /**
     * Maps row position to the last non-empty text typed in that row. Recycled boxes are refilled
     * from it on bind, and clearing a box never removes its entry.
     */
    HashMap<Integer,String> inputtedValues;
    /**
     * Maps row position to the index of that row's entry in getMultipleDataForAnswerList.
     */
    private HashMap<Integer,Integer> answerIndexByPosition = new HashMap<>();


    public SingleInputboxForTitleAdapter(Context context, List<GetJobTittleResponse.DataBean> selectedSelection, GetQuestionListResponse.DataBean dataBean) {
        this.context = context;
        this.selectedSelection = selectedSelection;
        this.dataBean = dataBean;
        this.singleInputBoxData = new String[selectedSelection.size()];
        this.getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        this.getDataForAnswerList = new ArrayList<>();
        this.getQuestionDataListForPreview = new ArrayList<>();
        this.getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        this.getMultipleDataForAnswerList = new ArrayList<>();
        this.getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
        this.inputtedValues = new HashMap<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         return new ViewHolder (LayoutInflater.from(parent.getContext()).inflate(R.layout.item_input_box_with_label, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The hint comes from the app-wide label response and is left unset when that response is
        // null.
        if (MyApplication.getInstance().getGetLabelResponse() != null){
            holder.edtInputBox.setHint(MyApplication.getInstance().getGetLabelResponse().getPleaseEnterText());
        }

        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());

        // dataBean.getAns() must have at least one entry, and only the first answer's id is used
        // for the whole question.
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        getMultipleDataForAnswer.setId(selectedSelection.get(position).getId());

        if (dataBean.getUnit() != null){
            holder.txtUnit.setText(dataBean.getUnit());
        }

        // Constant.characterLimitCategoryQuestion must hold a plain integer string, or parseInt
        // throws NumberFormatException.
        int enterLimit = Integer.parseInt(Constant.characterLimitCategoryQuestion);
        holder.edtInputBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(enterLimit)});


        // "0" switches the keyboard to numbers. "1" keeps the current input type but replaces the
        // whole filter array, so the length filter set just above no longer applies to those rows.
        // A null figure type falls back to plain text.
        if (dataBean.getInput_figure_type() != null){
            if (dataBean.getInput_figure_type().equals("0")){
                holder.edtInputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (dataBean.getInput_figure_type().equals("1")) {
                            // Only letters and spaces are accepted
                            holder.edtInputBox.setFilters(new InputFilter[]{new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {

                                    // An empty source is a deletion and passes through unchanged.
                                    if (charSequence.equals("")) {
                                        return charSequence;
                                    }
                                    // The whole inserted chunk must match, so pasting "ab1"
                                    // inserts nothing at all rather than "ab".
                                    if (charSequence.toString().matches("[a-zA-Z ]+")) {
                                        return charSequence;
                                    } else {

                                        return "";
                                    }
                                }
                            }
                    });
            }
        } else {
            holder.edtInputBox.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        holder.txtLabel.setText(selectedSelection.get(position).getProjectJobTitle());

        // The old watcher is detached before setText. Otherwise restoring this row's text would
        // fire a watcher that still holds the previous row's position and store the text under
        // that row.
        if (holder.textWatcher != null){
            holder.edtInputBox.removeTextChangedListener(holder.textWatcher);
        }

        if (inputtedValues.containsKey(position)){
            holder.edtInputBox.setText(inputtedValues.get(position));
        } else {
            holder.edtInputBox.setText("");
        }

        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so erasing a box leaves its last value in inputtedValues,
                // singleInputBoxData and the answer list.
                if (editable != null && editable.toString().length()>0){
                    inputtedValues.put(position,editable.toString());
                    // Only this summary line is trimmed. With title "Driver" and text " 5 " it
                    // becomes "Driver : 5\n", while inputtedValues and setData get the untrimmed
                    // text.
                    singleInputBoxData[position] = selectedSelection.get(position).getProjectJobTitle() + " : " + editable.toString().trim() + "\n";
                    setData(position,editable.toString());
                }
            }
        };
        holder.edtInputBox.addTextChangedListener(holder.textWatcher);




        // The summary array is handed over on every bind, including binds where the row has no
        // text yet.
        MyApplication.getInstance().setSingleInputBoxData(singleInputBoxData);
    }

    /**
     * Each row gets one entry, appended in typing order the first time the row is typed in, and
     * later updates go to that row's own entry. With three rows, typing row 2 and then row 0 gives
     * [row 2, row 0].
     */
    private void setData(int position ,String value) {
        Integer index = answerIndexByPosition.get(position);
        if (index != null){
            getMultipleDataForAnswerList.get(index).setId(selectedSelection.get(position).getId());
            getMultipleDataForAnswerList.get(index).setLabel(selectedSelection.get(position).getProjectJobTitle());
            if (dataBean.getUnit() != null){
                getMultipleDataForAnswerList.get(index).setValue(value + dataBean.getUnit());
            } else {
                getMultipleDataForAnswerList.get(index).setValue(value);
            }
            for (int i = 0; i <singleInputBoxData.length; i++) {
                if(singleInputBoxData[i] != null){
                    getMultipleDataForAnswerList.get(index).setValue(value);
                }
            }




            // Re-attaching the list keeps getDataForAnswer pointing at the current entries before
            // the preview is rebuilt.
            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
            setDataForPreview();
        } else {
            GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean multpleData = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            multpleData.setId(selectedSelection.get(position).getId());
            if (dataBean.getUnit() != null){
                multpleData.setValue(value);
            } else {
                multpleData.setValue(value);
            }

            multpleData.setLabel(selectedSelection.get(position).getProjectJobTitle());

            for (int i = 0; i <singleInputBoxData.length; i++) {
                if(singleInputBoxData[i] != null){
                    multpleData.setValue(value);
                }
            }


            // The index is read before add, so it equals the new entry's slot. With two entries
            // already stored, this row maps to index 2.
            answerIndexByPosition.put(position, getMultipleDataForAnswerList.size());
            getMultipleDataForAnswerList.add(multpleData);
            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
            setDataForPreview();
        }

    }

    /**
     * The first call puts the shared getDataForAnswer into the empty answer list. Later calls
     * reuse that single entry, refreshing its answer id from the question's first answer and its
     * multiple-data list, so the preview holds one AnswerBean.
     */
    private void setDataForPreview() {

        if (getDataForAnswerList.size() == 0){

            getDataForAnswerList.add(getDataForAnswer);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);

            // The same preview bean object is handed to MyApplication on each call.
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
        // One row per selected job title.
        return selectedSelection.size() ;
    }

    /**
     * Holds one row's views and the TextWatcher currently attached to its box, so that a rebind
     * can detach it first.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        EditText edtInputBox;
        TextView txtLabel,txtUnit;
        TextWatcher textWatcher;


        public ViewHolder(View itemView) {
            super(itemView);

            edtInputBox = itemView.findViewById(R.id.edtInputBox);
            txtLabel = itemView.findViewById(R.id.txtLabel);
            txtUnit = itemView.findViewById(R.id.txtUnit);

            List<View> renderedViews = new ArrayList<>();
            renderedViews.add(edtInputBox);
            // Each newly created holder registers its input box with Smartlook as a whitelisted
            // view.
            Smartlook.registerWhitelistedViews(renderedViews);
        }
    }
}
