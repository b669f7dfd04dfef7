/*
 * Shows one row per label with minimum and maximum range fields and builds a preview answer for
 * the question as the user types. Each row's watchers parse the entry into minArray or maxArray,
 * keep the raw text in minString or maxString, and call setData, which writes "min-max" into that
 * label's MultpleDataBean once both bounds are nonzero. setDataForPreview then wraps the entries
 * in a single AnswerBean under the question and hands the QuestionBean to MyApplication. The int
 * arrays are also passed to MyApplication on every bind.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.List;

public class MultipleInputBoxForLabelAdapter extends RecyclerView.Adapter<MultipleInputBoxForLabelAdapter.ViewHolder> {

    private Context context;
    List<GetJobTittleResponse.DataBean> projecttTypeResponse = new ArrayList<>();
    LayoutInflater layoutInflater;
    private static int sSelected;
    GetQuestionListResponse.DataBean dataBean;
    /**
     * Parsed bounds by label index, sized to the label count; 0 means not entered.
     */
    int [] minArray;
    int [] maxArray;
    /**
     * Raw bound text by label index, used to refill the fields when a row is bound and to build
     * the value string.
     */
    String[] minString;
    String[] maxString;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    /**
     * One entry per label in label order, created in the constructor, so its size starts equal to
     * the label count and setData updates in place.
     */
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;

    public MultipleInputBoxForLabelAdapter(Context context, List<GetJobTittleResponse.DataBean> projecttTypeResponse, GetQuestionListResponse.DataBean dataBean) {
        this.context = context;
        this.projecttTypeResponse = projecttTypeResponse;
        this.dataBean=dataBean;
        minArray = new int[projecttTypeResponse.size()];
        maxArray = new int[projecttTypeResponse.size()];
        minString = new String[projecttTypeResponse.size()];
        maxString = new String[projecttTypeResponse.size()];

        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        for (GetJobTittleResponse.DataBean item : projecttTypeResponse) {
            GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean entry = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            entry.setId(item.getId());
            entry.setLabel(item.getProjectJobTitle());
            getMultipleDataForAnswerList.add(entry);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_input_box_for_labels, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Marks this holder as not recyclable, so it is not reused for another position while its
        // watchers write to this position's slots.
        holder.setIsRecyclable(false);
        if(MyApplication.getInstance().getGetLabelResponse() != null){

            holder.edtMaximumRange.setHint(MyApplication.getInstance().getGetLabelResponse().getMax());
            holder.edtMinimumRange.setHint(MyApplication.getInstance().getGetLabelResponse().getMin());
        }

        // Question id, type and text are copied into the shared preview bean on each bind.
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());

        // dataBean.getAns() needs at least one element, or get(0) throws; the first answer's id
        // stands for the whole range answer.
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());

        // The same integer limit applies to both range fields.
        int characterLimitForOtherIntValue= Integer.parseInt(Constant.otherCharacterLimitInCategory);
        holder.edtMaximumRange.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimitForOtherIntValue)});
        holder.edtMinimumRange.setFilters(new InputFilter[]{new InputFilter.LengthFilter(characterLimitForOtherIntValue)});

        if(dataBean.getUnit()!=null){
            holder.txtMaxUnit.setText(dataBean.getUnit());
            holder.txtMinUnit.setText(dataBean.getUnit());
        }

        holder.txtLabel.setText(projecttTypeResponse.get(position).getProjectJobTitle());

         // Fields are refilled from stored text before the watchers below are added, so the refill
         // does not call setData; a null slot leaves the field empty.
         try {
             if(minString.length>=position){
                 holder.edtMinimumRange.setText(minString[position]);
             }
             if(maxString.length>=position){
                 holder.edtMaximumRange.setText(maxString[position]);
             }
        }catch (Exception e){e.printStackTrace();}

        holder.edtMinimumRange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing a field keeps the last value in the arrays;
                // typing "1" then "15" stores 1, then 15, and non-numeric or out-of-range text is
                // caught and skipped.
                if(s!=null){
                    if(s.toString().length()>0){
                        try {
                            minArray[position] = Integer.parseInt(s.toString());
                            minString[position] = s.toString();
                            setData(position);
                        }catch (Exception e){e.printStackTrace();}


                    }
                }
            }
        });
        // Hands the minimum array to MyApplication on every bind, not only when a value changes.
        MyApplication.getInstance().setMinimumArray(minArray);

        holder.edtMaximumRange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same steps as the minimum watcher, for the upper bound.
                if(s!=null){
                    if(s.toString().length()>0){
                        maxArray[position] = Integer.parseInt(s.toString());
                        maxString[position] = s.toString();
                        setData(position);
                    }
                }
            }
        });
        MyApplication.getInstance().setMaximumArray(maxArray);
    }

    @Override
    public int getItemCount() {
        return projecttTypeResponse.size();
    }

    /**
     * The list holds one entry per label from construction, so every call updates the entry at
     * index pos in place.
     */
    private void setData(int pos) {

        if(getMultipleDataForAnswerList.size()==projecttTypeResponse.size()){
            // Id and label are written again from the label list, which keeps the entry matched to
            // its row.
            getMultipleDataForAnswerList.get(pos).setId(projecttTypeResponse.get(pos).getId());
            getMultipleDataForAnswerList.get(pos).setLabel(projecttTypeResponse.get(pos).getProjectJobTitle());
            for(int i=0; i<minString.length;i++){
                // A zero counts as unset. The value is written only when row pos has both bounds
                // nonzero, and it uses pos's text, e.g. min "10" and
                // max "20" give "10-20".
                if(minArray[pos]!=0 && maxArray[pos]!=0){
                    getMultipleDataForAnswerList.get(pos).setValue(minString[pos]+ "-"+maxString[pos]);
                }
            }
            // Puts the updated list back on the answer bean, then refreshes the preview.
            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);

            setDataForPreview();
        }else
        {
            // Reached only when the list size differs from the label count; a new entry is then
            // appended instead of updated in place.
            GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer =  new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            getMultipleDataForAnswer.setId(projecttTypeResponse.get(pos).getId());
            for(int i=0; i<minString.length;i++){
                if(minArray[i]!=0 && maxArray[i]!=0){
                    getMultipleDataForAnswer.setValue(minString[pos]+ "-"+maxString[pos]);
                    getMultipleDataForAnswer.setLabel(projecttTypeResponse.get(pos).getProjectJobTitle());
                }
            }
            getMultipleDataForAnswerList.add(getMultipleDataForAnswer);

            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);

            setDataForPreview();
        }

    }

    private void setDataForPreview() {

        // The first call adds the single AnswerBean; later calls update that first element's id
        // and entries instead of adding more, so the preview keeps exactly one answer.
        if(getDataForAnswerList.size()==0){
            getDataForAnswerList.add(getDataForAnswer);

            getDataForQuestionPreview.setAnswer(getDataForAnswerList);

            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);

        }else {
            getDataForAnswerList.get(0).setAnswerId(dataBean.getAns().get(0).getAnswerId());

            getDataForAnswerList.get(0).setMultpleData(getMultipleDataForAnswerList);

            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        }

    }

    /**
     * Looks up one row's views and passes both range fields to Smartlook.registerWhitelistedViews.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText edtMaximumRange;
        EditText edtMinimumRange;
        TextView txtLabel;
        TextView txtMaxUnit;
        TextView txtMinUnit;
        TextView txtTo;
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            edtMaximumRange = itemView.findViewById(R.id.edtMaximumRange);
            edtMinimumRange = itemView.findViewById(R.id.edtMinimumRange);
            txtLabel = itemView.findViewById(R.id.txtLabel);
            txtMaxUnit = itemView.findViewById(R.id.txtMaxUnit);
            txtMinUnit = itemView.findViewById(R.id.txtMinUnit);
            txtTo = itemView.findViewById(R.id.txtTo);

            List<View> whiteListedViewList = new ArrayList<>();
            whiteListedViewList.add(edtMinimumRange);
            whiteListedViewList.add(edtMaximumRange);
            Smartlook.registerWhitelistedViews(whiteListedViewList);

        }
    }
}
