/*
 * Shows a question whose rows pair an input box with each title from the project type response
 * held in MyApplication. onActivityCreated takes the host activity and clears the AppSession
 * question state. It then reads the question bean from the arguments and fills the label and the
 * list in getIds. Finally it stores the question, its type and the first answer's linked question
 * id in the session. When no project type response is held, the list gets no adapter and shows
 * nothing.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.SingleInputboxForTitleAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;

public class SingleInputBoxForEachTitleFragment extends Fragment {

    private TextView txt_question;
    private View view;
    private int position = 0,count=0;
    private GetQuestionListResponse.DataBean dataBean;
    private RecyclerView singleInputBoxForTitleRecyclerView;
    QuestionFlowMainActivity questionsActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_single_input_box_for_each_title, container, false);


        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast directly rather than checked as in onAttach, so a host of any other
        // type throws ClassCastException here.
        questionsActivity = (QuestionFlowMainActivity) getActivity();
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();
        Bundle bundle = getArguments();
        // Without arguments, dataBean stays null and getIds fails on the question text.
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");

        }

        getIds();
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // This needs a non-empty answer list; only the first answer's linked id is stored.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());

    }

    /**
     * Runs after dataBean is set and uses the view from onCreateView to find the label and the
     * list.
     */
    private void getIds() {
        singleInputBoxForTitleRecyclerView = (RecyclerView) view.findViewById(R.id.singleInputBoxForTitleRecyclerView);
        txt_question = view.findViewById(R.id.txt_question);
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String question;
            question = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(question);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }

        // The adapter is attached only when a project type response has been loaded, and its rows
        // come from that response, not from the question's answers.
        if (MyApplication.getInstance().getProjecttTypeResponse()!=null) {
            singleInputBoxForTitleRecyclerView.setAdapter(new SingleInputboxForTitleAdapter(questionsActivity,
                    MyApplication.getInstance().getProjecttTypeResponse(), dataBean));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }
}
