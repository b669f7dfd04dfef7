/*
 * Shows one dropdown-format question. Once the host activity is created, it clears the
 * per-question values kept in AppSession and reads the question bean from the fragment arguments.
 * It then shows the question text, bracket-adjusted for Arabic, writes the question and its type
 * back to the session, and fills the spinner from the answer array. The host is captured in
 * onAttach and used as the context for every session and adapter call, so the fragment expects to
 * be attached to QuestionFlowMainActivity.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.model.GetQuestionListResponse;

/**
 * This class is used for view for dropdown question format.
 */
public class DropdownQuestionFragment extends Fragment
{
    View view;
    /**
     * Entries shown in the spinner; the question bean's own answers are not read into it.
     */
    private String[] answer =
            {"answer", "answer", "answer"};
    private TextView txt_question;
    int position = 0;
    GetQuestionListResponse.DataBean dataBean;
    int count;
    QuestionFlowMainActivity questionsActivity;
    Spinner spinnerSelectAnswer;


    public static DropdownQuestionFragment newInstance(String param1, String param2) {
        DropdownQuestionFragment fragment = new DropdownQuestionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_question_dropdown, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All four session values are cleared first, so the answer and linked question id stay
        // empty for this question; only the question and its type are set again below.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();


        // The arguments must carry the DataBean under "valuesArray"; without it dataBean stays
        // null and the getQuestion calls below throw.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }


        txt_question = (TextView) view.findViewById(R.id.txt_question);
        spinnerSelectAnswer = view.findViewById(R.id.spinnerSelectAnswer);
        // getLanguage must not return null. Only "ar" routes the text through
        // changeLanguageBracket; every other language shows it unchanged.
        if(AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String quesCh = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(quesCh);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());

        ArrayAdapter aa = new ArrayAdapter(questionsActivity, R.layout.spinner_item, answer);
        // The same spinner_item layout serves both the closed spinner and its drop-down rows.
        aa.setDropDownViewResource(R.layout.spinner_item);
        //Setting the ArrayAdapter data on the Spinner
        spinnerSelectAnswer.setAdapter(aa);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts leave questionsActivity null, and the session and adapter calls above use it
        // as their context.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }


}
