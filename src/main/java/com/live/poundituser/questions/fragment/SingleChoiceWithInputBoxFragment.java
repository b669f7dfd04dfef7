/*
 * Shows a single-choice question whose answers are rendered by SingleSelectionWithInputBoxAdapter.
 * onActivityCreated clears the AppSession question state, reads the question bean from the
 * arguments and shows the question text, converted for Arabic. It then stores the question, its
 * type and the linked question id of the first answer in the session before attaching the adapter.
 * That step needs both the view inflated in onCreateView and the activity saved in onAttach.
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
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.SingleSelectionWithInputBoxAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceWithInputBoxFragment extends Fragment {


    TextView txt_question;
    View view;
    int position = 0;
    GetQuestionListResponse.DataBean dataBean;
    RecyclerView recyclerSingleChoiceInputBox;
    /**
     * Host activity from onAttach. It is the context for AppSession and for the adapter.
     */
    QuestionFlowMainActivity questionsActivity;

    public SingleChoiceWithInputBoxFragment() {
        // Required empty public constructor
    }

    public static SingleChoiceWithInputBoxFragment newInstance(String param1, String param2) {
        SingleChoiceWithInputBoxFragment fragment = new SingleChoiceWithInputBoxFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_single_choice_with_input_box, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        // The bundle is read without a null check, so this fragment must be created with arguments
        // holding "valuesArray", "position" and "count".
        Bundle bundle = getArguments();

        dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
        position = bundle.getInt("position");
        int count = bundle.getInt("count");





        recyclerSingleChoiceInputBox = (RecyclerView) view.findViewById(R.id.recyclerSingleChoiceInputBox);


        txt_question = view.findViewById(R.id.txt_question);

        // Only the displayed label uses the converted Arabic text; the session below keeps the raw
        // question.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String question;
            question = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(question);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }


        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());

        List<String> items = new ArrayList<>();
        List<GetQuestionListResponse.DataBean.AnsBean> list = dataBean.getAns();
        // The linked question id comes from the first answer only. The answer list must therefore
        // hold at least one entry, because an empty list throws IndexOutOfBoundsException here.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(list.get(0).getLinkedQuestionId());

        // View type 0 may keep up to 20 recycled rows instead of RecyclerView's default of 5, so
        // scrolled-off rows are reused rather than inflated again.
        recyclerSingleChoiceInputBox.getRecycledViewPool().setMaxRecycledViews(0, 20);
        // Rows come from the same answer list whose first entry supplied the linked id.
        recyclerSingleChoiceInputBox.setAdapter(new SingleSelectionWithInputBoxAdapter(questionsActivity,
                dataBean.getAns(), dataBean));



    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        super.onAttach(context);
        if (context instanceof QuestionFlowMainActivity) {

            questionsActivity = (QuestionFlowMainActivity) context;
        }


    }
}
