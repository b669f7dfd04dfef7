/*
 * Shows a question whose image choices are the logos attached to the question itself, with no
 * network request. onActivityCreated clears the four question values in AppSession and the local
 * logo list, then reads the question bean from the arguments. Each of the bean's logos is copied
 * into a LogoListResponse.DataBean so that SetMultipleImagesDataAdapter, which also shows
 * server-fetched logos elsewhere, can display them. The views are then built and the question, its
 * type and the first answer's linked question id are stored in the session. It reuses the
 * fragment_select_multiple_images layout.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.SetMultipleImagesDataAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.questions.model.LogoListResponse;

import java.util.ArrayList;
import java.util.List;

public class SelectSpecificLogosFragment extends Fragment {

    private ConstraintLayout searchLayout;
    private RecyclerView setSelectedImagesRecyclerView;
    private TextView txt_question;

    private View view;
    QuestionFlowMainActivity questionsActivity;

    private int position = 0;
    private int count = 0;


    private GetQuestionListResponse.DataBean dataBean;

    /**
     * Logos converted from the question bean; filled before getIds runs, so the adapter starts
     * with the full list.
     */
    private List<LogoListResponse.DataBean> getLogoListResponses = new ArrayList<>();
    private List<LogoListResponse.DataBean> selectedSelection = new ArrayList<>();

    private SetMultipleImagesDataAdapter logoListAdapter;


    public SelectSpecificLogosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_select_multiple_images, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();
        // Emptied first because the field lives as long as the fragment instance, so running this
        // method again on the same instance would otherwise add each logo a second time.
        getLogoListResponses.clear();


        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without "valuesArray" dataBean stays null and the logo loop below fails on it.
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");


        }

        // A null logo list leaves the list empty and the adapter shows no rows. Example: a bean
        // with three logos yields three entries in the same order, each taking its id from
        // getLogoId plus its questionLogoId and path.
        if (dataBean.getLogos() != null) {
            for (int i = 0; i < dataBean.getLogos().size(); i++) {

                LogoListResponse.DataBean logo = new LogoListResponse.DataBean();
                logo.setId(dataBean.getLogos().get(i).getLogoId());
                logo.setQuestionLogoId(dataBean.getLogos().get(i).getQuestionLogoId());
                logo.setPath(dataBean.getLogos().get(i).getPath());
                getLogoListResponses.add(logo);
            }
        }


        // getIds must follow the loop, since it builds the adapter from the filled list.
        getIds();

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // Needs at least one answer; an empty answer list throws at get(0).
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());

    }

    private void getIds() {
        txt_question = (TextView) view.findViewById(R.id.txt_question);
        setSelectedImagesRecyclerView = (RecyclerView) view.findViewById(R.id.setSelectedImagesRecyclerView);
        searchLayout = (ConstraintLayout) view.findViewById(R.id.searchLayout);
        // For language "ar" the question passes through ViewUtills.changeLanguageBracket; other
        // languages show it as received.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String changelanguageBrckets = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(changelanguageBrckets);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }

        if (getLogoListResponses != null) {
            logoListAdapter = new SetMultipleImagesDataAdapter(questionsActivity, getLogoListResponses, dataBean);
            setSelectedImagesRecyclerView.setAdapter(logoListAdapter);
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }
}
