/*
 * Loads the signed-in user's saved proposals from the web service and lists them in a RecyclerView
 * through CategoriesInRepliesAdapter, or shows a no-data layout when the list is empty. onAttach
 * captures the DashboardActivity host, onCreateView builds the AppSession and binds the views, and
 * onActivityCreated starts the first request when the device is online. The request's callback
 * handles each HTTP status separately, logs the user out on 401, and on a connection or SSL
 * failure resets the shared ApiClient once and resends. The adapter receives this fragment as a
 * CallFragmentFunction, so a delete in the list triggers onDeleteFunctionCall and a fresh load.
 */
package com.live.poundituser.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.adapter.CallFragmentFunction;
import com.live.poundituser.adapter.CategoriesInRepliesAdapter;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;
import com.live.poundituser.model.sideMenuModel.SendUserIdRequest;
import com.live.poundituser.newActivities.LoginActivity;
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

public class SavedProposalFragment extends Fragment implements CallFragmentFunction {
    private RecyclerView category_recycler_view;
    DashboardActivity dashboardActivity;
    AppSession appSession;
    View view;
    /**
     * Starts empty and is replaced by the response's list on each 200 reply.
     */
    List<GetUserRepliesListing.DataBean> getUserRepliesListing = new ArrayList<>();
    /**
     * Points to this fragment and is handed to the adapter as its delete callback.
     */
    private CallFragmentFunction callFragmentFunction;
    private LinearLayout noDataFoundLayout;
    /**
     * Guards the single retry in onFailure: it is set before the resend and cleared by any
     * onResponse, so a chain of connection faults gets one retry.
     */
    private boolean retriedAfterReset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_saved_proposal, container, false);
        // Built from dashboardActivity, which onAttach has set by now; its token, language and
        // user id feed every request.
        appSession = new AppSession(dashboardActivity);
        callFragmentFunction = this;
        getIds();
        return view;
    }

    private void getIds() {
        category_recycler_view = view.findViewById(R.id.category_recycler_view);
        noDataFoundLayout = view.findViewById(R.id.noDataFoundLayout);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When offline no request is made, and the alert appears only if labels are loaded, so
        // without them the screen stays empty with no message.
        if (CommonMethod.isOnline(dashboardActivity)) {
            callsavedProposalListService();
        } else {
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().
                        getPleaseCheckYourInternetConnection(), dashboardActivity);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no labels loaded the title is left unchanged.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            dashboardActivity.setTitle(MyApplication.getInstance().getGetLabelResponse().
                    getSavedProposals());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) context;
        }
    }

    public void callsavedProposalListService() {
        // Opens the progress dialog. Each response branch below and each non-retry failure branch
        // closes it; the retry leaves it open, and this line runs again.
        dashboardActivity.showDialog();
        String authToken = appSession.getAuthToken();
        String language = appSession.getLanguage();
        int userId = appSession.getUserId();
        SendUserIdRequest sendIdRequest = new SendUserIdRequest(userId);

        // Sends the token, "application/json", the language and a SendUserIdRequest holding the
        // user id.
        WebServiceRequest.getInstance().savedPropoalListResponse(authToken, "application/json", language, sendIdRequest, new Callback<GetUserRepliesListing>() {
            @Override
            public void onResponse(Call<GetUserRepliesListing> call, Response<GetUserRepliesListing> response) {
                // Any reply, even an error, ends the retry chain, so a later connection fault can
                // retry again.
                retriedAfterReset = false;
                if (response.code() == 200) {
                    getUserRepliesListing = response.body().getData();
                    // For an empty list the adapter is cleared so rows from an earlier load, such
                    // as the one before a delete, do not remain.
                    if (getUserRepliesListing.size() != 0) {
                        noDataFoundLayout.setVisibility(View.GONE);
                        // The dialog is closed through hideDialogOnRecyclerView, which receives
                        // the list; the empty case uses plain hideDialog.
                        category_recycler_view.setAdapter(new CategoriesInRepliesAdapter(dashboardActivity, response.body().getData(), callFragmentFunction,true,true));
                        dashboardActivity.hideDialogOnRecyclerView(category_recycler_view);
                    } else {
                        category_recycler_view.setAdapter(null);
                        noDataFoundLayout.setVisibility(View.VISIBLE);
                        dashboardActivity.hideDialog();
                    }
                }
                if (response.code() == 422) {
                    dashboardActivity.hideDialog();
                    try {
                        // A 422 body is read as JSON and its message field is shown; a body that
                        // is not JSON or cannot be read is only logged, and the dialog is already
                        // closed.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), dashboardActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (response.code() == 401) {
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().
                                getYourPreviousSessionIsExpired(), dashboardActivity);
                    }
                    // Token and user id are cleared before LoginActivity opens, and finishing the
                    // dashboard takes it off the back stack.
                    appSession.clearUserId();
                    appSession.clearAuthToken();
                    startActivity(new Intent(dashboardActivity, LoginActivity.class));
                    dashboardActivity.finish();
                }
                int code = response.code();
                // Catch-all for codes without their own branch, such as 403 or 404; 500 is left
                // out here because the next block handles it with the same toast.
                if (code != 200 && code != 422 && code != 401 && code != 500) {
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(dashboardActivity, MyApplication.getInstance().getGetLabelResponse().
                                getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
                if (response.code() == 500) {
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        Toast.makeText(dashboardActivity, MyApplication.getInstance().getGetLabelResponse().
                                getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUserRepliesListing> call, Throwable t) {
                // On ConnectException or SSLException, unless already retried once, this sets
                // ApiClient.type to 1, clears ApiClient.retrofit and sends the same request again
                // while the dialog stays open.
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    // Set before the resend so that a failure of the resent call skips this
                    // branch.
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callsavedProposalListService();
                } else if (t instanceof IOException) {
                    // Also reached on the retried call: ConnectException and SSLException are both
                    // IOExceptions. Example: the first call fails with ConnectException and is
                    // retried; the retry fails the same way with the flag true and lands here,
                    // showing the internet alert.
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().
                                getPleaseCheckYourInternetConnection(), dashboardActivity);
                    }

                } else {
                    // Any Throwable that is not an IOException gets the generic
                    // something-went-wrong alert.
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().
                                getSomethingWentWrong(), dashboardActivity);
                    }
                }
            }
        });
    }

    @Override
    public void onDeleteFunctionCall() {
        // Called by the adapter after a delete; reloads the whole list and shows the dialog again.
        callsavedProposalListService();
    }
}
