/*
 * Shows one row per selected job title, each with a dropdown of the question's answers and a
 * free-text box that appears when the chosen answer asks for input. Spinner index i stands for
 * dataBean.getAns().get(i - 1), because the constructor puts a placeholder label at index 0 of the
 * items list. Picks are remembered per row in selectedSpinnerItemPositions and collected into
 * selectedSpinnerItems. Non-empty text in the free-text box goes through setData into a per-row
 * summary line and one MultpleDataBean per row. setDataForPreview then wraps the answer on the
 * shared question preview bean, saves the joined summary in AppSession and publishes the preview
 * to MyApplication.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.smartlook.sdk.smartlook.Smartlook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleInputboxWithDropdownAdapter extends RecyclerView.Adapter<SingleInputboxWithDropdownAdapter.ViewHolder>{

    LayoutInflater layoutInflater;
    private Context context;
    /**
     * The caller's list, changed in place by the constructor, so index 0 holds the placeholder and
     * answers start at index 1.
     */
    List<String> spinnerItems;
    List<GetJobTittleResponse.DataBean> selectedSelection = new ArrayList<>();
    List<GetQuestionListResponse.DataBean.AnsBean> selectedSpinnerItems = new ArrayList<>();
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview ;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean> getExtraDataForAnswerList = new ArrayList<>();
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean getExtraDataForAnswer;
    GetQuestionListResponse.DataBean dataBean;
    /**
     * Per-row summary line for the free-text box, sized once from selectedSelection. An entry
     * stays null until that row's box gets non-empty text.
     */
    String[] selectedSpinnerItem;
    String item;
    /**
     * Maps row position to spinner index, which is 1 or more because index 0 is never stored. A
     * later index-0 selection leaves the old entry in place.
     */
    HashMap<Integer,Integer> selectedSpinnerItemPositions;
    private static int sSelected = 0;
    int selected_position;
    int answer_id;
    /**
     * Maps row position to that row's entry in getMultipleDataForAnswerList, so later text updates
     * the same object instead of appending a new one.
     */
    private HashMap<Integer, GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> multipleDataByRow = new HashMap<>();

    public SingleInputboxWithDropdownAdapter(Context context, List<GetJobTittleResponse.DataBean> selectedSelection, List<String> spinnerItems,GetQuestionListResponse.DataBean dataBean) {
        this.context = context;
        this.selectedSelection = selectedSelection;
        this.spinnerItems = spinnerItems;
        // Inserting the placeholder changes the caller's list, so passing one list to two adapters
        // adds two placeholders. getLabelResponse() must be non-null here.
        spinnerItems.add(0,MyApplication.getInstance().getGetLabelResponse().getSelectType());
        this.dataBean = dataBean;
        this.selectedSpinnerItem = new String[selectedSelection.size()];
        this.getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        this.getDataForAnswerList = new ArrayList<>();
        this.getQuestionDataListForPreview = new ArrayList<>();
        this.getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        this.getMultipleDataForAnswerList = new ArrayList<>();
        this.getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
        this.selectedSpinnerItemPositions = new HashMap<>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_inputbox_with_dropdown, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Constant.otherCharacterLimitInCategory must hold a plain integer string, or parseInt
        // throws NumberFormatException.
        int enterOtherLimit = Integer.parseInt(Constant.otherCharacterLimitInCategory);
        holder.edtOther.setFilters(new InputFilter[]{new InputFilter.LengthFilter(enterOtherLimit)});

        // The question bean is handed to MyApplication on every bind.
        MyApplication.getInstance().setDropdownDataBean(dataBean);

        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());


        // The question needs at least one answer, and only the first answer's id is used.
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());

        holder.txtLabel.setText( selectedSelection.get(position).getProjectJobTitle());

        if ( spinnerItems != null) {
            // Whenever the list is non-empty, this adapter is replaced right below by one that
            // disables the placeholder.
            ArrayAdapter arrayAdapter = new ArrayAdapter (context,R.layout.spinner_item, spinnerItems);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
            holder.spinner_select_answer.setAdapter(arrayAdapter);

        }

        if (spinnerItems.size() != 0){
            ArrayAdapter arrayAdapter = new ArrayAdapter (context,R.layout.spinner_item, spinnerItems)
            {
                @Override
                public View getDropDownView(int position, View convertView,ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view ;
                    return view;
                }

                // The first entry is the placeholder and cannot be picked
                @Override
                public boolean isEnabled(int position) {
                    if(position == 0) {
                        return false;
                    }else {
                        return true;
                    }
                }
            };
            arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
            holder.spinner_select_answer.setAdapter(arrayAdapter);
        }

        // Restores the row's earlier pick on a recycled holder. Rows with no remembered pick get
        // no setSelection call.
        if (selectedSpinnerItemPositions.containsKey(position)) {
            holder.spinner_select_answer.setSelection(selectedSpinnerItemPositions.get(position));
        }

        holder.spinner_select_answer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                item = (String) parent.getItemAtPosition(i);
                // The first child is the view showing the current choice. It is greyed for the
                // placeholder and turned white for a real answer.
                TextView spinnerText = (TextView) parent.getChildAt(0);


                if (i == 0){
                    spinnerText.setTextColor(context.getResources().getColor(R.color.divider_color_login));
                    holder.edtOther.setVisibility(View.GONE);
                }


                if (i > 0) {

                    // Spinner index i maps to answer i - 1 because of the placeholder.
                    if (dataBean.getAns().get(i - 1).getIs_inputbox() == 1){
                        // This is one field shared by all rows. Text typed in a row's box is
                        // stored on the answer picked in that row.
                        selected_position = i;

                        holder.edtOther.setVisibility(View.VISIBLE);

                    } else {
                        holder.edtOther.setVisibility(View.GONE);
                    }
                    spinnerText.setTextColor(context.getResources().getColor(R.color.white_color));
                    selectedSpinnerItemPositions.put(position, i);

                    // Until there is one entry per row, the list is rebuilt in row order from the
                    // remembered picks; after that it is replaced by row position.
                    if (selectedSpinnerItems.size() == selectedSelection.size()) {
                        selectedSpinnerItems.set(position,dataBean.getAns().get(i - 1));
                    } else {
                        selectedSpinnerItems.clear();
                        for (int row = 0; row < selectedSelection.size(); row++) {
                            if (selectedSpinnerItemPositions.containsKey(row)) {
                                selectedSpinnerItems.add(dataBean.getAns().get(selectedSpinnerItemPositions.get(row) - 1));
                            }
                        }
                    }
                } else {
                    MyApplication.getInstance().getGetLabelResponse();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The tag holds the watcher attached on the previous bind. Removing it stops a recycled
        // box from writing into the row it showed before.
        if (holder.edtOther.getTag() instanceof TextWatcher) {
            holder.edtOther.removeTextChangedListener((TextWatcher) holder.edtOther.getTag());
        }
        TextWatcher otherWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text is recorded. This row must already have a pick remembered in
                // selectedSpinnerItemPositions, or the lookup throws.
                if (editable.toString() != null && editable.toString().length()>0){
                    // Rows that pick the same answer share one AnsBean, so the text typed last in
                    // any of them wins.
                    dataBean.getAns().get(selectedSpinnerItemPositions.get(position) - 1).setOther_answer(editable.toString());
                    setData(position, editable.toString(), answer_id);
                }
            }
        };
        holder.edtOther.setTag(otherWatcher);
        holder.edtOther.addTextChangedListener(otherWatcher);


        // Both lists are published on every bind, including binds with no picks or text yet.
        MyApplication.getInstance().setSelectedSpinnerItems(selectedSpinnerItems);
        MyApplication.getInstance().setMultipleDropdownData(selectedSpinnerItem);

    }



    /**
     * Each row gets one entry, appended in typing order the first time that row has text; later
     * text updates that row's entry.
     */
    private void setData(int position ,String value, int answerId) {
        // The value is used untrimmed. With title "Cook" and text "5 years" the line is "Cook : 5
        // years\n".
        selectedSpinnerItem[position] = selectedSelection.get(position).getProjectJobTitle()+" : " + value+"\n";
        if (multipleDataByRow.containsKey(position)){
            multipleDataByRow.get(position).setId(selectedSelection.get(position).getId());
            multipleDataByRow.get(position).setValue(value);
            setDataForPreview();
        } else {
            // New entries are appended, so the answer list follows typing order while
            // selectedSpinnerItem follows row order.
            GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean multpleData = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            multpleData.setId(selectedSelection.get(position).getId());
            multpleData.setValue(value);
            getMultipleDataForAnswerList.add(multpleData);
            multipleDataByRow.put(position, multpleData);
            setDataForPreview();
        }
    }

    /**
     * The first call adds the shared getDataForAnswer as the only entry. Later calls refresh that
     * entry's answer id from the question's first answer and attach getMultipleDataForAnswerList.
     * Every call saves the joined summary to AppSession and republishes the same preview bean.
     */
    private void setDataForPreview() {

        if (getDataForAnswerList.size() == 0){

            getDataForAnswerList.add(getDataForAnswer);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);

            String join = joinSummary();
            AppSession.getInstance(context).setAnswer(join);

        }else{
            getDataForAnswerList.get(0).setAnswerId(dataBean.getAns().get(0).getAnswerId());
            getDataForAnswerList.get(0).setMultpleData(getMultipleDataForAnswerList);

            getDataForQuestionPreview.setAnswer(getDataForAnswerList);

            String join = joinSummary();
            AppSession.getInstance(context).setAnswer(join);


        }


        MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
    }


    /**
     * Skips rows with no text and joins the rest in row order with a space. Since each line ends
     * in a newline, rows 0 and 2 give "A : x\n B : y\n".
     */
    private String joinSummary() {
        List<String> lines = new ArrayList<>();
        for (String line : selectedSpinnerItem) {
            if (line != null) {
                lines.add(line);
            }
        }
        return TextUtils.join(" ", lines);
    }

    private void getData(int position) {


    }

    @Override
    public int getItemCount() {
        return selectedSelection.size();
    }


    /**
     * Holds one row's label, free-text box and spinner. The free-text box's tag carries its
     * current TextWatcher.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView txtLabel;
        EditText edtOther;
        Spinner spinner_select_answer;


        public ViewHolder(View itemView) {
            super(itemView);
            txtLabel = itemView.findViewById(R.id.txtLabel);
            edtOther = itemView.findViewById(R.id.edtOther);
            spinner_select_answer = itemView.findViewById(R.id.spinner_select_answer);
            List<View> renderedViews = new ArrayList<>();
            renderedViews.add(edtOther);
            // Each newly created holder registers its free-text box with Smartlook as a
            // whitelisted view.
            Smartlook.registerWhitelistedViews(renderedViews);
        }
    }
}
