/*
 * Lets the user pick one or more city areas as the answer to the current question in the question
 * flow. On activity creation it clears the stored question fields in AppSession, reads the
 * question from the arguments, binds the views and fetches the area list for the session's city.
 * The fetched list is reordered so the input-box entry comes first and the rest are sorted, then
 * handed to an adapter whose callback replaces selectedSelection. Tapping the field opens a search
 * panel that filters the adapter, and the done button joins the chosen names into the stored
 * answer and shows them in a recycler view.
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
import android.widget.TextView;
import android.widget.Toast;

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
import com.live.poundituser.questions.adapter.CityAreaListAdapter;
import com.live.poundituser.questions.adapter.SetMultipleSelectedCityAreaAdapter;
import com.live.poundituser.questions.comparator.SortByCityAreaName;
import com.live.poundituser.questions.model.GetCityAreaResponse;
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

public class CityAreaFragment extends Fragment implements View.OnClickListener {

    View view;
    /**
     * Both position and count are read from the "position" and "count" arguments when arguments
     * exist; position keeps 0 otherwise.
     */
    int position = 0;
    int count;
    /**
     * Set only in onAttach when the host is a QuestionFlowMainActivity; every other method here
     * calls into it, so the fragment must be hosted by that activity.
     */
    QuestionFlowMainActivity questionsActivity;
    /**
     * Read from the "valuesArray" argument; onActivityCreated and getIds both call methods on it,
     * so that argument must be supplied.
     */
    GetQuestionListResponse.DataBean dataBean;
    private TextView txt_question;
    private TextView edtcityAreas;
    private EditText edittextSearch;
    private ListView cityAreasList;
    private ImageView imageViewClose;
    private EditText edtOther;
    private ConstraintLayout searchLayout;
    private LinearLayout linearLayoutSearch;
    private RecyclerView setSelectedItemsRecyclerView;
    private TextView txtRequest;
    private ImageView imgBackToQuestionScreen;
    private TextView imageViewDone;
    private ProgressBar progressBar;
    /**
     * Cleared and refilled on each successful fetch, and the same list instance is passed to each
     * new CityAreaListAdapter.
     */
    private List<GetCityAreaResponse.DataBean.CityAreaBean> getCityAreaResponses = new ArrayList<>();

    private CityAreaListAdapter cityAreaAdapter;
    /**
     * Replaced by the list the adapter hands to its callback, and read only when the done button
     * is pressed.
     */
    private List<GetCityAreaResponse.DataBean.CityAreaBean> selectedSelection = new ArrayList<>();
    /**
     * Starts as an empty bean, so a null name means no input-box entry has been stored yet; it
     * keeps its value between fetches.
     */
    GetCityAreaResponse.DataBean.CityAreaBean cityAreaOtherData = new GetCityAreaResponse.DataBean.CityAreaBean();

    private List<GetCityAreaResponse.DataBean.CityAreaBean> getselectedSelection = new ArrayList<>();
    /**
     * Set just before the one retry after a connect or SSL failure and reset by any HTTP response,
     * which limits such retries to one in a row.
     */
    private boolean retriedAfterReset;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself; the view is
        // kept so getIds can find its children.
        view = inflater.inflate(R.layout.fragment_city_area, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the four stored question fields so values from an earlier question do not linger;
        // this question's values are written back at the end of the method.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");
        }

        // Views must be bound before the fetch, because the response callback sets the adapter on
        // cityAreasList.
        getIds();

        // When offline no fetch is made here; the alert appears only if labels have been loaded,
        // and a later non-empty search text schedules another attempt.
        if (CommonMethod.isOnline(questionsActivity)) {
            callGetCityAreaList();
        } else {
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
            }
        }

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // Takes the linked question id from the first answer, so the answer list must have at
        // least one entry.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
    }

    /**
     * Binds the layout's views, registers this fragment as the click listener for four of them,
     * and attaches the search TextWatcher.
     */
    private void getIds() {
        edtcityAreas = view.findViewById(R.id.edtProjectType);
        txtRequest = view.findViewById(R.id.txtRequest);
        edittextSearch = view.findViewById(R.id.edittextSearch);
        txt_question = view.findViewById(R.id.txt_question);
        cityAreasList = view.findViewById(R.id.recycler_view_projectTypeList);
        imageViewClose = view.findViewById(R.id.imageViewClose);
        edtOther = view.findViewById(R.id.edtOther);
        searchLayout = view.findViewById(R.id.searchLayout);
        linearLayoutSearch = view.findViewById(R.id.linearLayoutSearch);
        imgBackToQuestionScreen = view.findViewById(R.id.imgBackToQuestionScreen);
        imageViewDone = view.findViewById(R.id.imageViewDone);
        progressBar = view.findViewById(R.id.progressBar_cyclic);
        setSelectedItemsRecyclerView = view.findViewById(R.id.setSelectedItemsRecyclerView);

        //Smartlook: whitelist these input fields for recording
        List<View> viewList = new ArrayList<>();
        viewList.add(edittextSearch);
        viewList.add(edtOther);
        Smartlook.registerWhitelistedViews(viewList);

        // For Arabic the question text goes through ViewUtills.changeLanguageBracket before
        // display; any other language shows it unchanged.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String question = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(question);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            txtRequest.setText(MyApplication.getInstance().getGetLabelResponse().getRequest());
        }
        edtcityAreas.setOnClickListener(this);
        imgBackToQuestionScreen.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);
        imageViewDone.setOnClickListener(this);

        edittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is lower-cased with the default locale before the adapter filters on
                // it.
                String text = edittextSearch.getText().toString().toLowerCase(Locale.getDefault());
                // Once the list is loaded, each change just filters the adapter; empty text, for
                // example after the close icon is tapped, is passed on too.
                if (cityAreaAdapter != null) {
                    cityAreaAdapter.filter(text);
                } else {
                    // Before the list has loaded, each non-empty change posts its own delayed
                    // fetch, so typing three characters posts three fetches, each 2000 ms after
                    // its keystroke.
                    if (!edittextSearch.getText().toString().equals("")) {
                        // A Handler made with no arguments uses the current thread's looper, here
                        // the main thread, so the delayed fetch runs on the UI thread.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (CommonMethod.isOnline(questionsActivity)) {
                                    callGetCityAreaList();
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the picker: shows the list and search panel, hides the summary layout and asks
            // the activity to hide its own views. Seeding the search box with the field's text
            // runs the TextWatcher, so the list is filtered at once.
            case R.id.edtProjectType:
                cityAreasList.setVisibility(View.VISIBLE);
                linearLayoutSearch.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                edittextSearch.setText(edtcityAreas.getText().toString());
                questionsActivity.visibilityGone(true);
                break;

            case R.id.imageViewClose:
                // Setting empty text runs the TextWatcher, which passes "" to the adapter filter.
                edittextSearch.setText("");
                break;

            // Closes the picker without writing the stored answer or the selected-items list; only
            // the done button does that.
            case R.id.imgBackToQuestionScreen:
                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                cityAreasList.setVisibility(View.GONE);
                questionsActivity.visibilityGone(false);
                break;

            case R.id.imageViewDone:

                List<String> cityAreasNames = new ArrayList<>();
                // The selection is also stored in MyApplication so other screens can read the
                // chosen area beans, not just their names.
                MyApplication.getInstance().setCiyAreaResponse(selectedSelection);

                for (int i = 0; i < selectedSelection.size(); i++) {
                    cityAreasNames.add(selectedSelection.get(i).getCityAreaName());
                }
                // Names are joined with commas and no spaces, so areas A and B give "A,B"; an
                // empty selection gives an empty string.
                String string = TextUtils.join(",", cityAreasNames);


                AppSession.getInstance(questionsActivity).setAnswer( string);
                // A new adapter is built on each press, so the summary list always shows the
                // latest selection.
                setSelectedItemsRecyclerView.setAdapter(new SetMultipleSelectedCityAreaAdapter(questionsActivity, selectedSelection, dataBean));
                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                cityAreasList.setVisibility(View.GONE);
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
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }

    /**
     * Shows the activity's progress dialog; each response and each non-retry failure hides it,
     * while the retry path leaves it up for the next attempt.
     */
    private void callGetCityAreaList() {

        questionsActivity.showDialog();
        String token = AppSession.getInstance(questionsActivity).getAuthToken();
        String applicationJson = "application/json";
        String language = AppSession.getInstance(questionsActivity).getLanguage();
        // The city whose areas are requested comes from the session, not from the question
        // arguments.
        int cityId = AppSession.getInstance(questionsActivity).getCityId();
        WebServiceRequest.getInstance().getCityAreaList(token, applicationJson, language, cityId, new Callback<GetCityAreaResponse>() {
            @Override
            public void onResponse(Call<GetCityAreaResponse> call, Response<GetCityAreaResponse> response) {
                // Any HTTP response, whatever its code, clears the retry flag so a later connect
                // or SSL failure may retry again.
                retriedAfterReset = false;
                questionsActivity.hideDialog();
                // Only a 200 with a body replaces the list; the areas are read from the first
                // element of data, so data must not be empty.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        getCityAreaResponses.clear();
                        getCityAreaResponses.addAll(response.body().getData().get(0).getCityArea());
                        //extract out Other from list
                        for (int i = 0; i < getCityAreaResponses.size(); i++) {
                            if (getCityAreaResponses.get(i).getIs_inputbox() == 1) {
                                cityAreaOtherData = getCityAreaResponses.get(i);
                                getCityAreaResponses.remove(cityAreaOtherData);
                            }
                        }

                        //sort city/area by name
                        Collections.sort(getCityAreaResponses, new SortByCityAreaName());

                        //add "other" as first VIew
                        if (cityAreaOtherData.getCityAreaName() != null) {
                            getCityAreaResponses.add(0, cityAreaOtherData);
                        }
                        // Each successful fetch builds a new adapter; its callback replaces
                        // selectedSelection with the adapter's list, which the done button reads.
                        cityAreaAdapter = new CityAreaListAdapter(questionsActivity, getCityAreaResponses, new CityAreaListAdapter.OnBtnClick() {
                            @Override
                            public void onSelectBtnClick(ArrayList<GetCityAreaResponse.DataBean.CityAreaBean> selectedItems) {
                                selectedSelection = selectedItems;
                            }
                        });
                        cityAreasList.setAdapter(cityAreaAdapter);
                    }
                }
                // For 422 the error body is parsed as JSON and its "message" value is shown; parse
                // or read errors are only printed.
                if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert("" + jObjError.get("message"), questionsActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // For 401 the token and user id are cleared, the login screen is opened and the
                // question flow activity is finished.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), questionsActivity);
                    }
                    AppSession.getInstance(questionsActivity).clearAuthToken();
                    AppSession.getInstance(questionsActivity).clearUserId();
                    Intent intent = new Intent(questionsActivity, LoginActivity.class);
                    questionsActivity.startActivity(intent);
                    questionsActivity.finish();
                }
                // For 500 only a toast is shown; other codes do nothing beyond hiding the dialog.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(questionsActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCityAreaResponse> call, Throwable t) {
                // On connect or SSL errors, unless a retry was already made since the last
                // response, ApiClient.type is set to 1 and the cached retrofit is cleared before
                // the same request is retried.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetCityAreaList();
                } else if (t instanceof IOException) {
                    questionsActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
                    }
                } else {
                    questionsActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), questionsActivity);
                    }
                }
            }
        });
    }
}
