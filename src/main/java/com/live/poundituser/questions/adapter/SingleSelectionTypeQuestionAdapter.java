/*
 * Renders a question's answers as single-choice radio rows, and the selected row shows a text box
 * when its answer allows input. Tapping a row stores its index in sSelected and rebinds every row
 * through notifyDataSetChanged. Each bind of the selected row writes the choice into a shared
 * preview question through setDataForPreview, which hands it to MyApplication and records the
 * linked question id and answer in AppSession. The preview question and its answer list belong to
 * this adapter and are reused across binds and selections.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.smartlook.sdk.smartlook.Smartlook;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectionTypeQuestionAdapter extends RecyclerView.Adapter<SingleSelectionTypeQuestionAdapter.RadioButtonTypeQuestonViewHolder> {
    /**
     * Index of the checked row; -1 means nothing is checked, so no row shows its input box and
     * nothing reaches the preview until the first tap.
     */
    int sSelected = -1;
    List<GetQuestionListResponse.DataBean.AnsBean> dataBeanList = new ArrayList<>();
    private Context context;
    OnBtnClick onBtnClick;
    GetQuestionListResponse.DataBean dataBean;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    /**
     * Answer list given to the preview question; within this class setDataForPreview adds one
     * entry when it is empty and afterwards only overwrites entry 0.
     */
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList = new ArrayList<>();
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview = new ArrayList<>();

    public SingleSelectionTypeQuestionAdapter(Context context, List<GetQuestionListResponse.DataBean.AnsBean> dataBeanList, GetQuestionListResponse.DataBean dataBean, OnBtnClick onBtnClick) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.onBtnClick = onBtnClick;
        this.dataBean = dataBean;
        // One preview question per adapter; onBindViewHolder refreshes its id, type and text on
        // every bind before any answer is written to it.
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
    }

    @Override
    public  RadioButtonTypeQuestonViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RadioButtonTypeQuestonViewHolder viewHolder = new  RadioButtonTypeQuestonViewHolder(layoutInflater.inflate(R.layout.item_radio_button_type_selection, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RadioButtonTypeQuestonViewHolder holder, final int position) {
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());

        // With language "ar" the answer text goes through ViewUtills.changeLanguageBracket before
        // display; any other language shows it unchanged.
        if (AppSession.getInstance(context).getLanguage().equals("ar")){
            String ansValue =  ViewUtills.changeLanguageBracket(context,dataBeanList.get(position).getAnswer());
            holder.txtAnswer.setText(ansValue);
        }else {
            holder.txtAnswer.setText(dataBeanList.get(position).getAnswer());
        }
        // Integer.parseInt throws NumberFormatException if the constant is not a whole number.
        int returnLimit = Integer.parseInt(Constant.otherCharacterLimitInCategory);
        holder.edtInputBox.setFilters(new InputFilter[]{new InputFilter.LengthFilter(returnLimit)});

        if (dataBean.getUnit() != null) {
            holder.txtUnit.setVisibility(View.VISIBLE);
            holder.txtUnit.setText(dataBean.getUnit());
        }
        if (dataBean.getInput_figure_type() != null) {
            // Figure type "0" sets the numeric input type, and "1" keeps the current input type
            // and only filters characters. Null sets plain text, and any other value leaves the
            // input type as it was.
            if (dataBean.getInput_figure_type().equals("0")) {
                holder.edtInputBox.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (dataBean.getInput_figure_type().equals("1")) {
                // setFilters replaces the whole filter array, so for figure type "1" the length
                // filter set above no longer applies.
                holder.edtInputBox.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Deletions arrive as an empty source, and returning it lets them through.
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        // The whole inserted chunk must be letters or spaces; pasting "ab1" fails
                        // the match and is dropped entirely, not trimmed to "ab".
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
        // A recycled holder still carries the watcher from its previous position, so it is removed
        // first to keep that old position from writing answers when this row's text changes.
        if (holder.textWatcher != null) {
            holder.edtInputBox.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        if (sSelected == position) {
            // Only the selected row whose answer has is_inputbox 1 gets a watcher, so text typed
            // in any other row is never recorded.
            if (dataBeanList.get(position).getIs_inputbox() == 1) {
                holder.inputBoxLayout.setVisibility(View.VISIBLE);
                holder.edtInputBox.setVisibility(View.VISIBLE);
                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty box leaves AppSession's answer as it was; text "abc" under the
                        // answer "Other" stores "Other : abc".
                        if (s.toString().length() > 0) {
                            AppSession.getInstance(context).setAnswer((String) holder.txtAnswer.getText() + " : " + holder.edtInputBox.getText().toString());
                        }
                        setDataForPreview(position, holder.edtInputBox);
                    }
                };
                holder.edtInputBox.addTextChangedListener(holder.textWatcher);
            } else {
                holder.inputBoxLayout.setVisibility(View.GONE);
                holder.edtInputBox.setVisibility(View.GONE);
            }
            // This runs on every bind of the selected row, so the choice reaches the preview and
            // AppSession even if nothing is typed.
            setDataForPreview(position, holder.edtInputBox);
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
            holder.inputBoxLayout.setVisibility(View.GONE);
            if (dataBeanList.get(position).getIs_inputbox() == 1) {
                holder.edtInputBox.setVisibility(View.GONE);
            } else {
                holder.edtInputBox.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds all rows, so the previously checked row unchecks
                // and hides its box. The linked question id is then stored by setDataForPreview
                // during that rebind.
                sSelected = position;
                notifyDataSetChanged();
            }
        });

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio button also stores the linked question id at once, before the rebind
                // does it again.
                AppSession.getInstance(context).setlinkedQuestionId(dataBeanList.get(position).getLinkedQuestionId());
                sSelected = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the chosen answer into the preview question and publishes it. For an input-box answer
     * the summary joins the label, the typed text and the unit if there is one: "Weight", "70" and
     * "kg" give "Weight 70 kg". For other answers both the string and the summary are the label
     * itself.
     */
    private void setDataForPreview(int position, EditText edtInputBox) {
        // Size 1 means an entry already exists, so a change of selection or text overwrites it
        // instead of adding a second one.
        if (getDataForAnswerList.size() == 1) {
            getDataForAnswerList.get(0).setAnswerId(dataBeanList.get(position).getAnswerId());
            if (dataBeanList.get(position).getIs_inputbox() == 1) {
                getDataForAnswerList.get(0).setString(edtInputBox.getText().toString());
                if (dataBean.getUnit() != null) {
                    getDataForAnswerList.get(0).setAnswerForSummary(dataBeanList.get(position).getAnswer() + " " + edtInputBox.getText().toString() + " " + dataBean.getUnit());
                } else {
                    getDataForAnswerList.get(0).setAnswerForSummary(dataBeanList.get(position).getAnswer() + " " + edtInputBox.getText().toString());
                }
            } else {
                getDataForAnswerList.get(0).setString(dataBeanList.get(position).getAnswer());
                getDataForAnswerList.get(0).setAnswerForSummary(dataBeanList.get(position).getAnswer());
            }
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        } else {
            getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
            getDataForAnswer.setAnswerId(dataBeanList.get(position).getAnswerId());
            if (dataBeanList.get(position).getIs_inputbox() == 1) {
                getDataForAnswer.setString(edtInputBox.getText().toString());
                if (dataBean.getUnit() != null) {
                    getDataForAnswer.setAnswerForSummary(dataBeanList.get(position).getAnswer() + " " + edtInputBox.getText().toString() + " " + dataBean.getUnit());
                } else {
                    getDataForAnswer.setAnswerForSummary(dataBeanList.get(position).getAnswer() + " " + edtInputBox.getText().toString());
                }
            } else {
                getDataForAnswer.setString(dataBeanList.get(position).getAnswer());
                getDataForAnswer.setAnswerForSummary(dataBeanList.get(position).getAnswer());
            }
            getDataForAnswerList.add(getDataForAnswer);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        }

        // For rows without an input box, AppSession's answer becomes the label read from
        // dataBean.getAns() at this position; input-box rows set it from the watcher instead.
        AppSession.getInstance(context).setlinkedQuestionId(dataBeanList.get(position).getLinkedQuestionId());
        if (dataBeanList.get(position).getIs_inputbox() == 0) {
            AppSession.getInstance(context).setAnswer(dataBean.getAns().get(position).getAnswer());
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public class RadioButtonTypeQuestonViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView txtAnswer, txtUnit;
        EditText edtInputBox;
        LinearLayout inputBoxLayout;
        TextWatcher textWatcher;

        public RadioButtonTypeQuestonViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioBtn);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            edtInputBox = itemView.findViewById(R.id.edtInputBox);
            txtUnit = itemView.findViewById(R.id.txtUnit);
            inputBoxLayout = itemView.findViewById(R.id.inputBoxLayout);
            // The input box is passed to Smartlook.registerWhitelistedViews when each holder is
            // created.
            List<View> list = new ArrayList<>();
            list.add(edtInputBox);
            Smartlook.registerWhitelistedViews(list);
        }
    }

    public interface OnBtnClick {
        void onRadioBtnClick(View radioButton, int position);
    }

}
