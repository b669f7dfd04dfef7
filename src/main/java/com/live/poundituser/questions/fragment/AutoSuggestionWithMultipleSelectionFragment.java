/*
 * Lets the user pick several job titles for the current project from a searchable list fetched
 * from the server, and stores the picks as a comma-joined answer. On start it clears the session's
 * earlier question state, reads the question from its arguments, loads the list through
 * callGetJobTitleList, then writes the question, its type and a linked question id into
 * AppSession. Clicks switch between a summary layout and a search layout. Typing filters the
 * loaded list, or asks the server again after two seconds when nothing has loaded yet. The adapter
 * reports selections into selectedSelection, which Done joins into the answer and shows in a
 * second list.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.JobTitleListAdapter;
import com.live.poundituser.questions.adapter.SetMultipleSelectionDataAdapter;
import com.live.poundituser.questions.comparator.SortByJobTitle;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetProjectTypeResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.questions.model.SendRequestForJobTitle;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;
import com.smartlook.sdk.smartlook.Smartlook;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the four views wired in getIds and routes them through one switch
 * on the view id.
 */
public class AutoSuggestionWithMultipleSelectionFragment extends Fragment implements View.OnClickListener{

    private TextView edtProjectType;
    private TextView txtRequest;
    private TextView txt_question;
    private EditText edittextSearch;

    /**
     * Read from the "position" and "count" arguments; position stays 0 when no arguments were set.
     */
    int position=0;
    int count;
    private EditText edtOther;
    private ImageView imageViewClose,imgBackToQuestionScreen;
    private TextView imageViewDone;

    private JobTitleListAdapter mSpinnerAdapter;
    /**
     * Backs the job title adapter and is refilled in place on each successful fetch, with the
     * input-box entry moved to index 0.
     */
    private List<GetJobTittleResponse.DataBean> getProjectTypeResponses  = new ArrayList<>();
    /**
     * Replaced as a whole by the adapter's callback with the adapter's own list; Done reads it to
     * build the answer.
     */
    private List<GetJobTittleResponse.DataBean> selectedSelection = new ArrayList<>();

    private ListView recycler_view_projectTypeList;
    RelativeLayout selectJobTitleLayout;

    private ConstraintLayout searchLayout;
    private LinearLayout linearLayoutSearch;
    View view;
    QuestionFlowMainActivity questionsActivity;
    private ProgressBar progressBar;

    private RecyclerView setSelectedItemsRecyclerView;
    /**
     * Holds the response entry whose is_inputbox is 1, which the fetch takes out of the list and
     * puts back at the top once the other titles are sorted.
     */
    GetJobTittleResponse.DataBean jobTitleOtherData=new GetJobTittleResponse.DataBean();
    /**
     * Set from the "valuesArray" argument and used for the question text, its type and the linked
     * question id, so it must be present before the view is set up.
     */
    GetQuestionListResponse.DataBean dataBean;
    private List<GetProjectTypeResponse.DataBean> getselectedSelection=new ArrayList<>();
    /**
     * Limits the connection or TLS retry to a single attempt: set true just before retrying, and
     * set back to false whenever any response arrives.
     */
    private boolean retriedAfterReset;

    /**
     * Both parameters are ignored and no arguments are attached, so the caller must supply
     * "valuesArray", "position" and "count" through setArguments before the fragment starts.
     */
    public static AutoSuggestionWithMultipleSelectionFragment newInstance(String param1, String param2) {
        AutoSuggestionWithMultipleSelectionFragment fragment = new AutoSuggestionWithMultipleSelectionFragment();
        return  fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in the view field because getIds looks up every child view through it.
        view = inflater.inflate(R.layout.fragment_multiple_selection_autosuggestion, container, false);

        return view;
    }
    // view initialise
    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears the four session values first so an answer from a previous question does not
        // carry over; questionsActivity is already set because onAttach runs before this callback.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            dataBean= (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position=bundle.getInt("position");
            count=bundle.getInt("count");

        }
        // getIds reads dataBean for the question text, so it has to run after the arguments are
        // read.
        getIds();
        if (CommonMethod.isOnline(questionsActivity)) {
            callGetJobTitleList();

        } else {
            // The offline alert appears only once the label texts are loaded; otherwise nothing is
            // shown.
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
            }
        }

        // These writes run whether or not the fetch started. The linked question id comes from the
        // first answer, so the question needs at least one answer entry.
        AppSession.getInstance(questionsActivity).setQuestion( dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
    }

    private void getIds() {
        edtProjectType=view.findViewById(R.id.edtProjectType);
        selectJobTitleLayout=view.findViewById(R.id.selectJobTitleLayout);
        txtRequest=view.findViewById(R.id.txtRequest);
        edittextSearch=view.findViewById(R.id.edittextSearch);
        txt_question=view.findViewById(R.id.txt_question);
        recycler_view_projectTypeList=view.findViewById(R.id.recycler_view_projectTypeList);
        imageViewClose=view.findViewById(R.id.imageViewClose);
        edtOther=view.findViewById(R.id.edtOther);
        searchLayout=view.findViewById(R.id.searchLayout);
        linearLayoutSearch=view.findViewById(R.id.linearLayoutSearch);
        imgBackToQuestionScreen=view.findViewById(R.id.imgBackToQuestionScreen);
        imageViewDone=view.findViewById(R.id.imageViewDone);
        progressBar = view.findViewById(R.id.progressBar_cyclic);
        setSelectedItemsRecyclerView=view.findViewById(R.id.setSelectedItemsRecyclerView);


        // Passes the search field and the free-text field to Smartlook.registerWhitelistedViews.
        List<View> listViews=new ArrayList<>();
        listViews.add(edittextSearch);
        listViews.add(edtOther);
        Smartlook.registerWhitelistedViews(listViews);

        // For Arabic the question text is passed through ViewUtills.changeLanguageBracket before
        // display; other languages show it unchanged.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String transAnswer = ViewUtills.changeLanguageBracket(getContext(),dataBean.getQuestion());
            txt_question.setText(transAnswer);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }

        // Label texts come from the shared label response; until that response has loaded, the
        // layout's own hint and text stay in place.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            edtProjectType.setHint(MyApplication.getInstance().getGetLabelResponse().getSelectJob());
            txtRequest.setText(MyApplication.getInstance().getGetLabelResponse().getRequest());
        }

        selectJobTitleLayout.setOnClickListener(this);
        imgBackToQuestionScreen.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            imageViewDone.setText(MyApplication.getInstance().getGetLabelResponse().getDone());
        }
        imageViewDone.setOnClickListener(this);
        edittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The query is lowercased with the default locale before filtering, so "Engineer"
                // becomes "engineer".
                String text = edittextSearch.getText().toString().toLowerCase(Locale.getDefault());

                // Once an adapter exists, filtering happens in the adapter and no request is sent.
                if (mSpinnerAdapter != null) {
                    mSpinnerAdapter.filter(text);
                } else {
                    // No list loaded yet: fetch it after a short delay
                    if (!edittextSearch.getText().toString().equals("")) {
                        // Each non-empty edit made while no adapter exists posts its own delayed
                        // task, so typing three characters quickly queues three fetches that start
                        // about two seconds later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (CommonMethod.isOnline(questionsActivity)) {
                                    callGetJobTitleList();
                                } else {
                                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
                                    }
                                }
                            }
                        }, 2000);

                    }
                }
            }});
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id set in getIds; any other id does nothing.
        switch (v.getId()) {

            // Opens search mode by showing the list and search bar and hiding the summary. Copying
            // edtProjectType's text into the search field fires the TextWatcher, so the list is
            // filtered, or fetched later if nothing has loaded.
            case R.id.selectJobTitleLayout:
                recycler_view_projectTypeList.setVisibility(View.VISIBLE);
                linearLayoutSearch.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                edittextSearch.setText(edtProjectType.getText().toString());
                questionsActivity.visibilityGone(true);
                break;
            // Returns to the summary without writing the answer; only Done updates AppSession.
            case R.id.imgBackToQuestionScreen:
                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                recycler_view_projectTypeList.setVisibility(View.GONE);
                questionsActivity.visibilityGone(false);
                break;
            // Clearing the text fires afterTextChanged with an empty string: it filters with ""
            // when an adapter exists and does not schedule a fetch otherwise.
            case R.id.imageViewClose:
                edittextSearch.setText("");
                break;
            // Done stores the selection in MyApplication and joins the job titles with commas, so
            // "Architect" and "Plumber" give "Architect,Plumber"; an empty selection gives an
            // empty string.
            case R.id.imageViewDone:
                ArrayList<String> list = new ArrayList<>();
                MyApplication.getInstance().setProjecttTypeResponse(selectedSelection);
                for (int i=0;i<selectedSelection.size();i++){
                    list.add(selectedSelection.get(i).getProjectJobTitle());
                }
                  String listString = TextUtils.join(",", list);
                  AppSession.getInstance(questionsActivity).setAnswer(listString);
                // Sets the pool for view type 0 to hold up to 20 views, then attaches a new
                // adapter built from the current selection each time Done is pressed.
                setSelectedItemsRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 20);
                setSelectedItemsRecyclerView.setAdapter(new SetMultipleSelectionDataAdapter(questionsActivity,selectedSelection,dataBean));
                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                recycler_view_projectTypeList.setVisibility(View.GONE);
                questionsActivity.visibilityGone(false);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // questionsActivity is set only when the host is QuestionFlowMainActivity, and every other
        // method uses it without a null check, so the fragment depends on that host.
        if (context instanceof QuestionFlowMainActivity) {
            this.questionsActivity = (QuestionFlowMainActivity) context;
        }
    }


    // Get the job titles for the current project
    private void callGetJobTitleList() {
        // Shown before the request; it is hidden on every response and on every failure that does
        // not retry.
        questionsActivity.showDialog();
        String auth_token = AppSession.getInstance(questionsActivity).getAuthToken();
        String language = AppSession.getInstance(questionsActivity).getLanguage();
        // The request body carries only the session's project id; the token and language are sent
        // as separate arguments to getJobTitleResponse.
        int projectId = AppSession.getInstance(questionsActivity).getProjectId();

        SendRequestForJobTitle sendRequestForJobTitle = new SendRequestForJobTitle(projectId);
        WebServiceRequest.getInstance().getJobTitleResponse(auth_token, "application/json", language, sendRequestForJobTitle, new Callback<GetJobTittleResponse>() {
            @Override
            public void onResponse(Call<GetJobTittleResponse> call, Response<GetJobTittleResponse> response) {
                // Any response, including error codes, allows one retry again on a later failure.
                retriedAfterReset = false;


                questionsActivity.hideDialog();
                // Each status code is checked on its own. Only 200, 422, 401 and 500 produce
                // output; any other code just hides the dialog.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // The list is cleared first, so a second fetch replaces the earlier
                        // items instead of adding to them.
                        getProjectTypeResponses.clear();
                        getProjectTypeResponses.addAll(response.body().getData());

                        // Takes input-box entries out so the sort applies only to regular titles;
                        // the entry matched last is the one left in jobTitleOtherData.
                        for(int i=0; i<getProjectTypeResponses.size(); i++) {

                            if (getProjectTypeResponses.get(i).getIs_inputbox()==1) {
                                jobTitleOtherData = getProjectTypeResponses.get(i);
                                getProjectTypeResponses.remove(jobTitleOtherData);

                            }
                        }

                        // Orders the remaining titles with the SortByJobTitle comparator before
                        // the free-text entry is put in front.
                        Collections.sort(getProjectTypeResponses, new SortByJobTitle());

                        // The free-text entry goes first, above the sorted titles
                        if (jobTitleOtherData.getProjectJobTitle() != null)
                            getProjectTypeResponses.add(0,jobTitleOtherData);


                        // A new adapter is made on each successful fetch. Its callback hands over
                        // the adapter's selected list, which replaces selectedSelection rather
                        // than merging with earlier picks.
                        mSpinnerAdapter = new JobTitleListAdapter(questionsActivity, getProjectTypeResponses, new JobTitleListAdapter.OnBtnClick() {
                            @Override
                            public void onSelectBtnClick(ArrayList<GetJobTittleResponse.DataBean> list) {
                                selectedSelection=list;
                            }
                        });
                        recycler_view_projectTypeList.setAdapter(mSpinnerAdapter);
                    }
                }
                // Shows the "message" field of the JSON error body; if the body cannot be read or
                // parsed, the exception is only printed and no alert appears.
                if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Object errorCode = jObjError.get("message");
                        CommonMethod.showAlert(String.valueOf(errorCode), questionsActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // session expired: back to login
                if (response.code() == 401) {
                    // The alert needs the label texts to be loaded, but the token and user id are
                    // cleared and the login screen opens either way, and the host activity is
                    // finished.
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), questionsActivity);
                    }
                    AppSession.getInstance(questionsActivity).clearAuthToken();
                    AppSession.getInstance(questionsActivity).clearUserId();
                    questionsActivity.startActivity(new Intent(questionsActivity, LoginActivity.class));
                    questionsActivity.finish();
                }
                // Server errors get a short toast rather than a dialog, and only when the label
                // texts are loaded.
                if (response.code()==500){
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(questionsActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetJobTittleResponse> call, Throwable t) {

                // On a connection or TLS failure, ApiClient.type is set to 1 and the shared
                // ApiClient.retrofit is cleared, then the same request is sent again once. The
                // dialog is not hidden on this path, and the repeated call shows it again; a
                // further failure before the next response falls through to the alert branches.
                if ((t instanceof ConnectException||t instanceof SSLException) && !retriedAfterReset) {
                    // reset the client and retry
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetJobTitleList();
                } else if (t instanceof IOException) {
                    questionsActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
                    }
                } else {
                    // Any other throwable, such as a failure to convert the response, gets the
                    // generic error alert.
                    questionsActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), questionsActivity);
                    }
                }
            }
        });
    }


}
