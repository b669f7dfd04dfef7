/*
 * Collects a numeric range answer through two edit fields, minimum and maximum. onCreateView
 * resets the host's min/max check and the session values, loads the question bean from the
 * arguments, and binds the views and watchers. onActivityCreated then builds the preview question
 * and answer objects and stores the question data in AppSession. Every edit to either field runs
 * setData, which passes both bounds to the host and writes "min-max" into a single preview answer
 * published through MyApplication. The preview objects are created only in onActivityCreated, so
 * setData depends on that method having run.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.smartlook.sdk.smartlook.Smartlook;

import java.util.ArrayList;
import java.util.List;

/**
 *This class is used for view for input range question format.
 */
public class InputBoxWithRangeTypeFragment extends Fragment {
    View view;
    int position = 0;
    int count;
    QuestionFlowMainActivity questionsActivity;
    private GetQuestionListResponse.DataBean dataBean;
    private TextView txt_question;
    private EditText edtMinimumRange, edtMaximumRange;
    private TextView txtMinUnit, txtMaxUnit, txtTo;
    /**
     * Last text of each field. Both start empty, so a bound not yet typed adds an empty side to
     * "min-max".
     */
    private String min = "";
    private String max = "";
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    private GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;


    public static InputBoxWithRangeTypeFragment newInstance(String param1, String param2) {
        InputBoxWithRangeTypeFragment fragment = new InputBoxWithRangeTypeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so questionsActivity is already set here when the host is
        // QuestionFlowMainActivity.
        AppSession.getInstance(questionsActivity).setAnswer("");
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_input_box_with_range_type, container, false);
        // Starts the host's check with both bounds empty, before any text is entered.
        questionsActivity.checkMinMaxValue("", "");
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();
        // The bean must be loaded before getIds, which reads its question and unit text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }
        getIds();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fresh preview objects are made on each creation; setData updates these same instances
        // and publishes them again.
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
        // Only the first answer's id and linked question id are used, so getAns must contain at
        // least one entry.
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
    }

    private void getIds() {
        txt_question = view.findViewById(R.id.txt_question);
        edtMinimumRange = view.findViewById(R.id.edtMinimumRange);
        edtMaximumRange = view.findViewById(R.id.edtMaximumRange);
        txtMinUnit = view.findViewById(R.id.txtMinUnit);
        txtMaxUnit = view.findViewById(R.id.txtMaxUnit);
        txtTo = view.findViewById(R.id.txtTo);
        List<View> list = new ArrayList<>();
        list.add(edtMinimumRange);
        list.add(edtMaximumRange);
        Smartlook.registerWhitelistedViews(list);
        // Set once as plain text, then overwritten by the language branch below.
        txt_question.setText(dataBean.getQuestion());
        if(AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String quesCh = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(quesCh);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }

        // Both unit labels show the same unit; with no unit they keep their layout text.
        if (dataBean.getUnit() != null) {
            txtMinUnit.setText(dataBean.getUnit());
            txtMaxUnit.setText(dataBean.getUnit());
        }

        // The hints come from the label response, and only when it has been loaded into
        // MyApplication.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            edtMaximumRange.setHint(MyApplication.getInstance().getGetLabelResponse().getMax());
            edtMinimumRange.setHint(MyApplication.getInstance().getGetLabelResponse().getMin());
        }
        // The constant must be a decimal integer string, or parseInt throws; both fields share
        // this length limit.
        int maxLength = Integer.parseInt(Constant.characterLimitCategoryQuestion);
        edtMaximumRange.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        edtMinimumRange.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        edtMinimumRange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears min or max, so the stored answer drops a removed bound.
                if (s != null) {
                    min = s.toString();
                    setData();
                }
            }
        });

        edtMaximumRange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // As with the minimum watcher, an emptied field sets max to "" rather than keeping
                // the old value.
                if (s != null) {
                    max = s.toString();

                    setData();
                }
            }
        });

    }

    /**
     * Publishes the current bounds: the host gets both raw strings, and the preview answer gets
     * them joined by a hyphen. For example, min "10" and max "50" give "10-50", and min "10" with
     * max empty gives "10-". The first call adds getDataForAnswer to the list; later calls update
     * element 0, which is that same object, so the list never holds more than one entry.
     */
    private void setData() {

        questionsActivity.checkMinMaxValue(min, max);
        if (getDataForAnswerList.size() > 0) {
            getDataForAnswerList.get(0).setString(min + "-" + max);
            getDataForAnswerList.get(0).setAnswerForSummary(min + "-" + max);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        } else {
            getDataForAnswer.setString(min + "-" + max);
            getDataForAnswer.setAnswerForSummary(min + "-" + max);
            getDataForAnswerList.add(getDataForAnswer);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Other hosts leave questionsActivity null, while onCreate and onCreateView call it directly.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }


}
