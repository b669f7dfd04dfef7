/*
 * Shows one date question from a question flow and records the picked date as its answer. onAttach
 * keeps the host activity. onActivityCreated clears the question and answer values held in
 * AppSession, reads the question from the arguments, binds the views through getIds and stores the
 * question text, type and linked question id. Tapping the date field opens a DatePickerDialog
 * seeded from myCalendar. Its callback writes the picked date into myCalendar and calls
 * updateLabel, which shows the date, fills the preview answer and publishes it to MyApplication
 * and AppSession.
 */
package com.live.poundituser.questions.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateFragment extends Fragment {
    private TextView txt_question;
    private TextView edtSelectDate;
    private RelativeLayout selectDateLayout;

    /**
     * position and count are read from the arguments; if no arguments arrive they stay at 0.
     */
    private int position = 0;
    private int count;

    /**
     * The question passed under the "valuesArray" key; getIds, onActivityCreated and updateLabel
     * all read its first answer entry or its text, so it must be present with at least one answer.
     */
    private GetQuestionListResponse.DataBean dataBean;
    QuestionFlowMainActivity questionsActivity;
    View view;

    //*********************** OBJECTS HOLDING QUESTION DATA AND ANSWER FOR THE QUESTION PREVIEW *****************
    GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    /**
     * Starts at the current date and keeps the last picked date, so reopening the picker starts
     * from the previous choice.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept in a field because getIds looks up its child views later, from onActivityCreated.
        view = inflater.inflate(R.layout.fragment_date, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //clearing stored question and answer data
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        if (getArguments() != null) {

            dataBean = (GetQuestionListResponse.DataBean) getArguments().getSerializable("valuesArray");
            position = getArguments().getInt("position");
            count = getArguments().getInt("count");


        }
        // Must run after dataBean is read above, because it sets the question text from it.
        getIds();

        //**************** INITIALIZING OBJECTS FOR THE QUESTION AND ANSWER PREVIEW ***********************
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

        //***************************************************************************************************


        //***************************************** ADDING DATA IN LIST CLASS FOR QUESTION*****************************
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());

        // These are set after the clears above, so AppSession holds only this question's values;
        // the answer itself is stored later, in updateLabel, once a date is picked.
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // The linked question id comes from the first answer option only.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());


    }


    private void getIds() {

        txt_question = (TextView) view.findViewById(R.id.txt_question);
        edtSelectDate = (TextView) view.findViewById(R.id.edtSelectDate);
        selectDateLayout = (RelativeLayout) view.findViewById(R.id.selectDateLayout);

        // For the "ar" language the question text goes through ViewUtills.changeLanguageBracket
        // before display; other languages show it unchanged.
        if ((AppSession.getInstance(getContext()).getLanguage()).equals("ar")) {

            String questionValue = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(questionValue);

        } else

            txt_question.setText(dataBean.getQuestion());

        // The hint is replaced only when the label response has been loaded; otherwise the
        // layout's own hint stays.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {

            edtSelectDate.setHint(MyApplication.getInstance().getGetLabelResponse().getPleaseSelectFromDate());
        }

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged; a
                // value of 2 means the third month and is formatted as "03".
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };


        edtSelectDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog uses the host activity as its context and opens on the date held in
                // myCalendar.
                new DatePickerDialog(questionsActivity, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


    }

    private void updateLabel() {

        String myFormat = "MM/dd/yyyy";
        // Locale.US keeps the digits and separators fixed whatever the device language; day 5 of
        // month index 2 becomes "03/05/" followed by the four-digit year.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        edtSelectDate.setText(sdf.format(myCalendar.getTime()));

        // The first pick adds the single answer bean; later picks find one entry and overwrite it,
        // so the list keeps one answer however often the date changes.
        if (getDataForAnswerList.size() == 1) {
            getDataForAnswerList.get(0).setAnswerId(dataBean.getAns().get(0).getAnswerId());
            getDataForAnswerList.get(0).setString(edtSelectDate.getText().toString());

        } else {
            getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
            getDataForAnswer.setString(edtSelectDate.getText().toString());
            getDataForAnswerList.add(getDataForAnswer);
        }
        getDataForQuestionPreview.setAnswer(getDataForAnswerList);  // ADDING ANSWER DATA IN QUESTION CLASS

        // Republished on every pick, so the stored preview always reflects the latest date.
        MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);

        // AppSession receives the same formatted text shown in the field.
        AppSession.getInstance(questionsActivity).setAnswer(edtSelectDate.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        super.onAttach(context);
        // questionsActivity is set only for a QuestionFlowMainActivity host; with any other host
        // it stays null while AppSession and the date dialog still receive it.
        if (context instanceof QuestionFlowMainActivity) {

            questionsActivity= (QuestionFlowMainActivity) context;
        }
    }
}
