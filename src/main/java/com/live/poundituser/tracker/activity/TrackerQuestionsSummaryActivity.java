/*
 * Shows a review list of the tracker answers the user gave and submits them to the server.
 * onCreate copies the app-wide preview list and the JSON list passed in the intent, drops the last
 * entry of each, and gives both to QuestionSummaryAdapter. Pressing submit posts the preview list
 * with the user id through WebServiceRequest, and the callback branches on the HTTP status: 200
 * opens the dashboard, 422 shows the server's message, 401 clears the session and opens login, and
 * 500 shows a toast. On the first connect or SSL failure the shared Retrofit client is reset and
 * the request is sent again, and retriedAfterReset limits this to one retry until a response
 * arrives.
 */
package com.live.poundituser.tracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.BaseActivity;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.questions.adapter.QuestionSummaryAdapter;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetSendProposalResponse;
import com.live.poundituser.questions.model.SendQuestionList;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;

import java.io.IOException;
import java.net.ConnectException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackerQuestionsSummaryActivity extends BaseActivity {

    /**
     * Parsed from the intent extra; it stays null when the extra is absent and is then passed to
     * the adapter as null.
     */
    List<SendQuestionList.QuestionBean> sendQuestionList;
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview = new LinkedList<>();
    private ImageView imag_back_btn;
    private View submit_btn;
    private RecyclerView recycler_view_questions_list;
    AppSession appSession;
    /**
     * Set when a connect or SSL failure triggers a client reset and resend; cleared on any HTTP
     * response so a later submit can retry once again.
     */
    private boolean retriedAfterReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_summary);

        appSession = new AppSession(this);

        // The copy matters because the next line removes an element; removing from MyApplication's
        // list directly would shrink the list it holds.
        getQuestionDataListForPreview = new LinkedList<>(MyApplication.getInstance().getQuestionPreviewList());
        // Drops the final entry, so with three stored answers only the first two are shown and
        // submitted; the list must hold at least one entry.
        getQuestionDataListForPreview.remove(getQuestionDataListForPreview.size() - 1);


        Intent intent = getIntent();
        Gson gson = new Gson();
        String json = intent.getStringExtra("sendQuestionList");
        // Without the extra, only a debug log is written and the list stays null.
        if (null != json) {
            sendQuestionList = gson.fromJson(json, new TypeToken<List<SendQuestionList.QuestionBean>>() {
            }.getType());
            // Mirrors the trim of the preview list above, so both lists lose their final item.
            sendQuestionList.remove(sendQuestionList.size() - 1);


        } else {
            Log.d("Location Count", "failed");
        }


        // The views must be looked up before the listeners and adapter below are attached, or
        // those fields would still be null.
        getIds();

        imag_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSumitProposalService();
            }
        });




        // Keeps the RecyclerView from taking part in nested scrolling with a scrolling parent.
        recycler_view_questions_list.setNestedScrollingEnabled(false);
        recycler_view_questions_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_questions_list.setAdapter(new QuestionSummaryAdapter(this, sendQuestionList, getQuestionDataListForPreview));


    }

    private void getIds() {
        imag_back_btn = findViewById(R.id.imag_back_btn);
        submit_btn = findViewById(R.id.buttonYes);
        recycler_view_questions_list = findViewById(R.id.recycler_view_questions_list);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Shows the progress dialog, then posts the answers; onFailure can call this method once more
     * after resetting the client, and that call shows the dialog again.
     */
    private void callSumitProposalService() {
        showDialog();


        // The session is read on each call, so a retry picks up the current token, language and
        // user id.
        String token = appSession.getAuthToken();
        String language = appSession.getLanguage();
        int userId = appSession.getUserId();
        appSession.getCategoryId();


        // The request body pairs the user id with the trimmed preview list built in onCreate.
        GetDataForQuestionPreview getDataForQuestionPreview = new GetDataForQuestionPreview(userId, getQuestionDataListForPreview);
        Gson gson = new Gson();
        gson.toJson(getDataForQuestionPreview);
        WebServiceRequest.getInstance().sendTrackerQuestion(token, "application/json", language, getDataForQuestionPreview, new Callback<GetSendProposalResponse>() {
            @Override
            public void onResponse(Call<GetSendProposalResponse> call, Response<GetSendProposalResponse> response) {
                // Any HTTP response, success or error, re-arms the one-time retry.
                retriedAfterReset = false;
                hideDialog();
                // The status checks are separate ifs, but only one can match. A 200 with an empty
                // body only hides the dialog and stays on this screen.
                if (response.code() == 200) {
                    if (null != response.body()) {
                        Toast.makeText(TrackerQuestionsSummaryActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(TrackerQuestionsSummaryActivity.this, DashboardActivity.class).putExtra("isNotification", false));
                        finish();
                    }


                }
                if (response.code() == 422) {
                    try {
                        // The 422 error body must be JSON with a "message" key; if parsing or
                        // reading fails the error is only logged and no alert appears.
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(errorObject.get("message")), TrackerQuestionsSummaryActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The alert depends on labels being loaded, but the token and user id are cleared
                // and login is opened in every 401 case.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerQuestionsSummaryActivity.this);
                    }
                    appSession.clearAuthToken();
                    appSession.clearUserId();

                    startActivity(new Intent(TrackerQuestionsSummaryActivity.this, LoginActivity.class));
                    finish();

                }

                // Codes not handled here, such as 404, only hide the dialog.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(TrackerQuestionsSummaryActivity.this, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<GetSendProposalResponse> call, Throwable t) {
                // On the first ConnectException or SSLException, ApiClient.type is set to 1 and
                // the cached Retrofit instance is nulled so the next request builds a new client.
                // The dialog stays up during the resend.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callSumitProposalService();
                } else if (t instanceof IOException) {
                    hideDialog();
                    enableTouchEvents();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), TrackerQuestionsSummaryActivity.this);
                    }
                } else {
                    hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), TrackerQuestionsSummaryActivity.this);
                    }
                }

            }
        });

    }


}
