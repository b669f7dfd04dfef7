/*
 * Builds the home screen of categories. It fetches the category list from the web service, splits
 * it into home, VIP and tracker lists, and shows the home list as a three-column grid. Around that
 * it runs a one-time advertisement popup read from a JSON list in AppSession, a replies badge kept
 * current by a local broadcast, and shortcuts to category information, replies and VIP. The host
 * stored in onAttach is used from onCreateView on, and the binding made there is used by every
 * later step, so the fragment lifecycle order is relied on. A forced-version check in
 * onActivityCreated can skip the category request.
 */
package com.live.poundituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.poundituser.R;
import com.live.poundituser.Utils.AppSession;
import com.live.poundituser.Utils.CommonMethod;
import com.live.poundituser.Utils.Constant;
import com.live.poundituser.Utils.MyApplication;
import com.live.poundituser.activity.CategoriesInformationActivity;
import com.live.poundituser.activity.DashboardActivity;
import com.live.poundituser.activity.RepliesActivity;
import com.live.poundituser.activity.VipActivity;
import com.live.poundituser.databinding.FragmentCategoriesBinding;
import com.live.poundituser.model.GetLabelListResponse;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.model.loginModel.GetPostAdModel;
import com.live.poundituser.newActivities.LoginActivity;
import com.live.poundituser.newActivities.SignUpActivity;
import com.live.poundituser.newActivities.TransparentLoginDialogActivity;
import com.live.poundituser.newAdapter.CategoriesAdapter;
import com.live.poundituser.webservice.ApiClient;
import com.live.poundituser.webservice.WebServiceRequest;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesFragment extends Fragment {

    private TextView txt_category, txtRoadMap, txtPremium;
    DashboardActivity dashboardActivity;
    private String token, accept, language;
    /**
     * Full list from the last good response. clear is called on the old list, then the field is
     * pointed at the response's own list.
     */
    private List<GetCategoryResponse.DataBean> data = new ArrayList<>();
    /**
     * A category lands in any number of these three lists, one for each of its isHome, isVip and
     * isTracker flags that is true.
     */
    private List<GetCategoryResponse.DataBean> homeCategoryData = new ArrayList<>();
    private List<GetCategoryResponse.DataBean> vipCategoryData = new ArrayList<>();
    private List<GetCategoryResponse.DataBean> trackerCategoryData = new ArrayList<>();
    AppSession appSession;
    private ProgressBar progressBar;


    FragmentCategoriesBinding fragmentCategoriesBinding;
    private ImageView advertisment_img;
    private RelativeLayout AdPostLayout;
    private TextView cancel;
    List<GetPostAdModel.DataBean> list;
    Gson gson;
    /**
     * Read from the FLAG argument and false without arguments. When true, the progress, replies
     * and VIP shortcuts are hidden, and the value is also passed to CategoriesAdapter.
     */
    private boolean flag;
    private boolean isHomescreen = true;
    private int notifyCount;
    private TextView replies_num;
    private TextView txtReplies;
    /**
     * Limits the connect or SSL retry to one attempt; any response resets it.
     */
    private boolean retriedAfterReset;
    /**
     * Kept so onDestroyView unregisters the same receiver instance.
     */
    private BroadcastReceiver iReceiver;

    public CategoriesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentCategoriesBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories, container, false);
        // Uses the host stored in onAttach, which runs before this, and lets the system pick the
        // orientation while this screen shows.
        dashboardActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        appSession = AppSession.getInstance(dashboardActivity);


        return fragmentCategoriesBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        dashboardActivity.setTitle(" ");

        // Reread on every resume, so a count stored while the fragment was paused shows up.
        int num = AppSession.getInstance(dashboardActivity).getNotificationCount();

        setCount(num);


    }

    /**
     * Shows the badge only for user type 1 and only with a positive count: num 3 shows "3", while
     * 0 leaves the badge as it was. The badge is hidden only by the replies click handler.
     */
    public void setCount(int num) {
        if (AppSession.getInstance(dashboardActivity).getUserType() == 1) {
            if (num > 0) {

                fragmentCategoriesBinding.cardView.setVisibility(View.VISIBLE);
                fragmentCategoriesBinding.repliesNum.setText(num + "");
            }
        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        gson = new Gson();
        // Advertisement list kept as a JSON string; the TypeToken lets Gson rebuild the generic
        // List type. A null list is allowed for in the checks below.
        String postadString = AppSession.gettList(dashboardActivity);



        Type type = new TypeToken<List<GetPostAdModel.DataBean>>() {
        }.getType();

        list = gson.fromJson(postadString, type);

        Log.d("forced_version==",""+AppSession.getInstance(dashboardActivity).getForcedVersion());

        // A stored forced version above 34 opens TransparentLoginDialogActivity and makes no
        // category request. For example, 35 opens the dialog, while 34 or less loads categories
        // when online.
        if (34 <AppSession.getInstance(dashboardActivity).getForcedVersion()) {
            Intent intent = new Intent(dashboardActivity,TransparentLoginDialogActivity.class);
            startActivity(intent);
        }

        else {
            // app version is not below the forced version, go on to the app
            if (CommonMethod.isOnline(dashboardActivity)) {
                callCategoryService();
            } else {
                // Offline with no labels loaded shows nothing and sends no request.
                if (MyApplication.getInstance().getGetLabelResponse() != null)
                    CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), dashboardActivity);
            }
        }




        // The first-install flag is cleared only when the ad is actually shown. A missing,
        // inactive or imageless first entry therefore leaves the popup pending for a later
        // creation of this screen.
        if (appSession.getIsFirstTimeInstall()) {
            if (list!=null&&list.size()>0)
            {
                // Only the first entry counts, and only with status 1 and a non-empty image URL.
                if (list!=null&&list.get(0).getStatus() == 1&&list.get(0).getImage()!=null&&!list.get(0).getImage().isEmpty())
                {
                    appSession.setIsFirstTimeInstall(false);
                    fragmentCategoriesBinding.AdPostLayout.setVisibility(View.VISIBLE);

                    Glide.with(dashboardActivity).load(list.get(0).getImage()).into(fragmentCategoriesBinding.ivAdvertisment);
                }
            }
        }



        fragmentCategoriesBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentCategoriesBinding.AdPostLayout.setVisibility(View.GONE);
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getBoolean("FLAG");

        }

        if (flag) {
            fragmentCategoriesBinding.progressLayout.setVisibility(View.GONE);
            fragmentCategoriesBinding.repliesLayout.setVisibility(View.GONE);
            fragmentCategoriesBinding.imageVip.setVisibility(View.GONE);
        } else {
            fragmentCategoriesBinding.progressLayout.setVisibility(View.VISIBLE);
            fragmentCategoriesBinding.repliesLayout.setVisibility(View.VISIBLE);
            fragmentCategoriesBinding.imageVip.setVisibility(View.VISIBLE);
        }

        // Reads the user type at click time, so a login done in the meantime is seen.
        fragmentCategoriesBinding.progressLayout.setOnClickListener((v) -> {
            dashboardActivity.startActivity(new Intent(dashboardActivity, CategoriesInformationActivity.class));
        });

        // Type 1 users get the stored count reset to zero and the badge hidden before replies
        // open. Other users have guest case 3 stored and go to sign-up instead.
        fragmentCategoriesBinding.repliesLayout.setOnClickListener((v) -> {
            if (AppSession.getInstance(dashboardActivity).getUserType() == 1) {
                AppSession.getInstance(dashboardActivity).setNotificationCount(0);

                fragmentCategoriesBinding.cardView.setVisibility(View.GONE);
                dashboardActivity.startActivity(new Intent(dashboardActivity, RepliesActivity.class));
            } else {
                AppSession.getInstance(dashboardActivity).setGuestUserCase(3);
                dashboardActivity.startActivity(new Intent(dashboardActivity, SignUpActivity.class));
            }


        });

        // Does nothing until a response has filled the VIP list. "VIP" is stored in AppSession,
        // then the list goes to VipActivity as a JSON string under vipResponse.
        fragmentCategoriesBinding.imageVip.setOnClickListener((v) -> {
            if (vipCategoryData != null && vipCategoryData.size() != 0) {
                Gson gson = new Gson();
                Type type1 = new TypeToken<List<GetCategoryResponse.DataBean>>() {
                }.getType();
                String vipResponse = gson.toJson(vipCategoryData, type1);
                appSession.setVip("VIP");
                dashboardActivity.startActivity(new Intent(dashboardActivity, VipActivity.class)
                        .putExtra("vipResponse", vipResponse));
            }
        });

        UpdateNotificationCount();
    }

    /**
     * The count extra of each increaseNotificationCount broadcast replaces the badge value rather
     * than adding to it.
     */
    private void UpdateNotificationCount() {
        iReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                notifyCount = intent.getExtras().getInt("count");
                setCount(notifyCount);


            }
        };

        LocalBroadcastManager.getInstance(dashboardActivity).registerReceiver(iReceiver, new IntentFilter("increaseNotificationCount"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onActivityCreated, which runs again each time the view is
        // rebuilt. Clearing the field prevents a second unregister.
        if (iReceiver != null) {
            LocalBroadcastManager.getInstance(dashboardActivity).unregisterReceiver(iReceiver);
            iReceiver = null;
        }
    }

    /**
     * The guard checks the app-wide label response, but the captions are taken from the argument.
     */
    public void setLabel(GetLabelListResponse.DataBean getLabelResponse) {
        if (MyApplication.getInstance().getGetLabelResponse() != null) {
            fragmentCategoriesBinding.txtCategory.setText(getLabelResponse.getCategories());
            fragmentCategoriesBinding.txtRoadMap.setText(getLabelResponse.getServices());
            fragmentCategoriesBinding.txtPremium.setText(getLabelResponse.getPremium());
            fragmentCategoriesBinding.txtReplies.setText(getLabelResponse.getReplies());

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DashboardActivity) {
            this.dashboardActivity = (DashboardActivity) context;
        }
    }

    /**
     * Shows the host's dialog, then sends the stored token, a JSON accept header and the stored
     * language. Both callbacks hide the dialog first.
     */
    private void callCategoryService() {
        dashboardActivity.showDialog();
        token = appSession.getAuthToken();
        accept = "application/json";
        language = appSession.getLanguage();
        WebServiceRequest.getInstance().categoryList(token, accept, language, new Callback<GetCategoryResponse>() {
            @Override
            public void onResponse(Call<GetCategoryResponse> call, Response<GetCategoryResponse> response) {
                retriedAfterReset = false;
                dashboardActivity.hideDialog();
                // Only a 200 with a non-empty list updates the screen; a 200 with empty or missing
                // data leaves the previous grid in place.
                if (response.code() == 200)
                    if (response.body() != null && response.body().getData() != null&&response.body().getData().size()>0) {
                        // The price range gap comes from the first category only and is stored
                        // globally in Constant.
                        Constant.priceRangeGap = response.body().getData().get(0).getPriceRangeGap();
                        GetCategoryResponse getCategoryResponse = new GetCategoryResponse();
                        getCategoryResponse.setData(response.body().getData());
                        getCategoryResponse = response.body();
                        data.clear();
                        homeCategoryData.clear();
                        vipCategoryData.clear();
                        trackerCategoryData.clear();
                        data = response.body().getData();

                        // Example: a category with isHome and isVip true and isTracker false is
                        // added to homeCategoryData and vipCategoryData only.
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).isIsHome()) {
                                homeCategoryData.add(data.get(i));
                            }
                            if (data.get(i).isIsVip()) {
                                vipCategoryData.add(data.get(i));
                            }
                            if (data.get(i).isIsTracker()) {
                                trackerCategoryData.add(data.get(i));
                            }
                        }

                        // Nested scrolling is turned off so the grid does not scroll on its own
                        // inside the surrounding layout.
                        fragmentCategoriesBinding.recyclerViewCategory.setNestedScrollingEnabled(false);
                        fragmentCategoriesBinding.recyclerViewCategory.setLayoutManager(new GridLayoutManager(dashboardActivity, 3));
                        // A new adapter over homeCategoryData is built for every successful
                        // response.
                        fragmentCategoriesBinding.recyclerViewCategory.setAdapter(new CategoriesAdapter(dashboardActivity, homeCategoryData, false, flag, true));
                        dashboardActivity.hideDialog();
                    }
                // 422 shows the message field of the JSON error body; a parse or read failure is
                // only printed.
                if (response.code() == 422) {
                    dashboardActivity.hideDialog();
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        CommonMethod.showAlert(String.valueOf(jObjError.get("message")), dashboardActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // 401 is treated as an expired session: token and user id are cleared, login
                // opens, and the dashboard finishes so back does not return to it.
                if (response.code() == 401) {
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getYourPreviousSessionIsExpired(), dashboardActivity);
                    appSession.clearAuthToken();
                    appSession.clearUserId();
                    startActivity(new Intent(dashboardActivity, LoginActivity.class));
                    dashboardActivity.finish();
                }
                // 500 shows a short toast instead of an alert; other codes get no message.
                if (response.code() == 500) {
                    dashboardActivity.hideDialog();
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        Toast.makeText(dashboardActivity, MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetCategoryResponse> call, Throwable t) {
                dashboardActivity.hideDialog();
                // On a connect or SSL failure the client type is switched to 1 and retrofit is
                // dropped so it is rebuilt, then the request is sent again, once until the
                // next response.
                if (((t instanceof ConnectException) || (t instanceof SSLException)) && !retriedAfterReset) {
                    retriedAfterReset = true;
                    ApiClient.type = 1;
                    ApiClient.retrofit = null;

                    callCategoryService();
                } else if (t instanceof IOException) {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getPleaseCheckYourInternetConnection(), dashboardActivity);
                } else {
                    if (MyApplication.getInstance().getGetLabelResponse() != null)
                        CommonMethod.showAlert(MyApplication.getInstance().getGetLabelResponse().getSomethingWentWrong(), dashboardActivity);
                }
            }
        });


    }


}
