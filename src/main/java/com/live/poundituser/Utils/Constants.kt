/*
 * Holds the app's shared strings and a few process-wide values in one object: relative server
 * endpoint paths, keys for passing data between screens, preference names, date and time patterns,
 * analytics event and parameter names, fragment tags and messages. Values marked const are fixed
 * at compile time. The var fields can change at runtime but live only in memory, so they return to
 * their initial values when the process restarts. Fields with @JvmField appear to Java as plain
 * static fields, while the other vars are reached from Java through getters and setters on
 * Constants.INSTANCE.
 */
package com.live.poundituser.Utils

object Constants {

    const val FORGOT_PASSWORD_API = "password/forgot\n"


    /**
     * Starts at zero in each process and keeps whatever value was last assigned; nothing here
     * stores it.
     */
    @JvmField
    var NOTIFICATION_COUNT = 0
    const val USER_REQUEST_HIDE_API = "user/request/hide"


    const val LANGUAGE_ARAB = "ar"
    const val LANGUAGE_ENGLISH = "en"

    /**
     * These three settings start empty and are held as text, so code that uses them as numbers
     * must convert them itself.
     */
    @JvmField
    var characterLimitCategoryQuestion:String = ""

    @JvmField
    var otherCharacterLimitInCategory:String = ""

    @JvmField
    var priceRangeGap:String = ""


    //Shared Preference keys
    const val SHARED_PREFERENCE_POUND_IT = "sharedpreference_poundit"
    const val SHARED_PREFERENCE_LANGUAGE = "sharedpreference_poundit_language"


    const val SHARED_PREFERENCE_LANGUAGE_ENGLISH = "sp_language_english"

    const val SHARED_PREFERENCE_LANGUAGE_ARAB = "sp_language_arabic"

    const val DATE_OF_BIRTH = "date_of_birth "

    /**
     * Endpoint paths in this object are relative strings with no leading slash, and each must
     * match its server route exactly, hyphens and spelling included.
     */
    const val  POST_AD_API= "pop-up-ad"
    const val  CITY_LIST_API= "city"
    const val  CITY_AREA_LIST_API= "city-area"
    const val  PROJECT_TYPE_LIST_API= "project/type/list"
    const val  GET_DYNAMIC_PAGES_API= "page/list"
    const val  LOGOUT_API= "logout"
    const val  REGISTER_API= "register"
    const val  LOGIN_API= "login"
    const val  GUEST_USER_LOGIN_API= "sign-in-guest-user"

   /**
    * Server date pattern with a padded two-digit month but an unpadded day, so month 3 is written
    * "03" while day 5 is written "5".
    */
   const val  DATE_FORMAT_SERVER= "yyyy-MM-d"
  /**
   * Display pattern with an unpadded day, a locale-dependent abbreviated month name, a comma, then
   * the four-digit year.
   */
  const val   DATE_FORMAT_DISPLAY= "d MMM, yyyy"

    /**
     * Twelve-hour clock with a marker, so the server time 13:25 is shown as 01:25 followed by the
     * locale's PM marker.
     */
    const val TIME_FORMAT_DISPLAY= "hh:mm a"
    const val  TIME_FORMAT_SERVER= "HH:mm" //13:25

    /**
     * Here day and month are both padded to two digits and joined with hyphens, unlike the server
     * pattern above.
     */
    const val  DATES_FORMAT_DISPLAY= "dd-MM-yyyy"



    /**
     * For these keys the string value, not the constant name, identifies the entry, so constants
     * with equal values read and write the same entry.
     */
    const val  FROM_PROPOSAL_SCREEN= "FROM_PROPOSAL_SCREEN"

    const val  KEY_PROPOSAL_ITEM= "PROPOSAL_ITEM"

    const val  KEY_PROPOSAL_ID= "PROPOSALID"

    const val  KEY_REF_ID= "REF_ID"

    const val  KEY_PAYMENT_URL= "PAYMENT_URL"

    const val  KEY_TRANSJECTION_Id= "TRANSJECTION_Id"


    /**
     * Has the same value as KEY_PROPOSAL_ID, so data put under either constant is found under the
     * other.
     */
    const val  KEY_PROPOSAL_Milestone_ID= "PROPOSALID"

    const val  KEY_PROJECT_ID= "KEY_PROJECT_ID"

    const val  KEY_PROJECT_DETAIL= "PROJECT_DETAIL"

    const val  KEY_MILESTORE_DATA= "MILESTORE_DATA"

    const val  KEY_SHOULD_GO_TO_LOG= "KEY_SHOULD_GO_TO_LOG"

    const val  KEY_SHOULD_GO_TO_ESTIMATES= "KEY_SHOULD_GO_TO_ESTIMATES"

    const val  KEY_VENDOR_MILESTONE_PROPOSAL_ID= "KEY_VENDOR_MILESTONE_PROPOSAL_ID"
    const val  KEY_VENDOR_PROPOSAL_ID= "VENDOR_PROPOSAL_ID"


    const val  PROJECT_NATIONALITY_LIST_API= "nationality/list"

    const val  PROJECT_JOB_TITLE_API= "project/job/title/list"

    const val VENDOR_PORTFOLIO_LIST_API = "vendor/portfolio/list"

    const val USER_REPLIES_LIST_API = "user/replies/list"

    const val CATEGORY_LIST_API = "category/list"
    const val CATEGORY_IS_CLICK_CHECKED_API = "user/categories/is_clicked_check"
    const val CATEGORY_IS_CLICK_CHECKED_STATUS_API = "user/categories/is_clicked_check/status"

    const val SAVED_PROPOSAL_LIST_API = "user/saved/proposals"

    const val SENT_REQUEST_PROPOSAL_API = "sent/request/perposal"

    const val PROFILE_API = "profile"

    const val EDIT_PROFILE_API = "profile/edit"

    const val PREVIEW_REQUEST_PROPOSAL_API = "preview/user/request/perposal"

    const val  PREVIEW_EDIT_PROPOSAL= "preview/edit/milestone/proposal"

    const val  UPDATE_PROPOSAL= "user/approve/updated/proposal"

    const val  LABELS_LIST_API= "labels/list"

    const val  MICROBLOGGER_LIST_API= "microblogger/list"

    const val  LOGO_LIST_API= "logo/list"

    const val  VENDORS_LIST_API= "vendor/list"

    const val  PROPOSAL_CONTACT_TRACK_API= "proposal/contact/track"

    const val  CONTACT_US_API= "contactUs"

    const val  TRACKER_LIST_API= "tracker/list"

    const val  TRACKER_MARK_AS_DONE_API= "tracker/mark-as-done"

    const val  SAVE_VENDOR_PROPOSAL_API= "save/vendor/proposal"

    const val  DELETE_VENDOR_PROPOSAL_API= "delete/vendor/all/proposal"

    const val  DELETE_VENDOR_SAVED_PROPOSAL_API= "delete/vendor/proposal"

    const val  SHOW_VENDOR_PROPOSAL_API= "show/vendor/proposal"

    const val  SEND_USER_DEVICE_TOKEN_API= "user/device/token"

    const val  TRACKER_QUESTION_LIST_API= "tracker/question/list"

    const val  TRACKER_QUESTION_SAVE_API= "tracker/question/save"

    const val  RATE_VENDOR_PROPOSAL_API= "rate/vendor/proposal"

    const val  RATE_VENDOR_EXPERIENCE_API= "rate/vendor/experience"

    const val  SKIP_RATING_API= "rating/skipped"

    const val  VENDOR_LIST_FOR_RATING_API= "vendor/rating/list"

    const val  RATING_QUESTION_LIST_API= "rating/question/list"

    const val  QUESTION_LIST_API= "question/list"

    const val  FAQS_API= "faq/list"

    const val  CONTACT_INFO_EVENT= "contact_info"

    const val  PROPOSAL_OPEN_EVENT = "proposal_open"

    const val  SIGNUP_EVENT = "signup"

    const val  SENDING_REQUEST_EVENT = "sending_request"

    const val  DECLINED_SENDING_REQUEST = "declined_Sending_request"

    const val  CATEGORY_CLICK_EVENT = "category_click"

    const val  LOGIN_EVENT = "login"



    const val  STOP_REASON= "contract/stop/reasons"

    const val  VENDOR_NAME= "vendor_name"

    const val  REQUEST_NAME= "request_name"


    const val  EMAIL= "email"

    const val  NAME= "name"

    const val  GENDER= "gender"

    const val  CATEGORY_NAME = "category_name"

    const val  KEY_VENDOR_ID = "vendorID"

    const val  BOOK_MEETING_LOG= "user/project/log"

    const val  BOOK_MEETING_TRACKER= "user/project/tracker"

    const val  BOOK_MEETING_REQUEST= "user/project/meeting/make/request"

    const val  BOOK_MEETING_REQUEST_LIST= "user/project/meeting/request"

    const val  BOOK_MEETING_ACTION= "user/project/meeting/request/action"

    const val  BOOK_APPROVE_MILESTONE= "user/project/approve/milestone"

    const val  BOOK_REVISION_MILESTONE= "user/project/revision"

    const val  REVIEW_MILESTONE= "user/project/review/milestone"

    const val  VIEW_PROPOSAL= "vendor/preview/proposal/page/request"

    const val  REVIEW_LIST= "user/project/rating/list"

    const val  RATE_YOUR_EXPERIENCE= "user/project/rate_your_experience"

    //Appsflyer Events

    const val  AF_SIGNUP = "af_signup"

    const val  AF_LOGIN = "af_login"

    const val  AF_GUEST_LOGIN = "af_guest_login"

    const val  AF_REQUEST_SENT = "af_request_sent"

    const val  AF_REQUEST_DECLINED = "af_request_declined"

    const val  AF_CATEGORY_CLICKED = "af_category_clicked"

    const val  AF_VIEW_CONTACT_INFO = "af_view_contact_info"

    const val  AF_QUOTATION_REPLY = "af_quotation_reply"

    const val  AF_CALL_CONTACT = "af_call_contact"

    const val  AF_MAIL_CONTACT = "af_mail_contact"

    const val  AF_INSTAGRAM_CONTACT = "af_Instagram_contact"


    //Appsflyer Parameters
    const val AF_PARAMETER_MOBILE_ADVERTISER_ID = "af_mobileAdvertiserID"

    const val AF_PARAMETER_USER_NAME = "af_userName"

    const val AF_PARAMETER_COUNTRY = "af_country"

    const val AF_PARAMETER_CITY = "af_city"

    const val AF_PARAMETER_PHONE_NUMBER = "af_phoneNumber"

    const val AF_PARAMETER_EMAIL = "af_email"

    const val AF_PARAMETER_GENDER = "af_gender"

    const val AF_PARAMETER_DOB = "af_dateOfBirth"

    const val AF_PARAMETER_REQUEST_NAME = "af_requestName"

    const val AF_PARAMETER_VENDOR_NAME = "af_vendorName"

    const val AF_PARAMETER_SUBJECT_REQUEST = "af_subjectOfRequest"

    const val AF_PARAMETER_CATEGORY_NAME = "af_nameOfCategory"

    const val AF_PARAMETER_CLICK_COUNT = "af_numberOfClicks"

    const val AF_PARAMETER_UID = "af_UID"

    const val AF_PARAMETER_LAST_NAME = "af_lastName"


    const val  ACCOUNT_KEY= "YOUR_ACCOUNT_KEY"

    /**
     * These messages are fixed English literals held in vars; they do not follow the language
     * setting unless code replaces them at runtime.
     */
    var INTERNET_CONNECTION_ISSUE = "No Ineternet Connection"

    var SOMETHING_WENT_WRONG = "Something went wrong"


    //Fragments Tags
    var TAG_CATEGORY = "CategoryFragment"

    /**
     * Tags are the fragment class names written out as text, so renaming a class leaves these
     * strings unchanged.
     */
    var TAG_TRACKER = "TrackerFragment"

    var TAG_ABOUT_US = "AboutUsFragment"

    //Shared Preference Signup Token
    var TAG_SIGNUP_TOKEN_PREF = "SIGNUP_TOKEN_PREFERENCE"

    /**
     * Has the same value as LOGIN_PREF_TOKEN_KEY, so the signup and login tokens stay apart only
     * when stored in different preference files, such as those named by the two TAG_ constants.
     */
    var SIGNUP_PREF_TOKEN_KEY = "TOKEN_KEY"
    /**
     * LANGUAGE_PREFERENCE and LANGUAGE have values of their own, different from the
     * SHARED_PREFERENCE_LANGUAGE constants above, so they name separate storage.
     */
    var LANGUAGE_PREFERENCE = "LANGUAGE_PREFERENCE"
    var LANGUAGE = "LANGUAGE"

    //Shared Preference Login Token
    var TAG_LOGIN_TOKEN_PREF = "LOGIN_TOKEN_PREFERENCE"

    var LOGIN_PREF_TOKEN_KEY = "TOKEN_KEY"


    /**
     * Page texts start empty and exist only in memory, so they must be filled again after each
     * process restart.
     */
    var ABOUT_US_CONTENT = ""

    var TERMS_AND_CONDITION_CONTENT = ""

    @JvmField
    var HOW_TO_BE_VENDOR_CONTENT = ""

    var PRIVACY_POLICY_CONTENT = ""

    var SERVICE_CONTRACT_CONTENT = ""
}
