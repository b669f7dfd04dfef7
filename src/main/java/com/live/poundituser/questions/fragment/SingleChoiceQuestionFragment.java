/*
 * Shows one single-choice question. It reads the question bean from the fragment arguments,
 * displays the question text and lists its answers in a RecyclerView through
 * SingleSelectionTypeQuestionAdapter. The AppSession answer, linked question id, question type and
 * question are cleared first. The question text and type are then stored again, so the session
 * holds these values only for the question on screen. The host activity saved in onAttach is the
 * context for both the session and the adapter.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.databinding.FragmentQuestionSingleChoiceBinding;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.SingleSelectionTypeQuestionAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;

public class SingleChoiceQuestionFragment extends Fragment {
    /**
     * Data binding for the layout. It is set in onCreateView and read by getIds, so getIds can
     * only run after the view exists.
     */
    FragmentQuestionSingleChoiceBinding questionRadioButtonTypeBinding;
    /**
     * Host activity. It is set only when the attaching context is a QuestionFlowMainActivity and
     * is null otherwise.
     */
    QuestionFlowMainActivity questionsActivity;

    private GetQuestionListResponse.DataBean dataBean;
    private int position = 0,count=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        questionRadioButtonTypeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_question_single_choice, container, false);

        return questionRadioButtonTypeBinding.getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Values left by the previous question page are removed before this page sets its own.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments must carry "valuesArray". With no bundle or no entry, dataBean stays
            // null and getIds fails on its first read of the question.
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");

        }

        getIds();
        // The raw question text is stored here, not the converted form that the Arabic setting
        // shows on screen.
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
    }



    private void getIds() {


        // When the session language is "ar", the text passes through
        // ViewUtills.changeLanguageBracket before display; other languages show it unchanged.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String question;
            question = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            questionRadioButtonTypeBinding.txtQuestion.setText(question);

        } else {
            questionRadioButtonTypeBinding.txtQuestion.setText(dataBean.getQuestion());
        }
        questionRadioButtonTypeBinding.recyclerViewRadioButton.setNestedScrollingEnabled(false);
        questionRadioButtonTypeBinding.recyclerViewRadioButton.setLayoutManager(new LinearLayoutManager(questionsActivity));
        // Each entry of getAns() becomes one row, and the whole bean is passed along with the
        // list.
        questionRadioButtonTypeBinding.recyclerViewRadioButton.setAdapter(new SingleSelectionTypeQuestionAdapter(questionsActivity,
                dataBean.getAns(),dataBean, new SingleSelectionTypeQuestionAdapter.OnBtnClick() {
            @Override
            public void onRadioBtnClick(View v, int position) {


            }
        }));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }
}
