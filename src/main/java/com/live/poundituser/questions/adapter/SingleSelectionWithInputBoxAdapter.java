/*
 * Renders answers as single-choice radio rows where the checked row shows an input box, and text
 * typed in a row's box becomes that row's answer. Each bind attaches a new TextWatcher to the
 * row's box. On each change the watcher writes the answer id and "label : text" into one reused
 * preview answer entry, publishes the preview question through MyApplication and stores the text
 * in AppSession. Selection is kept in sSelected and applied by rebinding all rows with
 * notifyDataSetChanged.
 */
package com.live.poundituser.questions.adapter;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.smartlook.sdk.smartlook.Smartlook;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectionWithInputBoxAdapter extends RecyclerView.Adapter<SingleSelectionWithInputBoxAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is checked and its box shown on first display, and that bind
     * stores its linked question id without any tap.
     */
    int sSelected = 0;
    List<GetQuestionListResponse.DataBean.AnsBean> dataBeanList = new ArrayList<>();
    private Context context;
    SingleSelectionTypeQuestionAdapter.OnBtnClick onBtnClick;
    GetQuestionListResponse.DataBean dataBean;
    LayoutInflater layoutInflater;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    /**
     * Within this class the list grows from empty to one entry on the first edit, and later edits
     * overwrite that entry.
     */
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList = new ArrayList<>();
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview = new ArrayList<>();
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    AppSession appSession;


    public SingleSelectionWithInputBoxAdapter(Context context, List<GetQuestionListResponse.DataBean.AnsBean> dataBeanList, GetQuestionListResponse.DataBean dataBean) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.onBtnClick = onBtnClick;
        this.dataBean = dataBean;
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
    }

    @Override
    public SingleSelectionWithInputBoxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SingleSelectionWithInputBoxAdapter.ViewHolder viewHolder = new SingleSelectionWithInputBoxAdapter.ViewHolder(layoutInflater.inflate(R.layout.item_radio_button_type_selection, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SingleSelectionWithInputBoxAdapter.ViewHolder holder, final int position) {
        // The single preview question is refreshed on every bind so it matches dataBean before any
        // watcher writes to it.
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
        holder.txtAnswer.setText(dataBeanList.get(position).getAnswer());
        // This uses a different limit constant from SingleSelectionTypeQuestionAdapter; parseInt
        // throws NumberFormatException if the value is not a whole number.
        int returnLimit = Integer.parseInt(Constant.characterLimitCategoryQuestion);
        holder.edtInputBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(returnLimit)});

        if (dataBean.getInput_figure_type()!=null){
            if (dataBean.getInput_figure_type().equals("0")) {
                holder.edtInputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (dataBean.getInput_figure_type().equals("1")){
                // This replaces the length filter above, so boxes with figure type "1" keep only
                // the letters-and-spaces rule.
                holder.edtInputBox.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        // The entire inserted chunk must match, so pasting "ab1" is dropped whole.
                        if (source.toString().matches("[a-zA-Z ]+")) {
                            return source;
                        }
                        return "";
                    }
                }});
            }
        } else {
            holder.edtInputBox.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // The watcher keeps the position from this bind and writes typed text as that row's
        // answer. The previous bind's watcher is removed first.
        if (holder.textWatcher != null) {
            holder.edtInputBox.removeTextChangedListener(holder.textWatcher);
        }
        // The watcher is attached to every row, selected or not; the box of an unselected row is
        // only hidden through its layout.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Size 1 means the entry from an earlier edit exists and is overwritten; with the
                // label "Other" and the text "12" the summary becomes "Other : 12".
                if (getDataForAnswerList.size() == 1) {
                    getDataForAnswerList.get(0).setAnswerId(dataBeanList.get(position).getAnswerId());
                    getDataForAnswerList.get(0).setString(s.toString());
                    getDataForAnswerList.get(0).setAnswerForSummary(dataBeanList.get(position).getAnswer() + " : " + s.toString());
                    getDataForAnswerList.get(0).setAnswerForSummary(dataBeanList.get(position).getAnswer() + " : " + s.toString());
                    getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                    MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
                    // This branch stores the text even when it is empty, while the first-edit
                    // branch below stores it only when it is non-empty.
                    AppSession.getInstance(context).setAnswer(s.toString());
                } else {
                    // Within this class this branch runs only while the list is empty, which is
                    // the first edit after the adapter is created.
                    getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
                    getDataForAnswer.setAnswerId(dataBeanList.get(position).getAnswerId());
                    getDataForAnswer.setString(s.toString() + dataBean.getUnit());
                    getDataForAnswer.setAnswerForSummary(dataBeanList.get(position).getAnswer() + " : " + s.toString() + dataBean.getUnit());
                    getDataForAnswer.setString(s.toString());
                    getDataForAnswer.setAnswerForSummary(dataBeanList.get(position).getAnswer() + " : " + s.toString());
                    getDataForAnswerList.add(getDataForAnswer);
                    getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                    MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
                    if (s.toString() != null && s.toString().length() > 0) {
                        AppSession.getInstance(context).setAnswer(s.toString());
                    }
                }
            }
        };
        holder.edtInputBox.addTextChangedListener(holder.textWatcher);

        // Only inputBoxLayout's visibility changes here; edtInputBox's own visibility is not
        // touched in this adapter.
        if (sSelected == position) {
            holder.inputBoxLayout.setVisibility(View.VISIBLE);
            AppSession.getInstance(context).setlinkedQuestionId(dataBeanList.get(position).getLinkedQuestionId());
            holder.radioButton.setChecked(true);

        } else {
            holder.radioButton.setChecked(false);
            holder.inputBoxLayout.setVisibility(View.GONE);
        }

        // Tapping the row rebinds all rows, and the selected row's bind then stores the linked
        // question id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sSelected = position;
                notifyDataSetChanged();
            }
        });

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the linked question id immediately, before the rebind stores it again.
                AppSession.getInstance(context).setlinkedQuestionId(dataBeanList.get(position).getLinkedQuestionId());
                sSelected = position;
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView txtAnswer;
        EditText edtInputBox;
        LinearLayout inputBoxLayout;
        RelativeLayout singleChoiceDateLayout;
        TextWatcher textWatcher;


        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioBtn);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            edtInputBox = itemView.findViewById(R.id.edtInputBox);
            inputBoxLayout = itemView.findViewById(R.id.inputBoxLayout);
            // The input box is registered through Smartlook.registerWhitelistedViews as each
            // holder is created.
            List<View> list = new ArrayList<>();
            list.add(edtInputBox);
            Smartlook.registerWhitelistedViews(list);
        }
    }

    public interface OnBtnClick {
        void onRadioBtnClick(View radioButton, int position);
    }

}
