/*
 * Shows a question answered in several input boxes. The question bean from the arguments supplies
 * the text, while the list rows come from the project-type response held in MyApplication, shown
 * through MultipleInputBoxForLabelAdapter. onActivityCreated first clears the four question values
 * in AppSession, then builds the views. After that it records the question text, its type and the
 * linked question id of its first answer. The host must be QuestionFlowMainActivity, captured in
 * onAttach, because the session and the adapter use it.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.MultipleInputBoxForLabelAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;

public class MultipleInputBoxWithRangeTypeFragment extends Fragment {

    View view;
    QuestionFlowMainActivity questionsActivity;

    private GetQuestionListResponse.DataBean dataBean;
    private RecyclerView recyclerViewMultipleInputBox;
    private TextView txt_question;
    /**
     * Read from the "position" and "count" arguments; 0 when a key is absent.
     */
    private int position = 0;
    private int count = 0;

    public MultipleInputBoxWithRangeTypeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_multiple_input_box_with_range_type, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");

        }

        getIds();
        // Session values are written after getIds, so they come from the bean just read; with no
        // arguments dataBean is null and getIds has already failed.
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // Needs at least one answer in the bean: get(0) on an empty list throws
        // IndexOutOfBoundsException.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
    }


    private void getIds() {

        txt_question = (TextView) view.findViewById(R.id.txt_question);
        recyclerViewMultipleInputBox = (RecyclerView) view.findViewById(R.id.recyclerViewMultipleInputBox);
        // For language "ar" the text goes through ViewUtills.changeLanguageBracket first; other
        // languages show it unchanged.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String changelanguageBrckets = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(changelanguageBrckets);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }
        // Lets the pool keep up to 20 spare rows of view type 0 instead of RecyclerView's default
        // of 5, so more input rows are reused when scrolling back.
        recyclerViewMultipleInputBox.getRecycledViewPool().setMaxRecycledViews(0, 20);

        // The rows come from the app-wide project-type response, not from dataBean.getAns(); the
        // question bean is passed along with it.
        recyclerViewMultipleInputBox.setAdapter(new MultipleInputBoxForLabelAdapter(questionsActivity, MyApplication.getInstance().getProjecttTypeResponse(), dataBean));


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves questionsActivity null.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }

}
