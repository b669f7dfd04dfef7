package com.live.poundituser.Utils;

/**
 * Shared constants: relative API paths (no leading slash), analytics event and parameter names,
 * preference keys and tags. Fields without final are mutable app-wide state and can be reassigned
 * at runtime.
 */
public class Constant {
    //project type list api
    public static final String PROJECT_TYPE_LIST_API = "project/type/list";
    //project job title list api
    public static final String PROJECT_JOB_TITLE_API = "project/job/title/list";
    //project nationality list api
    public static final String PROJECT_NATIONALITY_LIST_API = "nationality/list";
    //city list api
    public static final String CITY_LIST_API = "city";
    //city area list api;
    public static final String CITY_AREA_LIST_API = "city-area";
    //category list api
    public static final String CATEGORY_LIST_API = "category/list";
    //microbloggers list api for category
    public static final String MICROBLOGGER_LIST_API = "microblogger/list";
    //question list api for category
    public static final String QUESTION_LIST_API = "question/list";
    //faq list api for category
    public static final String FAQS_API = "faq/list";
    //register api
    public static final String REGISTER_API = "register";
    //login api
    public static final String LOGIN_API = "login";
    //logo list api
    public static final String LOGO_LIST_API = "logo/list";
    //vendors list api
    public static final String VENDORS_LIST_API = "vendor/list";
    //overview vendor portfolio list api
    public static final String VENDOR_PORTFOLIO_LIST_API = "vendor/portfolio/list";
    //is-click api for category checked
    public static final String CATEGORY_IS_CLICK_CHECKED_API = "user/categories/is_clicked_check";
    //is-click status api for category checked
    public static final String CATEGORY_IS_CLICK_CHECKED_STATUS_API = "user/categories/is_clicked_check/status";
    //get label list api
    public static final String LABELS_LIST_API = "labels/list";
    //sent/request/perposal api
    public static final String SENT_REQUEST_PROPOSAL_API = "sent/request/perposal\n";
    //preview user request perposal api
    public static final String PREVIEW_REQUEST_PROPOSAL_API = "preview/user/request/perposal";
    //saved user proposal api
    public static final String SAVED_PROPOSAL_LIST_API = "user/saved/proposals\n";
    //delete vendor proposal api
    public static final String DELETE_VENDOR_PROPOSAL_API = "delete/vendor/all/proposal";
    //delete vendor saved proposal api
    public static final String DELETE_VENDOR_SAVED_PROPOSAL_API = "delete/vendor/proposal";
    //show vendor proposal api
    public static final String SHOW_VENDOR_PROPOSAL_API = "show/vendor/proposal";
    //profile view api
    public static final String PROFILE_API = "profile";
    //pop up ad api
    public static final String POST_AD_API = "pop-up-ad";
    //edit profile api
    public static final String EDIT_PROFILE_API = "profile/edit";
    //forgot password api
    public static final String FORGOT_PASSWORD_API = "password/forgot\n";
    //reset tracker api
    public static final String RESET_TRACKER_API = "tracker/reset";
    //reply list
    public static final String USER_REPLIES_LIST_API = "user/replies/list";
    //hide user request api
    public static final String USER_REQUEST_HIDE_API = "user/request/hide";
    //rating questions api
    public static final String RATING_QUESTION_LIST_API = "rating/question/list";
    //submit post rating
    public static final String RATE_VENDOR_PROPOSAL_API = "rate/vendor/proposal";
    //rate vendor experience
    public static final String RATE_VENDOR_EXPERIENCE_API = "rate/vendor/experience";
    //skip rating api
    public static final String SKIP_RATING_API = "rating/skipped";
    //rating vendor list api
    public static final String VENDOR_LIST_FOR_RATING_API = "vendor/rating/list";
    //save vendor proposal
    public static final String SAVE_VENDOR_PROPOSAL_API = "save/vendor/proposal";
    //track vendor contact track api
    public static final String PROPOSAL_CONTACT_TRACK_API = "proposal/contact/track";

    //is-click contact api
    public static final String ISCLICK_CONTACT_API = "is-click/contact-us";

    ///////////////////////
    //account key
    public static final String ACCOUNT_KEY = "YOUR_ACCOUNT_KEY";

    //guest user api
    public static final String GUEST_USER_LOGIN_API = "sign-in-guest-user";

    //book meeting apis
    //book meeting request list api;
    public static final String BOOK_MEETING_REQUEST_LIST = "user/project/meeting/request";
    //book meeting request approved/reject/pending
    public static final String BOOK_MEETING_ACTION = "user/project/meeting/request/action";
    //book meeting request user
    public static final String BOOK_MEETING_REQUEST = "user/project/meeting/make/request";

    //tracker api starting from here
    public static final String TRACKER_LIST_API = "tracker/list";
    /**
     * Tracker endpoints share the "tracker/" prefix with RESET_TRACKER_API above.
     */
    public static final String TRACKER_MARK_AS_DONE_API = "tracker/mark-as-done";
    //question list api's
    public static final String TRACKER_QUESTION_LIST_API = "tracker/question/list";
    public static final String TRACKER_QUESTION_SAVE_API = "tracker/question/save";

    //get dynamic pages
    public static final String GET_DYNAMIC_PAGES_API = "page/list";

    //contact us api
    public static final String CONTACT_US_API = "contactUs";

    //logout api
    public static final String LOGOUT_API = "logout";

    //send user device token api
    public static final String SEND_USER_DEVICE_TOKEN_API = "user/device/token";

    ////////HOW TO BE A VENDOR CONTENT CONSIDER AS STATIC CONTENT
    public static String HOW_TO_BE_VENDOR_CONTENT = "";

    //character limits for category questions
    public static String characterLimitCategoryQuestion = "200";
    /**
     * Limits are held as strings, so callers must parse them before comparing lengths. They are
     * not final and can be replaced at runtime.
     */
    public static String otherCharacterLimitInCategory = "200";

    //////////////////////terms and conditions////////////
    public static String TERMS_AND_CONDITION_CONTENT = "";
    /**
     * These page texts start empty and are not final, so they can be filled in at runtime. Readers
     * must handle the empty case.
     */
    public static String PRIVACY_POLICY_CONTENT = "";
    public static String ABOUT_US_CONTENT = "";

    ////////////Firebase EVENT/////////
    public static final String LOGIN_EVENT = "login";
    /**
     * Event names are matched exactly by Firebase Analytics, including case, so renaming one
     * starts a new event in reports instead of continuing the old one.
     */
    public static final String SIGNUP_EVENT = "signup";
    public static final String CATEGORY_CLICK_EVENT = "category_click";
    public static final String SENDING_REQUEST_EVENT = "sending_request";
    public static final String DECLINED_SENDING_REQUEST = "declined_Sending_request";
    public static final String PROPOSAL_OPEN_EVENT = "proposal_open";
    public static final String CONTACT_INFO_EVENT = "contact_info";

    //firebase
    public static final String CATEGORY_NAME = "category_name";
    /**
     * Parameter keys shared by several events in FirebaseEventsClass. Changing one renames that
     * parameter for every event that uses it.
     */
    public static final String REQUEST_NAME = "request_name";
    public static final String VENDOR_NAME = "vendor_name";
    public static final String DATE_OF_BIRTH = "date_of_birth ";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    public static final String GENDER = "gender";

    //af events
    public static final String AF_CALL_CONTACT = "af_call_contact";
    /**
     * These event names are separate from the Firebase event names above. Casing such as
     * "af_Instagram_contact" is kept exactly, because the names are matched as written.
     */
    public static final String AF_CATEGORY_CLICKED = "af_category_clicked";
    public static final String AF_GUEST_LOGIN = "af_guest_login";
    public static final String AF_INSTAGRAM_CONTACT = "af_Instagram_contact";
    public static final String AF_LOGIN = "af_login";
    public static final String AF_MAIL_CONTACT = "af_mail_contact";
    public static final String AF_QUOTATION_REPLY = "af_quotation_reply";
    public static final String AF_REQUEST_DECLINED = "af_request_declined";
    public static final String AF_REQUEST_SENT = "af_request_sent";
    public static final String AF_SIGNUP = "af_signup";
    public static final String AF_VIEW_CONTACT_INFO = "af_view_contact_info";

    //af event parameters
    public static final String AF_PARAMETER_CATEGORY_NAME = "af_nameOfCategory";
    /**
     * Parameter keys for the events above, also matched exactly as written.
     */
    public static final String AF_PARAMETER_CITY = "af_city";
    public static final String AF_PARAMETER_CLICK_COUNT = "af_numberOfClicks";
    public static final String AF_PARAMETER_COUNTRY = "af_country";
    public static final String AF_PARAMETER_DOB = "af_dateOfBirth";
    public static final String AF_PARAMETER_EMAIL = "af_email";
    public static final String AF_PARAMETER_GENDER = "af_gender";
    public static final String AF_PARAMETER_LAST_NAME = "af_lastName";
    public static final String AF_PARAMETER_MOBILE_ADVERTISER_ID = "af_mobileAdvertiserID";
    public static final String AF_PARAMETER_PHONE_NUMBER = "af_phoneNumber";
    public static final String AF_PARAMETER_REQUEST_NAME = "af_requestName";
    public static final String AF_PARAMETER_SUBJECT_REQUEST = "af_subjectOfRequest";
    public static final String AF_PARAMETER_UID = "af_UID";
    public static final String AF_PARAMETER_USER_NAME = "af_userName";
    public static final String AF_PARAMETER_VENDOR_NAME = "af_vendorName";

    /**
     * These user-facing messages are not final and can be replaced at runtime.
     */
    public static String INTERNET_CONNECTION_ISSUE = "No Ineternet Connection";
    public static String SOMETHING_WENT_WRONG = "Something went wrong";

    /////////////////////////////shared Preferences////////////////////
    //shared preference for language
    public static final String SHARED_PREFERENCE_POUND_IT = "sharedpreference_poundit";
    /**
     * Two separate preference file names, so language settings are stored apart from other
     * preferences.
     */
    public static final String SHARED_PREFERENCE_LANGUAGE = "sharedpreference_poundit_language";
    /**
     * Not final. The value equals the field name.
     */
    public static String LANGUAGE_PREFERENCE = "LANGUAGE_PREFERENCE";
    /**
     * Two-letter ISO 639 codes, in the form java.util.Locale accepts.
     */
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_ARAB = "ar";
    public static final String SHARED_PREFERENCE_LANGUAGE_ENGLISH = "sp_language_english";
    public static final String SHARED_PREFERENCE_LANGUAGE_ARAB = "sp_language_arabic";
    public static String LANGUAGE = "LANGUAGE";

    //tags
    public static String TAG_SIGNUP_TOKEN_PREF = "SIGNUP_TOKEN_PREFERENCE";
    /**
     * Same key string as LOGIN_PREF_TOKEN_KEY. The two tokens stay apart only when stored under
     * different preference names, such as TAG_SIGNUP_TOKEN_PREF and TAG_LOGIN_TOKEN_PREF.
     */
    public static String SIGNUP_PREF_TOKEN_KEY = "TOKEN_KEY";
    //loginTags
    public static String TAG_LOGIN_TOKEN_PREF = "LOGIN_TOKEN_PREFERENCE";
    public static String LOGIN_PREF_TOKEN_KEY = "TOKEN_KEY";

    /**
     * Tags are compared as exact strings, so each must stay distinct from the others.
     */
    public static String TAG_TRACKER = "TrackerFragment";
    public static String TAG_CATEGORY = "CategoryFragment";
    public static String TAG_ABOUT_US = "AboutUsFragment";

    //notification counter
    public static int NOTIFICATION_COUNT;

    //price range gap
    public static String priceRangeGap = "";
}
