/*
 * Shows one multiple-choice question: the question bean arrives in the fragment arguments, its
 * text goes on screen and its answers go to MultipleChoiceAnswerAdapter in a RecyclerView. Before
 * that, onActivityCreated wipes the answer, linked question id, question type and question kept in
 * AppSession. It then stores only the new question text, so type and linked id stay cleared for
 * this kind of question. onAttach must have run with a QuestionFlowMainActivity host, because the
 * session calls and the adapter both use that activity.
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
import com.live.poundituser.questions.adapter.MultipleChoiceAnswerAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;

public class MultipleChoiceQuestionFragment extends Fragment {

    /**
     * Root view set in onCreateView; getIds looks up its children, and the fragment lifecycle runs
     * onCreateView before onActivityCreated, so it is set by then.
     */
    View view;
    QuestionFlowMainActivity questionsActivity;

    private GetQuestionListResponse.DataBean dataBean;

    private RecyclerView recycler_view_radio_button;
    private TextView txt_question;
    /**
     * Taken from the "position" and "count" arguments; Bundle.getInt gives 0 when a key is absent.
     */
    int position = 0;
    int count = 0;


    public MultipleChoiceQuestionFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_question_multiple_choice, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The previous question's session values are cleared first so nothing from it carries over
        // into this one.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments must carry "valuesArray"; without it dataBean stays null and getIds
            // fails on its first use of the bean.
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");


        }


        getIds();

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());

    }

    private void getIds() {
        recycler_view_radio_button = (RecyclerView) view.findViewById(R.id.recycler_view_radio_button);
        txt_question = (TextView) view.findViewById(R.id.txt_question);
        // For language "ar" the question text passes through ViewUtills.changeLanguageBracket
        // before display; any other language shows the text as received.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String changelanguageBrckets = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(changelanguageBrckets);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }
        recycler_view_radio_button.setAdapter(new MultipleChoiceAnswerAdapter(questionsActivity, dataBean.getAns(), dataBean));


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other kind of host leaves questionsActivity null.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }
}
