/*
 * Shows one single-choice tracker question. The question and its answers come from a serialized
 * DataBean in the fragment arguments, and SingleSelectionTypeTrackerQuestionAdapter lists the
 * answers for the host TrackerQuestionActivity. The lifecycle fixes the order: onAttach stores the
 * host, onCreateView inflates the layout into view, and onActivityCreated looks up the views,
 * fills them and records the question text and type in AppSession.
 */
package com.live.poundituser.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.tracker.activity.TrackerQuestionActivity;
import com.live.poundituser.tracker.adapter.SingleSelectionTypeTrackerQuestionAdapter;
import com.live.poundituser.tracker.model.GetTrackerListResponse;

import java.util.List;

public class SingleChoiceTrackerQuestionFrag extends Fragment {

    private TextView txtQuestion;
    private RecyclerView recyclerViewRadioButton;
    /**
     * Set in onAttach only when the host is a TrackerQuestionActivity; it serves as the context
     * for AppSession, the layout manager and the adapter.
     */
    TrackerQuestionActivity questionsActivity;
    View view;
    GetTrackerListResponse.DataBean dataBean;
    int position = 0;
    private TextView txtQues;
    private TextView txtQuestionNumber;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_question_single_choice, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry the DataBean under "valuesArray" and ints under "position" and
        // "count"; a missing int reads as 0.
        dataBean = (GetTrackerListResponse.DataBean) getArguments().getSerializable("valuesArray");
        position = getArguments().getInt("position");
        int count = getArguments().getInt("count");
        // Runs after onCreateView, so view is already inflated for the lookups.
        getIds();
        txtQuestion.setText(dataBean.getQuestion());
        // The displayed question number is the count argument, not position.
        txtQuestionNumber.setText(String.valueOf(count));
        // Nested scrolling is off, so the answer list scrolls with its parent instead of on its
        // own.
        recyclerViewRadioButton.setNestedScrollingEnabled(false);
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        recyclerViewRadioButton.setLayoutManager(new LinearLayoutManager(questionsActivity));

        List<GetTrackerListResponse.DataBean.AnsBean> answer = dataBean.getAnswer();

            recyclerViewRadioButton.setAdapter(new SingleSelectionTypeTrackerQuestionAdapter(questionsActivity,
                    answer, dataBean));

    }

    private void getIds() {
        txtQuestion = view.findViewById(R.id.txt_question);
        recyclerViewRadioButton = view.findViewById(R.id.recycler_view_radio_button);
        txtQues = (TextView) view.findViewById(R.id.txt_ques);
        txtQuestionNumber = view.findViewById(R.id.txt_question_number);
        // The label text from MyApplication replaces the layout's default only once a label
        // response has been loaded.
        if( MyApplication.getInstance().getGetLabelResponse()!=null)
        txtQues.setText(MyApplication.getInstance().getGetLabelResponse().getQ());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TrackerQuestionActivity) {
            questionsActivity = (TrackerQuestionActivity) context;
        }
    }

}
