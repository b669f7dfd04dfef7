/*
 * Asks for a date and then a time for one question of the question flow, and stores the result as
 * that question's answer text. onActivityCreated clears the previous answer in AppSession, reads
 * the question from the arguments, binds the views through getIds and fills a preview bean. A tap
 * on the date field opens a date dialog whose result opens a 24-hour time dialog. That dialog's
 * result reaches updateLabel, which writes the formatted text into the field, the preview bean
 * published to MyApplication and the AppSession answer. The date dialog and updateLabel share
 * myCalendar.
 */
package com.live.poundituser.questions.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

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

public class DateAndTimeFragment extends Fragment {

    private View view;
    private TextView edtDate, edtSelectTime;
    private RelativeLayout timeLayout, selectDateLayout;
    QuestionFlowMainActivity questionsActivity;
    private TextView txt_question;
    private GetQuestionListResponse.DataBean dataBean;
    private int position = 0;
    private int count;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    private TimePickerDialog picker;
    /**
     * Keeps the last chosen date, so reopening the date dialog starts from it; before any pick it
     * holds the current date.
     */
    final Calendar myCalendar = Calendar.getInstance();

    public DateAndTimeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_date_and_time, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the previous question's answer state before this question's values are written
        // below.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();
        Bundle bundle = this.getArguments();
        if (bundle!= null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }
        // getIds only binds views and listeners, so it can run before the preview beans exist; the
        // listeners reach the beans only after a user tap.
        getIds();
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

        // Unlike the city question, the question data is copied without checking the id, so
        // dataBean has to be present and getAns() needs at least one entry.
        getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
        getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
    }

    private void getIds() {
         txt_question = view.findViewById(R.id.txt_question);
         edtDate = view.findViewById(R.id.edtDate);
         edtSelectTime = view.findViewById(R.id.edtSelectTime);
         selectDateLayout = view.findViewById(R.id.selectDateLayout);
         if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
             String str = dataBean.getQuestion();
             String result = ViewUtills.changeLanguageBracket(getContext(), str);
             txt_question.setText(result);
         } else {
             txt_question.setText(dataBean.getQuestion());
         }
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            edtDate.setHint(MyApplication.getInstance().getGetLabelResponse().getDate());
        }

        // Stores the chosen day in myCalendar, then opens a 24-hour time dialog preset to the
        // current hour and minute rather than to any earlier choice.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                // after the date, ask for the time starting from the current hour and minute
                final Calendar cldr = Calendar.getInstance();
                int hour = cldr.get(Calendar.HOUR_OF_DAY);
                int minutes = cldr.get(Calendar.MINUTE);
                // time picker dialog
                picker = new TimePickerDialog(questionsActivity,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                updateLabel(sHour,sMinute);
                            }
                        }, hour, minutes, true);
                picker.show();
            }
        };


        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The month is zero-based here as in Calendar, matching what onDateSet writes
                // back.
                new DatePickerDialog(questionsActivity, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Formats the date from myCalendar as dd/MM/yyyy with Locale.US, then appends two spaces and
     * the hour and minute without padding, so 9 hours and 7 minutes end the text with "9:7".
     */
    private void updateLabel(int sHour,int minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        edtDate.setText(sdf.format(myCalendar.getTime()) + "  " + sHour + ":" + minute);
        getDataForAnswer.setString(edtDate.getText().toString());
        // The list is cleared first, so repeated picks leave a single answer, the same reused bean
        // holding the latest string.
        getDataForAnswerList.clear();
        getDataForAnswerList.add(getDataForAnswer);
        getDataForQuestionPreview.setAnswer(getDataForAnswerList);
        MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);

        AppSession.getInstance(questionsActivity).setAnswer(edtDate.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        super.onAttach(context);
        // questionsActivity stays null for any other host, while the dialogs and AppSession calls
        // here use it.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }
}
