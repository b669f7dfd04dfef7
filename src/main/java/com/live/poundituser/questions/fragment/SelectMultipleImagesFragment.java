/*
 * Shows a question whose answer is a choice among images fetched from the server, not carried in
 * the question bean. onActivityCreated clears the four question values in AppSession and starts
 * the logo list request. It then reads the bean from the arguments, sets the question text, and
 * stores the question, its type and the first answer's linked question id. On a 200 reply the list
 * is replaced and handed, with the bean, to SetMultipleImagesDataAdapter; error codes show alerts
 * or send the user to login. Connection and SSL failures get one retry; other failures hide the
 * activity's dialog and show an alert.
 */
package com.live.poundituser.questions.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.live.poundituser.questions.adapter.SetMultipleImagesDataAdapter;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.questions.model.LogoListResponse;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectMultipleImagesFragment extends Fragment {

    private ConstraintLayout searchLayout;
    private RecyclerView setSelectedImagesRecyclerView;
    private TextView txt_question;

    private View view;
    QuestionFlowMainActivity questionsActivity;

    private int position = 0;
    private int count = 0;


    private GetQuestionListResponse.DataBean dataBean;

    /**
     * Holds the latest logo list from the server; each new adapter is built on this same list
     * object.
     */
    private List<LogoListResponse.DataBean> getLogoListResponses = new ArrayList<>();
    private List<LogoListResponse.DataBean> selectedSelection = new ArrayList<>();

    private SetMultipleImagesDataAdapter logoListAdapter;
    /**
     * True once a connection or SSL failure has used the single retry; every received response
     * sets it back to false, so a later failure can retry again.
     */
    private boolean retriedAfterReset;


    public SelectMultipleImagesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_select_multiple_images, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppSession.getInstance(questionsActivity).clearAnswer();
        AppSession.getInstance(questionsActivity).clearlinkedQuestionId();
        AppSession.getInstance(questionsActivity).clearPrefQuestionType();
        AppSession.getInstance(questionsActivity).clearQuestion();


        // The request is sent before the arguments are read; the adapter reads the dataBean field
        // only when the response arrives.
        callImagesListService();


        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (GetQuestionListResponse.DataBean) bundle.getSerializable("valuesArray");
            position = bundle.getInt("position");
            count = bundle.getInt("count");


        }


        getIds();

        AppSession.getInstance(questionsActivity).setQuestion(dataBean.getQuestion());
        AppSession.getInstance(questionsActivity).setPrefQuestionType(dataBean.getQuestionType());
        // Needs at least one answer in the bean; an empty list throws at get(0).
        AppSession.getInstance(questionsActivity).setlinkedQuestionId(dataBean.getAns().get(0).getLinkedQuestionId());


    }

    private void getIds() {
        txt_question = (TextView) view.findViewById(R.id.txt_question);
        setSelectedImagesRecyclerView = (RecyclerView) view.findViewById(R.id.setSelectedImagesRecyclerView);
        searchLayout = (ConstraintLayout) view.findViewById(R.id.searchLayout);
        // For language "ar" the text passes through ViewUtills.changeLanguageBracket; other
        // languages show it unchanged.
        if (AppSession.getInstance(getContext()).getLanguage().equals("ar")) {
            String changelanguageBrckets = ViewUtills.changeLanguageBracket(getContext(), dataBean.getQuestion());
            txt_question.setText(changelanguageBrckets);
        } else {
            txt_question.setText(dataBean.getQuestion());
        }


    }

    private void callImagesListService() {

        // Every logo list request sends the token and language stored in AppSession, plus the
        // "application/json" value.
        String authTokan = AppSession.getInstance(questionsActivity).getAuthToken();
        String lang = AppSession.getInstance(questionsActivity).getLanguage();
        WebServiceRequest.getInstance().getLogoList(authTokan, "application/json", lang, new Callback<LogoListResponse>() {
            @Override
            public void onResponse(Call<LogoListResponse> call, Response<LogoListResponse> response) {
                retriedAfterReset = false;

                // Each status is tested separately: codes other than 200, 401, 422 and 500 change
                // nothing, and a 200 with a null body leaves the list and adapter as they were.
                if (response.code() == 200) {
                    if (response.body() != null) {



                        // Replaces the list, so a later call does not add to an earlier one.
                        getLogoListResponses.clear();
                        getLogoListResponses.addAll(response.body().getData());


                        logoListAdapter = new SetMultipleImagesDataAdapter(questionsActivity, getLogoListResponses, dataBean);
                        setSelectedImagesRecyclerView.setAdapter(logoListAdapter);

                    }
                }

                // A 422 carries a JSON error body whose "message" field is shown in an alert; an
                // unreadable or unparsable body is only logged.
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
                // A 401 clears the stored token and user id and replaces the question flow with
                // LoginActivity; the expiry alert appears only when labels have been loaded into
                // MyApplication.
                if (response.code() == 401) {

                    if (MyApplication.getInstance().getGetLabelResponse() !=null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), questionsActivity);
                    }
                    AppSession.getInstance(questionsActivity).clearAuthToken();
                    AppSession.getInstance(questionsActivity).clearUserId();
                    questionsActivity.startActivity(new Intent(questionsActivity, LoginActivity.class));
                    questionsActivity.finish();
                }

                // The toast text comes from the loaded labels, so without them a 500 shows
                // nothing.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() !=null) {
                        Toast.makeText(questionsActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LogoListResponse> call, Throwable t) {
                // ConnectException and SSLException are both IOExceptions, so this test must come
                // before the IOException branch. The first such failure sets ApiClient.type to 1,
                // clears ApiClient.retrofit and sends the request again. If that retry also fails
                // with a ConnectException, the flag is already true, so control falls to the
                // IOException branch and the internet-connection alert is shown.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callImagesListService();

                } else if (t instanceof IOException) {
                    questionsActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() !=null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection() ,questionsActivity);
                    }

                } else {
                    // Any other throwable ends here with the generic error alert, again only when
                    // labels exist.
                    questionsActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() !=null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), questionsActivity);
                    }
                }

            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a QuestionFlowMainActivity host sets the field; the request callbacks call methods
        // on it.
        if (context instanceof QuestionFlowMainActivity) {
            questionsActivity = (QuestionFlowMainActivity) context;
        }
    }
}
