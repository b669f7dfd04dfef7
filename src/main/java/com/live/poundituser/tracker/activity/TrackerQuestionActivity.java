/*
 * Runs a tracker questionnaire: it fetches the question list, shows the first question as a
 * fragment, and chains further questions through values held in AppSession (question, type, answer
 * and linked question id). Next records the current session answer and opens the question whose id
 * matches the linked id. When that id is 0, one more advance submits the collected preview list,
 * then moves to the tracker screen or the dashboard. Back pops the fragment, trims every
 * per-question list and restores the session from the previous record. Both network calls retry
 * once on a connect or SSL failure after forcing ApiClient to rebuild its Retrofit instance.
 */
package com.live.poundituser.tracker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.BaseActivity;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.questions.fragment.AutoSuggestionWithMultipleCategorySelectionFragment;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.questions.model.GetSendProposalResponse;
import com.live.poundituser.questions.model.SendQuestionList;
import com.live.poundituser.tracker.fragment.SingleChoiceTrackerQuestionFrag;
import com.live.poundituser.tracker.model.GetTrackerListResponse;
import com.live.poundituser.tracker.model.SendTrackerListAndResetTrackerRequest;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;
import com.rd.PageIndicatorView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackerQuestionActivity extends BaseActivity {

    /**
     * Number of question screens opened so far, recomputed from usedQuestionList each time a
     * question fragment opens; being static, it is shared by every instance of this activity.
     * setCurrentPager records an answer only while count is at most this value, and submits when
     * count passes it by exactly one.
     */
    private static int NUM_ITEMS;
    Button next_btn, back_btn;
    MyPagerAdapter adapterViewPager;
    /**
     * Forward advances made: setCurrentPager adds one and a successful back press removes one. At
     * zero the back button is hidden.
     */
    int count = 0;
    Bundle bundle;
    AppSession mSession;
    List<GetTrackerListResponse.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Questions opened, in order. questionId and myFragments grow with it, one entry per opened
     * question including the first.
     */
    List<GetTrackerListResponse.DataBean> usedQuestionList = new ArrayList<>();
    /**
     * One record per answered question, built from AppSession in setCurrentPager. linkedQuestionId
     * and questionPreviewList grow alongside it, so on a question screen these hold one entry
     * fewer than usedQuestionList. backPressFunctionality trims the last entry of all six lists
     * together.
     */
    List<SendQuestionList.QuestionBean> sendQuestionList = new ArrayList<>();
    List<Fragment> myFragments = new ArrayList<>();
    private TextView skipButton;
    private FrameLayout frameFragment;
    private PageIndicatorView pageIndicatorView;
    List questionId = new ArrayList();
    List<Integer> linkedQuestionId = new ArrayList<Integer>();
    private String questionType = "";
    /**
     * The list that callSumitProposalService actually submits; each entry is the preview bean held
     * by MyApplication at the moment the answer was recorded.
     */
    List<GetDataForQuestionPreview.QuestionBean> questionPreviewList = new ArrayList<>();


    private ImageView go_to_previous_screen_btn;
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview = new LinkedList<GetDataForQuestionPreview.QuestionBean>();
    private TextView txtRequest;
    String min = "", max = "";
    /**
     * Read from the launching intent. It decides whether the skip button or the previous-screen
     * button shows, and where a successful submission navigates.
     */
    boolean isTrackerScreen = false;
    int countPosition;
    /**
     * Retry guards for the two requests: each is set when a connect or SSL failure is retried and
     * cleared by any response.
     */
    private boolean trackerListRetried;
    private boolean submitProposalRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_question);
        // getExtras() must be non-null, so the launching intent has to carry extras.
        isTrackerScreen = getIntent().getExtras().getBoolean("isTrackerScreen");
        mSession = new AppSession(this);
        // Session state from an earlier questionnaire is wiped. The answer is also set empty, so
        // Next is refused until an answer is given.
        mSession.clearlinkedQuestionId();
        mSession.clearAnswer();
        mSession.clearQuestionType();
        bundle = new Bundle();

        AppSession.getInstance(TrackerQuestionActivity.this).setAnswer("");
        // When offline nothing is fetched and only an alert is shown, so no question screen
        // appears.
        if (CommonMethod.isOnline(this)) {
            callGetTrackerListService();
        } else {
            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), this);
        }
        // addFragments, run from the list response, uses the pageIndicatorView that initViews
        // creates.
        initViews();

    }

    /**
     * Always starts with the first question of the list. An empty list adds nothing.
     */
    private void addFragments() {
        if (dataBeanList.isEmpty()) {
            return;
        }
        // The first question goes into usedQuestionList before openQuentionTypeFrag, so
        // countPosition and NUM_ITEMS both become 1.
        usedQuestionList.add(dataBeanList.get(0));
        questionId.add(dataBeanList.get(0).getQuestionId());
        openQuentionTypeFrag(dataBeanList.get(0).getQuestionType(), 0, true);

        pageIndicatorView.setCount(1);
        // The adapter keeps a reference to myFragments itself, so later additions and removals
        // change its page count.
        adapterViewPager = new MyPagerAdapter(this, getSupportFragmentManager(), myFragments);
    }


    /**
     * Takes the size of usedQuestionList as the count, so callers must add the question there
     * first. Only types "4" and "12" build a fragment; any other type opens nothing, yet NUM_ITEMS
     * and questionType are still updated.
     */
    private void openQuentionTypeFrag(String questionType, int position, boolean isAnimateFrag) {
        countPosition = usedQuestionList.size();
        NUM_ITEMS = countPosition;
        this.questionType = questionType;
        switch (questionType) {
            case "4":
                sendDataInBundle(new SingleChoiceTrackerQuestionFrag(), position, countPosition);
                break;
            case "12":
                sendDataInBundle(new AutoSuggestionWithMultipleCategorySelectionFragment(), position, countPosition);
                break;
        }
    }

    /**
     * Every fragment receives the same bundle field as its arguments, with its keys rewritten each
     * time: the question bean at position in dataBeanList, that position, and the count of opened
     * questions.
     */
    private void sendDataInBundle(Fragment fragment, int position, int countPosition) {
        bundle.putSerializable("valuesArray", dataBeanList.get(position));
        bundle.putInt("position", position);
        bundle.putInt("count", countPosition);
        fragment.setArguments(bundle);
        myFragments.add(fragment);
        addFragment(R.id.frameFragment, fragment, true, "");
    }

    private void initViews() {
        frameFragment = (FrameLayout) findViewById(R.id.frameFragment);
        skipButton = (TextView) findViewById(R.id.skipButton);
        // The indicator is built in code rather than found in the layout; addFragments sets its
        // count.
        pageIndicatorView = new PageIndicatorView(this);
        back_btn = findViewById(R.id.back_btn);

        next_btn = findViewById(R.id.next_btn);
        txtRequest = findViewById(R.id.txtRequest);
        if (MyApplication.getInstance().getGetLabelResponse().getRequest() != null)
            txtRequest.setText(MyApplication.getInstance().getGetLabelResponse().getRequest());
        go_to_previous_screen_btn = findViewById(R.id.go_to_previous_screen_btn);
        // count is still 0 when onCreate reaches this point, so the back button starts hidden.
        if (count == 0) {
            back_btn.setVisibility(View.GONE);
        } else {
            back_btn.setVisibility(View.VISIBLE);
        }

        onClickListener();
        // From the tracker screen the user can go back but not skip. Otherwise skip opens the
        // dashboard and closes this screen.
        if (isTrackerScreen) {
            skipButton.setVisibility(View.GONE);
            go_to_previous_screen_btn.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.VISIBLE);
            go_to_previous_screen_btn.setVisibility(View.GONE);
        }

        skipButton.setOnClickListener(v -> {
            startActivity(new Intent(TrackerQuestionActivity.this, DashboardActivity.class).putExtra("isNotification", false));
            finish();
        });

    }

    private void onClickListener() {
        go_to_previous_screen_btn.setOnClickListener(v -> {
            onBackPressed();
        });
        back_btn.setOnClickListener(view -> backPressFunctionality());

        next_btn.setOnClickListener(view -> nextButtonFunctionality());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void nextButtonFunctionality() {
        openNextFragment();
    }


    /**
     * Returns true only when the answer at position has no key fields. With key fields it returns
     * false, first showing a toast if the first key field's isEdited is non-empty. An out-of-range
     * position throws.
     */
    private boolean isEdited(List<GetQuestionListResponse.DataBean.AnsBean> list, int position) {
        if (list.get(position).getKeyField().size() > 0) {

            if (!((GetQuestionListResponse.DataBean.AnsBean.KeyFieldBean) list.get(position).getKeyField().get(0)).getIsEdited().equals("")) {
                Toast.makeText(this, "Please  values", Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * An empty session answer blocks advancing. Example: the first question is answered with link
     * 7, so count goes to 1, the answer is recorded, question 7 opens and NUM_ITEMS becomes 2.
     * Answering question 7 with link 0 records it at count 2. The second setCurrentPager call then
     * takes count to 3, which equals NUM_ITEMS + 1 and submits.
     */
    private void openNextFragment() {
        if (AppSession.getInstance(this).getAnswer().length() != 0) {
            setCurrentPager();
            // The id is pushed even when it is 0, so linkedQuestionId keeps one entry per recorded
            // answer.
            linkedQuestionId.add(AppSession.getInstance(this).getlinkedQuestionId());
            if (AppSession.getInstance(this).getlinkedQuestionId() != 0) {

                if (dataBeanList != null && dataBeanList.size() > 0) {
                    // If no question has the linked id, nothing opens and the session answer stays
                    // set, although count has already advanced.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        if (dataBeanList.get(i).getQuestionId() == linkedQuestionId.get(linkedQuestionId.size() - 1)) {

                            usedQuestionList.add(dataBeanList.get(i));
                            questionId.add(dataBeanList.get(i).getQuestionId());
                            // Clearing the answer means the newly opened question needs its own
                            // answer before Next works again.
                            AppSession.getInstance(this).setAnswer("");
                            Log.e("qwerty", "adfkaj==" + linkedQuestionId.get(linkedQuestionId.size() - 1));
                            Log.e("qwerty", "adfkaj==" + AppSession.getInstance(this).getlinkedQuestionId());
                            openQuentionTypeFrag(dataBeanList.get(i).getQuestionType(), i, true);
                            break;
                        }
                    }
                }
            } else {

                // no linked question left: advance once more so the answers get submitted
                setCurrentPager();
            }
        } else {
            Toast.makeText(TrackerQuestionActivity.this, MyApplication.getInstance().getGetLabelResponse().getPleaseFillTheAnswer(), Toast.LENGTH_SHORT).show();
        }

    }

    public void setCurrentPager() {
        count = count + 1;
        back_btn.setVisibility(View.VISIBLE);
        // The extra advance that triggers submission records nothing, so the last answer goes once.
        if (count <= NUM_ITEMS) {
            // The record copies question, type and answer from AppSession. The preview bean is
            // taken from MyApplication at the same moment, keeping both lists in step.
            SendQuestionList.QuestionBean tempQuestion = new SendQuestionList.QuestionBean();
            tempQuestion.setQuestion(AppSession.getInstance(TrackerQuestionActivity.this).getQuestion());
            tempQuestion.setQuestionType(AppSession.getInstance(TrackerQuestionActivity.this).getPrefQuestionType());
            tempQuestion.setAnswers(AppSession.getInstance(TrackerQuestionActivity.this).getAnswer());
            sendQuestionList.add(tempQuestion);
            questionPreviewList.add(MyApplication.getInstance().getGetQuestionDataListForPreview());
        }
        Log.d("PARAMS::", sendQuestionList.toString());

        // Submission happens only when count equals NUM_ITEMS + 1 exactly; a count further past it
        // neither records nor submits.
        if (count == NUM_ITEMS + 1) {
            callSumitProposalService();
        }
    }

    private void backPressFunctionality() {
        // A single back stack entry means the first question is showing, so only the back button
        // is hidden and no list changes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            back_btn.setVisibility(View.GONE);
        } else {

            count = count - 1;
            if (count == 0) {
                back_btn.setVisibility(View.GONE);
            } else {
                back_btn.setVisibility(View.VISIBLE);
            }
            Log.e("qwerty", "list" + linkedQuestionId.toString());
            Log.e("qwerty", "adfkaj==" + linkedQuestionId.get(linkedQuestionId.size() - 1));
            // The session is restored from the last entries before they are removed. Those entries
            // hold the answer given on the previous screen, so pressing Next again re-records it
            // and reopens the same linked question. Both branches read the last element, because
            // index 0 is the last one when a list has a single entry.
            if (linkedQuestionId.size() != 1) {
                AppSession.getInstance(this).clearlinkedQuestionId();
                AppSession.getInstance(this).setlinkedQuestionId(linkedQuestionId.get(linkedQuestionId.size() - 1));
            } else {
                AppSession.getInstance(this).setlinkedQuestionId(linkedQuestionId.get(0));
            }
            Log.e("qwerty", "sharedPref==" + AppSession.getInstance(this).getlinkedQuestionId());

            if (sendQuestionList.size() != 1) {
                AppSession.getInstance(this).setQuestion(sendQuestionList.get(sendQuestionList.size() - 1).getQuestion());
                AppSession.getInstance(this).setPrefQuestionType(sendQuestionList.get(sendQuestionList.size() - 1).getQuestionType());
                AppSession.getInstance(this).setAnswer(sendQuestionList.get(sendQuestionList.size() - 1).getAnswers());
            } else {
                AppSession.getInstance(this).setQuestion(sendQuestionList.get(0).getQuestion());
                AppSession.getInstance(this).setPrefQuestionType(sendQuestionList.get(0).getQuestionType());
                AppSession.getInstance(this).setAnswer(sendQuestionList.get(0).getAnswers());
            }

            // The six lists drop their last element together with the popped fragment, which keeps
            // them in step. NUM_ITEMS is not lowered here; it is recomputed only when the next
            // question opens.
            myFragments.remove(myFragments.size() - 1);
            usedQuestionList.remove(usedQuestionList.size() - 1);
            questionId.remove(questionId.size() - 1);
            sendQuestionList.remove(sendQuestionList.size() - 1);
            linkedQuestionId.remove(linkedQuestionId.size() - 1);
            questionPreviewList.remove(questionPreviewList.size() - 1);
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Loads the question list for the session's user id, using the session's auth token and
     * language. A progress dialog stays up until a response or a final failure.
     */
    private void callGetTrackerListService() {
        showDialog();
        mSession.getAuthToken();
        String lang = mSession.getLanguage();
        int userId = mSession.getUserId();
        SendTrackerListAndResetTrackerRequest sendTrackerListAndResetTrackerRequest = new SendTrackerListAndResetTrackerRequest(userId);
        WebServiceRequest.getInstance().getTrackerList(AppSession.getInstance(this).getAuthToken(), "application/json", lang, sendTrackerListAndResetTrackerRequest, new Callback<GetTrackerListResponse>() {
            @Override
            public void onResponse(Call<GetTrackerListResponse> call, Response<GetTrackerListResponse> response) {
                trackerListRetried = false;
                hideDialog();
                // Only a 200 with a body replaces dataBeanList and opens the first question.
                // Status codes not handled below show nothing.
                if (response.code() == 200) {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body() != null) {
                            dataBeanList = response.body().getData();
                            addFragments();
                        }
                    }
                }
                // A 422 shows the "message" field of the JSON error body; read or parse errors are
                // only printed.
                if (response.code() == 422) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jsonObject1.get("message")), TrackerQuestionActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // A 401 ends the session: the token and user id are cleared and the login screen
                // replaces this one.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerQuestionActivity.this);
                    mSession.clearAuthToken();
                    mSession.clearUserId();
                    startActivity(new Intent(TrackerQuestionActivity.this, LoginActivity.class));
                    finish();

                }
                if (response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), TrackerQuestionActivity.this);
                }


            }

            @Override
            public void onFailure(Call<GetTrackerListResponse> call, Throwable t) {
                // Drops the shared Retrofit instance so the retry builds a new one with
                // ApiClient.type set to 1. The dialog stays up for that retry; if these exceptions
                // recur before the next response, the alert below is shown.
                if ((t instanceof ConnectException || t instanceof SSLException) && !trackerListRetried) {
                    trackerListRetried = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetTrackerListService();
                } else {
                    hideDialog();
                    CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), TrackerQuestionActivity.this);
                }
            }
        });
    }

    /**
     * Pages come straight from the list passed in, which is the activity's myFragments, so
     * removals made by a back press change its count and positions. The title is "Page " followed
     * by the zero-based position.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        Context context;
        List<Fragment> myFragments;

        public MyPagerAdapter(Context context, FragmentManager fm, List<Fragment> myFragments) {
            super(fm);
            this.context = context;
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
     * true hides next, back, the request label and skip. false shows them again, with back shown
     * only when count is not zero; skip is shown even on the tracker screen.
     */
    public void visibilityGone(boolean isVisible) {
        if (isVisible) {
            next_btn.setVisibility(View.GONE);
            back_btn.setVisibility(View.GONE);
            txtRequest.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
        } else {
            next_btn.setVisibility(View.VISIBLE);
            txtRequest.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.VISIBLE);
            if (count == 0) {
                back_btn.setVisibility(View.GONE);
            } else {
                back_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the bounds in the min and max fields.
     */
    public void checkMinMaxValue(String min, String max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Sends questionPreviewList, not sendQuestionList, together with the user id. A 200 with a
     * body leaves this screen for TrackerActivity when opened from the tracker screen, otherwise
     * for the dashboard. 422 and 401 are handled as in callGetTrackerListService, and 500 shows a
     * toast instead of an alert.
     */
    private void callSumitProposalService() {
        {
            showDialog();
            String authToken = mSession.getAuthToken();
            String lang = mSession.getLanguage();
            int userId = mSession.getUserId();
            GetDataForQuestionPreview getQuestionResponse = new GetDataForQuestionPreview(userId, questionPreviewList);

            Gson gson = new Gson();
            String json = gson.toJson(getQuestionResponse);

            WebServiceRequest.getInstance().sendTrackerQuestion(authToken, "application/json", lang, getQuestionResponse, new Callback<GetSendProposalResponse>() {
                @Override
                public void onResponse(Call<GetSendProposalResponse> call, Response<GetSendProposalResponse> response) {
                    submitProposalRetried = false;
                    hideDialog();

                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        if (response.body() != null) {
                            if (isTrackerScreen) {
                                startActivity(new Intent(TrackerQuestionActivity.this, TrackerActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(TrackerQuestionActivity.this, DashboardActivity.class).putExtra("isNotification", false));
                                finish();
                            }

                        }
                    }
                    if (response.code() == 422) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                            CommonMethod.showAlert(String.valueOf(jsonObject1.get("message")), TrackerQuestionActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerQuestionActivity.this);
                        mSession.clearAuthToken();
                        mSession.clearUserId();
                        startActivity(new Intent(TrackerQuestionActivity.this, LoginActivity.class));
                        finish();

                    }
                    if (response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        Toast.makeText(TrackerQuestionActivity.this, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetSendProposalResponse> call, Throwable t) {
                    // ConnectException and SSLException are IOExceptions, so this branch must stay
                    // before the IOException one, or they would never be retried. They are retried
                    // once; a further failure before the next response falls through to the alert
                    // branches.
                    if ((t instanceof ConnectException || t instanceof SSLException) && !submitProposalRetried) {
                        submitProposalRetried = true;
                        ApiClient.type = 1;
                        ApiClient.retrofit = null;
                        callSumitProposalService();
                    } else if (t instanceof IOException) {
                        // A plain IOException also re-enables touch events. The connection alert
                        // appears only when the labels are loaded.
                        hideDialog();
                        enableTouchEvents();
                        if (MyApplication.getInstance().getGetLabelResponse() != null)
                            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), TrackerQuestionActivity.this);
                    } else {
                        hideDialog();
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), TrackerQuestionActivity.this);
                    }
                }
            });
        }


    }
}
