/*
 * Shows a question answered by typing into several text boxes, one row per entry in
 * dataBean.getAns(), drawn by MultipleInputBoxWithTextAdapter. The question bean comes from the
 * "valuesArray" argument. onActivityCreated clears the answer, linked question id, question type
 * and question stored in AppSession, builds the views, then saves the question text, type and the
 * first answer's linked question id. The fragment relies on a QuestionFlowMainActivity host, set
 * in onAttach, for both the session and the adapter.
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
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.MultipleInputBoxWithTextAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;

public class MultipleInputBoxWithTextFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView txt_question;

    View view;
    QuestionFlowMainActivity questionsActivity;

    /**
     * Read from the "position" and "count" arguments; Bundle.getInt returns 0 when a key is
     * missing.
     */
    private int position = 0;
    private int count = 0;

    GetQuestionListResponse.DataBean dataBean;

    public MultipleInputBoxWithTextFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_multiple_input_box_with_text, container, false);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clearing comes before the new values are set, so a previous question's type or linked id
        // cannot remain in the session.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without "valuesArray" dataBean stays null and getIds fails when it reads the
            // question.
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");


        }

        getIds();

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // An empty answer list makes get(0) throw; the same list also supplies the adapter's rows.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());

    }

    private void getIds() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        txt_question = (TextView) view.findViewById(R.id.txt_question);
        // For language "ar" the question goes through ViewUtills.changeLanguageBracket; otherwise
        // it is shown as received.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String changelanguageBrckets = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(changelanguageBrckets);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }
        // Keeps up to 20 spare rows of view type 0 rather than RecyclerView's default of 5, so
        // text-box rows are reused more when scrolling back.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
        recyclerView.setAdapter(new MultipleInputBoxWithTextAdapter(questionsActivity, dataBean.getAns(), dataBean));


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        super.onAttach(context);
        // Only a QuestionFlowMainActivity host sets the field; otherwise it stays null.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

}
