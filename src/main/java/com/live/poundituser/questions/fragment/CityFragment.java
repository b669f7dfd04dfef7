/*
 * Lets the user pick a city for one question of the question flow and records the choice as that
 * question's answer. When the activity is created, it clears the previous answer state in
 * AppSession, reads the question from the arguments, binds the views and fetches the city list.
 * The response fills getCityResponses, which backs CityListAdapter and the ListView. Tapping the
 * city field switches to a search mode whose text box filters the adapter. Tapping a row copies
 * the city into the field, builds the preview answer published to MyApplication, and stores the
 * city id and answer text in AppSession.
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
import com.live.poundituser.questions.adapter.CityListAdapter;
import com.live.poundituser.questions.comparator.SortByCityName;
import com.live.poundituser.questions.model.GetCityAreaResponse;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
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

public class CityFragment extends Fragment implements View.OnClickListener {
    private ImageView imageViewClose;
    private EditText edittextSearch;
    View view;
    GetQuestionListResponse.DataBean dataBean;
    int position = 0;
    int count;
    /**
     * Cities shown in the list; row positions from the ListView are used as indexes into it, and
     * flagged is_inputbox entries found after each load are taken out of it.
     */
    private List<GetCityAreaResponse.DataBean> getCityResponses = new ArrayList<>();
    QuestionFlowMainActivity questionsActivity;
    private CityListAdapter cityListAdapter;
    private TextView edtCityName;
    /**
     * Holds the last is_inputbox entry the load loop found in the latest response, after that
     * entry has been removed from getCityResponses.
     */
    GetCityAreaResponse.DataBean othertypeData = new GetCityAreaResponse.DataBean();
    private ProgressBar progressBar;
    private EditText edtOther;
    private TextView txt_question;
    private ListView cityList;
    private ConstraintLayout searchLayout;
    private ImageView imgBackToQuestionScreen;
    private LinearLayout linearLayoutSearch;
    /**
     * Preview model for this question: getDataForQuestionPreview holds a list of answers, each
     * holding a list of selected entries; getIds replaces all of these with new objects.
     */
    private GetDataForQuestionPreview.QuestionBean.AnswerBean getDataForAnswer;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean> getMultipleDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean getDataForQuestionPreview;
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview;
    private List<GetDataForQuestionPreview.QuestionBean.AnswerBean> getDataForAnswerList;
    private GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean getMultipleDataForAnswer;
    /**
     * Collects the city names of each successful response, including the removed is_inputbox ones;
     * it is never cleared, so successive loads append to it.
     */
    private List<String> list = new ArrayList<>();
    private TextView txtRequest;
    /**
     * Set once a connection or SSL failure has triggered a retry with the client reset, so the
     * next such failure reports an error instead of retrying again; any server response clears it.
     */
    private boolean retriedAfterReset;

    public CityFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_select_country, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the previous question's answer, linked question id, type and text from AppSession
        // before this question's values are written at the end of the method.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();
        // The question arrives under "valuesArray"; dataBean is dereferenced below without a null
        // check, so the fragment has to be created with this bundle.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }
        // getIds has to run before the question id block, because it creates the preview beans
        // that block fills.
        getIds();
        // Loads cities only when online. Offline, it shows the localized no-connection alert if
        // labels are loaded, and the list stays empty until an edit in the search box schedules a
        // delayed load.
        if (CommonMethod.isOnline(questionsActivity)) {
            callGetCityList();
        } else {
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
            }
        }
        // A question id of 0 leaves the preview bean without question data, while the AppSession
        // values below are written either way; both paths read the first element of getAns(), so
        // that list needs at least one entry.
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
        edtCityName = view.findViewById(R.id.edtProjectType);
        edittextSearch = view.findViewById(R.id.edittextSearch);
        txt_question = view.findViewById(R.id.txt_question);
        txtRequest = view.findViewById(R.id.txtRequest);
        cityList = view.findViewById(R.id.recycler_view_projectTypeList);
        imageViewClose = view.findViewById(R.id.imageViewClose);
        edtOther = view.findViewById(R.id.edtOther);
        searchLayout = view.findViewById(R.id.searchLayout);
        linearLayoutSearch = view.findViewById(R.id.linearLayoutSearch);
        imgBackToQuestionScreen = view.findViewById(R.id.imgBackToQuestionScreen);
        progressBar = view.findViewById(R.id.progressBar_cyclic);
        // Passes the search field and the other-text field to Smartlook's whitelisted-views
        // registration.
        List<View> someViewsToMask = new ArrayList<View>();
        someViewsToMask.add(edittextSearch);
        someViewsToMask.add(edtOther);
        Smartlook.registerWhitelistedViews(someViewsToMask);
        // For Arabic, the question text goes through ViewUtills.changeLanguageBracket before
        // display; other languages show it unchanged.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String str = dataBean.getQuestion();
            String result = ViewUtills.changeLanguageBracket(getContext(), str);
            txt_question.setText(result);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }
        edtCityName.setOnClickListener(this);
        imgBackToQuestionScreen.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);
        // The hint and request text come from the server label set and keep the layout's defaults
        // when that set is not loaded.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            edtCityName.setHint(MyApplication.getInstance().getGetLabelResponse().getSelectType());
            txtRequest.setText(MyApplication.getInstance().getGetLabelResponse().getRequest());
        }

        // Constant.otherCharacterLimitInCategory has to parse as an integer, or Integer.parseInt
        // throws here and the rest of the view setup does not run.
        int length = Integer.parseInt(Constant.otherCharacterLimitInCategory);
        edtOther.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

        // Fresh preview beans on each view creation, so an earlier selection made in this fragment
        // is not carried into the new answer.
        getDataForQuestionPreview = new GetDataForQuestionPreview.QuestionBean();
        getDataForAnswerList = new ArrayList<>();
        getQuestionDataListForPreview = new ArrayList<>();
        getDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean();
        getMultipleDataForAnswerList = new ArrayList<>();
        getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();

        edittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-cased with the default locale before it reaches the adapter's filter.
                String text = edittextSearch.getText().toString().toLowerCase(Locale.getDefault());
                if (cityListAdapter != null) {
                    cityListAdapter.filter(text);
                } else {
                    // When no adapter exists yet (no load has succeeded) and the box is not empty,
                    // one load is scheduled 2000 ms later. Each edit schedules its own, so typing
                    // five characters queues five loads.
                    if (!edittextSearch.getText().toString().equals("")) {
                        // list not loaded yet: retry loading after a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String text = edittextSearch.getText().toString().toLowerCase(Locale.getDefault());

                                if (CommonMethod.isOnline(questionsActivity)) {
                                    callGetCityList();
                                } else {
                                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);

                                    }

                                }


                            }
                        }, 2000);


                    }

                }
            }
        });

        // Row taps pass the ListView position, which actionOnRecyclerViewCityList uses as an index
        // into getCityResponses.
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                actionOnRecyclerViewCityList(position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens search mode: shows the list and search bar, hides the field layout and copies
            // the current city into the search box, which through the TextWatcher filters the list
            // by it.
            case R.id.edtProjectType: {
                cityList.setVisibility(View.VISIBLE);
                linearLayoutSearch.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                edittextSearch.setText(edtCityName.getText().toString());
                questionsActivity.visibilityGone(true);
                break;
            }
            // Leaves search mode without changing the selection.
            case R.id.imgBackToQuestionScreen: {
                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                cityList.setVisibility(View.GONE);
                questionsActivity.visibilityGone(false);
                break;
            }
            // Emptying the box fires the TextWatcher, so the adapter is filtered with an empty
            // string.
            case R.id.imageViewClose: {
                edittextSearch.setText("");
                break;
            }
            default: {
                break;
            }
        }
    }

    private void actionOnRecyclerViewCityList(int position) {
        // The tapped city becomes the field's text, and that text is what setQuestionAnswerData
        // stores as label, value and answer.
        edtCityName.setText(getCityResponses.get(position).getCityName());
        setQuestionAnswerData(position, edtCityName.getText().toString());
        linearLayoutSearch.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        cityList.setVisibility(View.GONE);
        questionsActivity.visibilityGone(false);
    }

    /**
     * The first pick finds the entry list empty, so it appends a new entry and the shared answer
     * bean, leaving each list with one element. Later picks find size 1 and overwrite that entry
     * in place, so the preview keeps one city. Both paths publish the same question bean to
     * MyApplication.
     */
    private void setQuestionAnswerData(int position, String text) {
        if (getMultipleDataForAnswerList.size() == 1) {
            getMultipleDataForAnswerList.get(0).setId(getCityResponses.get(position).getCityId());
            getMultipleDataForAnswerList.get(0).setLabel(text);
            getMultipleDataForAnswerList.get(0).setValue(text);
            getDataForAnswerList.get(0).setMultpleData(getMultipleDataForAnswerList);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        } else {
            getMultipleDataForAnswer = new GetDataForQuestionPreview.QuestionBean.AnswerBean.MultpleDataBean();
            getMultipleDataForAnswer.setId(getCityResponses.get(position).getCityId());
            getMultipleDataForAnswer.setLabel(text);
            getMultipleDataForAnswer.setValue(text);
            getMultipleDataForAnswerList.add(getMultipleDataForAnswer);
            getDataForAnswer.setMultpleData(getMultipleDataForAnswerList);
            getDataForAnswerList.add(getDataForAnswer);
            getDataForQuestionPreview.setAnswer(getDataForAnswerList);
            MyApplication.getInstance().setGetQuestionDataListForPreview(getDataForQuestionPreview);
        }
        AppSession.getInstance(questionsActivity).setCityId(getCityResponses.get(position).getCityId());
        // For an is_inputbox entry, the answer is prefixed with the city name: picking Paris gives
        // "Paris : Paris", because text is the same name. Otherwise it is just "Paris".
        if (getCityResponses.get(position).getIs_inputbox() == 1) {
            AppSession.getInstance(questionsActivity).setAnswer((getCityResponses.get(position).getCityName()) + " : " + text);
        } else {
            AppSession.getInstance(questionsActivity).setAnswer(text);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // questionsActivity stays null when the host is any other activity, and the session,
        // dialog and network calls of this fragment all go through it.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }


    /**
     * Shows the activity's dialog, then requests the city list with the session token and
     * language; a server response hides the dialog, as do the failure branches that do not retry.
     */
    private void callGetCityList() {
        questionsActivity.showDialog();
        String accesstoken = AppSession.getInstance(questionsActivity).getAuthToken();
        String language = AppSession.getInstance(questionsActivity).getLanguage();
        WebServiceRequest.getInstance().getCityList(accesstoken, "application/json", language, new Callback<GetCityAreaResponse>() {
            @Override
            public void onResponse(Call<GetCityAreaResponse> call, Response<GetCityAreaResponse> response) {
                // Any server response ends the retry cycle, so a later connection failure may
                // retry once more.
                retriedAfterReset = false;
                questionsActivity.hideDialog();
                // Status codes are checked by separate ifs; a 200 with a null body, and codes
                // other than 200, 422, 401 and 500, leave the screen unchanged apart from the
                // hidden dialog.
                if (response.code() == 200 && response.body() != null) {
                    Log.e("qwerty", "" + new Gson().toJson(response.body().getData()));
                    // Replaces the contents of getCityResponses, so a later successful call does
                    // not add to whatever an earlier call loaded.
                    getCityResponses.clear();
                    getCityResponses.addAll(response.body().getData());


                    // Flagged entries this loop finds are removed from the list shown to the user,
                    // and the last one is kept in othertypeData.
                    for (int i = 0; i < getCityResponses.size(); i++) {
                        if (getCityResponses.get(i).getIs_inputbox() == 1) {
                            othertypeData = getCityResponses.get(i);
                            getCityResponses.remove(othertypeData);
                        }
                    }

                    // Sorted with SortByCityName after the removal, so row positions follow this
                    // sorted order.
                    Collections.sort(getCityResponses, new SortByCityName());

                    // Reads the unfiltered response data, so the removed is_inputbox names are
                    // included as well.
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        list.add(response.body().getData().get(i).getCityName());
                    }

                    // A new adapter is built on each successful load; once it exists, the
                    // TextWatcher filters instead of scheduling loads.
                    cityListAdapter = new CityListAdapter(questionsActivity, getCityResponses);
                    cityList.setAdapter(cityListAdapter);
                }
                if (response.code() == 422) {
                    try {
                        // A 422 body is parsed as JSON and its "message" value is shown; parse or
                        // read errors are only printed.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jsonObject.get("message")), questionsActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                if (response.code() == 401) {

                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), questionsActivity);
                    }
                    // An expired session clears the token and user id and replaces the question
                    // flow with LoginActivity.
                    AppSession.getInstance(questionsActivity).clearAuthToken();
                    AppSession.getInstance(questionsActivity).clearUserId();
                    Intent intent = new Intent(questionsActivity, LoginActivity.class);
                    questionsActivity.startActivity(intent);
                    questionsActivity.finish();
                }


                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(questionsActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();

                    }
                }

            }

            @Override
            public void onFailure(Call<GetCityAreaResponse> call, Throwable t) {
                // ConnectException and SSLException are both IOExceptions, so this test has to
                // come before the IOException branch. The first such failure sets ApiClient.type
                // to 1, drops the cached retrofit instance and repeats the request once without
                // hiding the dialog, which callGetCityList shows again.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    // switch the client type and retry
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetCityList();
                } else if (t instanceof IOException) {
                    questionsActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
                    }
                } else {
                    // Failures that are not I/O errors show the generic error label.
                    questionsActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), questionsActivity);
                    }
                }
            }
        });
    }

}
