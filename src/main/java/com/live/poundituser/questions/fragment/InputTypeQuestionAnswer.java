/*
 * Collects a free-text or numeric answer for one question. After the host activity is created, it
 * clears the per-question session values and loads the question bean from the arguments. getIds
 * then binds the views, chooses the hint and input rules, and attaches a watcher; after that the
 * preview question and answer objects are built and the question data is written to AppSession.
 * Each edit stores the trimmed text in a single preview answer published through MyApplication,
 * and the untrimmed text as the session answer.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.smartlook.sdk.smartlook.Smartlook;

import java.util.ArrayList;
import java.util.List;

/**
 *This class is used for view for input field question format.
 */
public class InputTypeQuestionAnswer extends Fragment {
    private View view;
    int position = 0;
    /**
     * Set from the "count" argument; a value of 1 selects the subject-title hint instead of the
     * generic enter-text hint.
     */
    int count = 0;
    QuestionFlowMainActivity questionsActivity;
    private GetQuestionListResponse.DataBean dataBean;
    private TextView txt_question, txtUnit;
    private EditText edtAnswer;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    private GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;


    public static InputTypeQuestionAnswer newInstance(String param1, String param2) {
        InputTypeQuestionAnswer fragment = new InputTypeQuestionAnswer();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_question_input_type, container, false);

        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        // The arguments must hold the bean under "valuesArray"; both getIds and the preview setup
        // read it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }
        // getIds runs before the preview objects exist. The watcher it attaches needs them only
        // when the text changes, which comes after this method has finished.
        getIds();
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
        // The first answer supplies the answer id and linked question id, so getAns must not be
        // empty.
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
    }

    private void getIds() {
        txtUnit = view.findViewById(R.id.txtUnit);
        txt_question = view.findViewById(R.id.txt_question);
        edtAnswer = view.findViewById(R.id.edtAnswer);
        txtUnit = view.findViewById(R.id.txtUnit);
        List<View> list = new ArrayList<>();
        list.add(edtAnswer);
        Smartlook.registerWhitelistedViews(list);

        if(AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String quesCh = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(quesCh);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }

        if (dataBean.getUnit() != null) {
            txtUnit.setVisibility(View.VISIBLE);
            txtUnit.setText(dataBean.getUnit());
        }
        // Either hint is read from the label response only when it has been loaded; otherwise the
        // layout hint stays.
        if (count == 1) {
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                edtAnswer.setHint(MyApplication.getInstance().getGetLabelResponse().getSubject_title_hint_text());
            }
        } else {
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                edtAnswer.setHint(MyApplication.getInstance().getGetLabelResponse().getPleaseEnterText());
            }
        }


        // Type "0" allows digits only. Type "1" keeps the default input type but filters
        // characters. Any other value changes nothing, and a missing type forces plain text.
        if (dataBean.getInput_figure_type() != null) {
            if (dataBean.getInput_figure_type().equals("0")) {
                edtAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (dataBean.getInput_figure_type().equals("1")) {
                // setFilters replaces any filters already on the field, including a length limit
                // from the layout.
                edtAnswer.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {
                        // Deletions arrive as an empty source, which is passed through so
                        // backspace still works.
                        if (cs.equals("")) { // for backspace
                            return cs;
                        }
                        if (cs.toString().matches("[a-zA-Z ]+")) {
                            return cs;
                        }
                        return "";
                    }
                }});

            }
        } else {
            edtAnswer.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        edtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The first edit adds getDataForAnswer to the list, and later edits update element
                // 0, the same object, so there is only ever one answer. For example, typing "  12
                // " stores "12" in the preview and "  12 " in the session.
                if (getDataForAnswerList.size() != 0) {
                    getDataForAnswerList.get(0).setString(edtAnswer.getText().toString().trim());
                    AppSession.getInstance(questionsActivity).setAnswer(edtAnswer.getText().toString());
                    getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                    MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
                } else {
                    getDataForAnswer.setString(edtAnswer.getText().toString().trim());
                    AppSession.getInstance(questionsActivity).setAnswer(edtAnswer.getText().toString());
                    getDataForAnswerList.add(getDataForAnswer);
                    getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                    MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts leave questionsActivity null, and every session call here uses it as the
        // context.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }

}
