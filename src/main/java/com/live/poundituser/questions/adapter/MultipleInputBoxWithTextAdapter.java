/*
 * Shows one row per answer option, splitting the option text on "____" into a lead-in label and a
 * trailing label around an editable box, and collects what the user types. Each edit is stored by
 * row position in two arrays, and setData builds a row-ordered list of answer beans. That list is
 * attached to one shared preview question and handed to MyApplication. Every bind also passes both
 * arrays to AppSession.
 */
package com.live.poundituser.questions.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import androidx.core.content.ContextCompat;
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

public class MultipleInputBoxWithTextAdapter extends  RecyclerView.Adapter<MultipleInputBoxWithTextAdapter.ViewHolder> {
    LayoutInflater layoutInflater;
    private Context context;

    List<GetQuestionListResponse.DataBean.AnsBean> dataBeanList = new ArrayList<>();
    List<GetQuestionListResponse.DataBean.AnsBean> selecteddataBeanList = new ArrayList<>();
    GetQuestionListResponse.DataBean dataBean;
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    /**
     * Per-row sentence made of the lead-in, the typed text and the trailing part, joined by spaces
     * and ended with a newline. A slot stays null until that row is edited.
     */
    private String[] singleInputBoxData;
    /**
     * Per-row typed text only, used to refill the box when a recycled holder is bound again to the
     * same position.
     */
    private String[] EdtBoxData;

    List<String> selectedAnswers=new ArrayList<>();
    /**
     * Row positions kept in ascending order and parallel to getDataForAnswerList: entry i of that
     * list belongs to row answerPositions.get(i).
     */
    private List<Integer> answerPositions = new ArrayList<>();

    public MultipleInputBoxWithTextAdapter(Context context, List<GetQuestionListResponse.DataBean.AnsBean> dataBeanList,GetQuestionListResponse.DataBean dataBean) {
        this.context = context;

        this.dataBeanList = dataBeanList;
        this.dataBean = dataBean;
        // Both arrays are sized once here, so the option list must not grow after construction or
        // later positions fall outside them.
        singleInputBoxData = new String[dataBeanList.size()];
        EdtBoxData = new String[dataBeanList.size()];

        // One preview question bean is shared by every row, and each bind rewrites its id, type
        // and text from dataBean.
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getQuestionDataListForPreview=new ArrayList<>();
        getDataForAnswerList=new ArrayList<>();
        getMultipleDataForAnswerList=new ArrayList<>();
        getMultipleDataForAnswer=new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

    }

    @Override
    public MultipleInputBoxWithTextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_input_box_with_text, parent, false);
        return new MultipleInputBoxWithTextAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleInputBoxWithTextAdapter.ViewHolder holder, int position) {
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
        String answer = dataBeanList.get(position).getAnswer();
        String ans1 = null, ans2 = null;
        if(answer != null && !answer.equalsIgnoreCase("")) {
            // For the answer "Age____years" at position 0, ans1 is "Age" and ans2 is "years", and
            // the label shows "1: Age". With no separator in the text, ans2 becomes an empty
            // string.
            String ans[] = answer.split("____");
            ans1 = ans[0];
            ans2 = ans.length > 1 ? ans[1] : "";
            holder.edtInputBox11.setText(position + 1 + ": " + ans1);
            holder.edtInputBox3.setText(ans2);
        } else {
            holder.edtInputBox11.setText("");
            holder.edtInputBox3.setText("");
        }
        ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        holder.edtInputBox2.setBackgroundTintList(colorStateList);
        AppSession.getInstance(context).setSelecteddataBeanList(selecteddataBeanList);
        int charcterMaxLimit = Integer.parseInt(Constant.otherCharacterLimitInCategory);
        holder.edtInputBox2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(charcterMaxLimit)});

        if (dataBean.getInput_figure_type() != null) {
            if (dataBean.getInput_figure_type().equals("0")) {
                holder.edtInputBox2.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if(dataBean.getInput_figure_type().equals("1")){

                // Type "1" installs a new filter array, which replaces the length filter set above
                // rather than adding to it.
                holder.edtInputBox2.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        // Each inserted chunk is kept whole only if every character is a letter or
                        // a space, so pasting "ab1" inserts nothing.
                        if (source.toString().matches("[a-zA-Z ]+")) {
                            return source;
                        }
                        return "";
                    }
                }});
            }
        } else {
            holder.edtInputBox2.setInputType(InputType.TYPE_CLASS_TEXT);
        }


        // Effectively final copies so the watcher can capture both parts. Both stay null when the
        // option has no answer text.
        String finalAns = ans1;
        String finalAns2 = ans2;
        // The old watcher must come off before the box is refilled. Otherwise setText would fire
        // the watcher of the row this holder showed before and write this row's text into that
        // row's slots.
        if (holder.textWatcher != null) {
            holder.edtInputBox2.removeTextChangedListener(holder.textWatcher);
        }
        // Restores this row's typed text. A row that was never edited has a null slot, which
        // leaves the box empty.
        holder.edtInputBox2.setText(EdtBoxData[position]);
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // With lead-in "Age", typed "30" and trailing "years", this stores "Age 30
                // years\n", and setData receives "Age 30 years" for the summary.
                singleInputBoxData[position] = finalAns +" "+ editable.toString() +" "+ finalAns2 +"\n";
                EdtBoxData[position] =  editable.toString();
                setData(position, finalAns +" "+ editable.toString() +" "+ finalAns2,editable.toString(),holder.edtInputBox2);

            }


        };
        holder.edtInputBox2.addTextChangedListener(holder.textWatcher);

        // Handed to AppSession on every bind, not only after edits.
        AppSession.getInstance(context).setSingleInputBoxData(singleInputBoxData);
        AppSession.getInstance(context).setMultipletextAns(EdtBoxData);
    }

    /**
     * Once the list has one entry per row, the entry at this position is updated in place. Until
     * then, a row's existing entry is updated, or a new one is inserted in row order.
     */
    private void setData(int position, String ans,String comparedText,EditText edtText) {
        // When every row has an entry, answerPositions is 0..n-1 in order, so the row position is
        // also the list index.
        if(getDataForAnswerList.size() == dataBeanList.size()){
            getDataForAnswerList.get(position).setAnswerId( dataBeanList.get(position).getAnswerId());
            for(int i=0;i<singleInputBoxData.length;i++){
                if(singleInputBoxData[i] != null){
                    getDataForAnswerList.get(position).setString( comparedText );
                    getDataForAnswerList.get(position).setAnswerForSummary(ans );
                }
            }

            getDataForAnswerList.get(position).setString( comparedText );
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        }
        else{
            // Trace with three rows: typing in row 2 gives [2]. Row 0 is then inserted before it,
            // giving [0, 2]. Row 1 lands between them, giving [0, 1, 2], and from then on the
            // branch above is used.
            int index = answerPositions.indexOf(position);
            if (index >= 0) {
                getDataForAnswer = getDataForAnswerList.get(index);
            } else {
                getDataForAnswer=new GetDataForQuestionPreview.QuestionBean.AnswerBean();
                index = 0;
                // Linear scan for the first stored position not below this row, which keeps both
                // parallel lists in row order.
                while (index < answerPositions.size() && answerPositions.get(index) < position) {
                    index++;
                }
                answerPositions.add(index, position);
                getDataForAnswerList.add(index, getDataForAnswer);
            }
            getDataForAnswer.setAnswerId( dataBeanList.get(position).getAnswerId());
            for(int i=0;i<singleInputBoxData.length;i++){
                if(singleInputBoxData[i] != null){
                    getDataForAnswer.setString( comparedText );
                    getDataForAnswer.setAnswerForSummary(ans);
                }
            }

            // The whole list is reattached and republished after each edit, so the preview carries
            // every row edited so far.
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView edtInputBox3;
        EditText edtInputBox2;
        TextView edtInputBox11;
        TextWatcher textWatcher;


        public ViewHolder(View itemView) {
            super(itemView);
            edtInputBox3 = itemView.findViewById(R.id.edtInputBox3);
            edtInputBox2 = itemView.findViewById(R.id.edtInputBox2);

            edtInputBox11 = itemView.findViewById(R.id.edtInputBox11);
            // Registers only the entry box, not the two labels, with Smartlook's whitelisted views
            // each time a holder is created.
            List<View> allowedViews = new ArrayList<>();
            allowedViews.add(edtInputBox2);
            Smartlook.registerWhitelistedViews(allowedViews);

        }
    }
}
