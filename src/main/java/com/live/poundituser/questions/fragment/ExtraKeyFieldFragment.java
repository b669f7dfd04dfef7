/*
 * Shows a question whose inputs come from a list of previously selected items. After the host
 * activity is created, it clears the per-question session values and reads the question bean
 * through getIds. It then stores in AppSession the question text, the first answer's linked type
 * and linked question id, and a fixed answer string. The recycler view gets an
 * ExtraKeyFieldAdapter over MyApplication's selected bean list together with this question bean,
 * but only when that list has entries.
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
import com.live.poundituser.questions.adapter.ExtraKeyFieldAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;

/**
 * This class is used for view for extra key fields question format.
 */
public class ExtraKeyFieldFragment extends Fragment {
    View view;
    int position = 0;
    private TextView txt_question;
    private GetQuestionListResponse.DataBean dataBean;
    private RecyclerView recyclerViewExtraKey;
    int count;
    QuestionFlowMainActivity questionsActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_extra_key_field, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();


        // getIds must run before the session writes below, because it is what loads dataBean from
        // the arguments.
        getIds();

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        // The type and linked id come from the first answer, so the bean needs at least one entry
        // in getAns or get(0) throws.
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getAns().get(0).getLinkedQuestionType());
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
        AppSession.getInstance(questionsActivity).setAnswer("testing");
        // A null or empty selected list leaves the recycler view without an adapter, so no rows
        // are shown.
        if (MyApplication.getInstance().getSelecteddataBeanList() != null && MyApplication.getInstance().getSelecteddataBeanList().size() > 0) {
            recyclerViewExtraKey.setAdapter(new ExtraKeyFieldAdapter(questionsActivity, MyApplication.getInstance().getSelecteddataBeanList(),dataBean));
        }
    }


    /**
     * Reads the arguments and binds the views in one pass. The view must already be inflated by
     * onCreateView, and the arguments must hold the bean under "valuesArray" for the question text
     * to be set.
     */
    private void getIds() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }
        txt_question = view.findViewById(R.id.txt_question);
        recyclerViewExtraKey = view.findViewById(R.id.recyclerViewExtraKey);

        if(AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String quesCh = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(quesCh);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only this host type is kept; it serves as the context for the session and adapter calls.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }

    }


}
