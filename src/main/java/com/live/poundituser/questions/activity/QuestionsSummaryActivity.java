/*
 * Shows a preview of the answered questions and, once the user confirms, submits them to the
 * server as a request, then opens the thank-you screen. onCreate takes the preview list from the
 * application singleton and the answered-question list from a JSON intent extra, and getIds binds
 * the views and the list adapter. The Yes button sends at once for user type 1. Other users see a
 * sign-in dialog whose Okay button sets a guest flag and opens sign-up; when this activity is
 * later created with that flag set, it clears the flag and sends automatically. While a request
 * runs, touches are disabled and the submit button is unclickable; each response and each failure
 * that is not retried re-enables them.
 */
package com.live.poundituser.questions.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.BaseActivity;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.FirebaseEventsClass;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.Utils.ViewUtills;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.SignUpActivity;
import com.live.poundituser.newActivities.homescreen.HomeScreenActivity;
import com.live.poundituser.questions.adapter.QuestionSummaryAdapter;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetSendProposalResponse;
import com.live.poundituser.questions.model.SendQuestionList;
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

public class QuestionsSummaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the answers shown in the preview; callSumitProposalService reads the list from the
     * application again rather than from this field.
     */
    private List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview = new ArrayList<>();
    private RecyclerView recycler_view_questions_list;
    private ImageView imag_back_btn;
    private TextView txtPoundIt,txt_preview;
    private Button submit_btn, buttonNo;
    AppSession appSession;
    private ProgressBar progressBar;
    /**
     * Stays null when the intent carries no "sendQuestionList" extra, and is passed to the adapter
     * as it is.
     */
    List<SendQuestionList.QuestionBean> sendQuestionList;
    /**
     * Limits the connection-error retry in onFailure to one per submit; callSumitRequest resets it
     * for each new attempt.
     */
    private boolean isRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_summary);
        ViewUtills.setLocaleLanguage(this);
        appSession = new AppSession(this);

        // Replaces the empty initial list with the list held by the application singleton, so this
        // screen and the request use the same data.
        getQuestionDataListForPreview = MyApplication.getInstance().getQuestionPreviewList();

        Intent intent = getIntent();

        Gson gson = new Gson();
        String s = gson.toJson(getQuestionDataListForPreview);
        // The extra is a JSON array, and the TypeToken supplies the generic List type that Gson
        // needs to build QuestionBean items.
        String myJson = intent.getStringExtra("sendQuestionList");
        if (myJson != null) {
            sendQuestionList = gson.fromJson(myJson, new TypeToken<List<SendQuestionList.QuestionBean>>() {
            }.getType());

        } else {
            Log.d("Location Count", "failed");

        }
        // Must run after sendQuestionList is set, because getIds hands that list to the adapter.
        getIds();

        // A guest who signed up from the login dialog comes back here and the request is sent automatically
        if(appSession.getGuestUserCase()==1) {
            // The flag is cleared before sending so that a later recreation of this screen does
            // not send the request a second time.
            disableTouchEvents();
            appSession.setGuestUserCase(0);
            callSumitRequest();
        }

    }

    /**
     * Entry point for every submit. It resets the retry flag and shows the progress dialog before
     * the connectivity check. The offline branch has to restore touch and the button itself,
     * because no callback will run to do it.
     */
    public void callSumitRequest() {
        isRetried = false;
        showDialog();
        if (CommonMethod.isOnline(QuestionsSummaryActivity.this)) {
            callSumitProposalService();
        } else {
            enableTouchEvents();
            submit_btn.setClickable(true);
            hideDialog();
            if (MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection() != null)
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), QuestionsSummaryActivity.this);
        }
    }

    /**
     * Binds the views, sets the localized labels only when the label response has loaded, and
     * makes this activity the click handler for the back, Yes and No controls.
     */
    private void getIds() {
        imag_back_btn = (ImageView) findViewById(R.id.backButton);
        txtPoundIt = (TextView) findViewById(R.id.txtPoundIt);
        txt_preview = (TextView) findViewById(R.id.txt_preview);

        submit_btn = (Button) findViewById(R.id.buttonYes);
        buttonNo = (Button) findViewById(R.id.buttonNo);

        progressBar = findViewById(R.id.progressBar_cyclic);
        recycler_view_questions_list = (RecyclerView) findViewById(R.id.recycler_view_questions_list);

        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            txtPoundIt.setText(MyApplication.getInstance().getGetLabelResponse().getPoundIt());
            txt_preview.setText(MyApplication.getInstance().getGetLabelResponse().getPreview());
            submit_btn.setText(MyApplication.getInstance().getGetLabelResponse().getYes());
            buttonNo.setText(MyApplication.getInstance().getGetLabelResponse().getNo());
        }

        imag_back_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        buttonNo.setOnClickListener(this);

        // Stops the list from taking part in nested scrolling, so scroll gestures are not passed
        // to an enclosing scrolling parent.
        recycler_view_questions_list.setNestedScrollingEnabled(false);
        recycler_view_questions_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_questions_list.setAdapter(new QuestionSummaryAdapter(this, sendQuestionList, getQuestionDataListForPreview));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the request from session values (user, category, micro-blogger and VIP flags, request
     * origin), the vendor ids, and the preview list re-read from the application. It posts the
     * request as JSON with the auth token and language.
     */
    private void callSumitProposalService() {
        String auth_key = AppSession.getInstance(this).getAuthToken();
        String language = appSession.getLanguage();
        int user_id = appSession.getUserId();
        int category_id = appSession.getCategoryId();
        String requesFrom = appSession.getRequestFrom();
        List<GetDataForQuestionPreview.QuestionBean> getQuestionDataListForPreview = MyApplication.getInstance().getQuestionPreviewList();

        GetDataForQuestionPreview submitProposalRequest = new GetDataForQuestionPreview(user_id, category_id, AppSession.getInstance(this).getisMicroBlogger(), MyApplication.getInstance().getVendorsIds(), AppSession.getInstance(this).getisVip(), requesFrom, getQuestionDataListForPreview);

        String s = new Gson().toJson(submitProposalRequest);
        Log.d("question_summary"," " + s);

        WebServiceRequest.getInstance().sendRequsetProposal(auth_key, "application/json", language, submitProposalRequest, new Callback<GetSendProposalResponse>() {
            @Override
            public void onResponse(Call<GetSendProposalResponse> call, Response<GetSendProposalResponse> response) {
                // Restoring touch before any status check means every status code, including ones
                // not handled below, leaves the screen usable.
                enableTouchEvents();
                submit_btn.setClickable(true);
                hideDialog();

                // Success needs both 200 and a body. The screen logs the analytics event, passes
                // the server message to ThankYouActivity, and finishes so that Back does not
                // return to the submitted preview.
                if (response.code() == 200 && response.body() != null) {
                    FirebaseEventsClass.sending_request_event(QuestionsSummaryActivity.this, AppSession.getInstance(QuestionsSummaryActivity.this).getCategoryName());
                    startActivity(new Intent(QuestionsSummaryActivity.this, ThankYouActivity.class).putExtra("thank_you_message", response.body().getMessage()));
                    finish();

                }

                // For 422, the error body is parsed as JSON and its "message" field is shown. Read
                // or parse failures are only printed.
                if (response.code() == 422){
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jsonObject.get("message")),QuestionsSummaryActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                // An expired session clears the stored token and user id before the app moves to
                // login, so the stale credentials are not reused.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), QuestionsSummaryActivity.this);
                    appSession.clearAuthToken();
                    appSession.clearUserId();
                    startActivity(new Intent(QuestionsSummaryActivity.this, LoginActivity.class));
                    finish();

                }
                if (response.code() == 500) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jsonObject.get("message")),QuestionsSummaryActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<GetSendProposalResponse> call, Throwable t) {
                // On connection or SSL errors the client is rebuilt and the request is retried
                if (!isRetried && (t instanceof ConnectException || t instanceof SSLException)) {
                    isRetried = true;
                    // Setting ApiClient.type to 1 and dropping the cached retrofit instance makes
                    // the next call build a new client. Because isRetried is now true, a second
                    // ConnectException or SSLException, both of which are IOExceptions, falls
                    // through to the internet-connection branch.
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callSumitProposalService();
                } else if (t instanceof IOException) {
                    hideDialog();
                    enableTouchEvents();
                    submit_btn.setClickable(true);
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), QuestionsSummaryActivity.this);
                } else {
                    hideDialog();
                    enableTouchEvents();
                    submit_btn.setClickable(true);
                    if (MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), QuestionsSummaryActivity.this);
                }
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from another activity, such as the sign-up screen opened from the dialog,
        // restores touch handling.
        enableTouchEvents();
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                break;

            // Touches and the button are disabled before the branch so that repeated taps cannot
            // start a second submit; the dialog or the request callbacks turn them back on.
            case R.id.buttonYes:
                disableTouchEvents();
                submit_btn.setClickable(false);
                if(appSession.getUserType()==1) {
                    callSumitRequest();
                }else{
                    openDialog();
                }
                break;
            // Declining records an analytics event, opens the home screen and finishes this one,
            // so the request is dropped.
            case R.id.buttonNo:
                buttonNo.setClickable(false);
                FirebaseEventsClass.declined_sending_request_event(QuestionsSummaryActivity.this, AppSession.getInstance(this).getCategoryName());

                startActivity(new Intent(this,HomeScreenActivity.class).putExtra("isNotification",false));
                finish();
                break;
        }

    }

    /**
     * Builds a full-screen, transparent sign-in prompt. Touching outside does not close it, but
     * the back key cancels it, and both cancelling and the Cancel button re-enable the screen
     * underneath.
     */
    private void openDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.login_please_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                enableTouchEvents();
                submit_btn.setClickable(true);
            }
        });

        final TextView txtContent = (TextView)dialog.findViewById(R.id.txtContent);
        Button btnOkay =(Button) dialog.findViewById(R.id.btnOkay);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        if (MyApplication.getInstance().getGetLabelResponse()!= null){

           String signIn = MyApplication.getInstance().getGetLabelResponse().getSignIn().toLowerCase();
            String signUp = MyApplication.getInstance().getGetLabelResponse().getSignup().toLowerCase();

            String strUnderline = "<html><body style=\"font-family: "+ 2131230720 +"\"<b>"+ signIn.toLowerCase().replace(" ","") +"</b> ";
            // The message text is split around the sign-in word so that word can be coloured separately
            String[] result2 = MyApplication.getInstance().getGetLabelResponse().getYouCantSendReqest().split(signIn);
            result2[1].split(signUp);
            // Splits the message around the lower-cased sign-in label, then removes the sign-up
            // label and its full stop from the text that follows. For example, with "you must sign
            // in or sign up." and labels "sign in" and "sign up", result2 is ["you must ", " or
            // sign up."] and result4 is " or ". The message must contain the lower-cased sign-in
            // label so that result2[1] exists; split also reads the label as a regular expression.
            String result4 = result2[1].replace(signUp+".","");

            Log.d("qwertyy", signIn);
            Log.d("qwertyy", signUp);
            Log.d("qwertyy", result2[0]);
            Log.d("qwertyy", result4);

            // Joins the four pieces in reading order, with the plain text in colorPrimaryDark and
            // the two label words in colorPrimary. Continuing the example, the result is "you must
            // sign in or sign up" with no full stop.
            SpannableStringBuilder builder = new SpannableStringBuilder();

            SpannableString str1= new SpannableString(result2[0]);
            str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, result2[0].length(), 0);
            builder.append(str1);

            SpannableString str2= new SpannableString(signIn);
            str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, signIn.length(), 0);
            builder.append(str2);

            SpannableString str3= new SpannableString(result4);
            str3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark)), 0, result4.length(), 0);
            builder.append(str3);

            // Arabic text gets a space before the sign-up word, because result4 may end without
            // one.
            if(appSession.getLanguage().equals("ar")) {
                signUp =" "+signUp;
            }

            SpannableString str4= new SpannableString(signUp);
            str4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, signUp.length(), 0);
            builder.append(str4);

            txtContent.setText(builder, TextView.BufferType.SPANNABLE);

            btnOkay.setText(MyApplication.getInstance().getGetLabelResponse().getOk());
            btnCancel.setText(MyApplication.getInstance().getGetLabelResponse().getCancel());
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enableTouchEvents();
                submit_btn.setClickable(true);
                dialog.dismiss();

            }
        });

        // Okay leaves the dialog open and only records the guest case. onCreate sends the request
        // when the screen is created again with that flag set.
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appSession.setGuestUserCase(1);
                startActivity(new Intent(QuestionsSummaryActivity.this,SignUpActivity.class));
            }
        });

        dialog.show();
    }



}
