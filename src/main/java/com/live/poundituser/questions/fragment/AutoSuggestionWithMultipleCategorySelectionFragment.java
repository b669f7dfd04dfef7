/*
 * Shows a tracker question whose answer is several categories picked from a server-loaded,
 * searchable list, and stores that answer in the session. onAttach keeps the host activity.
 * onActivityCreated then resets the session question fields, reads the question through getIds,
 * stores its question, type and linked id, starts the category request and wires the listeners.
 * Tapping a list row toggles the item's checked flag and adds or removes a copy in
 * selectedSelection. Done joins the chosen names into the answer and swaps the search panel for a
 * list of the selections. The category request retries once after resetting ApiClient on a connect
 * or SSL failure, and a 401 sends the user to login.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.questions.adapter.CategoryListAdapter;
import com.live.poundituser.questions.adapter.SetMultipleCategorySelectionDataAdapter;
import com.live.poundituser.tracker.activity.TrackerQuestionActivity;
import com.live.poundituser.tracker.model.GetTrackerListResponse;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;
import com.smartlook.sdk.smartlook.Smartlook;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoSuggestionWithMultipleCategorySelectionFragment extends Fragment {
    View view;
    /**
     * Index of this question, read from the "position" argument in getIds.
     */
    int position = 0;
    TrackerQuestionActivity questionsActivity;
    private List<GetCategoryResponse.DataBean> getProjectTypeResponses = new ArrayList<>();
    /**
     * Copies of the chosen categories, holding name and category id, in the order they were
     * tapped; Done turns them into the answer.
     */
    private List<GetCategoryResponse.DataBean> selectedSelection = new ArrayList<>();
    private List<GetCategoryResponse.DataBean> getselectedSelection = new ArrayList<>();
    private EditText edittextSearch;
    private TextView edtProjectType;
    private TextView txtRequest;
    private TextView txt_question;
    private LinearLayout linearLayoutSearch;
    private ListView recycler_view_projectTypeList;
    private CategoryListAdapter mSpinnerAdapter;
    private EditText edtOther;
    private ConstraintLayout searchLayout;
    private ImageView imgBackToQuestionScreen, imageViewClose, imageViewDone;
    private RecyclerView setSelectedItemsRecyclerView;
    /**
     * Limits the reset-and-retry in onFailure to one attempt per run of failures; any server
     * response clears it.
     */
    private boolean retriedAfterReset;

    /**
     * The question being answered, deserialized from the arguments; getIds must fill it before
     * onActivityCreated reads it.
     */
    GetTrackerListResponse.DataBean dataBean;

    public AutoSuggestionWithMultipleCategorySelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored and no arguments are set, so callers must attach the bundle that
     * getIds reads.
     */
    public static AutoSuggestionWithMultipleCategorySelectionFragment newInstance(String param1, String param2) {
        AutoSuggestionWithMultipleCategorySelectionFragment fragment = new AutoSuggestionWithMultipleCategorySelectionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_multiple_selection_autosuggestion, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Clears the session's answer, linked id, type and question, so no value from an earlier
        // question survives before this question's values are written.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        // Must run before the session setters below, because they read dataBean, which getIds
        // assigns.
        getIds();

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // Takes the linked id from the first answer entry, so the question must carry at least one
        // answer.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAnswer().get(0).getLinkedQuestionId());

        callCategoryService();

        edittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is lower-cased with the default locale before being passed to the
                // adapter's filter.
                String text = edittextSearch.getText().toString().toLowerCase(Locale.getDefault());
                if (mSpinnerAdapter != null) {
                    mSpinnerAdapter.filter(text);
                } else {
                    // Until a category response has built the adapter there is nothing to filter,
                    // so a non-empty query schedules a reload 2000 ms later; each such edit posts
                    // its own delayed attempt.
                    if (!edittextSearch.getText().toString().equals("")) {
                        // categories not loaded yet: retry loading after a short delay
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (CommonMethod.isOnline(questionsActivity)) {
                                    callCategoryService();
                                } else {
                                    // When offline, the session-expired label is shown, and only
                                    // if labels have been loaded.
                                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), questionsActivity);
                                    }
                                }
                            }
                        }, 2000);
                    }
                }
            }
        });

        edtProjectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycler_view_projectTypeList.setVisibility(View.VISIBLE);
                linearLayoutSearch.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // Copies the field's text into the search box, which fires the watcher above and
                // filters the list by it.
                edittextSearch.setText(edtProjectType.getText().toString());
                questionsActivity.visibilityGone(true);
            }
        });
        imgBackToQuestionScreen.setVisibility(View.GONE);

        recycler_view_projectTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView txtSubHeader = (TextView) view.findViewById(R.id.txtSubHeader);
                // Row index i is used directly against getProjectTypeResponses, the list the
                // adapter was built from in callCategoryService.
                if (getProjectTypeResponses.get(i).isChecked()) {    //..already checked then need to remove position
                    for (int j = 0; j < selectedSelection.size(); j++) {
                        if (selectedSelection.get(j).getName() == getProjectTypeResponses.get(i).getName()) {
                            selectedSelection.remove(j);
                        }
                    }
                    // Clears the flag on the loaded item itself, so the row reads as unchecked on
                    // later taps.
                    getProjectTypeResponses.get(i).setChecked(false);
                    txtSubHeader.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    // A new bean holding only the name and category id is added, not the list
                    // item, so removal searches by name instead of by identity.
                    GetCategoryResponse.DataBean dataBean = new GetCategoryResponse.DataBean();
                    dataBean.setName(getProjectTypeResponses.get(i).getName());
                    dataBean.setCategoryId(getProjectTypeResponses.get(i).getCategoryId());
                    getProjectTypeResponses.get(i).setChecked(true);
                    selectedSelection.add(dataBean);
                    txtSubHeader.setBackgroundColor(Color.parseColor("#33FF5555"));
                }
                // Every tap stores the field's current text as the answer; Done later overwrites
                // it with the joined names.
                AppSession.getInstance(questionsActivity).setAnswer(edtProjectType.getText().toString());
            }
        });

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher with an empty query; with no adapter yet, an
                // empty query schedules no reload.
                edittextSearch.setText("");
            }
        });

        imageViewDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<String> namesList = new ArrayList<>();
                // Hands the current selection list to MyApplication before the names are joined.
                MyApplication.getInstance().setGetCategoryList(selectedSelection);
                for (int i = 0; i < selectedSelection.size(); i++) {
                    namesList.add(selectedSelection.get(i).getName());
                }
                // For example, selections "A" then "B" give "A,B"; an empty selection gives an
                // empty string.
                String commaSeparatedNameList = TextUtils.join(",", namesList);

                AppSession.getInstance(questionsActivity).setAnswer(commaSeparatedNameList);
                // Here dataBean is the fragment's question field, not the local bean from the row
                // handler.
                setSelectedItemsRecyclerView.setAdapter(new SetMultipleCategorySelectionDataAdapter(questionsActivity, selectedSelection, dataBean));
                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                recycler_view_projectTypeList.setVisibility(View.GONE);
                questionsActivity.visibilityGone(false);
            }
        });
    }

    /**
     * Reads the arguments and binds the views; it needs the view inflated in onCreateView and a
     * bundle holding "valuesArray" and "position".
     */
    private void getIds() {
        Bundle mArgs = getArguments();
        dataBean = (GetTrackerListResponse.DataBean) mArgs.getSerializable("valuesArray");
        position = mArgs.getInt("position");
        // The "count" argument is read but its value is discarded.
        mArgs.getInt("count");
        edtProjectType = (TextView) view.findViewById(R.id.edtProjectType);
        txtRequest = (TextView) view.findViewById(R.id.txtRequest);
        edittextSearch = (EditText) view.findViewById(R.id.edittextSearch);
        txt_question = (TextView) view.findViewById(R.id.txt_question);
        recycler_view_projectTypeList = (ListView) view.findViewById(R.id.recycler_view_projectTypeList);
        imageViewClose = (ImageView) view.findViewById(R.id.imageViewClose);
        edtOther = (EditText) view.findViewById(R.id.edtOther);
        searchLayout = (ConstraintLayout) view.findViewById(R.id.searchLayout);
        linearLayoutSearch = (LinearLayout) view.findViewById(R.id.linearLayoutSearch);
        imgBackToQuestionScreen = (ImageView) view.findViewById(R.id.imgBackToQuestionScreen);
        imageViewDone = (ImageView) view.findViewById(R.id.imageViewDone);
        setSelectedItemsRecyclerView = (RecyclerView) view.findViewById(R.id.setSelectedItemsRecyclerView);

        List<View> listOfWhitelisted = new ArrayList<>();
        listOfWhitelisted.add(edittextSearch);
        listOfWhitelisted.add(edtOther);
        // Registers the search box and the other-text field with Smartlook's whitelist.
        Smartlook.registerWhitelistedViews(listOfWhitelisted);

        // For the language code "ar" the question text passes through
        // ViewUtills.changeLanguageBracket; other languages show it unchanged.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {      //..for arabic
            //..passing your lang code and your string.
            String string = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(string);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }

        // The hint and request text come from the server labels and stay as the layout set them
        // when labels are not loaded.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            edtProjectType.setHint(MyApplication.getInstance().getGetLabelResponse().getSelectJob());
            txtRequest.setText(MyApplication.getInstance().getGetLabelResponse().getRequest());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TrackerQuestionActivity) {
            questionsActivity = (TrackerQuestionActivity) context;
        }
    }

    /**
     * Requests the categories with the session token and language, then acts on the status code;
     * codes other than 200, 401, 422 and 500 are ignored.
     */
    private void callCategoryService() {
        String token = AppSession.getInstance(questionsActivity).getAuthToken();      //..Getting token
        String language = AppSession.getInstance(questionsActivity).getLanguage();      //..Getting language
        WebServiceRequest.getInstance().categoryList(token, "application/json", language, new Callback<GetCategoryResponse>() {
            @Override
            public void onResponse(Call<GetCategoryResponse> call, final Response<GetCategoryResponse> response) {
                // Any server reply, success or error, re-arms the one-time retry in onFailure.
                retriedAfterReset = false;
                if (response.code() == 200) {
                    if (response.body() != null) {
                         /*returning body part and getting all data in getProjectTypeResponses variable */
                        getProjectTypeResponses.clear();
                        // The list's contents are replaced in place, not the list object, so the
                        // row-click handler keeps indexing the same list the new adapter shows.
                        getProjectTypeResponses.addAll(response.body().getData());
                        mSpinnerAdapter = new CategoryListAdapter(questionsActivity, getProjectTypeResponses);
                        recycler_view_projectTypeList.setAdapter(mSpinnerAdapter);
                    }
                }
                // The alert shows the "message" field of the JSON error body; a body that fails to
                // read or parse only logs its stack trace.
                if (response.code() == 422) {
                    try {
                        JSONObject obj = new JSONObject(response.errorBody().string());

                        CommonMethod.showAlert(String.valueOf(obj.get("message")), questionsActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (response.code() == 401) {       //..401 error code
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        //..prevSesionExp = Your prev session is expired.so you need to re-login in app
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), questionsActivity);
                    }
                    // Drops the token and user id before opening LoginActivity and finishing the
                    // host, so the next session starts signed out.
                    AppSession.getInstance(questionsActivity).clearAuthToken();
                    AppSession.getInstance(questionsActivity).clearUserId();
                    questionsActivity.startActivity(new Intent(questionsActivity, LoginActivity.class));
                    questionsActivity.finish();
                }

                // Server errors raise only a short toast, and only when labels are loaded.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(questionsActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<GetCategoryResponse> call, Throwable t) {
                // ConnectException and SSLException are both IOExceptions, so once the flag is set
                // they fall to the next branch instead of retrying again.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true;
                    // Setting ApiClient.type to 1 and clearing the cached Retrofit instance makes
                    // ApiClient create a new one for the repeated request.
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    // The request is repeated once after the Retrofit instance is reset with type 1;
                    // a further connect or SSL failure falls through to the IOException branch.
                    callCategoryService();
                } else if (t instanceof IOException) {
                    // Hides the host's progress dialog before the connection alert.
                    questionsActivity.hideDialog();
                    /*you are probably out of internet.*/
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        //..plsCheckInternet = Please check your internet connection
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
                    }
                } else {
                    // Any other failure, one that is not an IOException, shows the generic
                    // something-went-wrong label.
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), questionsActivity);
                    }
                }
            }
        });
    }
}
