/*
 * Loads the session user's tracker items from the server, lists them, and lets the user mark one
 * done or reset the tracker. A 200 list reply runs init for labels and buttons, then either fills
 * the recycler view or, if the reply flags tracker questions, opens TrackerQuestionActivity and
 * closes. The adapter's done callback and the reset button each call their own service, and a 200
 * from either reloads the list. All three calls handle 422, 401 and 500 the same way. After a
 * first ConnectException, each rebuilds the shared ApiClient and retries once.
 */
package com.live.poundituser.tracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.BaseActivity;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.databinding.FragmentTrackerBinding;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.tracker.adapter.TrackerAdapter;
import com.live.poundituser.tracker.model.GetMarkAsDoneResponse;
import com.live.poundituser.tracker.model.GetResetTrackerResponse;
import com.live.poundituser.tracker.model.GetTrackerListResponse;
import com.live.poundituser.tracker.model.MarkAsDoneRequest;
import com.live.poundituser.tracker.model.SendTrackerListAndResetTrackerRequest;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * showDialog and hideDialog come from the superclass and bracket each service call here.
 */
public class TrackerActivity extends BaseActivity {
    FragmentTrackerBinding fragmentTrackerBinding;
    AppSession mSession;
    /**
     * Item id from the last done click, reused by the mark-as-done retry. It is separate from the
     * session user id, which the other calls read into a local variable.
     */
    int userId;
    /**
     * Question id from the last done click, paired with userId for the retry.
     */
    String categoryId;
    /**
     * Replaced wholesale by each successful list reply and handed to a new adapter.
     */
    List<GetTrackerListResponse.DataBean> trackerList = new ArrayList<>();
    /**
     * Each flag allows one ConnectException retry per kind of call. It is cleared whenever any
     * response arrives, so a later failure may retry again.
     */
    private boolean trackerListRetried;
    private boolean markAsDoneRetried;
    private boolean resetTrackerRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentTrackerBinding = DataBindingUtil.setContentView(this, R.layout.fragment_tracker);
        mSession = new AppSession(this);
        // The list is only requested when online. Offline, the session-expired label is shown, and
        // nothing appears at all if labels are not loaded.
        if (CommonMethod.isOnline(TrackerActivity.this)) {
            callGetTrackerListService();
        } else {
            if (MyApplication.getInstance().getGetLabelResponse() != null)
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerActivity.this);
        }
    }

    /**
     * Runs after every successful list reply, not from onCreate, so the title, reset label and
     * click handlers appear only once the list has loaded. Each later reload sets them again.
     */
    private void init() {
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            fragmentTrackerBinding.txtTracker.setText(MyApplication.getInstance().getGetLabelResponse().getRoadMap());
            fragmentTrackerBinding.buttonReset.setText(MyApplication.getInstance().getGetLabelResponse().getReset());
        }
        fragmentTrackerBinding.trackerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The back arrow acts like the system back key.
        fragmentTrackerBinding.imgBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        fragmentTrackerBinding.buttonReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reset is only sent when online, with the same offline alert as onCreate.
                if (CommonMethod.isOnline(TrackerActivity.this)) {
                    callServiceResetTracker();
                } else {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerActivity.this);
                }
            }
        });

    }

    /**
     * Called from onCreate and again after each successful mark-as-done or reset, so it also
     * serves as the refresh path.
     */
    private void callGetTrackerListService() {
        showDialog();

        mSession.getAuthToken();


        String Language = mSession.getLanguage();
        // This local shadows the field, so the field set by the done callback is left untouched
        // here.
        int userId;
        userId = mSession.getUserId();

        SendTrackerListAndResetTrackerRequest model = new SendTrackerListAndResetTrackerRequest(userId);
        // The token sent is read through AppSession.getInstance rather than mSession.
        WebServiceRequest.getInstance().getTrackerList(AppSession.getInstance(TrackerActivity.this).getAuthToken(), "application/json", Language, model, new Callback<GetTrackerListResponse>() {
            @Override
            public void onResponse(Call<GetTrackerListResponse> call, Response<GetTrackerListResponse> response) {
                trackerListRetried = false;
                hideDialog();
                // Status codes are tested in separate ifs. A 200 with a null body, or any code
                // other than these four, leaves the screen unchanged once the dialog closes.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        init();
                        trackerList = response.body().getData();
                        // When the reply flags tracker questions, the list is not shown: the
                        // question screen opens with isTrackerScreen true and this activity
                        // finishes.
                        if (!response.body().isTrackerQues()) {
                            // A new adapter is built on each load, replacing the old one along
                            // with its click callback.
                            fragmentTrackerBinding.trackerRecyclerView.setAdapter(new TrackerAdapter(TrackerActivity.this, trackerList, new TrackerAdapter.OnMenuClick() {
                                @Override
                                public void onDoneClick(int clickedId, String quesId) {
                                    // Saved before the call so the ConnectException retry in
                                    // callMarkAsDoneService can resend the same ids.
                                    TrackerActivity.this.userId = clickedId;
                                    categoryId = quesId;
                                    if (CommonMethod.isOnline(TrackerActivity.this)) {
                                        callMarkAsDoneService(clickedId, quesId);
                                    } else {
                                        if (MyApplication.getInstance().getGetLabelResponse() != null)
                                            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerActivity.this);
                                    }
                                }
                            }));
                        } else {
                            startActivity(new Intent(TrackerActivity.this, TrackerQuestionActivity.class).putExtra("isTrackerScreen", true));
                            finish();
                        }

                    }
                }
                if (response.code() == 422) {
                    JSONObject jObjError = null;
                    try {
                        // For 422 the error body is parsed as JSON and its message field shown. If
                        // reading or parsing fails, only a stack trace is printed and no alert
                        // appears.
                        jObjError = new JSONObject(response.errorBody().string());

                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), TrackerActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // On 401 the token and user id are cleared before login opens, and finish removes
                // this screen.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerActivity.this);

                    mSession.clearAuthToken();
                    mSession.clearUserId();
                    startActivity(new Intent(TrackerActivity.this, LoginActivity.class));
                    finish();
                }
                // A 500 gets a short toast rather than an alert; it is skipped when labels are not
                // loaded.
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        Toast.makeText(TrackerActivity.this, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GetTrackerListResponse> call, Throwable t) {
                // On ConnectException the cached client is dropped and type set to 1. The same
                // call is then made again once. hideDialog is not called on this path, so the
                // dialog stays up into the retry; a further failure before the next response ends
                // below.
                if (t instanceof ConnectException && !trackerListRetried) {
                    trackerListRetried = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetTrackerListService();
                } else {
                    // ConnectException is a subclass of IOException, so a second ConnectException
                    // after the retry lands in this branch with the internet-connection message.
                    if (t instanceof IOException) {
                        hideDialog();
                        if (MyApplication.getInstance().getGetLabelResponse() != null)
                            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), TrackerActivity.this);

                    } else {
                        // Any throwable that is not an IOException gets the generic error alert.
                        hideDialog();
                        if (MyApplication.getInstance().getGetLabelResponse() != null)
                            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), TrackerActivity.this);

                    }
                }

            }

        });
    }

    /**
     * Sends the item id and question id chosen in the adapter. A 200 shows the server message and
     * reloads the list so the change is visible.
     */
    private void callMarkAsDoneService(int clickedId, String queId) {
        showDialog();

        mSession.getAuthToken();

        String Language = mSession.getLanguage();

        MarkAsDoneRequest model = new MarkAsDoneRequest(clickedId, queId);
        WebServiceRequest.getInstance().getMarkAsDoneRequest(AppSession.getInstance(TrackerActivity.this).getAuthToken(), "application/json", Language, model, new Callback<GetMarkAsDoneResponse>() {
            @Override
            public void onResponse(Call<GetMarkAsDoneResponse> call, Response<GetMarkAsDoneResponse> response) {
                markAsDoneRetried = false;
                hideDialog();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        CommonMethod.showAlert(response.body().getMessage(), TrackerActivity.this);


                        // The reload repeats the online check. Offline, the list stays as it was,
                        // even though the server accepted the change.
                        if (CommonMethod.isOnline(TrackerActivity.this)) {
                            callGetTrackerListService();
                        } else {
                            if (MyApplication.getInstance().getGetLabelResponse() != null)
                                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerActivity.this);
                        }
                    }
                }
                // The 422, 401 and 500 handling matches the list call.
                if (response.code() == 422) {
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());

                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), TrackerActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerActivity.this);

                    mSession.clearAuthToken();
                    mSession.clearUserId();
                    startActivity(new Intent(TrackerActivity.this, LoginActivity.class));
                    finish();
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        Toast.makeText(TrackerActivity.this, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GetMarkAsDoneResponse> call, Throwable t) {
                // The retry resends the userId and categoryId fields, which onDoneClick set to
                // this call's arguments, so the same item is retried.
                if (t instanceof ConnectException && !markAsDoneRetried) {
                    markAsDoneRetried = true;
                    // This is the same client reset as in the list failure handler, and it affects
                    // every later call that uses ApiClient.
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callMarkAsDoneService(userId, categoryId);
                } else {
                    if (t instanceof IOException) {
                        hideDialog();
                        if (MyApplication.getInstance().getGetLabelResponse() != null)
                            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), TrackerActivity.this);

                    } else {
                        hideDialog();
                        if (MyApplication.getInstance().getGetLabelResponse() != null)
                            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), TrackerActivity.this);

                    }
                }

            }

        });
    }

    /**
     * Asks the server to reset the session user's tracker, using the same request body as the list
     * call. A 200 shows the server message and reloads the list.
     */
    private void callServiceResetTracker() {
        showDialog();

        String authToken;
        // The token is read once here and passed directly, unlike the other two calls.
        authToken = mSession.getAuthToken();


        String Language = mSession.getLanguage();
        int userId;
        userId = mSession.getUserId();

        SendTrackerListAndResetTrackerRequest model = new SendTrackerListAndResetTrackerRequest(userId);
        WebServiceRequest.getInstance().getResetTrackerResponse(authToken, "application/json", Language, model, new Callback<GetResetTrackerResponse>() {
            @Override
            public void onResponse(Call<GetResetTrackerResponse> call, Response<GetResetTrackerResponse> response) {
                resetTrackerRetried = false;
                hideDialog();
                if (response.code() == 200) {
                    if (response.body() != null) {
                        CommonMethod.showAlert(response.body().getMessage(), TrackerActivity.this);

                        // The list is reloaded only when online, so the cleared tracker appears
                        // without leaving the screen.
                        if (CommonMethod.isOnline(TrackerActivity.this)) {
                            callGetTrackerListService();
                        } else {
                            if (MyApplication.getInstance().getGetLabelResponse() != null)
                                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerActivity.this);
                        }
                    }
                }
                if (response.code() == 422) {
                    if (response.code() == 422) {
                        JSONObject jObjError = null;
                        try {
                            jObjError = new JSONObject(response.errorBody().string());

                            CommonMethod.showAlert(String.valueOf(jObjError.get("message")), TrackerActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), TrackerActivity.this);

                    mSession.clearAuthToken();
                    mSession.clearUserId();
                    startActivity(new Intent(TrackerActivity.this, LoginActivity.class));
                    finish();
                }
                if (response.code() == 500) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        Toast.makeText(TrackerActivity.this, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GetResetTrackerResponse> call, Throwable t) {
                // The retry rebuilds the request from the session, so, unlike the mark-as-done
                // retry, it needs no stored ids.
                if (t instanceof ConnectException && !resetTrackerRetried) {
                    resetTrackerRetried = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callServiceResetTracker();
                } else {
                    if (t instanceof IOException) {
                        hideDialog();
                        if (MyApplication.getInstance().getGetLabelResponse() != null)
                            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), TrackerActivity.this);

                    } else {
                        hideDialog();
                        if (MyApplication.getInstance().getGetLabelResponse() != null)
                            CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), TrackerActivity.this);

                    }
                }

            }

        });
    }
}
