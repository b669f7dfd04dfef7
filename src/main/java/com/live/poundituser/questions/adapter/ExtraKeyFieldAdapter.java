/*
 * Builds a two-level list for one question. Each parent row shows an answer's text as a heading
 * and hosts a child list of that answer's key fields, each with a length-limited text box. Parent
 * binds write question and answer ids into preview beans that are held as fields and shared across
 * binds. Child binds attach a watcher that stores each non-empty entry on its key field, appends
 * it to the child adapter's running list, and saves that list, comma-joined, as the session
 * answer. Every child bind also hands the whole answer list to the application object.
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
import android.widget.EditText;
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

public class ExtraKeyFieldAdapter extends RecyclerView.Adapter<ExtraKeyFieldAdapter.ViewHolder> {
    Context context;
    /**
     * This is the caller's list. Child adapters get the same reference and write edits into its
     * key fields.
     */
    List<GetQuestionListResponse.DataBean.AnsBean> ansDataBeanList = new ArrayList<>();

    GetQuestionListResponse.DataBean dataBean;
    /**
     * Holds the position of the last parent row bound, not a fixed title row.
     */
    int titlePosition = 0;

    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    GetQuestionListResponse.DataBean.AnsBean getAnsBeanData;
    List<GetQuestionListResponse.DataBean.AnsBean> getAnsBeanlist;

    public ExtraKeyFieldAdapter(Context context, List<GetQuestionListResponse.DataBean.AnsBean> ansDataBeanList, GetQuestionListResponse.DataBean dataBean) {
        this.context = context;
        this.ansDataBeanList = ansDataBeanList;
        this.dataBean = dataBean;

        this.getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        this.getDataForAnswerList = new ArrayList<>();
        this.getQuestionDataListForPreview = new ArrayList<>();
        this.getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        this.getMultipleDataForAnswerList = new ArrayList<>();
        this.getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra_key_field_parent, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position2) {
        this.titlePosition = position2;

        // The preview beans are reused for every row, so after binding they hold the question data
        // plus the ids from the latest row bound.
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
        // The answer id always comes from the question's first answer, so an empty answer list
        // throws here.
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        getMultipleDataForAnswer.setId(ansDataBeanList.get(position2).getAnswerId());

        // The heading, e.g. "Size:", is set only for answers that have key fields.
        if (ansDataBeanList.get(position2).getKeyField().size() != 0) {
            holder.extra_key_field_txt.setText(ansDataBeanList.get(position2).getAnswer() + ":");
        }
        // A new child adapter is made on each bind, so its collected entries start empty whenever
        // the row is rebound.
        ExtraKeyFieldChildAdapter extraKeyFieldAdapter = new ExtraKeyFieldChildAdapter(ansDataBeanList, position2);
        holder.recyclerViewExtraKeyField.setAdapter(extraKeyFieldAdapter);
    }

    @Override
    public int getItemCount() {
        return ansDataBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView extra_key_field_txt;
        RecyclerView recyclerViewExtraKeyField;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            extra_key_field_txt = itemView.findViewById(R.id.extra_key_field_txt);
            recyclerViewExtraKeyField = itemView.findViewById(R.id.recyclerViewExtraKeyField);
        }
    }

    private class ExtraKeyFieldChildAdapter extends RecyclerView.Adapter<ExtraKeyFieldChildAdapter.ViewHolder> {
        List<String> ansdataBean = new ArrayList<>();
        /**
         * pos selects which answer's key fields this child lists.
         */
        int pos;
        GetQuestionListResponse.DataBean.AnsBean.KeyFieldBean getKeyFieldBean;

        List<GetQuestionListResponse.DataBean.AnsBean> ansDataBeanList = new ArrayList<>();

        public ExtraKeyFieldChildAdapter(List<GetQuestionListResponse.DataBean.AnsBean> ansDataBeanList, int position2) {
            this.ansDataBeanList = ansDataBeanList;
            this.pos = position2;
            this.ansdataBean = new ArrayList<>();
            // Each child construction replaces the outer getAnsBeanlist and getAnsBeanData with
            // new empty objects.
            getAnsBeanlist = new ArrayList<>();
            getAnsBeanData = new GetQuestionListResponse.DataBean.AnsBean();
            this.getKeyFieldBean = new GetQuestionListResponse.DataBean.AnsBean.KeyFieldBean();
        }

        @NonNull
        @Override
        public ExtraKeyFieldChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra_key_field_child, parent, false);

            return new ExtraKeyFieldChildAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ExtraKeyFieldChildAdapter.ViewHolder holder, final int position) {
            holder.extra_key_field_txt.setText(ansDataBeanList.get(pos).getKeyField().get(position).getName());
            // The limit string must parse as an int, or binding throws NumberFormatException. The
            // filter then caps typed length, e.g. at 100 characters for "100".
            int characterLimit = Integer.parseInt(Constant.characterLimitCategoryQuestion);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(characterLimit);
            holder.edtInputBox.setFilters(filterArray);
            
            // The old watcher is removed first so a recycled box does not keep writing to the key
            // field it showed before.
            if (holder.textWatcher != null) {
                holder.edtInputBox.removeTextChangedListener(holder.textWatcher);
            }
            holder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text leaves the key field and the list unchanged, but the session
                    // answer is still rewritten below.
                    if (s != null && s.toString().length() > 0) {
                        ansDataBeanList.get(pos).getKeyField().get(position).setIsEdited(s.toString());
                        // Every edit adds a whole new entry, not just the change.
                        ansdataBean.add(s.toString());
                    }

                    // The joined text is built on each edit from the entries so far, e.g.
                    // ["a","ab"] gives "a,ab", and saved to the session.
                    String strAns = TextUtils.join(",", ansdataBean);
                    // Each child adapter keeps its own list, so the saved answer reflects only the
                    // child last edited.
                    AppSession.getInstance(context).setAnswer(strAns);
                }
            };
            holder.edtInputBox.addTextChangedListener(holder.textWatcher);

            MyApplication.getInstance().setSelecteddataBeanList(ansDataBeanList);
        }

        @Override
        public int getItemCount() {
            // One child row per key field of the answer at pos.
            return ansDataBeanList.get(pos).getKeyField().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView extra_key_field_txt;
            EditText edtInputBox;
            TextWatcher textWatcher;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                extra_key_field_txt = itemView.findViewById(R.id.extra_key_field_txt);
                edtInputBox = itemView.findViewById(R.id.edtInputBox);
                List<View> viewss = new ArrayList<>();
                // The input box is registered with Smartlook as a whitelisted view, once per
                // created holder.
                viewss.add(edtInputBox);
                Smartlook.registerWhitelistedViews(viewss);
            }
        }
    }
}
