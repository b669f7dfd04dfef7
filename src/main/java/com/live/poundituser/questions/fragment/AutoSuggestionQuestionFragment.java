/*
 * Shows one question whose answer is picked from a searchable list of project types loaded from
 * the server, optionally followed by free text. The host QuestionFlowMainActivity is captured in
 * onAttach. onActivityCreated then clears earlier session answers, reads the question from the
 * arguments, binds views through getIds and starts callGetProjectTypeList. Tapping the type field
 * opens a search panel whose text filters the adapter. Picking a row runs
 * actionOnRecyclerViewProjectTypeList, which closes the panel and passes the choice to
 * setQuestionAnswerData. That method fills the preview beans created in getIds and publishes the
 * answer to MyApplication and AppSession.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.ProjectTypeListAdapter;
import com.live.poundituser.questions.comparator.SortByProjectType;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetProjectTypeResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;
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
 * Acts as the click listener for the type field, the back arrow and the clear icon, all dispatched
 * in onClick.
 */
public class AutoSuggestionQuestionFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; getIds looks up every child from it, so it is set before
     * onActivityCreated runs.
     */
    View view;
    private EditText edittextSearch;


    private TextView edtProjectType;
    private ListView recycler_view_projectTypeList;
    private ProjectTypeListAdapter projectTypeAdapter;
    private ProgressBar progressBar;
    private ImageView imageViewClose;
    /**
     * Receives every project name from each successful response, in server order, including
     * input-box entries.
     */
    private List<String> list = new ArrayList<>();
    private TextView txt_question, txtRequest;
    int count;
    private EditText edtOther;

    private ImageView imgBackToQuestionScreen;
    private LinearLayout linearLayoutSearch;
    private ConstraintLayout searchLayout;
    GetQuestionListResponse.DataBean dataBean;
    QuestionFlowMainActivity questionsActivity;
    /**
     * count and position come from the fragment arguments; the position parameters of the click
     * and answer methods shadow this field.
     */
    int position = 0;

    /**
     * Backing list handed to ProjectTypeListAdapter; row clicks index into it directly, so its
     * order must match what the adapter was built with.
     */
    private List<GetProjectTypeResponse.DataBean> getProjectTypeResponses = new ArrayList<>();

    /**
     * These preview beans are created in getIds, not here, so anything that writes to them must
     * run after getIds; setQuestionAnswerData reuses the same answer objects across selections.
     */
    private GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    /**
     * Set once a connection or SSL failure has triggered its single retry; cleared on any server
     * response so a later failure may retry again.
     */
    private boolean retriedAfterReset;
    /**
     * Holds the is_inputbox entry taken out of the loaded list so it can be put back at the top
     * after sorting.
     */
    GetProjectTypeResponse.DataBean othertypeData = new GetProjectTypeResponse.DataBean();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_question_auto_suggestion, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the answer, linked question, question type and question text left by an earlier
        // question; this one stores its own at the end of the method.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // dataBean is dereferenced below without a null check, so arguments carrying a
            // serializable valuesArray entry are required.
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }
        // Must run before the block below, because getIds creates getDataForQuestionPreview and
        // getDataForAnswer, which that block writes into.
        getIds();

        // The list is requested only when online; offline, the alert appears only if the label
        // texts have been loaded.
        if (CommonMethod.isOnline(questionsActivity)) {
            callGetProjectTypeList();
        } else {
            if (null != MyApplication.getInstance().getGetLabelResponse())
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
        }

        // A zero question id skips copying into the preview bean; getAns().get(0) here and below
        // needs at least one answer entry, otherwise IndexOutOfBoundsException is thrown.
        if (dataBean.getQuestionId() != 0) {
            getDataForQuestionPreview.setQuestionId(dataBean.getQuestionId());
            getDataForQuestionPreview.setQuestionType(dataBean.getQuestionType());
            getDataForQuestionPreview.setQusetion(dataBean.getQuestion());
            getDataForAnswer.setAnswerId(dataBean.getAns().get(0).getAnswerId());
        }

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
    }

    private void getIds() {

        edtProjectType = view.findViewById(R.id.edtProjectType);
        edittextSearch = view.findViewById(R.id.edittextSearch);
        txt_question = view.findViewById(R.id.txt_question);
        txtRequest = view.findViewById(R.id.txtRequest);
        recycler_view_projectTypeList = view.findViewById(R.id.recycler_view_projectTypeList);
        imageViewClose = view.findViewById(R.id.imageViewClose);
        edtOther = view.findViewById(R.id.edtOther);
        searchLayout = view.findViewById(R.id.searchLayout);
        linearLayoutSearch = view.findViewById(R.id.linearLayoutSearch);
        imgBackToQuestionScreen = view.findViewById(R.id.imgBackToQuestionScreen);
        progressBar = view.findViewById(R.id.progressBar_cyclic);

        List<View> whitelistedViews = new ArrayList<>();
        whitelistedViews.add(edittextSearch);
        whitelistedViews.add(edtOther);
        Smartlook.registerWhitelistedViews(whitelistedViews);

        // For the "ar" language setting the question text goes through
        // ViewUtills.changeLanguageBracket before display; otherwise it is shown as received.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String questionText_ = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(questionText_);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }

        edtProjectType.setOnClickListener(this);
        imgBackToQuestionScreen.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);

        // Hint and button text come from the server label bundle; if it is not loaded yet, the
        // layout defaults stay.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            edtProjectType.setHint(MyApplication.getInstance().getGetLabelResponse().getSelectType());
            txtRequest.setText(MyApplication.getInstance().getGetLabelResponse().getRequest());
        }

        // Caps the free-text answer at the length in Constant.otherCharacterLimitInCategory; a
        // non-numeric value there throws NumberFormatException while the views are being bound.
        int maxLength = Integer.parseInt(Constant.otherCharacterLimitInCategory);
        edtOther.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // setQuestionAnswerData relies on these two lists starting empty, so that the first pick
        // takes its append branch.
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

        //Setting listener on the edit text present in edit search layout
        edittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercased with the device locale before filtering, so "VILLA" becomes "villa";
                // the adapter's own matching decides what is shown.
                final String text = edittextSearch.getText().toString().toLowerCase(Locale.getDefault());
                // Once a list has loaded, edits only filter it locally. Before that, each
                // non-empty edit posts its own reload to run two seconds later.
                if (projectTypeAdapter != null) {
                    projectTypeAdapter.filter(text);
                } else {
                    if (!edittextSearch.getText().toString().equals(""))
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String text = edittextSearch.getText().toString().toLowerCase(Locale.getDefault());
                                // Connectivity is checked when the delayed task runs, not when it
                                // was posted.
                                if (CommonMethod.isOnline(questionsActivity)) {
                                    callGetProjectTypeList();
                                } else {
                                    if (null != MyApplication.getInstance().getGetLabelResponse())
                                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
                                }
                            }
                        }, 2000); // 2000ms delay
                }
            }
        });

        // The clicked row position is passed on as an index into getProjectTypeResponses.
        recycler_view_projectTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actionOnRecyclerViewProjectTypeList(position);
            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the search panel: the list and search bar appear, the summary layout hides,
            // and the current selection is copied into the search box, which filters the list by
            // it through the text watcher. The host's visibilityGone gets true here and false
            // whenever the panel closes.
            case R.id.edtProjectType:
                recycler_view_projectTypeList.setVisibility(View.VISIBLE);
                linearLayoutSearch.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                edittextSearch.setText(edtProjectType.getText().toString());
                questionsActivity.visibilityGone(true);
                break;
            // Closes the panel without changing the selection.
            case R.id.imgBackToQuestionScreen:

                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                recycler_view_projectTypeList.setVisibility(View.GONE);
                questionsActivity.visibilityGone(false);
                break;

            // Clearing the text fires the watcher, which filters with an empty string; before any
            // list has loaded, the empty text schedules nothing.
            case R.id.imageViewClose:

                edittextSearch.setText("");
                break;
        }
    }

    /**
     * Shows the chosen name in the type field, then either waits for free text or records the name
     * at once, and finally closes the search panel the same way the back arrow does.
     */
    private void actionOnRecyclerViewProjectTypeList(int position) {
        edtProjectType.setText(getProjectTypeResponses.get(position).getProjectName());
        // For an input-box entry the answer is recorded, as the trimmed text, on each non-empty
        // edit of edtOther; a new watcher is added each time such an entry is chosen.
        if (getProjectTypeResponses.get(position).getIs_inputbox() == 1) {
            edtOther.setVisibility(View.VISIBLE);
            edtOther.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null && s.toString().length() > 0) {
                        setQuestionAnswerData(position, s.toString().trim());
                    }
                }
            });
        } else {
            // For ordinary entries the free-text field is set to a single space and hidden, and
            // the project name itself becomes the answer.
            edtOther.setText(" ");
            edtOther.setVisibility(View.GONE);
            setQuestionAnswerData(position, edtProjectType.getText().toString());
        }

        linearLayoutSearch.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        recycler_view_projectTypeList.setVisibility(View.GONE);
        questionsActivity.visibilityGone(false);
    }

    /**
     * Keeps one answer holding one multiple-data entry: the first call appends both, and later
     * calls overwrite them. For example, the first pick grows the empty list from size 0 to 1, and
     * a second pick takes the size-1 branch and replaces id, label and value in place.
     */
    private void setQuestionAnswerData(int position, String typedText) {
        if (getMultipleDataForAnswerList.size() == 1) {
            getMultipleDataForAnswerList.get(0).setId(getProjectTypeResponses.get(position).getId());
            getMultipleDataForAnswerList.get(0).setLabel(typedText);
            getMultipleDataForAnswerList.get(0).setValue(typedText);
            // getDataForAnswerList has an entry whenever the multiple-data list has one, because
            // the else branch always adds to both together.
            getDataForAnswerList.get(0).setMultpleData(getMultipleDataForAnswerList);
            getDataForAnswerList.get(0).setIsInputBox(getProjectTypeResponses.get(position).getIs_inputbox());
        } else {
            getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            getMultipleDataForAnswer.setId(getProjectTypeResponses.get(position).getId());
            getMultipleDataForAnswer.setLabel(typedText);
            getMultipleDataForAnswer.setValue(typedText);
            getMultipleDataForAnswerList.add(getMultipleDataForAnswer);
            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
            getDataForAnswer.setIsInputBox(getProjectTypeResponses.get(position).getIs_inputbox());
            getDataForAnswerList.add(getDataForAnswer);
        }

        getDataForQuestionPreview.setAnswer(getDataForAnswerList);
        // Publishes the preview question, now holding the answer list, through the MyApplication
        // singleton.
        MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);

        AppSession.getInstance(questionsActivity).setProjectId(getProjectTypeResponses.get(position).getId());
        // Input-box answers are stored as the name and the typed text joined by " : ", so project
        // "Custom" with text "garage" gives "Custom : garage"; otherwise the text alone is stored.
        if (getProjectTypeResponses.get(position).getIs_inputbox() == 1) {
            AppSession.getInstance(questionsActivity).setAnswer(getProjectTypeResponses.get(position).getProjectName() + " : " + typedText);
        } else {
            AppSession.getInstance(questionsActivity).setAnswer(typedText);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // questionsActivity stays null when the fragment is attached to any other activity, and
        // the lifecycle and request code here calls it without a check, so the host must be
        // QuestionFlowMainActivity.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }

    //Calling API to load Project Type list
    private void callGetProjectTypeList() {
        // The dialog shown here is hidden on every response and on every failure except the retry
        // path, where the repeated call's own callback hides it.
        questionsActivity.showDialog();

        String authToken = AppSession.getInstance(questionsActivity).getAuthToken();
        String language = AppSession.getInstance(questionsActivity).getLanguage();
        WebServiceRequest.getInstance().getProjectTypeListResponse(authToken, "application/json", language, new Callback<GetProjectTypeResponse>() {
            @Override
            public void onResponse(Call<GetProjectTypeResponse> call, Response<GetProjectTypeResponse> response) {
                // Any server response, success or error, re-arms the one-time retry for the next
                // call.
                retriedAfterReset = false;
                questionsActivity.hideDialog();

                if (response.code() == 200) {
                    if (response.body() != null) {
                        Log.e("qwerty", "" + new Gson().toJson(response.body().getData()));
                        // Entries from an earlier load are dropped, so a reload replaces the list.
                        getProjectTypeResponses.clear();
                        getProjectTypeResponses.addAll(response.body().getData());
                        // Takes entries flagged is_inputbox 1 out of the list so the sort leaves
                        // them out; othertypeData keeps the last one this loop removes.
                        for (int i = 0; i < getProjectTypeResponses.size(); i++) {
                            if (getProjectTypeResponses.get(i).getIs_inputbox() == (1)) {
                                othertypeData = getProjectTypeResponses.get(i);
                                getProjectTypeResponses.remove(othertypeData);
                            }
                        }
                        // Case-insensitive sort by project name. For example, server order Villa,
                        // apartment, Other (input box) becomes apartment, Villa, and Other is
                        // later put in front, giving Other, apartment, Villa.
                        Collections.sort(getProjectTypeResponses, new SortByProjectType());
                        // Names come from the unfiltered response data, so input-box names are
                        // included and the order is the server's.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            list.add(response.body().getData().get(i).getProjectName());
                        }

                        // For category id 5 the input-box entry is left out entirely; otherwise it
                        // goes to index 0, provided it has a project name.
                        if (AppSession.getInstance(questionsActivity).getCategoryId() != 5) {
                            if (null != othertypeData.getProjectName())
                                getProjectTypeResponses.add(0, othertypeData);
                        }


                        // A new adapter is built per successful load; from then on, search edits
                        // filter this adapter instead of scheduling reloads.
                        projectTypeAdapter = new ProjectTypeListAdapter(questionsActivity, getProjectTypeResponses);
                        recycler_view_projectTypeList.setAdapter(projectTypeAdapter);
                    }

                }

                // Validation errors carry a JSON body whose message field is shown; read or parse
                // failures are only printed.
                if (response.code() == 422) {
                    try {
                        JSONObject errorObj = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(errorObj.get("message") + "", questionsActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // An expired session clears the stored token and user id, then opens LoginActivity
                // and finishes the host.
                if (response.code() == 401) {
                    if (null != MyApplication.getInstance().getGetLabelResponse())
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), questionsActivity);
                    AppSession.getInstance(questionsActivity).clearAuthToken();
                    AppSession.getInstance(questionsActivity).clearUserId();
                    questionsActivity.startActivity(new Intent(questionsActivity, LoginActivity.class));
                    questionsActivity.finish();
                }

                // Server errors only show a short toast; other status codes, and a 200 with an
                // empty body, produce no message.
                if (response.code() == 500) {
                    if (null != MyApplication.getInstance().getGetLabelResponse())
                        Toast.makeText(questionsActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetProjectTypeResponse> call, Throwable t) {
                // A connection or SSL failure resets ApiClient.type and ApiClient.retrofit, then
                // repeats the same request once. Later failures are handled as IOException.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    // The flag is set before retrying, so a second connection failure in the
                    // repeated call falls to the IOException branch, since ConnectException and
                    // SSLException are both IOException subclasses.
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetProjectTypeList();
                } else if (t instanceof IOException) {
                    questionsActivity.hideDialog();
                    if (null != MyApplication.getInstance().getGetLabelResponse())
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
                } else {
                    questionsActivity.hideDialog();
                    if (null != MyApplication.getInstance().getGetLabelResponse())
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), questionsActivity);
                }

            }
        });
    }

}
