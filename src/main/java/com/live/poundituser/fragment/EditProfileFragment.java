/*
 * Shows and edits the signed-in user's profile inside DashboardActivity. After the activity is
 * created, it applies localized hints from the label response held by MyApplication. If the device
 * is online, it then fetches the profile with the session's auth token and language, and fills the
 * name, email, phone, gender and birth date fields. Gender is chosen from a spinner whose first
 * entry is a disabled prompt; choosing a real entry swaps the spinner for a text label, and
 * tapping that label brings the spinner back. The host activity reference is captured in onAttach,
 * and the view setup and network callbacks rely on it being set.
 */
package com.live.poundituser.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.databinding.FragmentEditProfileBinding;
import com.live.poundituser.model.editProfileModel.GetProfileResponse;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;

import java.io.IOException;
import java.net.ConnectException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Set only in onAttach when the host is a DashboardActivity; the dialog, title, alert and
     * navigation calls below all go through it, so it stays null under any other host.
     */
    DashboardActivity dashboardActivity;
    FragmentEditProfileBinding editProfileBinding;
    AppSession mSession;
    DatePickerDialog datePickerDialog;
    final Calendar myCalendar = Calendar.getInstance();
    RadioButton rb;
    /**
     * Holds the localized label of the chosen gender, such as the male label, not the server's
     * numeric code; both the spinner listener and the profile response write it.
     */
    String gender;
    /**
     * Limits onFailure to a single reconnect attempt: it is set true before the retry and reset to
     * false on any HTTP response, so each completed round trip re-arms one retry.
     */
    private boolean retriedAfterReset;
/**
 * Built during field initialization, so MyApplication must already hold the label response when
 * the fragment is constructed; index 0 is the prompt and indexes 1 and 2 are the male and female
 * labels.
 */
String[]selectGender={MyApplication.getInstance().getGetLabelResponse().getGender(),MyApplication.getInstance().getGetLabelResponse().getMale(),MyApplication.getInstance().getGetLabelResponse().getFemale()};
    /**
     * Mutable list backing the spinner adapter; its order must stay prompt first, because the
     * adapter disables and greys position 0.
     */
    List<String>genderList= new ArrayList<>(Arrays.asList(selectGender));


    public EditProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the fragment carries no arguments.
     */
    public static EditProfileFragment newInstance(String param1, String param2) {
        EditProfileFragment fragment = new EditProfileFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        editProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        // Hides the soft keyboard and locks portrait on the host activity's window, not on this
        // fragment's view.
        dashboardActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dashboardActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return editProfileBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without loaded labels the activity keeps whatever title it already had.
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            dashboardActivity.setTitle(MyApplication.getInstance().getGetLabelResponse().getEditProfile());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The session must exist before callGetProfileService, which reads the token and language
        // from it.
        mSession = new AppSession(dashboardActivity);
        setLabel();
        // When offline the profile is not fetched and no later retry happens, so the form shows
        // only hints.
        if (CommonMethod.isOnline(dashboardActivity)) {
            callGetProfileService();
        } else {
            if (MyApplication.getInstance().getGetLabelResponse() != null) {
                CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), dashboardActivity);
            }
        }
        editProfileBinding.dobLayout.setOnClickListener(new DobClickListener());
        editProfileBinding.txtSelectGender.setOnClickListener(this);
        editProfileBinding.saveBtnLayout.setOnClickListener(this);


        // Position 0 is the prompt: isEnabled returning false makes it unselectable in the
        // dropdown, and getDropDownView draws it grey while the real options draw black.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(dashboardActivity, R.layout.spinner_item, genderList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // An ArrayAdapter built from a layout resource alone requires that layout to be a
                // TextView, which is why this cast is valid.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        editProfileBinding.txtGender.setAdapter(arrayAdapter);
        editProfileBinding.txtGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This also runs for position 0, so gender can hold the prompt label; only
                // positions above 0 swap the spinner for the text label.
                gender = (String) parent.getItemAtPosition(position);
                if(position>0)
                {
                    // Hides the spinner and shows the chosen label instead; the txt_select_gender
                    // case in onClick reverses this.
                    editProfileBinding.txtGender.setVisibility(View.GONE);
                    editProfileBinding.txtSelectGender.setVisibility(View.VISIBLE);
                    editProfileBinding.txtSelectGender.setText(gender);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Without labels the fields keep the hints defined in the layout.
     */
    private void setLabel() {
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            editProfileBinding.edtFirstName.setHint(MyApplication.getInstance().getGetLabelResponse().getFirstNameHint());
            editProfileBinding.edtLastName.setHint(MyApplication.getInstance().getGetLabelResponse().getLastNameHint());
            editProfileBinding.edtEmail.setHint(MyApplication.getInstance().getGetLabelResponse().getEmailAddress());
            editProfileBinding.edtPhoneNumber.setHint(MyApplication.getInstance().getGetLabelResponse().getPhoneNumber());
            editProfileBinding.txtSelectGender.setHint(MyApplication.getInstance().getGetLabelResponse().getGender());
            editProfileBinding.txtDob.setHint(MyApplication.getInstance().getGetLabelResponse().getDateOfBirth());
            editProfileBinding.txtSave.setText(MyApplication.getInstance().getGetLabelResponse().getSave());
        }
    }

    private void callGetProfileService() {
        // The dialog is hidden at the start of onResponse and in each onFailure branch except the
        // retry, which leaves it showing while the next attempt runs.
        dashboardActivity.showDialog();
        String token = mSession.getAuthToken();
        String language = mSession.getLanguage();
        WebServiceRequest.getInstance().profile(token, "application/json", language, new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                // Any HTTP response, whether success or error, re-arms the reconnect retry.
                retriedAfterReset = false;
                dashboardActivity.hideDialog();
                // Each status code is checked separately; codes other than 200, 401, 422 and 500
                // produce no message.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // Assumes getData() is non-null whenever the body is non-null.
                        editProfileBinding.edtFirstName.setText(response.body().getData().getFirst_name());
                        editProfileBinding.edtLastName.setText(response.body().getData().getLast_name());
                        editProfileBinding.edtEmail.setText(response.body().getData().getEmail());
                        editProfileBinding.edtPhoneNumber.setText(response.body().getData().getPhone_number());
                        if (response.body().getData().getGender() != null) {
                            // Server code "0" maps to the male label, and any other non-null code,
                            // such as "1", maps to the female label. A null code leaves both the
                            // field and gender unchanged.
                            if (response.body().getData().getGender().equals("0")) {
                                if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                    gender = MyApplication.getInstance().getGetLabelResponse().getMale();
                                    editProfileBinding.txtSelectGender.setText( MyApplication.getInstance().getGetLabelResponse().getMale());

                                }
                            } else {
                                if (MyApplication.getInstance().getGetLabelResponse() != null) {
                                    gender = MyApplication.getInstance().getGetLabelResponse().getFemale();
                                    editProfileBinding.txtSelectGender.setText(MyApplication.getInstance().getGetLabelResponse().getFemale());
                                }
                            }
                        }
                        if (response.body().getData().getDate_of_birth() != null) {

                            // Converts the server's yyyy-MM-dd value to dd-MM-yyyy for display,
                            // keeping zero padding, so a value with month 05 and day 07 is shown
                            // starting "07-05-". If the value cannot be parsed, txtDob is left
                            // unchanged and only the stack trace is logged.
                            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date date_of_birth = null;
                            try {
                                date_of_birth = inputFormat.parse(response.body().getData().getDate_of_birth());
                                DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
                                String outputText = outputFormat.format(date_of_birth);
                                editProfileBinding.txtDob.setText(outputText);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                }
                // A 422 response carries a JSON error body whose message field is shown as an
                // alert; a body that cannot be read or parsed is only logged.
                if (response.code() == 422) {
                    JSONObject jObjError = null;
                    try {
                        jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), dashboardActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // On 401 the token and user id are cleared, LoginActivity is opened and the host
                // is finished, so the user cannot go back to the dashboard.
                if (response.code() == 401) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), dashboardActivity);
                    }
                    mSession.clearAuthToken();
                    mSession.clearUserId();
                    startActivity(new Intent(dashboardActivity, LoginActivity.class));
                    dashboardActivity.finish();
                }

                if (response.code() == 500) {

                   if(MyApplication.getInstance().getGetLabelResponse()!=null)
                   {
                       Toast.makeText(dashboardActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();

                   }
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                if ((t instanceof ConnectException || t instanceof SSLException) && !retriedAfterReset) {
                    retriedAfterReset = true;
                    // Sets ApiClient.type to 1 and clears the cached Retrofit instance so the
                    // retry builds a new client. After one retry, these errors are not retried
                    // again and fall through to the IOException alert.
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;
                    callGetProfileService();
                } else if (t instanceof IOException) {
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), dashboardActivity);
                    }
                } else {
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), dashboardActivity);
                    }
                }

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that are not DashboardActivity leave the reference null.
        if (context instanceof DashboardActivity) {
            this.dashboardActivity = (DashboardActivity) context;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the shown gender label brings the spinner back so the user can pick again.
            case R.id.txt_select_gender:
                editProfileBinding.txtGender.setVisibility(View.VISIBLE);
                editProfileBinding.txtSelectGender.setVisibility(View.GONE);
                break;


            case R.id.saveBtnLayout:

                // Offline taps show the connection alert.
                if (!CommonMethod.isOnline(dashboardActivity)) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null) {
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), dashboardActivity);
                    }
                }
                break;
        }
    }

    /**
     * Opens a date picker that starts on today, with its maximum set to the current time so future
     * birth dates cannot be chosen.
     */
    class DobClickListener implements View.OnClickListener {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onClick(View v) {
            Calendar today = Calendar.getInstance();
            int year = today.get(Calendar.YEAR);
            int month = today.get(Calendar.MONTH);
            int day = today.get(Calendar.DAY_OF_MONTH);

            today.add(Calendar.DAY_OF_MONTH, 0);

            datePickerDialog = new DatePickerDialog(dashboardActivity, new DobDateSetListener(), year, month, day);
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            datePickerDialog.show();
        }

        class DobDateSetListener implements DatePickerDialog.OnDateSetListener {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1; the parts are not zero-padded, so
                // dayOfMonth 7, monthOfYear 4 and year Y produce "7-5-Y".
                editProfileBinding.txtDob.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

            }
        }
    }

    /**
     * Writes today's date into txtDob as day/month/year with slashes, adding 1 to the zero-based
     * month.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void getCaleneder() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        today.add(Calendar.DAY_OF_MONTH, 0);
        editProfileBinding.txtDob.setText(day + "/" + (month + 1) + "/" + year);
    }





    /**
     * Subscribes to one push topic chosen by language and server gender code: "en" selects the _en
     * topics and any other language selects the _ar ones; "0" selects male, "1" selects female,
     * and any other code subscribes to nothing. It never unsubscribes from the other topics.
     */
    private void subscribeTopicOnGenderBasis(String gender) {
        if (AppSession.getInstance(dashboardActivity).getLanguage().equals("en")) {

            if (gender.equals("0")) {
                FirebaseMessaging.getInstance().subscribeToTopic("male_en");
            }
            if (gender.equals("1")) {
                FirebaseMessaging.getInstance().subscribeToTopic("female_en");
            }
        } else {
            if (gender.equals("0")) {
                FirebaseMessaging.getInstance().subscribeToTopic("male_ar");
            }
            if (gender.equals("1")) {
                FirebaseMessaging.getInstance().subscribeToTopic("female_ar");
            }
        }
    }

    /**
     * The fragment-level item callbacks are empty; the gender spinner has its own anonymous
     * listener set in onActivityCreated.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
