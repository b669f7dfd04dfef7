/*
 * Sets up the app's process-wide services at start-up and then acts as an in-memory store that
 * screens share through getter and setter pairs. onCreate first stores the application context,
 * this instance and the default SharedPreferences in static fields. It then starts Firebase, the
 * Facebook SDK and Firebase Analytics, configures Freshchat notifications and registers two local
 * receivers for Freshchat events. The stored question, answer, category, image, advert and vendor
 * data lives only in memory and is whatever reference a setter last handed in. switchToLocale is
 * called separately to apply the saved language and the matching default font.
 */
package com.live.poundituser.Utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.poundituser.R;
import com.live.poundituser.labelApiCall.CallApi;
import com.live.poundituser.model.GetLabelListResponse;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.model.loginModel.GetPostAdModel;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;
import com.live.poundituser.questions.model.GetCityAreaResponse;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.questions.model.LogoListResponse;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.List;

/**
 * Android creates one Application object per process, so the static fields below describe that
 * single instance once onCreate has run. Before then, getInstance, getAppContext and prefs are all
 * null.
 */
public class MyApplication extends Application {
    public static final String TAG = "App";
    /**
     * Holds the application context rather than an activity, so keeping it in a static field does
     * not pin any screen in memory.
     */
    public static Context context;
    private static MyApplication myApplication;

    /**
     * Default SharedPreferences for the package, assigned in onCreate; reading it before onCreate
     * gives null.
     */
    public static SharedPreferences prefs;
    /**
     * Starts as an empty DataBean, so getGetLabelResponse returns a usable object before any label
     * data is stored, until a setter replaces it.
     */
    private GetLabelListResponse.DataBean getLabelResponse = new GetLabelListResponse.DataBean();
    private GetLabelListResponse.ParameterBean version;
    private List<GetJobTittleResponse.DataBean> jobTitleResponse;
    private List<GetCityAreaResponse.DataBean.CityAreaBean> ciyAreaResponse;
    GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean uploadQuestion;
    /**
     * Question state is split by answer type. Multiple choice, dropdown, single image upload and
     * multiple images each keep their own DataBean field, and the chosen answers sit in separate
     * lists, so filling one type does not overwrite another.
     */
    private List<GetQuestionListResponse.DataBean.AnsBean> selectedMultipleChoiceAns;
    private GetQuestionListResponse.DataBean multipleChoiceDataBean;
    private GetQuestionListResponse.DataBean dropdownDataBean;
    private List<GetQuestionListResponse.DataBean.AnsBean> selectedSpinnerItems;
    private GetQuestionListResponse.DataBean uploadImageDataBean;
    private List<LogoListResponse.DataBean> selectedImageList;
    private GetQuestionListResponse.DataBean multipleImagesDataBean;

    private List<String> imagesList;
    private List<GetPostAdModel.DataBean> advertismentList;
    /**
     * Boxed Integer rather than int, so individual entries may be null.
     */
    private Integer[] vendorsIds;
    private List<GetCategoryResponse.DataBean> getCategoryList;
    List<GetDataForQuestionPreview.QuestionBean> questionPreviewList;
    private GetDataForQuestionPreview.QuestionBean getQuestionDataListForPreview;
    private List<GetQuestionListResponse.DataBean.AnsBean> selecteddataBeanList;
    /**
     * These arrays are stored and returned by reference. A caller that writes into an array
     * obtained from a getter changes what every other reader of this store sees.
     */
    private String singleInputBoxData[];
    private String multipleDropdownData[];
    private int minimumArray[];
    private int maximumArray[];
    /**
     * Cached by getFreshchatInstance; stays null until initFreshChat first asks for it.
     */
    private Freshchat freshchat;
    FirebaseAnalytics mFirebaseAnalytics;

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Each getter returns the stored reference itself and each setter replaces it without copying.
     * Lists handed in stay shared with the caller, and anything never set comes back as null.
     */
    public List<GetCategoryResponse.DataBean> getGetCategoryList() {
        return getCategoryList;
    }

    public void setGetCategoryList(List<GetCategoryResponse.DataBean> getCategoryList) {
        this.getCategoryList = getCategoryList;
    }

    public List<GetDataForQuestionPreview.QuestionBean> getQuestionPreviewList() {
        return questionPreviewList;
    }

    public void setQuestionPreviewList(List<GetDataForQuestionPreview.QuestionBean> questionPreviewList) {
        this.questionPreviewList = questionPreviewList;
    }

    public GetDataForQuestionPreview.QuestionBean getGetQuestionDataListForPreview() {
        return getQuestionDataListForPreview;
    }

    public void setGetQuestionDataListForPreview(GetDataForQuestionPreview.QuestionBean getQuestionDataListForPreview) {
        this.getQuestionDataListForPreview = getQuestionDataListForPreview;
    }

    public List<GetQuestionListResponse.DataBean.AnsBean> getSelecteddataBeanList() {
        return selecteddataBeanList;
    }

    public void setSelecteddataBeanList(List<GetQuestionListResponse.DataBean.AnsBean> selecteddataBeanList) {
        this.selecteddataBeanList = selecteddataBeanList;
    }

    public String[] getSingleInputBoxData() {
        return singleInputBoxData;
    }

    public void setSingleInputBoxData(String[] singleInputBoxData) {
        this.singleInputBoxData = singleInputBoxData;
    }

    public String[] getMultipleDropdownData() {
        return multipleDropdownData;
    }

    public void setMultipleDropdownData(String[] multipleDropdownData) {
        this.multipleDropdownData = multipleDropdownData;
    }

    public int[] getMinimumArray() {
        return minimumArray;
    }

    public void setMinimumArray(int[] minimumArray) {
        this.minimumArray = minimumArray;
    }

    public int[] getMaximumArray() {
        return maximumArray;
    }

    public void setMaximumArray(int[] maximumArray) {
        this.maximumArray = maximumArray;
    }

    public GetLabelListResponse.DataBean getGetLabelResponse() {
        return getLabelResponse;
    }

    public void setGetLabelResponse(GetLabelListResponse.DataBean getLabelListResponse) {
        this.getLabelResponse = getLabelListResponse;
    }

    public GetLabelListResponse.ParameterBean getVersionBean() {
        return version;
    }

    public void setVersionBean(GetLabelListResponse.ParameterBean versionBean) {
        this.version = versionBean;
    }

    /**
     * Backs onto the jobTitleResponse field even though the accessor names differ from it.
     */
    public List<GetJobTittleResponse.DataBean> getProjecttTypeResponse() {
        return jobTitleResponse;
    }

    public void setProjecttTypeResponse(List<GetJobTittleResponse.DataBean> jobTitleResponse) {
        this.jobTitleResponse = jobTitleResponse;
    }

    public List<GetCityAreaResponse.DataBean.CityAreaBean> getCiyAreaResponse() {
        return ciyAreaResponse;
    }

    public void setCiyAreaResponse(List<GetCityAreaResponse.DataBean.CityAreaBean> ciyAreaResponse) {
        this.ciyAreaResponse = ciyAreaResponse;
    }

    public GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean getUploadQuestion() {
        return uploadQuestion;
    }

    public void setUploadQuestion(GetUserRepliesListing.DataBean.UserRequestBean.VendorProposalRequestBean.QuestionBean uploadQuestion) {
        this.uploadQuestion = uploadQuestion;
    }


    public List<GetQuestionListResponse.DataBean.AnsBean> getSelectedMultipleChoiceAns() {
        return selectedMultipleChoiceAns;
    }

    public void setSelectedMultipleChoiceAns(List<GetQuestionListResponse.DataBean.AnsBean> selectedMultipleChoiceAns) {
        this.selectedMultipleChoiceAns = selectedMultipleChoiceAns;
    }

    public GetQuestionListResponse.DataBean getMultipleChoiceDataBean() {
        return multipleChoiceDataBean;
    }

    public void setMultipleChoiceDataBean(GetQuestionListResponse.DataBean multipleChoiceDataBean) {
        this.multipleChoiceDataBean = multipleChoiceDataBean;
    }


    public GetQuestionListResponse.DataBean getDropdownDataBean() {
        return dropdownDataBean;
    }

    public void setDropdownDataBean(GetQuestionListResponse.DataBean dropdownDataBean) {
        this.dropdownDataBean = dropdownDataBean;
    }

    public List<GetQuestionListResponse.DataBean.AnsBean> getSelectedSpinnerItems() {
        return selectedSpinnerItems;
    }

    public void setSelectedSpinnerItems(List<GetQuestionListResponse.DataBean.AnsBean> selectedSpinnerItems) {
        this.selectedSpinnerItems = selectedSpinnerItems;
    }


    public GetQuestionListResponse.DataBean getUploadImageDataBean() {
        return uploadImageDataBean;
    }

    public void setUploadImageDataBean(GetQuestionListResponse.DataBean uploadImageDataBean) {
        this.uploadImageDataBean = uploadImageDataBean;
    }

    public List<LogoListResponse.DataBean> getSelectedImageList() {
        return selectedImageList;
    }

    public void setSelectedImageList(List<LogoListResponse.DataBean> selectedImageList) {
        this.selectedImageList = selectedImageList;
    }


    public GetQuestionListResponse.DataBean getMultipleImagesDataBean() {
        return multipleImagesDataBean;
    }

    public void setMultipleImagesDataBean(GetQuestionListResponse.DataBean multipleImagesDataBean) {
        this.multipleImagesDataBean = multipleImagesDataBean;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }

    public List<GetPostAdModel.DataBean> getAdvertismentList() {
        return advertismentList;
    }

    public void setAdvertismentList(List<GetPostAdModel.DataBean> advertismentList) {
        this.advertismentList = advertismentList;
    }

    public Integer[] getVendorsIds() {
        return vendorsIds;
    }

    public void setVendorsIds(Integer[] vendorsIds) {
        this.vendorsIds = vendorsIds;
    }

    /**
     * Returns the instance saved in onCreate, or null if called before onCreate has reached that
     * assignment.
     */
    public static MyApplication getInstance() {
        return myApplication;
    }

    public static Context getAppContext() {
        return MyApplication.context;
    }

    /**
     * Order matters here. context is set before FirebaseApp.initializeApp, so getAppContext
     * already works during Firebase setup. myApplication is set only after it, so getInstance
     * still returns null while Firebase initializes.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        FirebaseApp.initializeApp(this);
        myApplication = this;


        // prefs is assigned after myApplication, so code that reaches getInstance during Firebase
        // setup cannot rely on prefs yet either.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Runs after the static fields are set; it reads getApplicationContext directly, so it
        // does not depend on them.
        initFreshChat();


        new Thread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread thread, @NonNull Throwable exc) {
                CallApi.Companion.endCall();
            }
        });

    }

    /**
     * Builds the notification settings, a custom sound plus importance 5 as given, and applies
     * them before any receiver is registered.
     */
    private void initFreshChat() {
        Uri path = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.mysound);
        FreshchatNotificationConfig freshchatNotificationConfig = new FreshchatNotificationConfig()
                .setNotificationSoundEnabled(true)
                .setNotificationSound(path)
                .setImportance(5);
        // Going through getFreshchatInstance fills the cached freshchat field on this first call,
        // and later calls reuse it.
        getFreshchatInstance(getApplicationContext()).setNotificationConfig(freshchatNotificationConfig);
        registerBroadcastReceiver();
    }

    /**
     * Unregisters the same two receiver objects that registerBroadcastReceiver added, through the
     * same local manager.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        getLocalBroadcastManager().unregisterReceiver(unreadCountChangeReceiver);
        getLocalBroadcastManager().unregisterReceiver(restoreIdReceiver);
    }

    /**
     * Uses LocalBroadcastManager, so only in-process broadcasts carrying exactly these two action
     * strings reach the receivers; system-wide broadcasts with the same actions do not.
     */
    private void registerBroadcastReceiver() {
        IntentFilter freshchatMessageReceiver = new IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged");
        IntentFilter uRestoreIdReceiver = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
        getLocalBroadcastManager().registerReceiver(restoreIdReceiver, uRestoreIdReceiver);
        getLocalBroadcastManager().registerReceiver(unreadCountChangeReceiver, freshchatMessageReceiver);
    }

    /**
     * On each message-count-changed broadcast, asks Freshchat for the current unread count
     * asynchronously. The status and count arrive in the callback rather than being returned here.
     */
    BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses Freshchat.getInstance directly instead of the cached freshchat field.
            Freshchat.getInstance(getApplicationContext()).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int unreadCount) {

                }
            });
        }
    };

    /**
     * Whenever Freshchat announces a generated restore id, shows it in a short toast using the
     * receiver's context.
     */
    BroadcastReceiver restoreIdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "Restore id: " + Freshchat.getInstance(getApplicationContext()).
                    getUser().getRestoreId(), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * LocalBroadcastManager.getInstance hands back one shared manager per process. Registering in
     * onCreate and unregistering in onTerminate through separate calls therefore act on the same
     * manager.
     */
    public LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(getApplicationContext());
    }

    /**
     * Lazily creates and caches the Freshchat handle. Once cached, the context passed on later
     * calls is not used.
     */
    private Freshchat getFreshchatInstance(Context context) {
        if (freshchat == null) {
            freshchat = Freshchat.getInstance(context);
        }
        return freshchat;
    }


    /**
     * Applies the saved language and sets a matching default font. Example: a saved value of "fr"
     * matches neither branch, so the UI is set to "en", the session is rewritten to "en", and the
     * next call takes the first branch. setFontAttrId lets a view's fontPath attribute override
     * the default font.
     */
    public void switchToLocale() {

        // equals is called on the value AppSession returns, so the comparison is exact and
        // case-sensitive; "EN" falls through to the else branch.
        if (AppSession.getInstance(getApplicationContext()).getLanguage().equals("en")) {
            ViewUtills.setLanguage(getApplicationContext(), "en");

            // ViewPump.init replaces the process-wide ViewPump setup, so each call discards the
            // previous font interceptor.
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/SourceSansPro-Regular.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build())).build());

        } else if (AppSession.getInstance(getApplicationContext()).getLanguage().equals("ar")) {
            ViewUtills.setLanguage(getApplicationContext(), "ar");

            // "ar" is the only branch that uses Lateef.ttf. The "en" branch and the fallback both
            // use SourceSansPro-Regular.
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/Lateef.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build())).build());

        } else {
            ViewUtills.setLanguage(getApplicationContext(), "en");
            // Writes the fallback back so later reads of the session agree with the language
            // applied here.
            AppSession.getInstance(getApplicationContext()).setLanguage("en");

            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/SourceSansPro-Regular.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build())).build());

        }

    }


}
