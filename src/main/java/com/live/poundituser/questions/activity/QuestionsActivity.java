/*
 * Runs a branching questionnaire for one category. It downloads the question list, shows one
 * fragment per question inside frameFragment, and on each Next press checks and packs the current
 * answer before choosing the next question from linked question ids. Answers are read from
 * AppSession (answer, question, type, linked id) and from MyApplication (preview beans and
 * per-type selections). Each recorded step is appended to sendQuestionList and
 * questionPreviewList, while usedQuestionList, questionId, questionTypeList, linkedQuestionId and
 * myFragments act as stacks that grow on Next and shrink together on Back. Multiple-choice answers
 * can queue several branches in MultipleQuestionlinkedQuestionId2, walked by nodePosition, and a
 * step whose linked id is 0 sends the recorded answers as JSON to QuestionsSummaryActivity.
 */
package com.live.poundituser.questions.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.BaseActivity;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.model.sideMenuModel.VendorListRequest;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.questions.fragment.AutoSuggestionQuestionFragment;
import com.live.poundituser.questions.fragment.AutoSuggestionWithMultipleSelectionFragment;
import com.live.poundituser.questions.fragment.CityAreaFragment;
import com.live.poundituser.questions.fragment.CityFragment;
import com.live.poundituser.questions.fragment.DateAndTimeFragment;
import com.live.poundituser.questions.fragment.DateFragment;
import com.live.poundituser.questions.fragment.DropDownWithMultipleSelectionFragment;
import com.live.poundituser.questions.fragment.DropdownQuestionFragment;
import com.live.poundituser.questions.fragment.ExtraKeyFieldFragment;
import com.live.poundituser.questions.fragment.InputBoxWithRangeTypeFragment;
import com.live.poundituser.questions.fragment.InputTypeQuestionAnswer;
import com.live.poundituser.questions.fragment.MultipleChoiceQuestionFragment;
import com.live.poundituser.questions.fragment.MultipleInputBoxWithRangeTypeFragment;
import com.live.poundituser.questions.fragment.MultipleInputBoxWithTextFragment;
import com.live.poundituser.questions.fragment.SelectMultipleImagesFragment;
import com.live.poundituser.questions.fragment.SelectSpecificLogosFragment;
import com.live.poundituser.questions.fragment.SingleChoiceQuestionFragment;
import com.live.poundituser.questions.fragment.SingleChoiceWithDateFragment;
import com.live.poundituser.questions.fragment.SingleChoiceWithInputBoxFragment;
import com.live.poundituser.questions.fragment.SingleInputBoxForEachTitleFragment;
import com.live.poundituser.questions.fragment.SingleInputBoxWithDropDownFragment;
import com.live.poundituser.questions.fragment.UploadQuestionFragment;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.questions.model.LogoListResponse;
import com.live.poundituser.questions.model.SendQuestionList;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;
import com.rd.PageIndicatorView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public class QuestionsActivity extends BaseActivity {
    /**
     * A single Bundle instance, filled by sendDataInBundle and passed to setArguments for every
     * new question fragment.
     */
    Bundle bundle;
    /**
     * Number of forward steps taken: setCurrentPager adds one, backPressFunctionality subtracts
     * one, and at 0 the back controls are hidden.
     */
    int count = 0;
    /**
     * Full question list from the question-list service; a question's index in this list is what
     * position and the fragment's "position" argument refer to.
     */
    private List<GetQuestionListResponse.DataBean> dataBeanList = new ArrayList<>();
    private List<GetQuestionListResponse.DataBean> TempQuestionList = new ArrayList<>();
    /**
     * Stack of questions shown so far, with the first question at index 0; addFragments and
     * addQuestion push onto it and Back removes its tail.
     */
    private List<GetQuestionListResponse.DataBean> usedQuestionList = new ArrayList<>();
    /**
     * Answers recorded by setCurrentPager from the AppSession question, type and answer; turned
     * into JSON for the summary screen and read back on Back.
     */
    private List<SendQuestionList.QuestionBean> sendQuestionList = new ArrayList<>();
    /**
     * Stack of created question fragments, shared by reference with MyPagerAdapter; Back removes
     * its last entry.
     */
    private List<Fragment> myFragments = new ArrayList<>();
    private int category_id;
    private int linked_id;

    private MyPagerAdapter adapterViewPager;
    private Button back_btn;
    private Button next_btn;
    private FrameLayout frameFragment;

    private PageIndicatorView pageIndicatorView;

    private ImageView imgBack;
    private ImageView imgNext;

    private int NUM_ITEMS;
    private ProgressBar progressBar;
    /**
     * Index into MultipleQuestionlinkedQuestionId2 of the checkbox branch being followed;
     * conditionForNextFragmnet and openNextFragment move it forward and
     * clearDataOnBackPressFoCheckBox moves it back.
     */
    private int nodePosition = 0;
    /**
     * Preview beans taken from MyApplication in the same setCurrentPager calls that fill
     * sendQuestionList, so the two lists grow together; Back restores the last one and removes it.
     */
    private List<GetDataForQuestionPreview.QuestionBean> questionPreviewList = new ArrayList<>();
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    private int num = 0;
    /**
     * Size of usedQuestionList when the current fragment was opened, handed to it as the "count"
     * argument.
     */
    int countPosition;
    AppSession mSession;
    /**
     * Set when a step with linked id 0 has been recorded; it stops setCurrentPager from recording
     * again and tells onRestart to drop that last record.
     */
    boolean isFinalQuestion;
    /**
     * Allows one retry of the question-list request after a connection or SSL failure; onResponse
     * clears it.
     */
    private boolean retriedAfterReset = false;
    private ImageView go_to_previous_screen_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        ViewUtills.setLocaleLanguage(this);
        initViews();
        Intent intent = getIntent();
        // The Intent must carry extras, since getExtras() is dereferenced directly; category_id
        // selects the questions requested from the service.
        category_id = intent.getExtras().getInt("category_id");
        isHomeScreen = intent.getExtras().getBoolean("isHomeScreen");
        mSession = new AppSession(this);
        // Linked id, answer and question type are cleared so values left in AppSession from an
        // earlier run cannot steer the first Next press.
        mSession.clearlinkedQuestionId();
        mSession.clearAnswer();
        mSession.clearQuestionType();
        bundle = new Bundle();
        nullQuestion = new GetQuestionListResponse.DataBean();
        // Start with an empty answer; most Next checks test the length of this value.
        AppSession.getInstance(this).setAnswer("");
        // Offline, the list is not requested and no question fragment is opened.
        if (CommonMethod.isOnline(this)) {
            callGetQuestionListService();
        } else {
            CommonMethod.showAlert(MyApplication.getInstance().
                    getGetLabelResponse().getPleaseCheckYourInternetConnection(), QuestionsActivity.this);
        }
    }

    /**
     * Opens the first downloaded question. It is not pushed onto linkedQuestionId, so that list
     * holds one entry fewer than usedQuestionList. It is called from the 200 response only after
     * dataBeanList was set to a non-empty list.
     */
    private void addFragments() {
        usedQuestionList.add(dataBeanList.get(0));
        questionId.add(dataBeanList.get(0).getQuestionId());
        openQuentionTypeFrag(dataBeanList.get(0).getQuestionType(), 0, true);
        pageIndicatorView.setCount(1);
        // The adapter receives the same myFragments list object, so later adds and removes show
        // through getCount and getItem.
        adapterViewPager = new MyPagerAdapter(this, getSupportFragmentManager(), myFragments);
    }

    /**
     * dataBeanList index of the question on screen; setDataForExtraKeyFieldType reads it and Back
     * recomputes it.
     */
    private int position;
    /**
     * Type code of the question on screen; nextButtonFunctionality branches on it.
     */
    private String questionType = "";

    /**
     * Builds the fragment for a type code and makes that question current: count is the question's
     * index in dataBeanList and becomes position, and the code becomes questionType. The code is
     * pushed onto questionTypeList before the switch, so a code outside "0" to "21" still gets an
     * entry there even though no fragment is created. isNewQuestion is not read.
     */
    private void openQuentionTypeFrag(String questionType, int count, boolean isNewQuestion) {
        // The question was appended to usedQuestionList before this call, so this is its 1-based
        // step number; for the first question it is 1.
        countPosition = usedQuestionList.size();
        NUM_ITEMS = countPosition;
        this.position = count;
        this.questionType = questionType;
        questionTypeList.add(questionType);
        switch (questionType) {
            case "0":
                MultipleChoiceQuestionFragment fragment = new MultipleChoiceQuestionFragment();
                sendDataInBundle(fragment, count, countPosition);
                break;
            case "1":
                InputTypeQuestionAnswer inputTypeQuestionAnswer = new InputTypeQuestionAnswer();
                sendDataInBundle(inputTypeQuestionAnswer, count, countPosition);
                break;

            case "2":
                UploadQuestionFragment fragment1 = new UploadQuestionFragment();
                sendDataInBundle(fragment1, count, countPosition);
                break;
            case "3":
                AutoSuggestionQuestionFragment fragment2 = new AutoSuggestionQuestionFragment();
                sendDataInBundle(fragment2, count, countPosition);
                break;
            case "4":
                SingleChoiceQuestionFragment fragment3 = new SingleChoiceQuestionFragment();
                sendDataInBundle(fragment3, count, countPosition);
                break;
            case "5":
                SingleInputBoxForEachTitleFragment fragment4 = new SingleInputBoxForEachTitleFragment();
                sendDataInBundle(fragment4, count, countPosition);
                break;
            case "6":
                SingleChoiceWithInputBoxFragment fragment5 = new SingleChoiceWithInputBoxFragment();
                sendDataInBundle(fragment5, count, countPosition);
                break;
            case "7":
                DateFragment fragment6 = new DateFragment();
                sendDataInBundle(fragment6, count, countPosition);
                break;
            case "8":
                SingleChoiceWithDateFragment fragment7 = new SingleChoiceWithDateFragment();
                sendDataInBundle(fragment7, count, countPosition);
                break;
            case "9":
                DateAndTimeFragment fragment8 = new DateAndTimeFragment();
                sendDataInBundle(fragment8, count, countPosition);
                break;
            case "10":
                DropdownQuestionFragment fragment9 = new DropdownQuestionFragment();
                sendDataInBundle(fragment9, count, countPosition);
                break;
            case "11":
                InputBoxWithRangeTypeFragment fragment10 = new InputBoxWithRangeTypeFragment();
                sendDataInBundle(fragment10, count, countPosition);
                break;
            case "12":
                AutoSuggestionWithMultipleSelectionFragment fragment11 = new AutoSuggestionWithMultipleSelectionFragment();
                sendDataInBundle(fragment11, count, countPosition);
                break;
            case "13":
                MultipleInputBoxWithRangeTypeFragment fragment12 = new MultipleInputBoxWithRangeTypeFragment();
                sendDataInBundle(fragment12, count, countPosition);
                break;
            case "14":
                SingleInputBoxWithDropDownFragment fragment13 = new SingleInputBoxWithDropDownFragment();
                sendDataInBundle(fragment13, count, countPosition);
                break;
            case "15":
                DropDownWithMultipleSelectionFragment fragment14 = new DropDownWithMultipleSelectionFragment();
                sendDataInBundle(fragment14, count, countPosition);
                break;
            case "16":
                ExtraKeyFieldFragment fragment15 = new ExtraKeyFieldFragment();
                sendDataInBundle(fragment15, count, countPosition);
                break;
            case "17":
                MultipleInputBoxWithTextFragment fragment16 = new MultipleInputBoxWithTextFragment();
                sendDataInBundle(fragment16, count, countPosition);
                break;
            case "18":
                SelectMultipleImagesFragment fragment17 = new SelectMultipleImagesFragment();
                sendDataInBundle(fragment17, count, countPosition);
                break;
            case "19":
                CityFragment fragment18 = new CityFragment();
                sendDataInBundle(fragment18, count, countPosition);
                break;
            case "20":
                CityAreaFragment fragment19 = new CityAreaFragment();
                sendDataInBundle(fragment19, count, countPosition);
                break;
            case "21":
                SelectSpecificLogosFragment fragment20 = new SelectSpecificLogosFragment();
                sendDataInBundle(fragment20, count, countPosition);
                break;
        }
    }

    /**
     * Gives the fragment the question at dataBeanList index count under "valuesArray", its index
     * under "position" and its step number under "count". It then records the fragment in
     * myFragments and passes it to addFragment for frameFragment.
     */
    private void sendDataInBundle(Fragment fragment2, int count, int countPosition) {
        bundle.putSerializable("valuesArray", dataBeanList.get(count));
        bundle.putInt("position", count);
        bundle.putInt("count", countPosition);
        fragment2.setArguments(bundle);
        myFragments.add(fragment2);
        // backPressFunctionality counts the fragment manager's back stack entries to choose
        // between going back one question and leaving the screen.
        addFragment(R.id.frameFragment, fragment2, true, "");
    }

    private void initViews() {
        frameFragment = (FrameLayout) findViewById(R.id.frameFragment);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgNext = (ImageView) findViewById(R.id.imgNext);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_cyclic);
        pageIndicatorView = new PageIndicatorView(this);
        back_btn = findViewById(R.id.back_btn);
        next_btn = findViewById(R.id.next_btn);
        txtRequest = findViewById(R.id.txtRequest);
        go_to_previous_screen_btn = findViewById(R.id.go_to_previous_screen_btn);
        // The title shows the category name held in AppSession.
        txtRequest.setText(AppSession.getInstance(this).getCategoryName());
        // For Arabic, the navigation arrows are mirrored by a Y rotation read from an integer
        // resource.
        if (AppSession.getInstance(this).getLanguage().equals("ar")) {
            back_btn.setRotationY(getResources().getInteger(R.integer.angle_rtl_180));
            next_btn.setRotationY(getResources().getInteger(R.integer.angle_rtl_180));
            go_to_previous_screen_btn.setRotationY(getResources().getInteger(R.integer.angle_rtl_180));
        }
        // count is still 0 when onCreate calls this, so the back controls start hidden.
        if (count == 0) {
            back_btn.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
        } else {
            back_btn.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
        }
        onClickListener();

    }

    /**
     * Three back controls share backPressFunctionality and two next controls share
     * nextButtonFunctionality, so each group behaves the same.
     */
    private void onClickListener() {
        go_to_previous_screen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressFunctionality();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressFunctionality();
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressFunctionality();
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                nextButtonFunctionality();
            }
        });
        next_btn.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                nextButtonFunctionality();
            }
        });
    }

    /**
     * Scratch objects reused while building the preview bean for the current answer; each handler
     * recreates the ones it needs and stores the finished bean in MyApplication.
     */
    private GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean getExtraDataForAnswer;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean> getExtraDataForAnswerList = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void nextButtonFunctionality() {
        if (questionType.equals("0")) {
            if (AppSession.getInstance(this).getAnswer().length() != 0) {
                // Type 0: the preview is built first so its selected answers can be scanned for
                // linked question ids.
                setDataForMultipleChoiceSelection();
                GetDataForQuestionPreview.QuestionBean getQuestionDataListForPreview = new GetDataForQuestionPreview.QuestionBean();

                // Reads back the bean that setDataForMultipleChoiceSelection just stored, with its
                // answers in sorted order.
                getQuestionDataListForPreview = MyApplication.getInstance().getGetQuestionDataListForPreview();
                // Collects each distinct nonzero linked id of the selected options in preview
                // order; options linked to 12, 0, 15 and 12 give [12, 15].
                for (int i = 0; i < getQuestionDataListForPreview.getAnswer().size(); i++) {
                    if (getQuestionDataListForPreview.getAnswer().get(i).getLinkedId() != 0
                            && !MultipleQuestionlinkedQuestionId.contains(getQuestionDataListForPreview.getAnswer().get(i).getLinkedId())) {
                        MultipleQuestionlinkedQuestionId.add(getQuestionDataListForPreview.getAnswer().get(i).getLinkedId());
                    }
                }
                // The first collected id becomes the next question. With [12, 15] the session
                // linked id is 12 and 12 is noted as a first selection; with no ids it is 0, which
                // leads to the summary.
                if (MultipleQuestionlinkedQuestionId.size() > 1) {
                    if (!firstSelectionOfCheckbox.contains(MultipleQuestionlinkedQuestionId.get(0))) {
                        firstSelectionOfCheckbox.add(MultipleQuestionlinkedQuestionId.get(0));
                    }
                    AppSession.getInstance(this).setlinkedQuestionId(MultipleQuestionlinkedQuestionId.get(0));
                } else if (MultipleQuestionlinkedQuestionId.size() == 1) {
                    firstSelectionOfCheckbox.add(MultipleQuestionlinkedQuestionId.get(0));
                    AppSession.getInstance(this).setlinkedQuestionId(MultipleQuestionlinkedQuestionId.get(0));
                } else {
                    AppSession.getInstance(this).setlinkedQuestionId(0);
                }
                // Appends ids not yet queued to the branch queue walked by nodePosition, keeping
                // earlier entries in order; [12, 15] added to an empty queue gives [12, 15].
                for (int i = 0; i < MultipleQuestionlinkedQuestionId.size(); i++) {
                    if (!MultipleQuestionlinkedQuestionId2.contains(MultipleQuestionlinkedQuestionId.get(i))) {
                        MultipleQuestionlinkedQuestionId2.add(MultipleQuestionlinkedQuestionId.get(i));
                    }
                }
                // Empties the scratch list so the next press collects afresh.
                MultipleQuestionlinkedQuestionId.removeAll(MultipleQuestionlinkedQuestionId);
                conditionForNextFragmnet();
            } else {
                Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseSelectAnyAnswerBeforeSubmission(), Toast.LENGTH_SHORT).show();
            }
        } else if (questionType.equals("2")) {
            // Type 2: the preview bean is built from the question that MyApplication holds for
            // uploads, using the id of its first answer option.
            GetQuestionListResponse.DataBean uploadImageDataBean = MyApplication.getInstance().getUploadImageDataBean();
            getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
            getDataForQuestionPreview.setQuestionId(uploadImageDataBean.getQuestionId());
            getDataForQuestionPreview.setQuestionType(uploadImageDataBean.getQuestionType());
            getDataForQuestionPreview.setQusetion(uploadImageDataBean.getQuestion());
            getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
            getDataForAnswer.setAnswerId(uploadImageDataBean.getAns().get(0).getAnswerId());
            // With a non-empty answer, the upload reference from AppSession becomes both the
            // preview string and the session answer, and the first option's linked question
            // decides the next step.
            if (AppSession.getInstance(this).getAnswer().length() != 0) {
                getDataForAnswer.setString(AppSession.getInstance(this).getUploadImage());
                getDataForAnswerList = new ArrayList<>();
                getDataForAnswerList.add(getDataForAnswer);
                getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
                AppSession.getInstance(this).setQuestion(uploadImageDataBean.getQuestion());
                AppSession.getInstance(this).setPrefQuestionType(uploadImageDataBean.getQuestionType());
                AppSession.getInstance(this).setlinkedQuestionId(uploadImageDataBean.getAns().get(0).getLinkedQuestionId());
                AppSession.getInstance(this).setAnswer(AppSession.getInstance(this).getUploadImage());
                conditionForNextFragmnet();
            } else {
                Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseAttachAFile(), Toast.LENGTH_SHORT).show();
            }
        } else if (questionType.equals("4")) {
            // Type 4 needs only a non-empty answer; the linked id is used as it stands in
            // AppSession.
            if (AppSession.getInstance(this).getAnswer().length() != 0) {
                conditionForNextFragmnet();
            } else {
                Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseSelectOption(), Toast.LENGTH_SHORT).show();
            }
        } else if (questionType.equals("16")) {
            // Type 16: the preview is rebuilt before the check, so it reflects the current entries
            // even when the check fails.
            List<GetQuestionListResponse.DataBean.AnsBean> selecteddataBeanList = MyApplication.getInstance().getSelecteddataBeanList();
            setDataForExtraKeyFieldType(selecteddataBeanList);
            boolean flag = false;
            // Passes only if every key field of every selected answer has a non-empty isEdited
            // value, and the labeled break stops at the first empty one. With no selected answers,
            // or none that have key fields, flag stays false and the press does nothing.
            keyFieldCheck:
            for (int i = 0; i < selecteddataBeanList.size(); i++) {
                for (int j = 0; j < selecteddataBeanList.get(i).getKeyField().size(); j++) {
                    if (!selecteddataBeanList.get(i).getKeyField().get(j).getIsEdited().equals("")) {
                        flag = true;
                    } else {
                        flag = false;
                        break keyFieldCheck;
                    }
                }
            }
            if (flag) {
                conditionForNextFragmnet();
            }
        } else if (questionType.equals("13")) {
            // Type 13: the min, max and project type lists are matched by index.
            int[] minimumArray = MyApplication.getInstance().getMinimumArray();
            int[] maximumArray = MyApplication.getInstance().getMaximumArray();
            List<GetJobTittleResponse.DataBean> projecttTypeResponse = MyApplication.getInstance().getProjecttTypeResponse();
            ArrayList<String> tempArray = new ArrayList<>();
            int j = 0;
            // A row counts when both bounds are nonzero and min < max, and each failing row shows
            // its own toast. For example, min [1, 5] with max [3, 4] adds a line for row 0 and a
            // toast for row 1, so j ends at 1 and the press does not advance.
            for (int i = 0; i < minimumArray.length; i++) {
                if (minimumArray[i] != 0 && maximumArray[i] != 0) {
                    if (minimumArray[i] < maximumArray[i]) {
                        tempArray.add(projecttTypeResponse.get(i).getProjectJobTitle() + " : " + minimumArray[i] + "-" + maximumArray[i] + "\n");
                        j++;
                    } else {
                        Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseEnterMaximumValueGreaterThanMinimum(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseEnterMinimumAndMaximumValue(), Toast.LENGTH_SHORT).show();

                }
            }
            // Advances only when all rows passed; the lines are joined with commas, and empty
            // arrays pass with an empty answer.
            if (minimumArray.length == j) {
                String answer = TextUtils.join(",", tempArray);
                AppSession.getInstance(this).setAnswer(answer);
                conditionForNextFragmnet();
            }
        } else if (questionType.equals("5")) {
            // Type 5: a null slot counts as unfilled and gets a toast, while an empty string
            // counts as filled.
            String[] singleInputBoxData = MyApplication.getInstance().getSingleInputBoxData();
            int i = 0;
            for (int i1 = 0; i1 < singleInputBoxData.length; i1++) {
                if (singleInputBoxData[i1] != null) {
                    i++;
                } else {
                    Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseEnterText(), Toast.LENGTH_SHORT).show();
                }
            }
            // All slots filled: the texts are joined with commas, so "a" and "b" give "a,b".
            if (singleInputBoxData.length == i) {
                String answer = TextUtils.join(",", singleInputBoxData);
                AppSession.getInstance(this).setAnswer(answer);
                conditionForNextFragmnet();
            }
        } else if (questionType.equals("14")) {
            // Type 14: one selected item is needed per project type, matched by index.
            GetQuestionListResponse.DataBean dropdownDataBean = MyApplication.getInstance().getDropdownDataBean();
            List<GetQuestionListResponse.DataBean.AnsBean> selectedSpinnerItems = MyApplication.getInstance().getSelectedSpinnerItems();
            List<GetJobTittleResponse.DataBean> projecttTypeResponse = MyApplication.getInstance().getProjecttTypeResponse();
            String[] answerForSpinner = new String[projecttTypeResponse.size()];
            getDataForAnswerList = new ArrayList<>();
            String answer;
            if (selectedSpinnerItems.size() == projecttTypeResponse.size()) {
                // The summary has one line per type: types Cook and Driver with choices Full and
                // Part give "Cook : Full" and "Driver : Part", each ending in a newline and joined
                // with no separator.
                for (int i = 0; i < projecttTypeResponse.size(); i++) {
                    answerForSpinner[i] = projecttTypeResponse.get(i).getProjectJobTitle() + " : " + selectedSpinnerItems.get(i).getAnswer() + "\n";
                }
                answer = TextUtils.join("", answerForSpinner);
                AppSession.getInstance(this).setAnswer(answer);
                List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> multipleDataBeans = new ArrayList<>();
                for (int i = 0; i < projecttTypeResponse.size(); i++) {
                    getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
                    getMultipleDataForAnswer.setMultiDataAnswerId(selectedSpinnerItems.get(i).getAnswerId());
                    getMultipleDataForAnswer.setId(projecttTypeResponse.get(i).getId());
                    // value takes the typed other_answer for input-box options; the setLabel call
                    // after the if/else leaves the label as the item's answer text in both cases.
                    if (selectedSpinnerItems.get(i).getIs_inputbox() == 1) {
                        getMultipleDataForAnswer.setValue(selectedSpinnerItems.get(i).getOther_answer());
                        getMultipleDataForAnswer.setLabel(selectedSpinnerItems.get(i).getOther_answer());
                    } else {
                        getMultipleDataForAnswer.setValue(selectedSpinnerItems.get(i).getAnswer());
                        getMultipleDataForAnswer.setLabel(selectedSpinnerItems.get(i).getAnswer());
                    }
                    getMultipleDataForAnswer.setLabel(selectedSpinnerItems.get(i).getAnswer());
                    multipleDataBeans.add(getMultipleDataForAnswer);
                }
                // One AnswerBean carries every pair, under the id of the question's first answer
                // option.
                getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
                getDataForAnswer.setAnswerId(dropdownDataBean.getAns().get(0).getAnswerId());
                getDataForAnswer.setAnswerForSummary(answer);
                getDataForAnswer.setMultpleData(multipleDataBeans);
                getDataForAnswerList.add(getDataForAnswer);
                getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
                getDataForQuestionPreview.setAnswer(getDataForAnswerList);
                getDataForQuestionPreview.setQuestionId(dropdownDataBean.getQuestionId());
                getDataForQuestionPreview.setQuestionType(dropdownDataBean.getQuestionType());
                getDataForQuestionPreview.setQusetion(dropdownDataBean.getQuestion());
                MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
                if (AppSession.getInstance(this).getAnswer() != null) {
                    conditionForNextFragmnet();
                }
            } else {
                Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseFillAllValues(), Toast.LENGTH_SHORT).show();
            }
        } else if (questionType.equals("15")) {
            // Type 15: each project type needs a non-empty selected nationality, with a toast for
            // each missing one.
            List<GetJobTittleResponse.DataBean> projecttTypeResponse = MyApplication.getInstance().getProjecttTypeResponse();
            int i = 0;
            for (int i1 = 0; i1 < projecttTypeResponse.size(); i1++) {
                if (projecttTypeResponse.get(i1).getSelectedNAtionality() != null && projecttTypeResponse.get(i1).getSelectedNAtionality().length() != 0) {
                    i++;
                } else {
                    Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseSelectAnyAnswerBeforeSubmission(), Toast.LENGTH_SHORT).show();
                }
            }
            if (projecttTypeResponse.size() == i) {
                conditionForNextFragmnet();
            }
        } else if (questionType.equals("11")) {
            // Type 11: min and max come from checkMinMaxValue, must both be non-empty and are
            // parsed as int. "10" and "20" give the answer "10-20", while equal bounds are refused
            // because the comparison is strict.
            if (min != null && max != null && min.length() != 0 && max.length() != 0) {
                int Min = Integer.parseInt(min);
                int Max = Integer.parseInt(max);
                if (Min < Max) {
                    AppSession.getInstance(this).setAnswer(min + "-" + max);
                    conditionForNextFragmnet();
                } else {
                    Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseEnterMaximumValueGreaterThanMinimum(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseEnterMinimumAndMaximumValue(), Toast.LENGTH_SHORT).show();
            }

        } else if (questionType.equals("17")) {
            // Same rule as type 5, but the texts come from AppSession instead of MyApplication.
            String[] singleInputBoxData = AppSession.getInstance(this).getSingleInputBoxData();
            int i = 0;
            for (int i1 = 0; i1 < singleInputBoxData.length; i1++) {
                if (singleInputBoxData[i1] != null) {
                    i++;
                } else {
                    Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseFillAllValues(), Toast.LENGTH_SHORT).show();
                }
            }
            if (singleInputBoxData.length == i) {
                String answer = TextUtils.join(",", singleInputBoxData);
                AppSession.getInstance(this).setAnswer(answer);
                conditionForNextFragmnet();
            }
        } else if (questionType.equals("18") || questionType.equals("21")) {
            // Types 18 and 21 are packed without a check here; an empty selection gives an empty
            // answer, which openNextFragment turns down with a toast if a linked question follows.
            setDataForMultipleImagesSelection();
            conditionForNextFragmnet();
        } else if (questionType.equals("6")) {
            // Type 6: an empty answer leaves the press ignored, with no message.
            if (AppSession.getInstance(this).getAnswer().length() != 0) {
                conditionForNextFragmnet();
            }
        } else {
            conditionForNextFragmnet();
        }
    }

    /**
     * Linked id saved when the branch target has no onward link; openNextFragment falls back to it
     * once the queued checkbox branches are used up.
     */
    private int nullQuestionId;

    /**
     * Picks the next step from the session linked id. Zero means no further question, so
     * setCurrentPager records the step and opens the summary. Otherwise the question with that id
     * is looked up in dataBeanList; if none matches, or it has no answer options, nothing happens.
     */
    private void conditionForNextFragmnet() {
        Log.e("sa", "as");
        if (AppSession.getInstance(QuestionsActivity.this).getlinkedQuestionId() != 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {

                if (dataBeanList.get(i).getQuestionId() == AppSession.getInstance(QuestionsActivity.this).getlinkedQuestionId()) {
                    if (dataBeanList.get(i).getAns() != null && dataBeanList.get(i).getAns().size() != 0) {
                        // The target links onward through its first option, so it is opened as is.
                        if (dataBeanList.get(i).getAns().get(0).getLinkedQuestionId() != 0) {
                            openNextFragment();
                        } else {
                            // The target ends its branch. With at most one queued branch, or
                            // nodePosition already on the last one, the target is kept; otherwise
                            // nodePosition moves on and the next queued id replaces it. Example:
                            // queue [12, 15], nodePosition 0 and target 12 give nullQuestionId 12,
                            // nodePosition 1 and linked id 15.
                            nullQuestionId = AppSession.getInstance(QuestionsActivity.this).getlinkedQuestionId();
                            if (MultipleQuestionlinkedQuestionId2.size() == 0 || MultipleQuestionlinkedQuestionId2.size() == 1) {
                                AppSession.getInstance(this).setlinkedQuestionId(nullQuestionId);
                                openNextFragment();
                            } else {
                                if (nodePosition >= MultipleQuestionlinkedQuestionId2.size() - 1) {
                                    AppSession.getInstance(this).setlinkedQuestionId(nullQuestionId);
                                    openNextFragment();
                                } else {
                                    ++nodePosition;
                                    AppSession.getInstance(this).setlinkedQuestionId(MultipleQuestionlinkedQuestionId2.get(nodePosition));
                                    openNextFragment();
                                }
                            }


                        }
                    }
                    break;
                }
            }
        } else {
            setCurrentPager();
        }

    }

    /**
     * Opens the question named by the session linked id unless linkedQuestionId shows it was
     * already followed. For an already followed id it walks the checkbox queue from nodePosition,
     * calling itself with each next queued id, and falls back to nullQuestionId when the queue is
     * used up. An empty answer stops the walk with a toast, using the range message for type 11.
     */
    private void openNextFragment() {
        if (AppSession.getInstance(QuestionsActivity.this).getAnswer().length() != 0) {
            if (!linkedQuestionId.contains(AppSession.getInstance(this).getlinkedQuestionId())) {
                addQuestion();
            } else {
                // When nodePosition equals the queue size the queue has been passed, so the saved
                // branch end is tried again.
                if (MultipleQuestionlinkedQuestionId2.size() == nodePosition) {
                    AppSession.getInstance(this).setlinkedQuestionId(nullQuestionId);
                    openNextFragment();
                } else {
                    ++nodePosition;
                    if (nodePosition < MultipleQuestionlinkedQuestionId2.size()) {
                        AppSession.getInstance(this).setlinkedQuestionId(MultipleQuestionlinkedQuestionId2.get(nodePosition));
                        openNextFragment();
                    } else {
                        // The queue ran out during this walk, so the saved branch end is opened
                        // without the followed check.
                        AppSession.getInstance(this).setlinkedQuestionId(nullQuestionId);
                        addQuestion();
                    }

                }
            }


        } else if (questionType.equals("11")) {
            Toast.makeText(QuestionsActivity.this, MyApplication.getInstance().getGetLabelResponse().getPleaseEnterMinimumAndMaximumValue(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(QuestionsActivity.this, MyApplication.getInstance().getGetLabelResponse().getPleaseFillTheAnswer(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ids of the questions shown so far, pushed and popped together with usedQuestionList.
     */
    private List<Integer> questionId = new ArrayList<>();
    /**
     * Linked ids pushed by addQuestion; the first question is not among them, and the last entry
     * is the linked id most recently followed.
     */
    private List<Integer> linkedQuestionId = new ArrayList<>();
    /**
     * Scratch list of linked ids from the current multiple-choice press, emptied at the end of
     * that press.
     */
    private ArrayList<Integer> MultipleQuestionlinkedQuestionId = new ArrayList<>();
    /**
     * Queue of checkbox branch ids gathered from multiple-choice answers, without duplicates;
     * nodePosition points into it.
     */
    private ArrayList<Integer> MultipleQuestionlinkedQuestionId2 = new ArrayList<>();
    /**
     * Ids that were the first branch of a multiple-choice press; clearDataOnBackPressFoCheckBox
     * uses it to drop a whole group of queued branches on Back.
     */
    private ArrayList<Integer> firstSelectionOfCheckbox = new ArrayList<>();
    /**
     * Type code of each question opened, in order; its last entry restores questionType on Back.
     */
    private ArrayList<String> questionTypeList = new ArrayList<>();

    /**
     * Records the step being left and opens the question whose id is the session linked id.
     */
    private void addQuestion() {
        if (AppSession.getInstance(this).getAnswer().length() != 0) {

            // Pushed before the lookup below, which reads this last entry back as the id to open.
            linkedQuestionId.add(AppSession.getInstance(this).getlinkedQuestionId());
            int positionn = usedQuestionList.size();
            // Must run before the answer is cleared below, because it copies the AppSession
            // question, type and answer of the question being left into sendQuestionList.
            setCurrentPager();
            if (AppSession.getInstance(this).getlinkedQuestionId() != 0) {
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    // The matching question's dataBeanList index j becomes the new fragment's
                    // position, and the session answer is emptied so the new question starts
                    // unanswered.
                    for (int j = 0; j < dataBeanList.size(); j++) {
                        if (dataBeanList.get(j).getQuestionId() == linkedQuestionId.get(linkedQuestionId.size() - 1)) {
                            usedQuestionList.add(dataBeanList.get(j));
                            questionId.add(dataBeanList.get(j).getQuestionId());
                            AppSession.getInstance(this).setAnswer("");
                            Log.e("qwerty", "adfkaj==" + linkedQuestionId.get(linkedQuestionId.size() - 1));
                            Log.e("qwerty", "adfkaj==" + AppSession.getInstance(this).getlinkedQuestionId());
                            openQuentionTypeFrag(dataBeanList.get(j).getQuestionType(), j, true);
                            break;
                        }
                    }
                }
            } else {
                setCurrentPager();
            }

        } else {
            Toast.makeText(this, MyApplication.getInstance().getGetLabelResponse().getPleaseFillTheAnswer(), Toast.LENGTH_SHORT).show();
        }


    }

    private boolean isHomeScreen;
    private GetQuestionListResponse.DataBean nullQuestion;

    /**
     * Counts a forward step and shows the back controls. Unless isFinalQuestion is set, it appends
     * the AppSession question, type and answer to sendQuestionList and the MyApplication preview
     * bean to questionPreviewList. A linked id of 0 marks the record as final.
     */
    public void setCurrentPager() {

        count++;
        back_btn.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
        if (!isFinalQuestion) {
            if (AppSession.getInstance(this).getlinkedQuestionId() == 0) {
                isFinalQuestion = true;
            }
            SendQuestionList.QuestionBean questionBean = new SendQuestionList.QuestionBean();
            questionBean.setQuestion(AppSession.getInstance(this).getQuestion());
            questionBean.setQuestionType(AppSession.getInstance(this).getPrefQuestionType());
            questionBean.setAnswers(AppSession.getInstance(this).getAnswer());
            sendQuestionList.add(questionBean);
            questionPreviewList.add(MyApplication.getInstance().getGetQuestionDataListForPreview());
            Log.d("questionArray", MultipleQuestionlinkedQuestionId2.toString());
            Log.d("questionArray", linkedQuestionId.toString());
            Log.d("questionArray", questionId.toString());
            Log.d("questionArray", nodePosition + "");
            Log.d("questionArray", firstSelectionOfCheckbox.toString());
            Log.d("questionArray", "_____________________________________________________");
        }
        Log.d("PARAMS::", sendQuestionList.toString());
        // No further linked question: show the summary of all answers
        if (AppSession.getInstance(this).getlinkedQuestionId() == 0) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<GetCategoryResponse.DataBean>>() {
            }.getType();
            // The preview list is handed over through MyApplication, while the answers travel as a
            // JSON extra named "sendQuestionList".
            MyApplication.getInstance().setQuestionPreviewList(questionPreviewList);
            String jsonQuestion = gson.toJson(sendQuestionList, type);
            startActivity(new Intent(this, QuestionsSummaryActivity.class).putExtra("sendQuestionList", jsonQuestion));

        }
    }


    /**
     * System back uses the same logic as the on-screen back controls.
     */
    @Override
    public void onBackPressed() {
        backPressFunctionality();
    }


    /**
     * Goes back one question. With more than one back stack entry, it restores the previous
     * question's AppSession state from the tails of the recorded lists, removes one entry from
     * each stack and pops the fragment. Otherwise it returns to DashboardActivity and finishes.
     */
    private void backPressFunctionality() {
        // The controls are shown again and isFinalQuestion is cleared so the step can be recorded
        // anew.
        visibilityGone(false);
        isFinalQuestion = false;
        if (getSupportFragmentManager().getBackStackEntryCount() != 1 && getSupportFragmentManager().getBackStackEntryCount() != 0) {
            count--;
            if (count == 0) {
                back_btn.setVisibility(View.GONE);
                imgBack.setVisibility(View.GONE);
            } else {
                back_btn.setVisibility(View.VISIBLE);
                imgBack.setVisibility(View.VISIBLE);
            }

            Log.e("qwerty", "list" + linkedQuestionId.toString());
            Log.e("qwerty", "adfkaj==" + linkedQuestionId.get(linkedQuestionId.size() - 1));

            // Both branches take the last linked id, which is the id of the question being left.
            if (linkedQuestionId.size() != 1) {
                AppSession.getInstance(this).setlinkedQuestionId(linkedQuestionId.get(linkedQuestionId.size() - 1));

            } else {
                AppSession.getInstance(this).setlinkedQuestionId(linkedQuestionId.get(0));
                Log.e("qwerty", "sharedPref==" + AppSession.getInstance(this).getlinkedQuestionId());
            }

            // The last sendQuestionList entry holds the question, type and answer recorded when
            // the previous question was left, so they are restored before that entry is removed.
            // After Q1, Q5 and now Q9 the list is [A1, A5]: A5 is restored and the list becomes
            // [A1].
            if (sendQuestionList.size() != 1) {
                AppSession.getInstance(this).setQuestion(sendQuestionList.get(sendQuestionList.size() - 1).getQuestion());
                AppSession.getInstance(this).setPrefQuestionType(sendQuestionList.get(sendQuestionList.size() - 1).getQuestionType());
                questionType = sendQuestionList.get(sendQuestionList.size() - 1).getQuestionType();
                AppSession.getInstance(this).setAnswer(sendQuestionList.get(sendQuestionList.size() - 1).getAnswers());
                // Passes the id of the question being left before questionId loses it below.
                clearDataOnBackPressFoCheckBox(questionId.get(questionId.size() - 1));

            } else {
                AppSession.getInstance(this).setQuestion(sendQuestionList.get(0).getQuestion());
                AppSession.getInstance(this).setPrefQuestionType(sendQuestionList.get(0).getQuestionType());
                questionType = sendQuestionList.get(0).getQuestionType();
                AppSession.getInstance(this).setAnswer(sendQuestionList.get(0).getAnswers());
            }
            if (questionId.size() > 0) {
                questionId.remove(questionId.size() - 1);//   removing last id after going back so we could able get the previous question id.
            }
            // The tail of usedQuestionList is now the previous question, whose dataBeanList index
            // becomes position again.
            usedQuestionList.remove(usedQuestionList.size() - 1);
            position = dataBeanList.indexOf(usedQuestionList.get(usedQuestionList.size() - 1));
            sendQuestionList.remove(sendQuestionList.size() - 1);
            questionTypeList.remove(questionTypeList.size() - 1);
            // questionType now names the previous question's type, which decides the rebuild below
            // and the next Next press.
            questionType = questionTypeList.get(questionTypeList.size() - 1);
            linkedQuestionId.remove(linkedQuestionId.size() - 1);
            myFragments.remove(myFragments.size() - 1);
            // Type 0: the question bean and chosen answers are rebuilt in MyApplication from the
            // recorded preview, so setDataForMultipleChoiceSelection finds them on the next Next
            // press.
            if (questionType.equals("0")) {
                List<GetQuestionListResponse.DataBean.AnsBean> ansBeans = new ArrayList<>();

                GetDataForQuestionPreview.QuestionBean questionBean = new GetDataForQuestionPreview.QuestionBean();
                questionBean = questionPreviewList.get(questionPreviewList.size() - 1);
                GetQuestionListResponse.DataBean dataBean = new GetQuestionListResponse.DataBean();
                dataBean.setQuestion(questionBean.getQusetion());
                dataBean.setQuestionId(questionBean.getQuestionId());
                dataBean.setQuestionType(questionBean.getQuestionType());
                MyApplication.getInstance().setMultipleChoiceDataBean(dataBean);
                for (int i = 0; i < questionBean.getAnswer().size(); i++) {
                    GetQuestionListResponse.DataBean.AnsBean ansBean = new GetQuestionListResponse.DataBean.AnsBean();
                    ansBean.setAnswerId(questionBean.getAnswer().get(i).getAnswerId());
                    ansBean.setLinkedQuestionId(questionBean.getAnswer().get(i).getLinkedId());
                    // For input-box options the preview kept the option text in otherString, so
                    // both branches give setAnswer the option's own text and the typed
                    // other_answer is not restored.
                    if (questionBean.getAnswer().get(i).getIsInputBox() == 1) {
                        ansBean.setAnswer(questionBean.getAnswer().get(i).getOtherString());

                    } else {
                        ansBean.setAnswer(questionBean.getAnswer().get(i).getString());
                    }
                    ansBeans.add(ansBean);
                }
                MyApplication.getInstance().setSelectedMultipleChoiceAns(ansBeans);
                Log.d("data kya aaya", questionBean.toString());
                MyApplication.getInstance().setGetQuestionDataListForPreview(questionPreviewList.get(questionPreviewList.size() - 1));
                questionPreviewList.remove(questionPreviewList.size() - 1);
            } else {
                // The recorded preview becomes current again and leaves the list, keeping it the
                // same length as sendQuestionList.
                MyApplication.getInstance().setGetQuestionDataListForPreview(questionPreviewList.get(questionPreviewList.size() - 1));
                questionPreviewList.remove(questionPreviewList.size() - 1);
            }
            Log.d("questionArray", MultipleQuestionlinkedQuestionId2.toString());
            Log.d("questionArray", linkedQuestionId.toString());
            Log.d("questionArray", questionId.toString());
            Log.d("questionArray", nodePosition + "");
            Log.d("questionArray", firstSelectionOfCheckbox.toString());
            Log.d("questionArray", "_____________________________________________________");


            getSupportFragmentManager().popBackStack();
        } else {
            // At the first question, Back leaves the questionnaire for the dashboard.
            startActivity(new Intent(this, DashboardActivity.class).putExtra("isNotification", false));
            finish();

        }
    }

    /**
     * Rewinds the checkbox queue when Back leaves question checkBoxQid, and acts only when the
     * queue is non-empty and more than one question id is recorded. If the id opened a group of
     * branches (a first selection), everything from its queue slot onward is dropped; if it was a
     * later branch, only nodePosition moves back.
     */
    private void clearDataOnBackPressFoCheckBox(int checkBoxQid) {
        if (MultipleQuestionlinkedQuestionId2 != null && MultipleQuestionlinkedQuestionId2.size() > 0 && questionId.size() > 1) {
            if (firstSelectionOfCheckbox.contains(checkBoxQid) && MultipleQuestionlinkedQuestionId2.contains(checkBoxQid)) {
                for (int i = 0; i < MultipleQuestionlinkedQuestionId2.size(); i++) {
                    // Integer compared with int, so the value is unboxed and compared by number.
                    // Example: queue [7, 12, 15] with 12 a first selection becomes [7], a positive
                    // nodePosition becomes 0, and 12 leaves firstSelectionOfCheckbox.
                    if (MultipleQuestionlinkedQuestionId2.get(i) == checkBoxQid) {
                        // Clearing the subList shortens the queue to i entries, so the loop ends
                        // right after.
                        MultipleQuestionlinkedQuestionId2.subList(i, MultipleQuestionlinkedQuestionId2.size()).clear();
                        // A positive nodePosition is set to the slot before the removed one; 0 is
                        // left as is.
                        if (nodePosition > 0) {
                            nodePosition = i - 1;
                        }
                    }
                }
                // remove(j) takes j as an index here.
                for (int j = 0; j < firstSelectionOfCheckbox.size(); j++) {
                    if (firstSelectionOfCheckbox.get(j) == checkBoxQid) {
                        firstSelectionOfCheckbox.remove(j);
                    }
                }
            } else if (MultipleQuestionlinkedQuestionId2.contains(checkBoxQid)) {
                // Later branch: if the branch queued just before it was shown, a positive
                // nodePosition moves to that earlier slot. Queue [12, 15], leaving 15 with 12 in
                // questionId, sets it to 0.
                for (int i = 0; i < MultipleQuestionlinkedQuestionId2.size(); i++) {
                    if (MultipleQuestionlinkedQuestionId2.get(i) == checkBoxQid) {
                        int linkedQuestionId = MultipleQuestionlinkedQuestionId2.get(i - 1);
                        if (questionId.contains(linkedQuestionId)) {
                            if (nodePosition > 0) {
                                nodePosition = i - 1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * FragmentPagerAdapter view of the activity's fragment list: pages are the list entries in
     * order, and titles are "Page " plus the index.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        Context context;
        List<Fragment> myFragments;

        public MyPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> myFragments) {
            super(fragmentManager);
            this.context = context;
            // Keeps the caller's list object itself, so getCount follows the activity's adds and
            // removes.
            this.myFragments = myFragments;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return myFragments.size();
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {

            return myFragments.get(position);
        }


        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

    }

    /**
     * Requests the questions for category_id with the session token and language, sending "1" as
     * the request's second value. A 200 with questions sets dataBeanList and opens the first
     * question, while a 200 with none hides the navigation controls.
     */
    private void callGetQuestionListService() {
        showDialog();
        String token = mSession.getAuthToken();
        String lang = mSession.getLanguage();
        Log.d("qwerty_question", category_id + "");
        Log.d("qwerty_question", "" + 1);
        VendorListRequest request = new VendorListRequest(category_id, 1 + "");
        WebServiceRequest.getInstance().getQuestionList(token, "application/json", lang, request, new Callback<GetQuestionListResponse>() {
            @Override
            public void onResponse(Call<GetQuestionListResponse> call, Response<GetQuestionListResponse> response) {

                // Any response ends the retry window, so a later connection failure may retry once
                // more.
                retriedAfterReset = false;
                hideDialog();
                if (response.code() == 200) {
                    if (response.body().getData().size() != 0) {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        Log.d("qwerty_question", json + "");
                        dataBeanList = response.body().getData();
                        addFragments();
                    } else {
                        next_btn.setVisibility(View.GONE);
                        imgNext.setVisibility(View.GONE);
                        back_btn.setVisibility(View.GONE);
                        imgBack.setVisibility(View.GONE);
                    }

                }
                // 422: the error body is parsed as JSON and its "message" field shown; a parse or
                // read failure is only printed.
                if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), QuestionsActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 401: the stored token and user id are dropped and LoginActivity opens; the alert
                // is skipped when no labels are loaded.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), QuestionsActivity.this);
                    mSession.clearAuthToken();
                    mSession.clearUserId();
                    startActivity(new Intent(QuestionsActivity.this, LoginActivity.class));
                    finish();
                }

                if (response.code() == 500) {
                    MyApplication.getInstance().getGetLabelResponse();
                }
            }

            // ConnectException and SSLException are subclasses of IOException, so they must be
            // tested first. For them, unless the request was already retried once, the client is
            // switched with ApiClient.type = 1, the cached Retrofit instance is cleared and the
            // request is sent again. The dialog stays up during the retry.
            @Override
            public void onFailure(Call<GetQuestionListResponse> call, Throwable t) {
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetQuestionListService();
                } else if (t instanceof IOException) {
                    hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), QuestionsActivity.this);
                } else {
                    hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), QuestionsActivity.this);
                }
            }
        });
    }

    private TextView txtRequest;

    /**
     * true hides the navigation controls and the title. false shows them, with the back controls
     * visible only after at least one forward step (count > 0).
     */
    public void visibilityGone(boolean flag) {
        if (flag) {
            go_to_previous_screen_btn.setVisibility(View.GONE);
            next_btn.setVisibility(View.GONE);
            imgNext.setVisibility(View.GONE);
            back_btn.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
            txtRequest.setVisibility(View.GONE);
        } else {
            go_to_previous_screen_btn.setVisibility(View.VISIBLE);
            next_btn.setVisibility(View.VISIBLE);
            imgNext.setVisibility(View.VISIBLE);
            txtRequest.setVisibility(View.VISIBLE);
            if (count == 0) {
                back_btn.setVisibility(View.GONE);
                imgBack.setVisibility(View.GONE);
            } else {
                back_btn.setVisibility(View.VISIBLE);
                imgBack.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Bounds last passed to checkMinMaxValue, kept as text and parsed only when a type 11 question
     * is submitted.
     */
    private String min = "";
    private String max = "";

    /**
     * Only stores both strings; the checks happen on Next for type 11.
     */
    public void checkMinMaxValue(String minValue, String maxValue) {
        min = minValue;
        max = maxValue;
    }

    /**
     * Packs every selected answer, each with its edited key fields, into one preview AnswerBean.
     * It uses position, the dataBeanList index of the question on screen, for the question's id,
     * text and type.
     */
    private void setDataForExtraKeyFieldType(List<GetQuestionListResponse.DataBean.AnsBean> selecteddataBeanList) {
        List<GetDataForQuestionPreview.QuestionBean.AnswerBean> arrayList = new ArrayList<>();
        List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> multpleDataBeanList = new ArrayList<>();
        for (int i = 0; i < selecteddataBeanList.size(); i++) {
            List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean> extraKeyFieldDataBeanList = new ArrayList<>();
            // Each key field becomes its id as text, its isEdited value and its name.
            for (int j = 0; j < selecteddataBeanList.get(i).getKeyField().size(); j++) {
                GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean extraKeyFieldDataBean = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean.ExtraKeyFieldDataBean();
                extraKeyFieldDataBean.setExtra_key_id(selecteddataBeanList.get(i).getKeyField().get(j).getId() + "");
                extraKeyFieldDataBean.setExtra_key_value(selecteddataBeanList.get(i).getKeyField().get(j).getIsEdited());
                extraKeyFieldDataBean.setExtra_key_label(selecteddataBeanList.get(i).getKeyField().get(j).getName());
                extraKeyFieldDataBeanList.add(extraKeyFieldDataBean);
            }
            GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean multpleDataBean = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            // The selected answer's id, with its text as both value and label.
            multpleDataBean.setId(selecteddataBeanList.get(i).getAnswerId());
            multpleDataBean.setValue(selecteddataBeanList.get(i).getAnswer());
            multpleDataBean.setLabel(selecteddataBeanList.get(i).getAnswer());
            multpleDataBean.setExtraKeyFieldDataBeanList(extraKeyFieldDataBeanList);
            multpleDataBeanList.add(multpleDataBean);
        }
        Log.d("PARAMS::", selecteddataBeanList.toString());

        // Every selection sits in one AnswerBean, which gets no answer id here.
        GetDataForQuestionPreview.QuestionBean.AnswerBean answerBean = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        answerBean.setMultpleData(multpleDataBeanList);
        arrayList.add(answerBean);
        GetDataForQuestionPreview.QuestionBean questionBean = new GetDataForQuestionPreview.QuestionBean();
        questionBean.setQuestionId(dataBeanList.get(position).getQuestionId());
        questionBean.setQusetion(dataBeanList.get(position).getQuestion());
        questionBean.setQuestionType(dataBeanList.get(position).getQuestionType());
        questionBean.setAnswer(arrayList);
        MyApplication.getInstance().setGetQuestionDataListForPreview(questionBean);
    }

    /**
     * Turns the multiple-choice selection held in MyApplication into a preview bean and stores it
     * there. Each option keeps its answer id, linked question id and text for the summary. For an
     * input-box option the option text goes to otherString and the typed other_answer to string;
     * otherwise string is the option text.
     */
    private void setDataForMultipleChoiceSelection() {
        GetQuestionListResponse.DataBean multipleChoiceDataBean = MyApplication.getInstance().getMultipleChoiceDataBean();
        List<GetQuestionListResponse.DataBean.AnsBean> selectedMultipleChoiceAns = MyApplication.getInstance().getSelectedMultipleChoiceAns();
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForQuestionPreview.setQuestionId(multipleChoiceDataBean.getQuestionId());
        getDataForQuestionPreview.setQuestionType(multipleChoiceDataBean.getQuestionType());
        getDataForQuestionPreview.setQusetion(multipleChoiceDataBean.getQuestion());
        getDataForAnswerList = new ArrayList<>();
        for (int i = 0; i < selectedMultipleChoiceAns.size(); i++) {
            getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
            getDataForAnswer.setAnswerId(selectedMultipleChoiceAns.get(i).getAnswerId());
            getDataForAnswer.setLinkedId(selectedMultipleChoiceAns.get(i).getLinkedQuestionId());
            getDataForAnswer.setAnswerForSummary(selectedMultipleChoiceAns.get(i).getAnswer());
            if (selectedMultipleChoiceAns.get(i).getIs_inputbox() == 1) {
                getDataForAnswer.setIsInputBox(1);
                getDataForAnswer.setOtherString(selectedMultipleChoiceAns.get(i).getAnswer());
                getDataForAnswer.setString(selectedMultipleChoiceAns.get(i).getOther_answer());
            } else {
                getDataForAnswer.setString(selectedMultipleChoiceAns.get(i).getAnswer());
            }

            getDataForAnswerList.add(getDataForAnswer);
            // Sorted after each add using AnswerBean's own ordering; nextButtonFunctionality scans
            // this order, so it decides which linked branch opens first.
            Collections.sort(getDataForAnswerList);
        }
        getDataForQuestionPreview.setAnswer(getDataForAnswerList);
        MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
    }

    /**
     * Packs the images chosen for types 18 and 21 into a preview bean and the session answer.
     */
    private void setDataForMultipleImagesSelection() {
        GetQuestionListResponse.DataBean multipleImagesDataBean = MyApplication.getInstance().getMultipleImagesDataBean();
        List<String> pathList = new ArrayList<>();
        List<LogoListResponse.DataBean> selectedImageList = MyApplication.getInstance().getSelectedImageList();
        getDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswerList = new ArrayList<>();
        getDataForAnswerList = new ArrayList<>();
        // With no list, the preview in MyApplication stays as it was and the answer becomes empty.
        if (selectedImageList != null) {
            for (int i = 0; i < selectedImageList.size(); i++) {
                getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
                getMultipleDataForAnswer.setId(selectedImageList.get(i).getId());
                // Each image keeps its id and its path as the value; the paths also build the
                // answer.
                getMultipleDataForAnswer.setValue(selectedImageList.get(i).getPath());
                pathList.add(selectedImageList.get(i).getPath());
                getMultipleDataForAnswerList.add(getMultipleDataForAnswer);

            }
            getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
            getDataForAnswer.setAnswerId(multipleImagesDataBean.getAns().get(0).getAnswerId());
            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
            getDataForAnswerList.add(getDataForAnswer);
            getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            getDataForQuestionPreview.setQuestionId(multipleImagesDataBean.getQuestionId());
            getDataForQuestionPreview.setQuestionType(multipleImagesDataBean.getQuestionType());
            getDataForQuestionPreview.setQusetion(multipleImagesDataBean.getQuestion());
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        }
        // Paths are joined with commas, so "a.png" and "b.png" give "a.png,b.png", and no paths
        // give an empty string.
        String ans = TextUtils.join(",", pathList);
        AppSession.getInstance(this).setAnswer(ans);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Runs when the activity is shown again after being stopped, for example on return from
        // the summary screen, which opens without finishing this activity.
        super.onRestart();
        enableTouchEvents();
        // A final step was recorded before the summary opened; dropping that record and the flag
        // lets the last question be submitted and recorded again.
        if (isFinalQuestion) {
            questionPreviewList.remove(questionPreviewList.size() - 1);
            sendQuestionList.remove(sendQuestionList.size() - 1);
            isFinalQuestion = false;
        }
    }
}
