/*
 * Lets the user attach several nationalities to each entry of the shared job-title list held by
 * MyApplication, as one step of the question flow. On setup it clears earlier answers from
 * AppSession and earlier nationality picks from that shared list, binds the views, fetches the
 * nationality list from the server, and stores this question's text, type and first answer's
 * linked question id in AppSession. Tapping an entry opens a searchable ListView overlay of
 * nationalities, where row taps toggle each nationality's checked flag and add it to or remove it
 * from selectedNationalityList. Done writes that selection back into the entry at
 * selectedItemPostion, rebuilds the entry adapter and closes the overlay, while the back control
 * only closes it. The checked flags on getNationalityList, selectedNationalityList and
 * selectedItemPostion are the state shared between these handlers.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.quesionFlow.QuestionFlowMainActivity;
import com.live.poundituser.questions.adapter.MultiSelectionWithDropdownAdapter;
import com.live.poundituser.questions.adapter.NationalityListAdapter;
import com.live.poundituser.questions.comparator.SortByNationalityType;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetNationalityList;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;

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
 * Implements View.OnClickListener so the close, done and back controls, which getIds registers
 * with this, all route through onClick.
 */
public class DropDownWithMultipleSelectionFragment extends Fragment implements View.OnClickListener {
    private TextView txtRequest, txt_question, imageViewDone;
    private RecyclerView recyclerViewDropdownWithMultiSelection;
    private EditText edittextSearch, edtOther;
    private ListView recycler_view_projectTypeList;
    QuestionFlowMainActivity questionsActivity;
    private ConstraintLayout searchLayout;
    private ImageView imageViewClose;
    NationalityListAdapter nationalityListAdapter;
    GetQuestionListResponse.DataBean dataBean;
    /**
     * Filled from the arguments bundle in onActivityCreated; Bundle.getInt gives zero for a
     * missing key, so both stay zero without those entries.
     */
    int position = 0, count;
    private LinearLayout linearLayoutSearch;
    private ImageView imgBackToQuestionScreen;
    /**
     * Shared across every call of callGetNationalityList; it is a field rather than a local so the
     * retry started from onFailure can see that a retry has already happened.
     */
    private boolean retriedAfterReset;
    List<GetJobTittleResponse.DataBean> dataBeans;
    /**
     * Full nationality list from the last successful fetch, sorted. Each bean's checked flag
     * drives the tick shown in the overlay, and this same list object is passed to
     * nationalityListAdapter.
     */
    List<GetNationalityList.DataBean> getNationalityList = new ArrayList<>();
    /**
     * Working selection for the entry currently open in the overlay, holding copies with only name
     * and id; Done turns it into that entry's saved selection.
     */
    List<GetNationalityList.DataBean> selectedNationalityList = new ArrayList<>();
    /**
     * Index into the shared job-title list of the entry whose nationalities are being edited; set
     * when an entry is tapped and read by Done.
     */
    int selectedItemPostion = 0;
    GetJobTittleResponse.DataBean.SelectedNationalityDataBean selectedNationalityDataBeanList;
    /**
     * Root view from onCreateView; getIds looks up every child through it, and onCreateView runs
     * before onActivityCreated in the fragment lifecycle.
     */
    View view;

    /**
     * Both parameters are ignored and no arguments are set. onActivityCreated reads valuesArray,
     * position and count from getArguments and dereferences the question bean, so a bundle holding
     * valuesArray has to be attached before the fragment starts.
     */
    public static DropDownWithMultipleSelectionFragment newInstance(String param1, String param2) {
        DropDownWithMultipleSelectionFragment fragment = new DropDownWithMultipleSelectionFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_drop_down_with_multiple_selection, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host is cast to QuestionFlowMainActivity here whatever onAttach found, since
        // showDialog, hideDialog and visibilityGone are called on it later.
        questionsActivity = (QuestionFlowMainActivity) getActivity();
        // Session values from an earlier question are cleared first; the question, type and linked
        // id for this one are stored at the end of this method.
        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();

        dataBeans = new ArrayList<>();
        // The list comes from MyApplication, replacing the empty list made just above. Each
        // entry's selected nationality text and bean list are emptied so the screen opens with no
        // picks carried over from an earlier visit.
        dataBeans = MyApplication.getInstance().getProjecttTypeResponse();
        for (int i = 0; i < dataBeans.size(); i++) {
            if (dataBeans.get(i).getSelectedNAtionality() != null) {
                dataBeans.get(i).setSelectedNAtionality("");
            }
            if (dataBeans.get(i).getSelectedNationalityDataBeanList() != null && dataBeans.get(i).getSelectedNationalityDataBeanList().size() != 0) {
                dataBeans.get(i).getSelectedNationalityDataBeanList().clear();
            }
        }

        // valuesArray carries the question bean, which getIds needs for the question text and the
        // entry adapter; it is read before getIds for that reason.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");

        }
        getIds();
        // Offline, only an alert is shown and the overlay has no nationality adapter yet; typing
        // in the search box can start the fetch again later.
        if (CommonMethod.isOnline(questionsActivity)) {
            callGetNationalityList();
        } else {
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), questionsActivity);
            }

        }
        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // Only the first answer's linked question id is stored, so the answer list on the question
        // bean must not be empty.
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());
    }

    /**
     * Binds views and installs all listeners; it reads dataBean and questionsActivity, so it runs
     * only after onActivityCreated has set both.
     */
    private void getIds() {
        txtRequest = view.findViewById(R.id.txtRequest);
        txt_question = view.findViewById(R.id.txt_question);
        recyclerViewDropdownWithMultiSelection = view.findViewById(R.id.recyclerViewDropdownWithMultiSelection);
        edittextSearch = view.findViewById(R.id.edittextSearch);
        recycler_view_projectTypeList = view.findViewById(R.id.recycler_view_projectTypeList);
        imageViewClose = view.findViewById(R.id.imageViewClose);
        edtOther = view.findViewById(R.id.edtOther);
        searchLayout = view.findViewById(R.id.searchLayout);
        linearLayoutSearch = view.findViewById(R.id.linearLayoutSearch);
        imgBackToQuestionScreen = view.findViewById(R.id.imgBackToQuestionScreen);
        imageViewDone = view.findViewById(R.id.imageViewDone);
        // For Arabic, the question text passes through ViewUtills.changeLanguageBracket before
        // display; other languages show it as received.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String spannable = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(spannable);
        } else
            txt_question.setText(dataBean.getQuestion());
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            txtRequest.setText(MyApplication.getInstance().getGetLabelResponse().getRequest());
        }
        imageViewClose.setOnClickListener(this);
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            imageViewDone.setText(MyApplication.getInstance().getGetLabelResponse().getDone());
        }
        imageViewDone.setOnClickListener(this);
        imgBackToQuestionScreen.setOnClickListener(this);
        // Allows up to 20 recycled rows of view type 0 in the pool for the entry list, instead of
        // RecyclerView's default of 5.
        recyclerViewDropdownWithMultiSelection.getRecycledViewPool().setMaxRecycledViews(0, 20);
        // First entry adapter, used until Done is pressed; Done replaces it with one whose click
        // handler also rebuilds selectedNationalityList from the tapped entry's saved picks.
        recyclerViewDropdownWithMultiSelection.setAdapter(new MultiSelectionWithDropdownAdapter(questionsActivity, dataBean, MyApplication.getInstance().getProjecttTypeResponse(), new MultiSelectionWithDropdownAdapter.OnItemClick() {
            @Override
            public void onItemClickEvent(View view, int position) {

                // Sets each nationality's checked flag from whether the tapped entry's saved
                // selection list contains that nationality's id, leaving flags alone when the
                // entry has no selection list.
                dataBeans = MyApplication.getInstance().getProjecttTypeResponse();
                for (int i = 0; i < getNationalityList.size(); i++) {
                    if (dataBeans.get(position).getSelectedNationalityDataBeanList() != null) {
                        if (dataBeans.get(position).getSelectedNationalityDataBeanList().contains(getNationalityList.get(i).getId())) {
                            getNationalityList.get(i).setChecked(true);
                        } else
                            getNationalityList.get(i).setChecked(false);
                    }
                }

                // Remembers which entry Done must update, then shows the overlay and reattaches
                // the nationality adapter so its rows are redrawn with the new flags.
                selectedItemPostion = position;
                recycler_view_projectTypeList.setVisibility(View.VISIBLE);
                linearLayoutSearch.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                // The activity is told true while the overlay is open and false whenever onClick
                // closes it.
                questionsActivity.visibilityGone(true);
                recycler_view_projectTypeList.setAdapter(nationalityListAdapter);

            }
        }));

        edittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with the default locale before filtering. If the list
                // has not loaded yet, any non-empty text instead schedules a fetch two seconds
                // later, and each such change schedules its own fetch.
                String text = edittextSearch.getText().toString().toLowerCase(Locale.getDefault());
                if (nationalityListAdapter != null) {
                    nationalityListAdapter.filter(text);
                } else {
                    if (!edittextSearch.getText().toString().equals("")) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (CommonMethod.isOnline(questionsActivity)) {
                                    callGetNationalityList();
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
        // Row taps toggle a nationality: a checked one is removed from selectedNationalityList by
        // name match and unticked, an unchecked one is copied with just its name and id into the
        // selection and ticked. The tapped row's tick, text colour and divider are restyled
        // directly rather than through the adapter.
        recycler_view_projectTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is saved to AppSession as well as used to index
                // getNationalityList.
                AppSession.getInstance(questionsActivity).setNationalityPosition(position);
                TextView txtSubHeader = view.findViewById(R.id.txtSubHeader);
                ImageView ivTickIcon = view.findViewById(R.id.ivTickIcon);
                View divider = view.findViewById(R.id.divider);
                if (getNationalityList.get(position).isChecked()) {
                    for (int i = 0; i < selectedNationalityList.size(); i++) {
                        if (TextUtils.equals(selectedNationalityList.get(i).getNationalityName(), getNationalityList.get(position).getNationalityName())) {
                            selectedNationalityList.remove(i);
                        }
                    }
                    getNationalityList.get(position).setChecked(false);
                    ivTickIcon.setVisibility(View.GONE);
                    txtSubHeader.setTextColor(ContextCompat.getColor(questionsActivity, R.color.white_color));
                    divider.setBackgroundColor(ContextCompat.getColor(questionsActivity, R.color.theme2));
                } else {
                    // A fresh bean is made so the selection holds only name and id, apart from the
                    // checked flag on the list entry.
                    GetNationalityList.DataBean selectedNationalityDataBean = new GetNationalityList.DataBean();
                    selectedNationalityDataBean.setNationalityName(getNationalityList.get(position).getNationalityName());
                    selectedNationalityDataBean.setId(getNationalityList.get(position).getId());

                    getNationalityList.get(position).setChecked(true);
                    selectedNationalityList.add(selectedNationalityDataBean);
                    ivTickIcon.setVisibility(View.VISIBLE);
                    txtSubHeader.setTextColor(ContextCompat.getColor(questionsActivity, R.color.peach_color));
                    divider.setBackgroundColor(ContextCompat.getColor(questionsActivity, R.color.peach_color));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Close clears the search text, which fires afterTextChanged and refilters with an empty
        // query once the list is loaded; Done saves and then closes; back only closes.
        switch (v.getId()) {
            case R.id.imageViewClose:
                edittextSearch.setText("");
                break;
            case R.id.imageViewDone:
                // Builds both a name list for the display string and a bean list of id and name
                // pairs from the working selection.
                List<String> stringList = new ArrayList<String>();
                dataBeans = MyApplication.getInstance().getProjecttTypeResponse();
                List<GetJobTittleResponse.DataBean.SelectedNationalityDataBean> selectedNationalityDataBeans = new ArrayList<>();
                if (this.selectedNationalityList.size() != 0) {

                    for (int i = 0; i < this.selectedNationalityList.size(); i++) {
                        stringList.add(this.selectedNationalityList.get(i).getNationalityName());
                        GetJobTittleResponse.DataBean.SelectedNationalityDataBean selectedNationalityDataBean = new GetJobTittleResponse.DataBean.SelectedNationalityDataBean();
                        selectedNationalityDataBean.setNationalityId(this.selectedNationalityList.get(i).getId());
                        selectedNationalityDataBean.setNationality(this.selectedNationalityList.get(i).getNationalityName());
                        selectedNationalityDataBeans.add(selectedNationalityDataBean);
                    }
                    // Names are joined with commas and no spaces, so picks Indian then French give
                    // "Indian,French".
                    String strArray = TextUtils.join(",", stringList);

                    dataBeans.get(selectedItemPostion).setSelectedNAtionality(strArray);

                    dataBeans.get(selectedItemPostion).setSelectedNationalityDataBeanList(selectedNationalityDataBeans);
                } else {
                    // With no picks the entry gets an empty string and an empty bean list rather
                    // than null, so later checks find its list non-null but empty.
                    dataBeans.get(selectedItemPostion).setSelectedNAtionality("");
                    dataBeans.get(selectedItemPostion).setSelectedNationalityDataBeanList(selectedNationalityDataBeans);
                }
                // The edited list is stored back into MyApplication, from which the new adapter
                // below and later entry taps read it.
                MyApplication.getInstance().setProjecttTypeResponse(dataBeans);
                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                recycler_view_projectTypeList.setVisibility(View.GONE);
                questionsActivity.visibilityGone(false);
                // Replacement entry adapter. Its click handler first rebuilds
                // selectedNationalityList from the tapped entry's saved beans, so Done for that
                // entry starts from what was saved, or from nothing when it has none.
                recyclerViewDropdownWithMultiSelection.setAdapter(new MultiSelectionWithDropdownAdapter(questionsActivity, dataBean, MyApplication.getInstance().getProjecttTypeResponse(), new MultiSelectionWithDropdownAdapter.OnItemClick() {
                    @Override
                    public void onItemClickEvent(View view, int position) {
                        dataBeans = MyApplication.getInstance().getProjecttTypeResponse();
                        if (dataBeans.size() != 0 && dataBeans != null) {
                            if (dataBeans.get(position).getSelectedNationalityDataBeanList() != null && dataBeans.get(position).getSelectedNationalityDataBeanList().size() != 0) {
                                selectedNationalityList.clear();
                                for (int i = 0; i < dataBeans.get(position).getSelectedNationalityDataBeanList().size(); i++) {
                                    GetNationalityList.DataBean selectedNationalityDataBean = new GetNationalityList.DataBean();
                                    selectedNationalityDataBean.setNationalityName(dataBeans.get(position).getSelectedNationalityDataBeanList().get(i).getNationality());
                                    selectedNationalityDataBean.setId(dataBeans.get(position).getSelectedNationalityDataBeanList().get(i).getNationalityId());
                                    selectedNationalityList.add(selectedNationalityDataBean);
                                }
                            } else
                                selectedNationalityList.clear();
                        }

                        // Only ids in the entry's saved list are set to true; other flags keep
                        // their current value, which right after Done is false because Done clears
                        // them all below. When the entry has no saved list at all, every flag is
                        // cleared.
                        if (dataBeans.get(position).getSelectedNationalityDataBeanList() != null) {
                            for (int i = 0; i < dataBeans.get(position).getSelectedNationalityDataBeanList().size(); i++) {
                                for (int j = 0; j < getNationalityList.size(); j++) {
                                    if (dataBeans.get(position).getSelectedNationalityDataBeanList().get(i).getNationalityId() == (getNationalityList.get(j).getId())) {
                                        getNationalityList.get(j).setChecked(true);
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < getNationalityList.size(); i++) {
                                getNationalityList.get(i).setChecked(false);
                            }
                        }
                        selectedItemPostion = position;
                        recycler_view_projectTypeList.setVisibility(View.VISIBLE);
                        linearLayoutSearch.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        questionsActivity.visibilityGone(true);
                        recycler_view_projectTypeList.setAdapter(nationalityListAdapter);


                    }
                }));
                // Every checked flag is reset so the next entry opened starts from its own saved
                // picks rather than this one's.
                for (int i = 0; i < getNationalityList.size(); i++) {
                    getNationalityList.get(i).setChecked(false);
                }
                // falls through to close the nationality list
            case R.id.imgBackToQuestionScreen:
                // Hides the overlay and restores the search layout; Done runs this too by falling
                // through. Back leaves selectedNationalityList and the checked flags as they were.
                linearLayoutSearch.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                recycler_view_projectTypeList.setVisibility(View.GONE);
                questionsActivity.visibilityGone(false);
                break;
        }
    }

    /**
     * Shows the activity's progress dialog, then requests nationalities with the stored auth
     * token, a JSON content type and the session language. Each callback path hides the dialog,
     * and a retry shows it again because it re-enters this method.
     */
    private void callGetNationalityList() {

        questionsActivity.showDialog();
        String mLanguage = AppSession.getInstance(questionsActivity).getLanguage();
        WebServiceRequest.getInstance().getNationalityList(AppSession.getInstance(questionsActivity).getAuthToken(), "application/json", mLanguage, new Callback<GetNationalityList>() {
            @Override
            public void onResponse(Call<GetNationalityList> call, Response<GetNationalityList> response) {
                // Any response, successful or not, re-arms the single retry for connection and SSL
                // failures.
                retriedAfterReset = false;
                questionsActivity.hideDialog();
                if (response.code() == 200 && response.body() != null) {
                    // removeAll with the list itself empties it, so the list is refilled in place,
                    // sorted with SortByNationalityType, and given a new adapter; that adapter
                    // also ends the search box's fallback to fetching.
                    getNationalityList.removeAll(getNationalityList);
                    getNationalityList.addAll(response.body().getData());
                    Collections.sort(getNationalityList, new SortByNationalityType());
                    nationalityListAdapter = new NationalityListAdapter(questionsActivity, getNationalityList);
                    recycler_view_projectTypeList.setAdapter(nationalityListAdapter);
                }
                // A 422 carries a JSON error body whose message field is shown as an alert; parse
                // or read errors are only printed.
                if (response.code() == 422) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), questionsActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // On 401 the stored token and user id are cleared and the login screen replaces
                // the host activity; the expiry alert shows only when labels are loaded.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), questionsActivity);
                    }
                    AppSession.getInstance(questionsActivity).clearAuthToken();
                    AppSession.getInstance(questionsActivity).clearUserId();
                    questionsActivity.startActivity(new Intent(questionsActivity, LoginActivity.class));
                    questionsActivity.finish();
                }
                // A 500 gives a short toast; status codes other than 200, 422, 401 and 500 show
                // nothing.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(questionsActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetNationalityList> call, Throwable t) {
                questionsActivity.hideDialog();
                // SSLException and ConnectException are both IOExceptions, so this branch must
                // stay ahead of the IOException branch or these failures would only show the
                // connection alert. ApiClient.type and ApiClient.retrofit are set before the call
                // is made again so the retry sees them. Only the first such failure since the last
                // response starts another call; later ones fall through to the alert branches.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    // reset the client and retry
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetNationalityList();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }

}
