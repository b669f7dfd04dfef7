/*
 * Wraps the app's default SharedPreferences so that each persisted setting has a paired setter and
 * getter with a fixed key and a fallback value. getInstance lazily builds one shared AppSession,
 * and the constructor stores the preferences in the static prefs field that every instance method
 * reads, so an instance must exist before any getter or setter runs. Most setters write with
 * commit, which writes synchronously; a few use apply, which returns before the disk write ends.
 * The static list and tracker helpers fetch the same default store from a passed Context and keep
 * Gson JSON strings. A few array and list fields are held only in memory, not persisted.
 */
package com.live.poundituser.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.live.poundituser.model.TrackerData;
import com.live.poundituser.model.loginModel.GetPostAdModel;
import com.live.poundituser.questions.model.GetQuestionListResponse;

import java.util.List;

/**
 * <h1>Manages the persisted values</h1>
 * <p>
 * When you need to persist or retrieve the (key,value) pairs, this class provides the same functionality in SharedPreferences class.
 * By Calling any of the getters or setters, the work to save the value or a default value gets done just here instead of being written all over the app.
 */
public class AppSession {

        /**
         * Single shared instance handed out by getInstance; null until the first call.
         */
        private static AppSession session;
        /**
         * Static, so it is shared by every AppSession; each constructor call replaces it with the
         * default preferences of the given context.
         */
        public static SharedPreferences prefs;
        private static final String PREF_KEY_AUTH_TOKEN = "PREF_KEY_AUTH_TOKEN";

    public AppSession(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
    /**
     * Lazily creates the instance on the first call; later calls ignore the context argument and
     * return the same object.
     */
    public static AppSession getInstance(Context context) {
        if (session == null) {
            session = new AppSession(context);
        }
        return session;
    }
    public void setMobileAdvertiserId(String advertiserId) {
        prefs.edit().putString("MobileAdvertiserId", advertiserId).commit();
    }
    public String getMobileAdvertiserId() {
        // Returns an empty string when no id was stored, and loginEvent and signUpEvent send this
        // value as is.
        return prefs.getString("MobileAdvertiserId", "");
    }

    public void setUid(int uid) {
        prefs.edit().putInt("Uid", uid).commit();
    }
    public int getUid() {
        // Defaults to 0 when unset; this is the value sent as af_UID in the analytics events.
        return prefs.getInt("Uid", 0);
    }

    public void setSubjectRequest(String sub) {
        prefs.edit().putString("SubjectRequest", sub).commit();
    }
    public String getSubjectRequest() {
        return prefs.getString("SubjectRequest", "");
    }

    public void setLanguage(String setLanguage) { prefs.edit().putString("select_language", setLanguage).commit();  }
    /**
     * Falls back to "en" when no language was chosen; the key matches PREFS_SELECT_LANGUAGE, so
     * code reading through that constant sees the same value.
     */
    public String getLanguage() { return prefs.getString("select_language", "en");  }

    public void setIsFirstTimeInstall(boolean isFirstTimeInstall) {prefs.edit().putBoolean("isFirstTimeInstall", isFirstTimeInstall).commit();}
    /**
     * Defaults to true, so a fresh install, or a store wiped by clear, reads as a first install
     * until false is saved.
     */
    public boolean getIsFirstTimeInstall() {return prefs.getBoolean("isFirstTimeInstall", true);}

    public void setIsLanguageChanged(boolean isLanguageChanged) {prefs.edit().putBoolean("IsLanguageChanged", isLanguageChanged).commit();}
    public boolean getIsLanguageChanged() {return prefs.getBoolean("IsLanguageChanged", false);}

    public void setIsVip(boolean isVip) {prefs.edit().putBoolean("isVip", isVip).commit();}
    public boolean getisVip() {return prefs.getBoolean("isVip", false);}

    public void setProfilePic(String isProfilePic) {prefs.edit().putString("profilePic", isProfilePic).commit();}
    /**
     * Falls back to a fixed remote image address rather than an empty string, so callers get an
     * address to load even before a picture is saved.
     */
    public String getProfilePic() {return prefs.getString("profilePic", "https://pickaface.net/gallery/avatar/20151109_144853_2380_sample.png");}

    public void setIsMicroblogger(boolean isMicroblogger) {prefs.edit().putBoolean("isMicroblogger", isMicroblogger).commit();}
    public boolean getisMicroBlogger() {return prefs.getBoolean("isMicroblogger", false);}

    public void setLanguageisTrue(boolean isTrueLanguage) {prefs.edit().putBoolean("isTrueLanguage", isTrueLanguage).commit();}
    public boolean getLanguageisTrue() {return prefs.getBoolean("isTrueLanguage", false);}

    public void setEmailId(String emailId) {prefs.edit().putString("EMAIL_ID", emailId).commit();}
    public String getEmailId() {return prefs.getString("EMAIL_ID", "");}

    public String getRequestFrom() { return prefs.getString("RequestFrom", "");}
    public void setRequestFrom(String requestFrom) {prefs.edit().putString("RequestFrom", requestFrom).commit();}

    /**
     * An empty string means no token is stored, either because it was never set or because
     * clearAuthToken or clear removed it.
     */
    public String getAuthToken() {return prefs.getString(PREF_KEY_AUTH_TOKEN, "");}

    public void setAuthToken(String authToken) { prefs.edit().putString(PREF_KEY_AUTH_TOKEN, authToken).commit(); }

    /**
     * Removes only the token key and leaves every other stored value in place, unlike clear.
     */
    public void clearAuthToken() {prefs.edit().remove(PREF_KEY_AUTH_TOKEN).commit();}

    /**
     * Uses apply, so the write finishes in the background; passing null throws when the Boolean is
     * unboxed for putBoolean.
     */
    public void setShouldShowHowToUse(Boolean showHowToUse) {prefs.edit().putBoolean("shouldShowHowToUse", showHowToUse).apply();}
    /**
     * Defaults to true until the flag is explicitly saved as false.
     */
    public boolean getShouldShowHowToUse() {return prefs.getBoolean("shouldShowHowToUse", true);}

    /**Question ID**/
    public static final String PREF_QUESTION_ID = "question_id";
    /**Linked Question ID**/
    public static final String PREF_LINKED_ID = "linked_question_id";
    /**Question Type**/
    public static final String PREF_QUESTION_TYPE = "question_type";

    /**
     * Returns 0 when the key is unset or after clearlinkedQuestionId has removed it.
     */
    public int getlinkedQuestionId() {return prefs.getInt("linkedQuestionId", 0);}
    public void setlinkedQuestionId(int linkedQuestionId) {prefs.edit().putInt("linkedQuestionId", linkedQuestionId).commit();}
    public void clearlinkedQuestionId() {prefs.edit().remove("linkedQuestionId").commit();}

    /**
     * Set Current SP Version
     * @param currentVersion
     */

    public void setCurrentVersion(int currentVersion) {prefs.edit().putInt("PREF_CURRENT_VERSION", currentVersion).commit();}
    /**
     * Get Current SP Version
     */
    public int getCurrentVersion() {return prefs.getInt("PREF_CURRENT_VERSION", 0);}
    /**
     * Stores the given number under PREF_FORCED_VERSION; getForcedVersion reads it back and
     * returns 0 when nothing is stored.
     */
    public void setForcedVersion(int currentVersion) {prefs.edit().putInt("PREF_FORCED_VERSION", currentVersion).commit();}
    /**
     * Get Forced SP Version
     */
    public int getForcedVersion() {return prefs.getInt("PREF_FORCED_VERSION", 0);}

    /**Question Type**/
    public void setPrefQuestionType(String questionType) {prefs.edit().putString(PREF_QUESTION_TYPE, questionType).commit();}
    /**
     * Reads the key named by PREF_QUESTION_TYPE and returns an empty string when it is unset;
     * clearPrefQuestionType and clearQuestionType both remove this same key.
     */
    public String getPrefQuestionType() {return prefs.getString(PREF_QUESTION_TYPE, "");}
    public void clearPrefQuestionType() {prefs.edit().remove(PREF_QUESTION_TYPE).commit();}

    /**Clear Question Type**/
    public void clearQuestionType() {prefs.edit().remove("question_type").commit();}

    /*Pre-Qualify Answer*/
    public void setAnswer(String ansver){prefs.edit().putString("ANSWER", ansver).commit();}
    /**
     * Returns an empty string when no answer is saved or after clearAnswer.
     */
    public String getAnswer(){return prefs.getString("ANSWER","");}

    /*Pre-Qualify Question*/
    public void setQuestion(String questionis){prefs.edit().putString("QUESTION", questionis).commit();}
    public String getQuestion(){return prefs.getString("QUESTION","");}
    public void clearQuestion(){prefs.edit().remove("QUESTION").commit();}
    public void clearAnswer(){prefs.edit().remove("ANSWER").commit();}

    public void setUserId(int userId) {prefs.edit().putInt("user_id", userId).commit();}
    public int getUserId() {return prefs.getInt("user_id", 0);}
    /**
     * The stored user type is read back by getUserType further down, which defaults to 0.
     */
    public void setUserType(int userType) {prefs.edit().putInt("user_type", userType).commit();}
    /**
     * Chat notifications default to enabled; the setter unboxes its Boolean, so null cannot be
     * stored.
     */
    public Boolean getChatMessageNotification() {return prefs.getBoolean("ChatMessageNotification", true);}
    public void setChatMessageNotification(Boolean notification) {prefs.edit().putBoolean("ChatMessageNotification", notification).commit();}
    /**
     * These Integer accessors box the int read from the store, while their setters unbox, so
     * passing null throws a NullPointerException.
     */
    public Integer getAllAppNotification() {return prefs.getInt("all_app_notification", 0);}
    public void setAllAppNotification(Integer appNotification) {prefs.edit().putInt("all_app_notification", appNotification).commit();}
    public Integer getProjectUpdates() {return prefs.getInt("project_updates", 0);}
    public void setProjectUpdates(Integer updates) {prefs.edit().putInt("project_updates", updates).commit();}

    public void setAppUpdates(Integer updates) {prefs.edit().putInt("app_updates", updates).commit();}
    public Integer getAppUpdates() {return prefs.getInt("app_updates", 0);}

    public void setAmount(String amount) {prefs.edit().putString("amount", amount).commit();}
    public String getAmount() {return prefs.getString("amount", "");}

    public int getUserType() {return prefs.getInt("user_type", 0);}
    public void setUserGender(String user_gender) {prefs.edit().putString("user_gender", user_gender).commit();}
    /**
     * Unlike the other string getters, the fallback here is a single space rather than an empty
     * string, so an isEmpty check on the result is false even when no gender was saved.
     */
    public String getUserGender() {return prefs.getString("user_gender", " ");}
    public void clearUserGender() {prefs.edit().remove("user_gender").commit();}
    public void clearUserId() {prefs.edit().remove("user_id").commit();}
    public void setUserName(String user_full_name) {prefs.edit().putString("user_name", user_full_name).commit();}
    public String getUserName() {return prefs.getString("user_name", "");}
    public void setMobileNumber(String mobile) {prefs.edit().putString("mobileNumber", mobile).commit();}
    public String getMobileNumber() {return prefs.getString("mobileNumber","");}

    public void setIsPhoneVerified(Integer is_phone_verified) {prefs.edit().putInt("isPhoneVerified", is_phone_verified).commit();}
    /**
     * Kept as an Integer flag rather than a boolean; returns 0 when nothing is saved.
     */
    public Integer getIsPhoneVerified() { return prefs.getInt("isPhoneVerified", 0);}

    /**Set Dynamic Link Token**/
    public void setDynamicToken(String dynamicToken) {prefs.edit().putString("dynamic_token", dynamicToken).commit();}
    /**Get Dynamic Link Token**/
    public String getDynamicToken() {return prefs.getString("dynamic_token", "");}

    /**Set VIP**/
    public void setVip(String vip) {prefs.edit().putString("vip", vip).commit();}
    /**Get VIP**/
    public String getVip() {return prefs.getString("vip", "");}
    /**SET Category Name**/
    public void setCategoryName(String categoryName) {prefs.edit().putString("catName", categoryName).commit();}
    /**Get  Category Name**/
    public String getCategoryName() {return prefs.getString("catName", "");}

    /**SET Category ID**/
    public void setCategoryId(int categoryId) {prefs.edit().putInt("category_id", categoryId).commit();}
    /**Get  Category ID**/
    public int getCategoryId() {return prefs.getInt("category_id", 0);}


    public void setProposalId(int proposalId) {prefs.edit().putInt("ProposalId", proposalId).commit();}
    public int getProposalId() {return prefs.getInt("ProposalId", 0);}

    public void setProjectId(int projectId) {prefs.edit().putInt("projectId", projectId).commit();}
    public int getProjectId() {return prefs.getInt("projectId", 0);}
    /**SET CITY ID**/
    public void setCityId(int cityId) {prefs.edit().putInt("city_id", cityId).commit();}
    /**Get City ID**/
    public int getCityId() {return prefs.getInt("city_id", 0);}

    /**
     * Sets the uploaded image URL in the persisted values
     * @param image uploaded image
     */
    public void setUploadImage(String image) {prefs.edit().putString("image", image).commit();}

    /**Get Upload IMAGE**/
    public String getUploadImage() {return prefs.getString("image", "");}
    /**CLEAR PREFERENCES**/
    public void clear() {prefs.edit().clear().commit();}
    /*Guest Login**/
    public void setGuestUserCase(int guestUserCase) {prefs.edit().putInt("isGuestUserCase", guestUserCase).commit();}
    /** Get Guest Login State*/
    public int getGuestUserCase() {return prefs.getInt("isGuestUserCase", 0);}

    public static final String ADDCArt = "add_cart";
    /**
     * Serialises the whole list to JSON with Gson and saves it with apply under PostAdData in the
     * same default store that prefs uses, so clear removes it too; a null list is saved as the
     * text null.
     */
    public static void setList(Context context, List<GetPostAdModel.DataBean> list) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putString("PostAdData", new Gson().toJson(list)).apply();
    }
    /**Get List**/
    public static String gettList(Context context) {
        // Returns the raw JSON text, or an empty string if nothing was saved; the caller must
        // parse it back into objects.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString("PostAdData", "");
    }
    /**
     * Same pattern as setList: the TrackerData object becomes one JSON string written with apply.
     */
    public static void setTracketData(Context context, TrackerData list) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putString("trackerDaTA", new Gson().toJson(list)).apply();
    }

    /**Get Tracker Data**/
    public static String getTracketData(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when no tracker data was saved; otherwise the caller must parse
        // the JSON.
        return settings.getString("trackerDaTA", "");
    }
    public static final String PREFS_SELECT_LANGUAGE = "select_language";

    public static int value;
    /*FCM TOKEN*/


    public String getFcmToken() {return prefs.getString("device_token", "");                    }
    /**
     * Stores the device token under device_token; getFcmToken returns an empty string until this
     * runs.
     */
    public void setFcmToken(String deviceToken) {prefs.edit().putString("device_token", deviceToken).commit();}

    public void setVendorStatus(int vendorStatus) {prefs.edit().putInt("VendorStatus", vendorStatus).commit();}

    /**Get Vendor Status**/
    public int getVendorStatus() {return prefs.getInt("VendorStatus", 0);}
    /**
     * Getter and setter for Multiple text Answer.
     */
    public String[] getMultipletextAns() {
        // These arrays and the answer list below live only on this object, not in the preferences,
        // so they are untouched by clear and are lost when the object is recreated.
        return multipletextAns;
    }

    public void setMultipletextAns(String[] multipletextAns) {
        // Keeps the caller's array reference, so later changes made to that array show up here
        // too.
        this.multipletextAns = multipletextAns;
    }

    public String[] getSingleInputBoxData() {
        return singleInputBoxData;
    }

    public void setSingleInputBoxData(String[] singleInputBoxdata) {
        this.singleInputBoxData = singleInputBoxdata;
    }

    private String[] multipletextAns;
    private String[] singleInputBoxData;
    /**
     * Holds the selected answers in memory only; the getter returns the same list object that was
     * set, or null before any set.
     */
    private List<GetQuestionListResponse.DataBean.AnsBean> selecteddataBeanList;

    public List<GetQuestionListResponse.DataBean.AnsBean> getSelecteddataBeanList() {
        return selecteddataBeanList;
    }

    public void setSelecteddataBeanList(List<GetQuestionListResponse.DataBean.AnsBean> selecteddataBeanList) {
        this.selecteddataBeanList = selecteddataBeanList;
    }
    /*NATIONALITY POSITION*/
    public void setNationalityPosition(int position) {prefs.edit().putInt("NationalityPosition", position).commit();}
    /**
     * Returns -1 when unset, so callers can tell no selection from a saved position of 0.
     */
    public int getNationalityPosition() {return prefs.getInt("NationalityPosition", -1);}
    public void clearNationalityPosition() {prefs.edit().remove("NationalityPosition").commit();}
    /*Notification Count*/
    public void setNotificationCount(int position) {prefs.edit().putInt("NotificationCount", position).commit();}
    /**
     * Defaults to 0, and clearNotificationCount restores that default by removing the key.
     */
    public int getNotificationCount() {return prefs.getInt("NotificationCount", 0);}
    public void clearNotificationCount() {prefs.edit().remove("NotificationCount").commit();}
}
