/*
 * Binds one single-choice tracker question's options as radio rows and records which option is
 * chosen. sSelected holds the selected row, the first row by default, and clicking a row or its
 * radio button changes it and rebinds every row through notifyDataSetChanged. When the selected
 * row is bound, its answer id and text go into a one-element answer list on a QuestionBean, that
 * bean is passed to MyApplication, and AppSession stores the linked question id and a display
 * answer. Options whose is_inputbox equals 1 show an EditText, and its watcher keeps the same
 * answer updated as the user types, but only on the selected row.
 */
package com.live.poundituser.tracker.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.tracker.model.GetTrackerListResponse;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectionTypeTrackerQuestionAdapter extends RecyclerView.Adapter<SingleSelectionTypeTrackerQuestionAdapter.RadioButtonTypeQuestonViewHolder> {

    private Context context;
    /**
     * Starts at 0, so the first option counts as selected and is saved as soon as it is bound,
     * before any tap.
     */
    int sSelected = 0;

    List<GetTrackerListResponse.DataBean.AnsBean> dataBeanList = new ArrayList<>();
    GetTrackerListResponse.DataBean dataBean;



    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    /**
     * Grows from empty to one element on the first bind of the selected row and then stays at one;
     * later selections overwrite element 0.
     */
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    AppSession appSession;
    LayoutInflater layoutInflater;




    /**
     * Each adapter creates its own QuestionBean and answer list, so answers are kept per adapter
     * instance.
     */
    public SingleSelectionTypeTrackerQuestionAdapter(Context context, List<GetTrackerListResponse.DataBean.AnsBean> dataBeanList, GetTrackerListResponse.DataBean dataBean) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        this.dataBean = dataBean;
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();

    }

    @Override
    public RadioButtonTypeQuestonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleSelectionTypeTrackerQuestionAdapter.RadioButtonTypeQuestonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_button_type_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RadioButtonTypeQuestonViewHolder holder, final int position) {

        // The question fields come from the same dataBean on every bind, so repeating them for
        // each row gives the same result.
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
        holder.txtAnswer.setText(dataBeanList.get(position).getAnswer());

        // Only the selected row writes the answer; every other row is unchecked and has its input
        // box hidden.
        if (sSelected == position) {

            if(dataBeanList.get(position).getIs_inputbox() ==1){
                holder.edtInputBox.setVisibility(View.VISIBLE);
            }
            else {
                holder.edtInputBox.setVisibility(View.GONE);
            }

            // Example: the first bind of row 0 finds size 0 and takes the else branch, adding one
            // AnswerBean; choosing row 2 later finds size 1 and overwrites that bean's id and text
            // here.
            if (getDataForAnswerList.size() == 1) {
                getDataForAnswerList.get(0).setAnswerId(dataBeanList.get(position).getAnswerId());
                if(dataBeanList.get(position).getIs_inputbox() ==1){
                    // Input box text is read at bind time, and the box's text listener keeps it
                    // current while the user types.
                    getDataForAnswerList.get(0).setString(holder.edtInputBox.getText().toString());
                }
                else {
                    getDataForAnswerList.get(0).setString(dataBeanList.get(position).getAnswer());
                }
                getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                // The same QuestionBean instance is passed on every call, with its answer list
                // updated.
                MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);

            }else {

                getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
                getDataForAnswer.setAnswerId(dataBeanList.get(position).getAnswerId());

                if(dataBeanList.get(position).getIs_inputbox() ==1){
                    getDataForAnswer.setString(holder.edtInputBox.getText().toString());
                }
                else {
                    getDataForAnswer.setString(dataBeanList.get(position).getAnswer());
                }

                getDataForAnswerList.add(getDataForAnswer);
                getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
            }
            // Recorded during binding too, so the default first-row selection sets the linked
            // question id without any click.
            AppSession.getInstance(context).setlinkedQuestionId(dataBeanList.get(position).getLinkedQuestionId());
            holder.radioButton.setChecked(true);
            // Example: option "Other" with box text "walking" stores "Other : walking"; with an
            // empty box it stores just "Other".
            if(dataBeanList.get(position).getIs_inputbox() ==1  && holder.edtInputBox.getText().toString().length()!=0){
                AppSession.getInstance(context).setAnswer(holder.txtAnswer.getText()+" : "+holder.edtInputBox.getText().toString());
            }

            else {
                AppSession.getInstance(context).setAnswer(holder.txtAnswer.getText().toString());
            }

        } else {
            holder.radioButton.setChecked(false);
            if(dataBeanList.get(position).getIs_inputbox() ==1 ){
                holder.edtInputBox.setVisibility(View.GONE);
            }
            else {
                holder.edtInputBox.setVisibility(View.GONE);
            }
        }




        // The click uses the position captured at bind time; the full rebind unchecks the old row
        // and makes the new row write the answer.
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
                // The radio button sets the linked id at once; the rebind of the new selected row
                // then sets it again.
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




    public class RadioButtonTypeQuestonViewHolder extends RecyclerView.ViewHolder {
         RadioButton radioButton;
         TextView txtAnswer;
         EditText edtInputBox;

        public RadioButtonTypeQuestonViewHolder(final View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
            txtAnswer = (TextView) itemView.findViewById(R.id.txtAnswer);
            edtInputBox = itemView.findViewById(R.id.edtInputBox);
            // The watcher is added once when the holder is created, not on each bind, so recycled
            // holders do not gather extra listeners.
            edtInputBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the holder's current position because the holder may now show another
                    // row; it exits when unbound, not the selected row, the option has no input
                    // box, or no answer exists yet.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || pos != sSelected
                            || dataBeanList.get(pos).getIs_inputbox() != 1 || getDataForAnswerList.size() != 1) {
                        return;
                    }
                    // Overwrites element 0 in the same way as the bind path, so the answer text
                    // follows each keystroke.
                    getDataForAnswerList.get(0).setString(s.toString());
                    getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                    MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
                    // Uses the same "answer : text" format as onBindViewHolder, falling back to
                    // the option text alone when the box is empty.
                    if (s.length() != 0) {
                        AppSession.getInstance(context).setAnswer(txtAnswer.getText() + " : " + s.toString());
                    } else {
                        AppSession.getInstance(context).setAnswer(txtAnswer.getText().toString());
                    }
                }
            });

        }


    }
}
