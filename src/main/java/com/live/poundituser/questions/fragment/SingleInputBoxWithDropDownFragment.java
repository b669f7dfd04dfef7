/*
 * Shows a question where each row has an input box and a drop-down. onActivityCreated clears the
 * AppSession question state, reads the question bean from the arguments and sets up the label and
 * a RecyclerView with SingleInputboxWithDropdownAdapter in getIds. It then stores the question,
 * type and first linked question id in the session and fills spinnerItems with one label per
 * answer. The adapter receives the project type response from MyApplication, the spinnerItems list
 * and the bean.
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
import com.live.poundituser.questions.adapter.SingleInputboxWithDropdownAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SingleInputBoxWithDropDownFragment extends Fragment {



    private TextView txt_question;
    private View view;
    private int position = 0,count=0;

    private GetQuestionListResponse.DataBean dataBean;
    private RecyclerView recyclerViewSingleInputBoxWithDropDown;
    /**
     * Drop-down labels, one per answer in answer order. The same list object is handed to the
     * adapter.
     */
    private List<String> spinnerItems=new ArrayList<>();
    QuestionFlowMainActivity questionsActivity;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_single_input_box_with_drop_down, container, false);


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

        // Emptied first so that building this page again does not append a second copy of the
        // labels.
        spinnerItems.clear();
        getIds();
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // Requires at least one answer, since only the first answer's linked id is read.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
        // Each answer adds exactly one entry, and a null answer text becomes an empty string, so
        // entry i matches answer i. For example, answers "A", null, "C" give ["A", "", "C"].
        for (int i=0;i<dataBean.getAns().size();i++)
        {
            if(dataBean.getAns().get(i).getAnswer()!=null) {
                spinnerItems.add(dataBean.getAns().get(i).getAnswer());
            }
            else {
                spinnerItems.add("");
            }

        }


    }

    private void getIds() {
        txt_question = view.findViewById(R.id.txt_question);
        recyclerViewSingleInputBoxWithDropDown = (RecyclerView) view.findViewById(R.id.recyclerViewSingleInputBoxWithDropDown);

        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String question;
            question = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(question);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }



        // Lets view type 0 keep up to 20 recycled rows instead of the default 5, so rows are
        // reused when scrolled back into view.
        recyclerViewSingleInputBoxWithDropDown.getRecycledViewPool().setMaxRecycledViews(0, 20);

        recyclerViewSingleInputBoxWithDropDown.setAdapter(new SingleInputboxWithDropdownAdapter(questionsActivity,
                MyApplication.getInstance().getProjecttTypeResponse(),spinnerItems,dataBean));

    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }

}
