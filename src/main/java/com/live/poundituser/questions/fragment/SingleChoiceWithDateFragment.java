/*
 * Sets up a single-choice-with-date question page. After clearing the question-related values held
 * in AppSession, it finds the question label and the list view in the inflated layout. It then
 * attaches a SingleSelectionWithDateAdapter built from the host activity alone. Unlike the other
 * question pages, it reads no arguments and stores no question text or type in the session.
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
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.SingleSelectionWithDateAdapter;

public class SingleChoiceWithDateFragment extends Fragment {
    private TextView txt_question;

    /**
     * Root view from onCreateView. onActivityCreated looks up its children, so it must be inflated
     * first.
     */
    View view;
    QuestionFlowMainActivity questionsActivity;

    private RecyclerView recyclerSingleChoiceWithDate;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_single_choice_with_date, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the shared answer state left by an earlier question before this page is built.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();


        txt_question = view.findViewById(R.id.txt_question);

        recyclerSingleChoiceWithDate = (RecyclerView) view.findViewById(R.id.recyclerSingleChoiceWithDate);

        // No answer list or question bean is passed here; the adapter is built from the host
        // activity only.
        SingleSelectionWithDateAdapter adapter = new SingleSelectionWithDateAdapter(questionsActivity);
        recyclerSingleChoiceWithDate.setAdapter(adapter);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        super.onAttach(context);
        // questionsActivity is set only for a QuestionFlowMainActivity host and stays null
        // otherwise.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }



    }


}
