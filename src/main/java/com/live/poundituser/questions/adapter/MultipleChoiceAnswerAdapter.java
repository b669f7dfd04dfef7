/*
 * Shows the answer choices of one multiple-choice question as checkbox rows and keeps the chosen
 * answers in step with shared application state. Each bind publishes the question to
 * MyApplication, restores the checkbox from the selection list held there, and attaches a listener
 * that adds or removes the row's answer. Answer strings are kept in selection order in
 * selectedAnswers, joined with commas and saved to AppSession on every change, while the chosen
 * AnsBean objects go back to MyApplication. A row flagged as an input box shows an EditText whose
 * text is stored as the "other" label, a space and colon, then the typed text.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.smartlook.sdk.smartlook.Smartlook;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceAnswerAdapter extends RecyclerView.Adapter<MultipleChoiceAnswerAdapter.MultipleChoiceAnswerViewHolder> {
    private Context context;
    /**
     * Answer rows in display order; the constructor stores the given list reference as is, and the
     * input-box watcher overwrites an item's answer text with what the user types.
     */
    List<GetQuestionListResponse.DataBean.AnsBean> dataBeanList = new ArrayList<>();
    /**
     * Chosen AnsBean objects; onBindViewHolder replaces it with the list held by MyApplication
     * whenever that is non-null, and membership in it decides each checkbox's state.
     */
    List<GetQuestionListResponse.DataBean.AnsBean> selecteddataBeanList;
    /**
     * Answer strings in selection order; the input-box entry has the form "other label :text" and
     * is later found again only by that exact string.
     */
    List<String> selectedAnswers;
    GetQuestionListResponse.DataBean dataBean;
    /**
     * Index in selectedAnswers where the input-box entry is inserted; set to the list size when
     * the box is checked, so the text is appended, and reset to 0 on uncheck.
     */
    int edtPos;
    String answer;
    /**
     * Set on uncheck to the linked question id of the last item still selected; left unchanged
     * when nothing remains selected.
     */
    int linkedQuestionId = 0;
    String linkedQuestionType = "0";

    /**
     * 1 once the typed text has an entry in selectedAnswers, 0 otherwise; it picks between
     * replacing and inserting that entry and is one value shared by every row of this adapter.
     */
    int clickedt=0;

    /**
     * The selection lists start empty; the first bind may swap selecteddataBeanList for the one
     * held by MyApplication.
     */
    public MultipleChoiceAnswerAdapter(Context context, List<GetQuestionListResponse.DataBean.AnsBean> list, GetQuestionListResponse.DataBean dataBean) {
        this.context = context;
        this.dataBeanList = list;
        this.dataBean = dataBean;
        selecteddataBeanList = new ArrayList<>();
        selectedAnswers = new ArrayList<>();
    }

    @Override
    public MultipleChoiceAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_choice_question, parent, false);
        return new MultipleChoiceAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultipleChoiceAnswerViewHolder holder, final int position) {
        // Runs on every bind, so the shared question is set again each time any row is shown.
        MyApplication.getInstance().setMultipleChoiceDataBean(dataBean);
        holder.txtAnswer.setText(dataBeanList.get(position).getAnswer());
        // Constant.otherCharacterLimitInCategory must hold an integer string, or parseInt throws
        // NumberFormatException and the bind fails.
        int characterLimitForOtherIntValue= Integer.parseInt(Constant.otherCharacterLimitInCategory);
        if (MyApplication.getInstance().getSelecteddataBeanList() != null) {
            selecteddataBeanList = MyApplication.getInstance().getSelecteddataBeanList();
        }

        holder.edtOther.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimitForOtherIntValue)});

        // Removing the listener first means the setChecked that restores state on a reused view
        // does not fire it and change the selection.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(selecteddataBeanList.contains(dataBeanList.get(position)));
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {

                    buttonView.setChecked(true);

                    if (dataBeanList.get(position).getIs_inputbox() == 1) {
                        holder.edtOther.setVisibility(View.VISIBLE);
                        // With two answers already chosen, edtPos becomes 2, so the first typed
                        // text is added at the end of the list.
                        edtPos = selectedAnswers.size();

                        holder.edtOther.removeTextChangedListener(holder.otherWatcher);
                        holder.otherWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                try {

                                    // Finds the entry stored under the item's previous
                                    // other_answer; returns -1 when no such string exists.
                                    int otherPos = selectedAnswers.indexOf(MyApplication.getInstance().getGetLabelResponse().getOther() + " :" + dataBeanList.get(position).getOther_answer());
                                    // Example with label "Other": typing "a" finds nothing, so
                                    // "Other :a" is inserted and clickedt becomes 1; typing "b"
                                    // next finds "Other :a" and replaces it with "Other :ab".
                                    if (clickedt==1 && otherPos != -1) {
                                        edtPos = otherPos;
                                        selectedAnswers.set(edtPos,MyApplication.getInstance().getGetLabelResponse().getOther() + " :" + holder.edtOther.getText().toString());
                                        dataBeanList.get(position).setOther_answer(s.toString());
                                        // The item's answer also becomes the typed text, and the
                                        // uncheck branch later removes by that answer.
                                        dataBeanList.get(position).setAnswer(s.toString());
                                    } else {

                                        // Clamps the index so add() stays in range if answers were
                                        // removed since the box was checked; e.g. edtPos 3 with a
                                        // list of size 2 inserts at 2.
                                        edtPos = Math.min(edtPos, selectedAnswers.size());
                                        selectedAnswers.add(edtPos, MyApplication.getInstance().getGetLabelResponse().getOther() + " :" + holder.edtOther.getText().toString());
                                        dataBeanList.get(position).setOther_answer(s.toString());
                                        dataBeanList.get(position).setAnswer(s.toString());

                                        clickedt=1;
                                    }
                                    // Text edits and checkbox changes both store the answers
                                    // joined with ",".
                                    answer = TextUtils.join(",", selectedAnswers);

                                    AppSession.getInstance(context).setAnswer(answer);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (clickedt==1) {
                                        selectedAnswers.set(edtPos-1,MyApplication.getInstance().getGetLabelResponse().getOther() + " :" + holder.edtOther.getText().toString());
                                        dataBeanList.get(position).setOther_answer(s.toString());
                                        dataBeanList.get(position).setAnswer(s.toString());
                                    } else {

                                        selectedAnswers.add(edtPos-1, MyApplication.getInstance().getGetLabelResponse().getOther() + " :" + holder.edtOther.getText().toString());
                                        dataBeanList.get(position).setOther_answer(s.toString());
                                        dataBeanList.get(position).setAnswer(s.toString());

                                        clickedt=1;
                                    }
                                }
                            }
                        };
                        holder.edtOther.addTextChangedListener(holder.otherWatcher);
                    } else {
                        // Plain rows add their answer at once; input-box rows add nothing until
                        // text is typed.
                        selectedAnswers.add(dataBeanList.get(position).getAnswer());
                    }


                    answer = TextUtils.join(",", selectedAnswers);

                    AppSession.getInstance(context).setAnswer(answer);

                    // avoid keeping the same answer twice in the selection
                    if (selecteddataBeanList != null) {
                        if (selecteddataBeanList.contains(dataBeanList.get(position))) {
                            selecteddataBeanList.remove(dataBeanList.get(position));
                        }
                    }
                    // Added after the removal above, so the item appears once, and the list is
                    // then handed back to MyApplication.
                    selecteddataBeanList.add(dataBeanList.get(position));
                    MyApplication.getInstance().setSelectedMultipleChoiceAns(selecteddataBeanList);

                } else {
                    buttonView.setChecked(false);
                    if (dataBeanList.get(position).getIs_inputbox() == 1) {
                        // The watcher is detached before setText("") below, so clearing the box
                        // does not add a new entry.
                        holder.edtOther.removeTextChangedListener(holder.otherWatcher);
                        if (clickedt == 1) {
                            // Removes by the exact current text, which matches what the watcher
                            // last stored.
                            selectedAnswers.remove(MyApplication.getInstance().getGetLabelResponse().getOther() + " :" + holder.edtOther.getText().toString());
                            clickedt = 0;
                        }
                        holder.edtOther.setVisibility(View.GONE);
                        holder.edtOther.setText("");
                        edtPos = 0;
                    }

                    selecteddataBeanList.remove(dataBeanList.get(position));

                    // For input-box rows this removes the typed text copied into the answer;
                    // List.remove(Object) drops only the first match and does nothing if none is
                    // found.
                    selectedAnswers.remove(dataBeanList.get(position).getAnswer());

                    answer = TextUtils.join(",", selectedAnswers);
                    AppSession.getInstance(context).setAnswer(answer);
                    MyApplication.getInstance().setSelectedMultipleChoiceAns(selecteddataBeanList);

                    for (int i = 0; i < selecteddataBeanList.size(); i++) {
                        linkedQuestionId = selecteddataBeanList.get(i).getLinkedQuestionId();
                    }

                }
            }
        });

        // Tapping anywhere on the row toggles the checkbox, which fires the same checked-change
        // listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkbox.isChecked()) {
                    holder.checkbox.setChecked(false);
                } else {
                    holder.checkbox.setChecked(true);
                }
            }
        });

        // "0" limits typing to digits; "1" allows letters and spaces only, and since setFilters
        // replaces every filter, the length limit set above is dropped; null gives plain text;
        // other values leave the input type as it was.
        if (dataBean.getInput_figure_type() != null) {
            if (dataBean.getInput_figure_type().equals("0")) {
                holder.edtOther.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (dataBean.getInput_figure_type().equals("1")) {
                holder.edtOther.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        if (source.equals(""))
                            return source; // for backspace
                        // Each inserted chunk must consist only of letters or spaces, or it is
                        // dropped whole; pasting "ab1" inserts nothing.
                        if (source.toString().matches("[a-zA-Z ]+"))
                            return source;
                        return "";
                    }
                }});
              }
        } else {
            holder.edtOther.setInputType(InputType.TYPE_CLASS_TEXT);
        }

    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Holds one row's views and the watcher currently attached to its EditText, so the listener
     * can remove exactly that watcher before adding a new one.
     */
    public class MultipleChoiceAnswerViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        TextView txtAnswer;
        EditText edtOther;
        LinearLayout checkboxLayout;
        TextWatcher otherWatcher;

        public MultipleChoiceAnswerViewHolder(View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            txtAnswer = itemView.findViewById(R.id.txtAnswer);
            checkboxLayout = itemView.findViewById(R.id.checkboxLayout);
            edtOther = itemView.findViewById(R.id.edtOther);

            List<View> whiteListedViewList = new ArrayList<>();
            whiteListedViewList.add(edtOther);
            Smartlook.registerWhitelistedViews(whiteListedViewList);
        }
    }
}
