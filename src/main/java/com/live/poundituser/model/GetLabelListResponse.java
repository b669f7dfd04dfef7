/*
 * Holds the decoded body of a server reply: a status envelope, a list of paired Android and iOS
 * version records, and a DataBean whose many String fields are the user-facing texts. Gson, whose
 * SerializedName annotation is imported here, fills each field by matching a JSON key to the
 * field's name, or to the annotation value where one is given. Getters and setters play no part in
 * that mapping. DataBean's field initializers run in its implicit no-argument constructor before
 * Gson assigns parsed values. So a key the server omits keeps its built-in English default, while
 * a key it sends replaces that default.
 */
package com.live.poundituser.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. Its status fields and two nested holders are plain mutable fields, so an
 * instance reflects exactly what the parser stored plus whatever later setters change. Nothing
 * here validates, derives or cross-checks a value.
 */
public class GetLabelListResponse {
    /**
     * Gson builds this from a JSON array under the key parameter, one ParameterBean per element.
     * An absent key or a JSON null leaves the field null, while an empty array [] gives an empty
     * list, so code reading it has to tell those two cases apart.
     */
    private List<ParameterBean> parameter;
    /**
     * Primitive flag. An absent key leaves it false. A JSON null is also harmless: Gson skips
     * nulls for primitive fields, so the value stays false instead of the parse failing.
     */
    private boolean success;
    /**
     * Read independently of success. Nothing here keeps the two flags consistent, so a reply may
     * set both, neither, or just one of them, and each getter reports its own key only.
     */
    private boolean error;
    /**
     * The key is response_code exactly, underscore included. An absent key gives 0. A number with
     * a fraction, such as 200.5, or a non-numeric text cannot become an int, and Gson then fails
     * the parse of the whole reply, not just this field.
     */
    private int response_code;
    /**
     * Top-level message text. It is separate from DataBean's message label and, unlike that label,
     * has no default, so it is null whenever the key is missing.
     */
    private String message;
    /**
     * Mapped from the key isTrackerQues. An absent key or a JSON null leaves false; its accessors
     * are isIsTrackerQues and setIsTrackerQues.
     */
    private boolean isTrackerQues;
    /**
     * Holder for every text label. When the reply lacks data or sends it as null, this stays null.
     * None of DataBean's built-in defaults exist then either, because those defaults live only
     * inside a DataBean object that has been constructed.
     */
    private DataBean data;

    /**
     * Returns the stored list reference itself, not a copy, so an element added or removed through
     * the result is seen by every later caller of this getter.
     */
    public List<ParameterBean> getParameter() {
        return parameter;
    }

    /**
     * Replaces the whole list reference. Null is accepted and stored as is, after which
     * getParameter returns null.
     */
    public void setParameter(List<ParameterBean> parameter) {
        this.parameter = parameter;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Changes only this object's flag. The JSON the object was parsed from is not kept anywhere
     * here, so the original value cannot be recovered after a set.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Returns 0 both when the reply carried no code and when it carried 0; the two cases look the
     * same here.
     */
    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns false unless the reply set isTrackerQues to true or setIsTrackerQues(true) was
     * called afterwards.
     */
    public boolean isIsTrackerQues() {
        return isTrackerQues;
    }

    public void setIsTrackerQues(boolean isTrackerQues) {
        this.isTrackerQues = isTrackerQues;
    }

    /**
     * Can return null when the data key was missing or null. Label getters on DataBean can only be
     * reached after checking for that.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Passing a freshly constructed DataBean here restores every initialised default at once,
     * since the defaults come from DataBean's own constructor.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One element of the parameter array, pairing an Android version record with an iOS one.
     * Either member is null when its key is missing from that element, so one platform can be
     * present without the other.
     */
    public static class ParameterBean {

        /**
         * Filled from the keys androidVersion and iosVersion. The two records use different value
         * types, whole numbers for Android and text for iOS, so their values cannot be compared
         * with each other without a conversion done elsewhere.
         */
        private AndroidVersionBean androidVersion;
        private IosVersionBean iosVersion;

        public AndroidVersionBean getAndroidVersion() {
            return androidVersion;
        }

        /**
         * Stores the given record reference directly; null is accepted and makes getAndroidVersion
         * return null.
         */
        public void setAndroidVersion(AndroidVersionBean androidVersion) {
            this.androidVersion = androidVersion;
        }

        public IosVersionBean getIosVersion() {
            return iosVersion;
        }

        public void setIosVersion(IosVersionBean iosVersion) {
            this.iosVersion = iosVersion;
        }

        /**
         * Android pair stored as int. A missing current or forced reads as 0, which this class
         * cannot tell apart from a real 0 sent by the server.
         */
        public static class AndroidVersionBean {
            /**
             * The JSON must give a whole number for current and forced. A fractional or
             * non-numeric value makes Gson fail the parse of the whole reply, not just this
             * record.
             */
            private int current;
            private int forced;

            /**
             * Returns the stored int unchanged; no ordering against forced is checked or enforced
             * here.
             */
            public int getCurrent() {
                return current;
            }

            public void setCurrent(int current) {
                this.current = current;
            }

            public int getForced() {
                return forced;
            }

            public void setForced(int forced) {
                this.forced = forced;
            }
        }

        /**
         * iOS pair kept as String exactly as sent. No parsing, trimming or ordering is applied
         * here, so any comparison between current and forced is left to whoever reads these
         * values.
         */
        public static class IosVersionBean {
            /**
             * Null when the key is absent, unlike the Android pair, which falls back to 0. A
             * numeric JSON value is also accepted here, because Gson's String reading takes a
             * number token as its text.
             */
            private String current;
            private String forced;

            /**
             * Returns the text as stored, possibly null; there is no fallback value in this
             * record.
             */
            public String getCurrent() {
                return current;
            }

            public void setCurrent(String current) {
                this.current = current;
            }

            public String getForced() {
                return forced;
            }

            public void setForced(String forced) {
                this.forced = forced;
            }
        }
    }

    /**
     * Catalog of display texts. Each String field maps to the JSON key equal to its name unless a
     * SerializedName annotation says otherwise, and some fields start with an English default
     * while others start as null. Keys in the reply that match no field are skipped silently by
     * Gson, so a key sent with different spelling or letter case leaves the field's default in
     * place.
     */
    public static class DataBean {


        /**
         * Defaults here work in three cases, traced through Gson. With the key absent, for example
         * data {}, message stays Message. With the key present, data {"message":"Msg"} gives Msg.
         * With the key present as null, the default is replaced by null, because Gson stores nulls
         * into non-primitive fields.
         */
        private String message = "Message";
        private String exit = "Exit";
        /**
         * The JSON key is this full field name, while the accessors use the shorter
         * getEnterYourRegEmailAddToResetPass. Renaming the accessors has no effect on parsing, but
         * renaming the field changes the key the server must send.
         */
        private String enteryourregisteredemailaddresstoresetyourpassword = "Enter your registered email address and you will receive an email to reset your password";
        private String email = "Email";
        private String active = "ACTIVE";
        /**
         * With no annotation, the JSON key is new_, underscore included, since Gson takes the Java
         * field name verbatim.
         */
        private String new_ = "New";
        private String quality = "Quality";
        private String valueOfMoney = "Value of Money";
        private String enterComments = "Enter Comments";
        private String typeYourRequestHere = "Type your request here";
        private String youhave = "You have";
        private String requestRevision = "Request Revision";
        /**
         * This default ends with a tab character, and the tab stays part of the returned text
         * until the server sends its own value. Several other defaults below end the same way.
         */
        private String pleaseTypeTheRequiredRevisionsInTheInputFieldBelow = "Please type the required revisions in the input field below\t";
        private String you = "You";
        private String vendor = "Vendor";
        private String vendorhave = "Vendor have";
        private String typeReasonhere = "Type reason here";
        private String letThemKnowWhyDidYouRefuseThisProposal = "Let them know why did you refuse this proposal";
        private String actionTaken = "Action Taken";
        private String video = "Video";
        private String youcanreplytothisconversationbeacuseprojecthasflagged = "You can't reply to this conversation beacuse the project has been flagged\t";
        private String done = "Done";
        private String contractFlagged = "Contract Flagged";
        private String yourrequesthasbeensentandcontracthasbeenflaggedandpausedforreview = "Contract has been flagged and paused for review.\t";
        private String activeList = "Active Projects Page";
        private String finishedList = "Finished Projects Page";
        private String canceledList = "Canceled Projects Page";
        private String createProject = "Create Project";
        private String projectitle = "Project Title";
        private String paymentFailed = "Payment Failed";
        private String pleaseCheckYourPaymentDetailAndTryAgain = "Please check your payment details and try again\t";
        /**
         * Kept as plain text, so a leading plus sign and inner spaces survive unchanged. Nothing
         * here checks that the value forms a callable number.
         */
        private String adminNo = "+965 00000000";
        private String tryAgain = "Try Again";
        private String currentPaymentdetail = "Current Payment Detail";
        private String receiver = "Receiver";
        private String document = "Document";
        private String uploadedDocuments = "Uploaded Documents";
        private String contactSupport = "Contact Support";
        private String blockVendor = "Block Vendor";
        private String searchEntireChat = "Block User";
        /**
         * The identifier has a non-ASCII mark between Recording and AN, and Gson uses the name
         * verbatim as the key. The server key must contain that same character for the default to
         * be overridden.
         */
        private String slideToCancelRecordingِAN = "Slide to Cancel";
        private String unBlockVendor = "unblock Vendor";
        private String pickTime = "Pick Time";
        private String pickDate = "Pick Date";
        private String meetingRequest = "Meeting Request";
        private String meeting = "Meeting";
        private String mapLocation = "Map Location";
        private String payNow = "Pay Now";
        private String uploadedMaterial = "Uplaoded Material";
        private String uploadmaterial = "Uplaod Material";
        private String milestoneDetails = "Milestone Details";
        private String projectFlagged = "Project Flagged";
        private String projectCancelled = "Project Cancelled";
        private String flagProject = "Flag Project";
        private String acceptThe = "Accept the";
        private String walletDeduction = "Wallet Deduction";
        private String termsAndConditions = "Terms & Condition";
        private String invoice = "INVOICE";
        private String wallet = "Wallet";
        private String yourPaymentIsPending = "Your payment is pending, please pay to proceed with the project.\t";
        /**
         * A long default paragraph returned as one string. It is replaced as a whole when the
         * server sends this key, never merged or partly updated.
         */
        private String shareyourcommercialLicense = "If you are a company or a freelancer and you are interested in becoming a service provider with us, share your profile, and commercial license (if you are a company) at support@company.example. We will review it and get back to you as soon as possible.\t";
        private String loading = "Loading..";
        /**
         * Public rather than private, so other code can read or assign it directly without the
         * accessors. The JSON key starts with a capital W because it is the field name exactly as
         * written.
         */
        public String Whenyouinviteyourfriendyouwillget = "Downloading..";
        private String downloading = "Downloading..";
        private String uploading = "Uploading..";
        private String connecting = "Connecting..";
        private String byTappingOnCompletePurposeYouWillBeRedirected = "by tapping on complete purchase you will be re-directed to safe external k-net ink payment system by k-net to complete the purchase\t";
        private String noLogsPresent = "No Logs Present";
        private String noChatsPresent = "No Chats Present";
        /**
         * The default ends with a space, and that space is kept in the returned value.
         */
        private String noProjectareListinted = "No Projects Listed in ";
        private String finished = "FINISHED";
        private String archived = "Archived";
        private String unArchived = "UnArchived";
        private String projectmanager = "Project Manager";
        private String cancelrequest = "Cancel Request";
        private String reviews = "Reviews";
        private String review = "Review";
        private String clients = "Clients";
        private String worksamples = "Work Samples";
        private String project = "Project";
        private String projects = "Projects";
        private String balance = "Balance";
        /**
         * Upper-case name, so the JSON key is KD. priceUnit below has the same default text but is
         * a separate key, so the server can change one without the other.
         */
        private String KD = "KD";
        private String balancekd = "Balance(KD)";
        private String login = "Login";
        /**
         * These two names differ only in letter case, and Gson matches keys case-sensitively. So
         * inviteAFriend and inviteafriend are two distinct JSON keys held in two fields.
         */
        private String inviteAfriend = "Invite a Friend";
        private String inviteafriend = "Invite a Friend";
        private String invite = "Invite";
        /**
         * The amount in this default is literal text; nothing here computes or formats it. A
         * different amount has to arrive from the server as a whole new string.
         */
        private String inviteBalance = "100 KD balance..";
        private String becomeServiceProvider = "Become Service Provider";
        private String serviceproviderisaskingformaterialfromyou = "Service provider is asking for material from you";
        private String notificationsettings = "Notification Settings";
        private String canceled = "Cancelled";
        private String projectTracker = "Project Tracker";
        private String proposalListingEmpty = "Proposal Listing is Empty";
        private String estimateListingEmpty = "You didn't received any estimates yet";
        private String cashkbackAddedmsg = "We will add CASHBACK to your wallet when you complete the project. Thank you for doing your project with us!!";
        private String viewProposals = "View Proposals";
        /**
         * A capital V makes the key Viewproposal, distinct from the viewProposals key on the line
         * above; each has its own accessor pair.
         */
        private String Viewproposal = "View Proposal";
        private String contactform = "Contact Form";
        private String changePassword = "Change Password";
        private String appsettings = "App Settings";
        private String more = "More";
        private String proposals = "Proposals";
        private String chat = "Chat";
        private String log = "Log";
        private String tracker = "Tracker";
        private String noproposalsfound = "No Proposals Found";
        private String estimates = "Estimates";
        private String estimate = "Estimate";
        private String favourites = "Favourites";
        private String days = "days";
        private String deleteproposal = "Delete Proposal";
        private String areyousurewanttodelete = "Are you sure you want to delete?";
        private String startchat = "Start Chat";
        private String pleaseenterreasonofrefusal = "Please enter reason of refusal";
        private String whatareyoulookingfor = "What are you looking for?";
        private String noprojectsfound = "No Projects Found";
        private String totalBalance = "Total Balance";
        private String budget = "Budget";
        private String cashback = "Cashback";
        private String priceUnit = "KD";
        private String pleaseApproveServiceContract = "Please approve service contract";
        private String milestones = "Milestones";
        private String method = "Method";
        private String milestone = "Milestone";
        private String payment = "Payment";
        private String selectpaymentMethod = "Select Payment Method";
        private String useAvailableBalance = "Select Payment Method";
        private String availableBalance = "Available Balance";
        private String subTotal = "Total";
        private String contract = "Contract";
        private String contractdocument = "Contract";
        private String approve = "Approve";
        private String revision = "Approve";
        private String serviceContract = "Service Contract";
        private String approveProposal = "Approve Proposal";
        private String timeline = "TimeLine";
        private String refuseProposal = "Refuse Proposal";
        private String updatedMilestone = "Updated Milestone";
        private String refundAmount = "Refund Amount";

        /**
         * No initializer, so null unless the server sends selectAnswer. Its accessors sit much
         * further down in the class.
         */
        private String selectAnswer;

        /**
         * Accessors may appear before the field they use, since Java resolves fields anywhere in a
         * class. Field initializers do run in textual order, but every initializer in this class
         * is a literal and none reads another field, so the order of declarations does not matter
         * here.
         */
        public String getSomethingWentWrong() {
            return somethingWentWrong;
        }

        public void setSomethingWentWrong(String somethingWentWrong) {
            this.somethingWentWrong = somethingWentWrong;
        }

        /**
         * Default for the generic failure text. Because it is initialised, getSomethingWentWrong
         * returns text even when the reply carries no somethingWentWrong key.
         */
        private String somethingWentWrong = "Something went wrong..";
        /**
         * Many fields from here on have no initializer and stay null until the server sends the
         * matching key. A reader of their getters has to handle null.
         */
        private String retry;
        private String pleaseCheckYourInternetConnection;
        private String poundIt;
        private String ok;
        private String error;
        private String locationPermissions;
        private String youHaveDeniedLocationServices;
        private String locationServices;
        private String youHaveDisabledOrRestrictedLocation;
        /**
         * The annotation names the same key as the field. It pins the JSON key, so renaming the
         * field later does not change what the server must send; the same holds for the other
         * annotations whose value equals their field name.
         */
        @SerializedName("hello")
        private String hello;
        @SerializedName("welcomeToPoundIt")
        private String welcomeToPoundIt;
        @SerializedName("weWillNowWalkYouThrough")
        private String weWillNowWalkYouThrough;
        /**
         * Capitalised names with underscores form the keys AboutUs_text, Vision_text,
         * Vision_title, Mission_text and Mission_title exactly. Their setters appear as one group
         * further down, and their getters come at the very end of the class.
         */
        private String AboutUs_text;
        private String Vision_text;
        private String Vision_title;
        private String Mission_text;
        private String Mission_title;
        private String thisRequestisRejectedBy;
        private String questionSkipped;
        /**
         * aboutUs here and the capitalised AboutUs_text above are different keys, so the server
         * has to send each one separately for both to be filled.
         */
        private String aboutUs;
        private String termCondition;
        private String privacyPolicy;
        private String faqs;
        /**
         * contactus and contactUs, declared lower down, differ only in case. They are therefore
         * two separate JSON keys, each read by its own accessor pair.
         */
        private String contactus;

        public String getLogout() {
            return logout;
        }

        public void setLogout(String logout) {
            this.logout = logout;
        }

        /**
         * Declared after its accessors and initialised to Logout, so getLogout returns text even
         * when the reply omits the logout key.
         */
        private String logout = "Logout";
        private String thisRequestIsExpired;
        private String other;
        private String request;
        private String forgotPassword;
        private String callAdmin;
        private String requestAdminToUpdateYourVendorProfile;
        private String roadMap;
        private String sendARequest;
        private String markAsDone;
        private String history;
        private String fromDate;
        private String pleaseSelectFromDate;
        private String toDate;
        private String selectVendor;
        private String selectQuestion;
        private String selectOneAnswerFromAbove;
        private String savedProposals;
        private String male;
        private String female;
        private String editProfile;
        private String gender;
        private String dateOfBirth;
        private String subCategories;
        private String premium;
        private String company;
        private String freelance;
        private String save;
        private String call;
        private String cancel;
        private String replies;
        private String contactUs;
        private String send;
        private String pleaseEnterSubjectTitle;
        private String pleaseEnterYourMessage;
        private String fullName;
        private String emailAddress;
        private String title;
        private String whatWouldYouLikeToSay;
        private String thankForPoundingIt;
        private String thankYouForSubmittingYourRequest;
        private String viewReplies;
        private String vendors;
        private String preview;
        private String selectACategory;
        private String fillTheFormSubmitIt;
        private String viewVendorsResponses;
        private String contactTheVendors;
        private String trackerFeature;
        private String vipFeature;
        private String fileAttached;
        private String fileNotAttached;

        public String getYouCantSendReqest() {
            return youCantSendReqest;
        }

        public void setYouCantSendReqest(String youCantSendReqest) {
            this.youCantSendReqest = youCantSendReqest;
        }

        public String getYoumusthaveanaccounttosendarequest() {
            return Youmusthaveanaccounttosendarequest;
        }

        /**
         * Assigns without this. because the parameter starts with a lower-case letter while the
         * field starts with a capital Y, so the two names do not shadow each other.
         */
        public void setYoumusthaveanaccounttosendarequest(String youmusthaveanaccounttosendarequest) {
            Youmusthaveanaccounttosendarequest = youmusthaveanaccounttosendarequest;
        }

        private String youCantSendReqest;
        /**
         * The key is Youmusthaveanaccounttosendarequest with a capital Y; the default covers
         * replies that omit it.
         */
        private String Youmusthaveanaccounttosendarequest = "You must have an account to send a request.";


        private String home;
        private String liveChat;
        private String howToUse;
        private String howToBeAVendor;
        private String viewProfile;
        private String passwordNotMatched;
        @SerializedName("pleaseAcceptTheTermsConditions")
        private String pleaseAcceptTheTermsConditions;
        private String selectCategory;
        private String selectJob;
        private String date;
        private String pleaseEnterMinimumValue;
        private String pleaseEnterMaximumValue;
        private String pleaseEnterMaximumValueGreaterThanMinimum;
        private String upload;
        /**
         * Package-private rather than private. Gson still maps it, since Gson reads fields of any
         * access level that are neither static nor transient, and code in the same package can
         * also assign it directly.
         */
        String selectFile = "Select File";
        private String imageAlreadyUploaded;
        private String hereYouWillBeTakenGradually;
        private String theOptionalDeal;
        private String username;
        private String categories;
        private String enterUserNameHint;
        private String enterPasswordHint;


        private String typeYourAnswer;
        private String selectCountry;
        private String min;
        private String max;
        private String pleaseEnterText;
        private String selectType;
        private String phoneNumber;
        private String firstNameHint;
        private String password;
        private String dontHaveAnAccount;
        /**
         * Annotated and initialised. A reply without signup keeps SignUp, and a reply with it
         * replaces the text, a null included.
         */
        @SerializedName("signup")
        private String signup = "SignUp";
        private String lastNameHint;
        private String passwordHint;
        private String confirmPasswordHint;
        private String agreeOnTermsAndCondition;
        private String poundITText;
        private String skip;
        /**
         * Each numbered how-to text and its Vendor counterpart is a separate key. The digits are
         * only part of each key's spelling; nothing here iterates over them or links one text to
         * another.
         */
        private String howToUseText1;
        private String howToUseText1Vendor;
        private String howToUseText2;
        private String howToUseText2Vendor;
        private String howToUseText3;
        private String howToUseText3Vendor;
        private String howToUseText4;
        private String howToUseText4Vendor;
        private String howToUseText5;
        private String howToUseText6;

        private String reset;
        private String endRequest;
        private String rateYourExperience;
        private String whichCompanyDidYouChoose;
        private String price;
        private String time;
        private String communication;
        private String submit;
        private String viewContactInfo;
        private String rate;
        private String settings;
        private String portfolio;
        private String yes;
        private String no;
        private String updatedVersionAvailable;
        /**
         * Initialised to Update, whereas updatedVersionAvailable just above starts null. A reply
         * lacking both keys therefore yields a button-style text but no accompanying sentence.
         */
        private String update = "Update";

        public String getMessage() {
            return message;
        }

        /**
         * Accepts null, which makes getMessage return null instead of the default. Once the
         * default has been overwritten, it comes back only by assigning the text again or by
         * building a new DataBean.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getExit() {
            return exit;
        }

        public void setExit(String exit) {
            this.exit = exit;
        }

        /**
         * Accessor names need not match fields, because Gson ignores methods entirely. This
         * getter's name therefore has no effect on which key fills the field.
         */
        public String getEnterYourRegEmailAddToResetPass() {
            return enteryourregisteredemailaddresstoresetyourpassword;
        }

        public void setEnterYourRegEmailAddToResetPass(String enteryourregisteredemailaddresstoresetyourpassword) {
            this.enteryourregisteredemailaddresstoresetyourpassword = enteryourregisteredemailaddresstoresetyourpassword;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * The default is upper-case ACTIVE. Any server value replaces it verbatim, letter case
         * included, since no case conversion happens here.
         */
        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        /**
         * Reads the field whose JSON key is new_, underscore included.
         */
        public String getNew_() {
            return new_;
        }

        public void setNew_(String new_) {
            this.new_ = new_;
        }

        public String getQuality() {
            return quality;
        }

        public void setquality(String quality) {
            this.quality = quality;
        }

        /**
         * The deadline field is declared just after these accessors, with the default Deadline.
         */
        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        private String deadline = "Deadline";

        public String getValueOfMoney() {
            return valueOfMoney;
        }

        public void setValueOfMoney(String valueOfMoney) {
            this.valueOfMoney = valueOfMoney;
        }

        public String getEnterComments() {
            return enterComments;
        }

        public void setEnterComments(String enterComments) {
            this.enterComments = enterComments;
        }

        /**
         * Returns the hint text as stored; a server value replaces the default completely, and the
         * result is null only if the reply sent null for typeYourRequestHere.
         */
        public String getTypeYourRequestHere() {
            return typeYourRequestHere;
        }

        public void setTypeYourRequestHere(String typeYourRequestHere) {
            this.typeYourRequestHere = typeYourRequestHere;
        }

        public String getYouhave() {
            return youhave;
        }

        public void setYouhave(String youhave) {
            this.youhave = youhave;
        }

        public String getRequestRevision() {
            return requestRevision;
        }

        public void setRequestRevision(String requestRevision) {
            this.requestRevision = requestRevision;
        }

        public String getPleaseTypeTheRequiredRevisionsInTheInputFieldBelow() {
            return pleaseTypeTheRequiredRevisionsInTheInputFieldBelow;
        }

        public void setPleaseTypeTheRequiredRevisionsInTheInputFieldBelow(String pleaseTypeTheRequiredRevisionsInTheInputFieldBelow) {
            this.pleaseTypeTheRequiredRevisionsInTheInputFieldBelow = pleaseTypeTheRequiredRevisionsInTheInputFieldBelow;
        }

        public String getYou() {
            return you;
        }

        public void setYou(String you) {
            this.you = you;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public String getVendorhave() {
            return vendorhave;
        }

        public void setVendorhave(String vendorhave) {
            this.vendorhave = vendorhave;
        }

        public String getTypeReasonhere() {
            return typeReasonhere;
        }

        public void setTypeReasonhere(String typeReasonhere) {
            this.typeReasonhere = typeReasonhere;
        }

        public String getLetThemKnowWhyDidYouRefuseThisProposal() {
            return letThemKnowWhyDidYouRefuseThisProposal;
        }

        public void setLetThemKnowWhyDidYouRefuseThisProposal(String letThemKnowWhyDidYouRefuseThisProposal) {
            this.letThemKnowWhyDidYouRefuseThisProposal = letThemKnowWhyDidYouRefuseThisProposal;
        }

        public String getActionTaken() {
            return actionTaken;
        }

        public void setActionTaken(String actionTaken) {
            this.actionTaken = actionTaken;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * Returns the stored text, whose default ends with a tab like the others noted earlier.
         */
        public String getyoucanreplytothisconversationbeacuseprojecthasflagged() {
            return youcanreplytothisconversationbeacuseprojecthasflagged;
        }

        public void setyoucanreplytothisconversationbeacuseprojecthasflagged(String youcanreplytothisconversationbeacuseprojecthasflagged) {
            this.youcanreplytothisconversationbeacuseprojecthasflagged = youcanreplytothisconversationbeacuseprojecthasflagged;
        }

        public String getDone() {
            return done;
        }

        public void setDone(String done) {
            this.done = done;
        }

        public String getContractFlagged() {
            return contractFlagged;
        }

        public void setContractFlagged(String contractFlagged) {
            this.contractFlagged = contractFlagged;
        }

        /**
         * The field name, which is also the JSON key, is much longer than the default text it
         * holds, so server payloads have to use this full spelling.
         */
        public String getYourrequesthasbeensentandcontracthasbeenflaggedandpausedforreview() {
            return yourrequesthasbeensentandcontracthasbeenflaggedandpausedforreview;
        }

        public void setYourrequesthasbeensentandcontracthasbeenflaggedandpausedforreview(String yourrequesthasbeensentandcontracthasbeenflaggedandpausedforreview) {
            this.yourrequesthasbeensentandcontracthasbeenflaggedandpausedforreview = yourrequesthasbeensentandcontracthasbeenflaggedandpausedforreview;
        }

        public String getActiveList() {
            return activeList;
        }

        public void setActiveList(String activeList) {
            this.activeList = activeList;
        }

        public String getFinishedList() {
            return finishedList;
        }

        public void setFinishedList(String finishedList) {
            this.finishedList = finishedList;
        }

        public String getCanceledList() {
            return canceledList;
        }

        public void setCanceledList(String canceledList) {
            this.canceledList = canceledList;
        }

        public String getCreateProject() {
            return createProject;
        }

        public void setCreateProject(String createProject) {
            this.createProject = createProject;
        }

        public String getProjectitle() {
            return projectitle;
        }

        public void setProjectitle(String projectitle) {
            this.projectitle = projectitle;
        }

        public String getPaymentFailed() {
            return paymentFailed;
        }

        public void setPaymentFailed(String paymentFailed) {
            this.paymentFailed = paymentFailed;
        }

        public String getPleaseCheckYourPaymentDetailAndTryAgain() {
            return pleaseCheckYourPaymentDetailAndTryAgain;
        }

        public void setPleaseCheckYourPaymentDetailAndTryAgain(String pleaseCheckYourPaymentDetailAndTryAgain) {
            this.pleaseCheckYourPaymentDetailAndTryAgain = pleaseCheckYourPaymentDetailAndTryAgain;
        }

        /**
         * Returns the stored text unchanged. No formatting or validation is applied to the value
         * on the way out.
         */
        public String getAdminNo() {
            return adminNo;
        }

        public void setAdminNo(String adminNo) {
            this.adminNo = adminNo;
        }

        public String getTryAgain() {
            return tryAgain;
        }

        public void setTryAgain(String tryAgain) {
            this.tryAgain = tryAgain;
        }

        public String getCurrentPaymentdetail() {
            return currentPaymentdetail;
        }

        public void setCurrentPaymentdetail(String currentPaymentdetail) {
            this.currentPaymentdetail = currentPaymentdetail;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getDocument() {
            return document;
        }

        public void setDocument(String document) {
            this.document = document;
        }

        public String getUploadedDocuments() {
            return uploadedDocuments;
        }

        public void setUploadedDocuments(String uploadedDocuments) {
            this.uploadedDocuments = uploadedDocuments;
        }

        public String getContactSupport() {
            return contactSupport;
        }

        public void setContactSupport(String contactSupport) {
            this.contactSupport = contactSupport;
        }

        public String getBlockVendor() {
            return blockVendor;
        }

        public void setBlockVendor(String blockVendor) {
            this.blockVendor = blockVendor;
        }

        public String getSsearchEntireChat() {
            return searchEntireChat;
        }

        public void setSearchEntireChat(String searchEntireChat) {
            this.searchEntireChat = searchEntireChat;
        }

        /**
         * The accessor names carry the same non-ASCII character as the field, so callers must
         * spell it identically for their code to compile.
         */
        public String getSlideToCancelRecordingِAN() {
            return slideToCancelRecordingِAN;
        }

        public void setSlideToCancelRecordingِAN(String slideToCancelRecordingِAN) {
            this.slideToCancelRecordingِAN = slideToCancelRecordingِAN;
        }

        public String getUnBlockVendor() {
            return unBlockVendor;
        }

        public void setUnBlockVendor(String unBlockVendor) {
            this.unBlockVendor = unBlockVendor;
        }

        public String getPickTime() {
            return pickTime;
        }

        public void setPickTime(String pickTime) {
            this.pickTime = pickTime;
        }

        public String getPickDate() {
            return pickDate;
        }

        public void setPickDate(String pickDate) {
            this.pickDate = pickDate;
        }

        public String getMeetingRequest() {
            return meetingRequest;
        }

        public void setMeetingRequest(String meetingRequest) {
            this.meetingRequest = meetingRequest;
        }

        public String getMeeting() {
            return meeting;
        }

        public void setMeeting(String meeting) {
            this.meeting = meeting;
        }

        public String getMapLocation() {
            return mapLocation;
        }

        public void setMapLocation(String mapLocation) {
            this.mapLocation = mapLocation;
        }

        public String getPayNow() {
            return payNow;
        }

        public void setPayNow(String payNow) {
            this.payNow = payNow;
        }

        public String getUploadedMaterial() {
            return uploadedMaterial;
        }

        public void setUploadedMaterial(String uploadedMaterial) {
            this.uploadedMaterial = uploadedMaterial;
        }

        /**
         * The method uses a capital M while the field and key are uploadmaterial in lower case;
         * uploadedMaterial is a separate key with its own accessor pair.
         */
        public String getUploadMaterial() {
            return uploadmaterial;
        }

        public void setUploadMaterial(String uploadmaterial) {
            this.uploadmaterial = uploadmaterial;
        }

        public String getMilestoneDetails() {
            return milestoneDetails;
        }

        public void setMilestoneDetails(String milestoneDetails) {
            this.milestoneDetails = milestoneDetails;
        }

        public String getProjectFlagged() {
            return projectFlagged;
        }

        public void setProjectFlagged(String projectFlagged) {
            this.projectFlagged = projectFlagged;
        }

        public String getProjectCancelled() {
            return projectCancelled;
        }

        public void setProjectCancelled(String projectCancelled) {
            this.projectCancelled = projectCancelled;
        }

        public String getFlagProject() {
            return flagProject;
        }

        public void setFlagProject(String flagProject) {
            this.flagProject = flagProject;
        }

        public String getAcceptThe() {
            return acceptThe;
        }

        public void setAcceptThe(String acceptThe) {
            this.acceptThe = acceptThe;
        }

        public String getTermsAndConditions() {
            return termsAndConditions;
        }

        public void setTermsAndConditions(String termsAndConditions) {
            this.termsAndConditions = termsAndConditions;
        }

        public String getWalletDeduction() {
            return walletDeduction;
        }

        public void setWalletDeduction(String walletDeduction) {
            this.walletDeduction = walletDeduction;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getYourPaymentIsPending() {
            return yourPaymentIsPending;
        }

        public void setYourPaymentIsPending(String yourPaymentIsPending) {
            this.yourPaymentIsPending = yourPaymentIsPending;
        }

        /**
         * Returns the long paragraph in one piece; splitting or trimming it, if wanted, happens
         * outside this class.
         */
        public String getShareyourcommercialLicense() {
            return shareyourcommercialLicense;
        }

        public void setShareyourcommercialLicense(String shareyourcommercialLicense) {
            this.shareyourcommercialLicense = shareyourcommercialLicense;
        }

        public String getLoading() {
            return loading;
        }

        public void setLoading(String loading) {
            this.loading = loading;
        }

        /**
         * Returns the public field. Because that field can also be assigned directly, this getter
         * reflects whichever write happened last, whether through the setter, the parser or a
         * direct assignment.
         */
        public String getWhenyouinviteyourfriendyouwillget() {
            return Whenyouinviteyourfriendyouwillget;
        }

        /**
         * Assigns without this. since the parameter begins lower-case and the field begins with a
         * capital W.
         */
        public void setWhenyouinviteyourfriendyouwillget(String whenyouinviteyourfriendyouwillget) {
            Whenyouinviteyourfriendyouwillget = whenyouinviteyourfriendyouwillget;
        }

        public String getDownloading() {
            return downloading;
        }

        public void setDownloading(String downloading) {
            this.downloading = downloading;
        }

        public String getUploading() {
            return uploading;
        }

        public void setUploading(String uploading) {
            this.uploading = uploading;
        }

        public String getConnecting() {
            return connecting;
        }

        public void setConnecting(String connecting) {
            this.connecting = connecting;
        }

        /**
         * The default ends with a tab, like the others noted above; the server's replacement is
         * returned exactly as sent.
         */
        public String getByTappingOnCompletePurposeYouWillBeRedirected() {
            return byTappingOnCompletePurposeYouWillBeRedirected;
        }

        public void setByTappingOnCompletePurposeYouWillBeRedirected(String byTappingOnCompletePurposeYouWillBeRedirected) {
            this.byTappingOnCompletePurposeYouWillBeRedirected = byTappingOnCompletePurposeYouWillBeRedirected;
        }

        public String getNoLogsPresent() {
            return noLogsPresent;
        }

        public void setNoLogsPresent(String noLogsPresent) {
            this.noLogsPresent = noLogsPresent;
        }

        public String getNoChatsPresent() {
            return noChatsPresent;
        }

        public void setNoChatsPresent(String noChatsPresent) {
            this.noChatsPresent = noChatsPresent;
        }

        /**
         * Returns the text whose default ends with a space, so text placed right after it keeps a
         * separating gap.
         */
        public String getNoProjectareListinted() {
            return noProjectareListinted;
        }

        public void setNoProjectareListinted(String noProjectareListinted) {
            this.noProjectareListinted = noProjectareListinted;
        }

        /**
         * The default is upper-case FINISHED, while archived and unArchived use mixed case. Each
         * is returned exactly as set, with no case conversion.
         */
        public String getFinished() {
            return finished;
        }

        public void setFinished(String finished) {
            this.finished = finished;
        }

        public String getArchived() {
            return archived;
        }

        public void setArchived(String archived) {
            this.archived = archived;
        }

        public String getUnArchived() {
            return unArchived;
        }

        public void setUnArchived(String unArchived) {
            this.unArchived = unArchived;
        }

        /**
         * The method spells ProjectManager in camel case while the field and key are
         * projectmanager, all lower case.
         */
        public String getProjectManager() {
            return projectmanager;
        }

        public void setProjectManager(String projectmanager) {
            this.projectmanager = projectmanager;
        }

        public String getCancelRequest() {
            return cancelrequest;
        }

        public void setCancelRequest(String cancelrequest) {
            this.cancelrequest = cancelrequest;
        }

        public String getReviews() {
            return reviews;
        }

        public void setReviews(String reviews) {
            this.reviews = reviews;
        }

        public String getReview() {
            return review;
        }

        public void setReview(String review) {
            this.review = review;
        }

        public String getClients() {
            return clients;
        }

        public void setClients(String clients) {
            this.clients = clients;
        }

        public String getWorkSamples() {
            return worksamples;
        }

        public void setWorkSamples(String worksamples) {
            this.worksamples = worksamples;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public String getProjects() {
            return projects;
        }

        public void setProjects(String projects) {
            this.projects = projects;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        /**
         * Returns the field KD, whose JSON key is KD in upper case.
         */
        public String getKD() {
            return KD;
        }

        /**
         * Parameter kd differs in case from field KD, so the bare assignment reaches the field
         * without needing this.
         */
        public void setKD(String kd) {
            KD = kd;
        }

        /**
         * The method says BalanceKD, but the field and its key are balancekd, all lower case.
         */
        public String getBalanceKD() {
            return balancekd;
        }

        public void setBalanceKD(String balancekd) {
            this.balancekd = balancekd;
        }

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        /**
         * Works on inviteafriend, the same field as the getInviteaFriend pair below. A value set
         * through either pair is returned by both getters.
         */
        public String getInviteAFriend() {
            return inviteafriend;
        }

        public void setInviteAFriend(String inviteafriend) {
            this.inviteafriend = inviteafriend;
        }

        public String getInviteaFriend() {
            return inviteafriend;
        }

        public void setInviteaFriend(String inviteafriend) {
            this.inviteafriend = inviteafriend;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        /**
         * Returns the literal default until the server sends inviteBalance; nothing here reads the
         * KD or priceUnit fields to build it.
         */
        public String getInviteBalance() {
            return inviteBalance;
        }

        public void setInviteBalance(String inviteBalance) {
            this.inviteBalance = inviteBalance;
        }

        public String getBecomeServiceProvider() {
            return becomeServiceProvider;
        }

        public void setBecomeServiceProvider(String becomeServiceProvider) {
            this.becomeServiceProvider = becomeServiceProvider;
        }

        public String getServiceproviderisaskingformaterialfromyou() {
            return serviceproviderisaskingformaterialfromyou;
        }

        public void setServiceproviderisaskingformaterialfromyou(String serviceproviderisaskingformaterialfromyou) {
            this.serviceproviderisaskingformaterialfromyou = serviceproviderisaskingformaterialfromyou;
        }

        public String getNotificationSettings() {
            return notificationsettings;
        }

        public void setNotificationSettings(String notificationsettings) {
            this.notificationsettings = notificationsettings;
        }

        public String getCanceled() {
            return canceled;
        }

        public void setCanceled(String canceled) {
            this.canceled = canceled;
        }

        public String getProjectTracker() {
            return projectTracker;
        }

        public void setProjectTracker(String projectTracker) {
            this.projectTracker = projectTracker;
        }

        public String getProposalListingEmpty() {
            return proposalListingEmpty;
        }

        public void setProposalListingEmpty(String proposalListingEmpty) {
            this.proposalListingEmpty = proposalListingEmpty;
        }

        public String getEstimateListingEmpty() {
            return estimateListingEmpty;
        }

        public void setEstimateListingEmpty(String estimateListingEmpty) {
            this.estimateListingEmpty = estimateListingEmpty;
        }

        /**
         * The key is cashkbackAddedmsg spelled exactly like the field; a server sending any other
         * spelling leaves the default in place.
         */
        public String getCashkbackAddedmsg() {
            return cashkbackAddedmsg;
        }

        public void setCashkbackAddedmsg(String cashkbackAddedmsg) {
            this.cashkbackAddedmsg = cashkbackAddedmsg;
        }

        public String getViewProposals() {
            return viewProposals;
        }

        public void setViewProposals(String viewProposals) {
            this.viewProposals = viewProposals;
        }

        /**
         * Reads Viewproposal, the capital-V key, not viewProposals.
         */
        public String getViewProposal() {
            return Viewproposal;
        }

        /**
         * No this. is needed, because parameter viewProposal and field Viewproposal differ in
         * letter case.
         */
        public void setViewProposal(String viewProposal) {
            Viewproposal = viewProposal;
        }

        /**
         * The method says ContactForm while the field and key are contactform in lower case.
         */
        public String getContactForm() {
            return contactform;
        }

        public void setContactForm(String contactform) {
            this.contactform = contactform;
        }

        public String getChangePassword() {
            return changePassword;
        }

        public void setChangePassword(String changePassword) {
            this.changePassword = changePassword;
        }

        public String getAppSettings() {
            return appsettings;
        }

        public void setAppSettings(String appsettings) {
            this.appsettings = appsettings;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public String getProposals() {
            return proposals;
        }

        public void setProposals(String proposals) {
            this.proposals = proposals;
        }

        public String getChat() {
            return chat;
        }

        public void setChat(String chat) {
            this.chat = chat;
        }

        public String getLog() {
            return log;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public String getTracker() {
            return tracker;
        }

        public void setTracker(String tracker) {
            this.tracker = tracker;
        }

        /**
         * Returns the noproposalsfound field, key noproposalsfound in lower case, whose default
         * reads No Proposals Found.
         */
        public String getNoproposalsFound() {
            return noproposalsfound;
        }

        public void setNoProposalsFound(String noproposalsfound) {
            this.noproposalsfound = noproposalsfound;
        }

        public String getEstimates() {
            return estimates;
        }

        public void setEstimates(String estimates) {
            this.estimates = estimates;
        }

        public String getEstimate() {
            return estimate;
        }

        public void setEstimate(String estimate) {
            this.estimate = estimate;
        }

        public String getFavourites() {
            return favourites;
        }

        public void setFavourites(String favourites) {
            this.favourites = favourites;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        /**
         * Reads deleteproposal, a lower-case key; the accessor's camel-case name does not change
         * which key fills it.
         */
        public String getDeleteProposal() {
            return deleteproposal;
        }

        public void setDeleteProposal(String deleteproposal) {
            this.deleteproposal = deleteproposal;
        }

        public String getAreYouSureYouWantToDelete() {
            return areyousurewanttodelete;
        }

        public void setAreYouSureYouWantToDelete(String areyousurewanttodelete) {
            this.areyousurewanttodelete = areyousurewanttodelete;
        }

        public String getStartChat() {
            return startchat;
        }

        public void setStartChat(String startchat) {
            this.startchat = startchat;
        }

        public String getPleaseenterreasonofrefusal() {
            return pleaseenterreasonofrefusal;
        }

        public void setPleaseenterreasonofrefusal(String pleaseenterreasonofrefusal) {
            this.pleaseenterreasonofrefusal = pleaseenterreasonofrefusal;
        }

        public String getWhatAreYouLookingFor() {
            return whatareyoulookingfor;
        }

        public void setWhatAreYouLookingFor(String whatareyoulookingfor) {
            this.whatareyoulookingfor = whatareyoulookingfor;
        }

        public String getNoProjectsFound() {
            return noprojectsfound;
        }

        public void setNoProjectsFound(String noprojectsfound) {
            this.noprojectsfound = noprojectsfound;
        }

        /**
         * hideRequest, continueAsGuest and alreadyHaveAnAccount are declared just below this
         * getter and start as null.
         */
        public String getHideRequest() {
            return hideRequest;
        }

        public void setHideRequest(String hideRequest) {
            this.hideRequest = hideRequest;
        }

        private String hideRequest;
        private String continueAsGuest;
        private String alreadyHaveAnAccount;

        public String getContinueAsGuest() {
            return continueAsGuest;
        }

        public void setContinueAsGuest(String continueAsGuest) {
            this.continueAsGuest = continueAsGuest;
        }

        public String getAlreadyHaveAnAccount() {
            return alreadyHaveAnAccount;
        }

        public void setAlreadyHaveAnAccount(String alreadyHaveAnAccount) {
            this.alreadyHaveAnAccount = alreadyHaveAnAccount;
        }

        public String getMicroblogger() {
            return microblogger;
        }

        public void setMicroblogger(String microblogger) {
            this.microblogger = microblogger;
        }

        public String getPleaseSelectAtLeastOneMicroblogger() {
            return pleaseSelectAtLeastOneMicroblogger;
        }

        public void setPleaseSelectAtLeastOneMicroblogger(String pleaseSelectAtLeastOneMicroblogger) {
            this.pleaseSelectAtLeastOneMicroblogger = pleaseSelectAtLeastOneMicroblogger;
        }

        public String getClearSelection() {
            return clearSelection;
        }

        public void setClearSelection(String clearSelection) {
            this.clearSelection = clearSelection;
        }

        public String getSelectAll() {
            return selectAll;
        }

        public void setSelectAll(String selectAll) {
            this.selectAll = selectAll;
        }

        /**
         * Fields for the four accessors above. They have no defaults, so each getter returns null
         * until the reply sends its key.
         */
        private String microblogger;
        private String pleaseSelectAtLeastOneMicroblogger;
        private String clearSelection;
        private String selectAll;

        public String getNone() {
            return none;
        }

        public void setNone(String none) {
            this.none = none;
        }

        private String none;

        public String getReadMore() {
            return readMore;
        }

        public void setReadMore(String readMore) {
            this.readMore = readMore;
        }

        private String readMore;
        /**
         * continue is a reserved word in Java and cannot name a field, so the annotation maps the
         * JSON key continue onto continueTxt. Without it, Gson would look for a key named
         * continueTxt instead.
         */
        @SerializedName("continue")
        private String continueTxt;
        /**
         * seeMore, seeLess and sendRequest are pinned to their own names. If a later annotation
         * gave a field a name already used by another field, Gson would reject the class with an
         * IllegalArgumentException the first time it built an adapter for it.
         */
        @SerializedName("seeMore")
        private String seeMore;
        @SerializedName("seeLess")
        private String seeLess;
        @SerializedName("sendRequest")
        private String sendRequest;

        /**
         * Getters for six rating and selection prompts. Their setters follow after the About and
         * Vision setters, and the fields are declared after both groups, which makes no difference
         * to how they work.
         */
        public String getPleaseGiveRatingForPrice() {
            return pleaseGiveRatingForPrice;
        }

        public String getPleaseGiveRatingForTime() {
            return pleaseGiveRatingForTime;
        }

        public String getPleaseGiveRatingForCommunication() {
            return pleaseGiveRatingForCommunication;
        }

        public String getSelectAnyReason() {
            return selectAnyReason;
        }

        public String getSelectCompany() {
            return selectCompany;
        }

        public String getChooseAnswerBelow() {
            return chooseAnswerBelow;
        }

        /**
         * Assignments use no this. because each parameter starts lower-case while the field starts
         * upper-case, for example aboutUs_text into AboutUs_text.
         */
        public void setAboutUs_text(String aboutUs_text) {
            AboutUs_text = aboutUs_text;
        }

        public void setVision_text(String vision_text) {
            Vision_text = vision_text;
        }

        public void setVision_title(String vision_title) {
            Vision_title = vision_title;
        }

        public void setMission_text(String mission_text) {
            Mission_text = mission_text;
        }

        public void setMission_title(String mission_title) {
            Mission_title = mission_title;
        }

        public void setPleaseGiveRatingForPrice(String pleaseGiveRatingForPrice) {
            this.pleaseGiveRatingForPrice = pleaseGiveRatingForPrice;
        }

        public void setPleaseGiveRatingForTime(String pleaseGiveRatingForTime) {
            this.pleaseGiveRatingForTime = pleaseGiveRatingForTime;
        }

        public void setPleaseGiveRatingForCommunication(String pleaseGiveRatingForCommunication) {
            this.pleaseGiveRatingForCommunication = pleaseGiveRatingForCommunication;
        }

        public void setSelectAnyReason(String selectAnyReason) {
            this.selectAnyReason = selectAnyReason;
        }

        public void setSelectCompany(String selectCompany) {
            this.selectCompany = selectCompany;
        }

        public void setChooseAnswerBelow(String chooseAnswerBelow) {
            this.chooseAnswerBelow = chooseAnswerBelow;
        }

        private String pleaseGiveRatingForPrice;
        private String pleaseGiveRatingForTime;
        private String pleaseGiveRatingForCommunication;
        private String selectAnyReason;
        private String selectCompany;
        private String chooseAnswerBelow;

        /**
         * Returns the text parsed from the JSON key continue, or null if the reply had none.
         */
        public String getContinueTxt() {
            return continueTxt;
        }

        public void setContinueTxt(String continueTxt) {
            this.continueTxt = continueTxt;
        }

        public String getSeeMore() {
            return seeMore;
        }

        public void setSeeMore(String seeMore) {
            this.seeMore = seeMore;
        }

        public String getSeeLess() {
            return seeLess;
        }

        public void setSeeLess(String seeLess) {
            this.seeLess = seeLess;
        }

        public String getSendRequest() {
            return sendRequest;
        }

        public void setSendRequest(String sendRequest) {
            this.sendRequest = sendRequest;
        }

        public String getHello() {
            return hello;
        }

        public void setHello(String hello) {
            this.hello = hello;
        }

        public String getWelcomeToPoundIt() {
            return welcomeToPoundIt;
        }

        public void setWelcomeToPoundIt(String welcomeToPoundIt) {
            this.welcomeToPoundIt = welcomeToPoundIt;
        }

        public String getWeWillNowWalkYouThrough() {
            return weWillNowWalkYouThrough;
        }

        public void setWeWillNowWalkYouThrough(String weWillNowWalkYouThrough) {
            this.weWillNowWalkYouThrough = weWillNowWalkYouThrough;
        }

        /**
         * The method capitalises Work, but the field and its key are scopeofwork in lower case.
         */
        public String getScopeofWork() {
            return scopeofwork;
        }

        public void setScopeofWork(String scopeofwork) {
            this.scopeofwork = scopeofwork;
        }

        /**
         * Package-private and initialised to Scope of Work; Gson still fills it from the key
         * scopeofwork.
         */
        String scopeofwork = "Scope of Work";

        public String getTotalBalance() {
            return totalBalance;
        }

        public void setTotalBalance(String totalBalance) {
            this.totalBalance = totalBalance;
        }

        public String getBudget() {
            return budget;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public String getCashback() {
            return cashback;
        }

        public void setCashback(String cashback) {
            this.cashback = cashback;
        }

        /**
         * Returns priceUnit, which shares its default text with KD but is filled from its own key,
         * so the two can differ after parsing.
         */
        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getPleaseApproveServiceContract() {
            return pleaseApproveServiceContract;
        }

        public void setPleaseApproveServiceContract(String pleaseApproveServiceContract) {
            this.pleaseApproveServiceContract = pleaseApproveServiceContract;
        }

        public String getMilestones() {
            return milestones;
        }

        public void setMilestones(String milestones) {
            this.milestones = milestones;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getMilestone() {
            return milestone;
        }

        public void setMilestone(String milestone) {
            this.milestone = milestone;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getSelectpaymentMethod() {
            return selectpaymentMethod;
        }

        public void setSelectpaymentMethod(String selectpaymentMethod) {
            this.selectpaymentMethod = selectpaymentMethod;
        }

        public String getUseAvailableBalance() {
            return useAvailableBalance;
        }

        public void setUseAvailableBalance(String useAvailableBalance) {
            this.useAvailableBalance = useAvailableBalance;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        /**
         * The getter is named for the subTotal key, which Gson fills exactly as sent.
         */
        public String getSubTotal() {
            return subTotal;
        }

        public void setSubTotal(String subTotal) {
            this.subTotal = subTotal;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getContractdocument() {
            return contractdocument;
        }

        public void setContractdocument(String contractdocument) {
            this.contractdocument = contractdocument;
        }

        public String getApprove() {
            return approve;
        }

        public void setApprove(String approve) {
            this.approve = approve;
        }

        public String getRevision() {
            return revision;
        }

        public void setRevision(String revision) {
            this.revision = revision;
        }

        public String getServiceContract() {
            return serviceContract;
        }

        public void setServiceContract(String serviceContract) {
            this.serviceContract = serviceContract;
        }

        public String getApproveProposal() {
            return approveProposal;
        }

        public void setApproveProposal(String approveProposal) {
            this.approveProposal = approveProposal;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public String getRefuseProposal() {
            return refuseProposal;
        }

        public void setRefuseProposal(String refuseProposal) {
            this.refuseProposal = refuseProposal;
        }

        public String getUpdatedMilestone() {
            return updatedMilestone;
        }

        public void setUpdatedMilestone(String updatedMilestone) {
            this.updatedMilestone = updatedMilestone;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        /**
         * Returns the text from the key letsPoundIT, which is pinned by the annotation on the
         * field below.
         */
        public String getLetsPoundIT() {
            return letsPoundIT;
        }

        public void setLetsPoundIT(String letsPoundIT) {
            this.letsPoundIT = letsPoundIT;
        }

        @SerializedName("letsPoundIT")
        private String letsPoundIT;

        /**
         * poundITText, poundIt and letsPoundIT are three separate keys with separate fields; the
         * case differences in their names matter to Gson.
         */
        public String getPoundITText() {
            return poundITText;
        }

        public void setPoundITText(String poundITText) {
            this.poundITText = poundITText;
        }

        public String getAr() {
            return ar;
        }

        public void setAr(String ar) {
            this.ar = ar;
        }

        private String ar;

        /**
         * The method and field are named endd, but the annotation ties them to the JSON key
         * endText.
         */
        public String getEndd() {
            return endd;
        }

        public void setEndd(String endd) {
            this.endd = endd;
        }

        /**
         * Without this annotation Gson would look for a key named endd, and a reply carrying
         * endText would then leave the field null.
         */
        @SerializedName("endText")
        private String endd;

        public String getExpired() {
            return expired;
        }

        public void setExpired(String expired) {
            this.expired = expired;
        }

        private String expired;

        public String getServices() {
            return services;
        }

        public void setServices(String services) {
            this.services = services;
        }

        private String services;

        /**
         * Returns the selectAnswer field declared near the top of DataBean; it is null unless the
         * reply sent it.
         */
        public String getSelectAnswer() {
            return selectAnswer;
        }

        public void setSelectAnswer(String selectAnswer) {
            this.selectAnswer = selectAnswer;
        }

        /**
         * Declared ahead of its accessors with no default, so the getter returns null until the
         * key arrives.
         */
        private String pleaseSelectAnyAnswerBeforeSubmission;

        public String getPleaseSelectAnyAnswerBeforeSubmission() {
            return pleaseSelectAnyAnswerBeforeSubmission;
        }

        public void setPleaseSelectAnyAnswerBeforeSubmission(String pleaseSelectAnyAnswerBeforeSubmission) {
            this.pleaseSelectAnyAnswerBeforeSubmission = pleaseSelectAnyAnswerBeforeSubmission;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        private String information;

        public String getRetry() {
            return retry;
        }

        public void setRetry(String retry) {
            this.retry = retry;
        }

        public String getPleaseCheckYourInternetConnection() {
            return pleaseCheckYourInternetConnection;
        }

        public void setPleaseCheckYourInternetConnection(String pleaseCheckYourInternetConnection) {
            this.pleaseCheckYourInternetConnection = pleaseCheckYourInternetConnection;
        }

        /**
         * This String error label is unrelated to the boolean error flag of the outer class. Each
         * lives in its own object and at its own JSON level.
         */
        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getLocationPermissions() {
            return locationPermissions;
        }

        public void setLocationPermissions(String locationPermissions) {
            this.locationPermissions = locationPermissions;
        }

        public String getYouHaveDeniedLocationServices() {
            return youHaveDeniedLocationServices;
        }

        public void setYouHaveDeniedLocationServices(String youHaveDeniedLocationServices) {
            this.youHaveDeniedLocationServices = youHaveDeniedLocationServices;
        }

        public String getLocationServices() {
            return locationServices;
        }

        public void setLocationServices(String locationServices) {
            this.locationServices = locationServices;
        }

        public String getYouHaveDisabledOrRestrictedLocation() {
            return youHaveDisabledOrRestrictedLocation;
        }

        public void setYouHaveDisabledOrRestrictedLocation(String youHaveDisabledOrRestrictedLocation) {
            this.youHaveDisabledOrRestrictedLocation = youHaveDisabledOrRestrictedLocation;
        }

        public String getOk() {
            return ok;
        }

        public void setOk(String ok) {
            this.ok = ok;
        }

        public String getSurvey() {
            return survey;
        }

        public void setSurvey(String survey) {
            this.survey = survey;
        }

        public String getQ() {
            return q;
        }

        public void setQ(String q) {
            this.q = q;
        }

        private String survey;
        private String q;

        public String getThisRequestisRejectedBy() {
            return thisRequestisRejectedBy;
        }

        public void setThisRequestisRejectedBy(String thisRequestisRejectedBy) {
            this.thisRequestisRejectedBy = thisRequestisRejectedBy;
        }

        /**
         * The proposal field is declared just below; proposals, with an s, is a different key with
         * its own default.
         */
        public String getProposal() {
            return proposal;
        }

        public void setProposal(String proposal) {
            this.proposal = proposal;
        }

        private String proposal;

        public String getQuestionSkipped() {
            return questionSkipped;
        }

        public void setQuestionSkipped(String questionSkipped) {
            this.questionSkipped = questionSkipped;
        }

        public String getAboutUs() {
            return aboutUs;
        }

        public void setAboutUs(String aboutUs) {
            this.aboutUs = aboutUs;
        }

        public String getTermCondition() {
            return termCondition;
        }

        public void setTermCondition(String termCondition) {
            this.termCondition = termCondition;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        public String getFaqs() {
            return faqs;
        }

        public void setFaqs(String faqs) {
            this.faqs = faqs;
        }

        /**
         * Reads contactus, all lower case; getContactUs further down reads the separate contactUs
         * field.
         */
        public String getContactus() {
            return contactus;
        }

        public void setContactus(String contactus) {
            this.contactus = contactus;
        }



        /**
         * Returns null unless the reply sent thisRequestIsExpired; the similarly named expired
         * field is a separate key.
         */
        public String getThisRequestIsExpired() {
            return thisRequestIsExpired;
        }

        public void setThisRequestIsExpired(String thisRequestIsExpired) {
            this.thisRequestIsExpired = thisRequestIsExpired;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        public String getRequest() {
            return request;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public String getForgotPassword() {
            return forgotPassword;
        }

        public void setForgotPassword(String forgotPassword) {
            this.forgotPassword = forgotPassword;
        }

        public String getCallAdmin() {
            return callAdmin;
        }

        public void setCallAdmin(String callAdmin) {
            this.callAdmin = callAdmin;
        }

        public String getRequestAdminToUpdateYourVendorProfile() {
            return requestAdminToUpdateYourVendorProfile;
        }

        public void setRequestAdminToUpdateYourVendorProfile(String requestAdminToUpdateYourVendorProfile) {
            this.requestAdminToUpdateYourVendorProfile = requestAdminToUpdateYourVendorProfile;
        }

        public String getRoadMap() {
            return roadMap;
        }

        public void setRoadMap(String roadMap) {
            this.roadMap = roadMap;
        }

        public String getSendARequest() {
            return sendARequest;
        }

        public void setSendARequest(String sendARequest) {
            this.sendARequest = sendARequest;
        }

        public String getMarkAsDone() {
            return markAsDone;
        }

        public void setMarkAsDone(String markAsDone) {
            this.markAsDone = markAsDone;
        }

        public String getHistory() {
            return history;
        }

        public void setHistory(String history) {
            this.history = history;
        }

        public String getFromDate() {
            return fromDate;
        }

        public void setFromDate(String fromDate) {
            this.fromDate = fromDate;
        }

        public String getPleaseSelectFromDate() {
            return pleaseSelectFromDate;
        }

        public void setPleaseSelectFromDate(String pleaseSelectFromDate) {
            this.pleaseSelectFromDate = pleaseSelectFromDate;
        }

        public String getToDate() {
            return toDate;
        }

        public void setToDate(String toDate) {
            this.toDate = toDate;
        }

        public String getSelectVendor() {
            return selectVendor;
        }

        public void setSelectVendor(String selectVendor) {
            this.selectVendor = selectVendor;
        }

        public String getSelectQuestion() {
            return selectQuestion;
        }

        public void setSelectQuestion(String selectQuestion) {
            this.selectQuestion = selectQuestion;
        }

        public String getSelectOneAnswerFromAbove() {
            return selectOneAnswerFromAbove;
        }

        public void setSelectOneAnswerFromAbove(String selectOneAnswerFromAbove) {
            this.selectOneAnswerFromAbove = selectOneAnswerFromAbove;
        }

        public String getSavedProposals() {
            return savedProposals;
        }

        public void setSavedProposals(String savedProposals) {
            this.savedProposals = savedProposals;
        }

        public String getMale() {
            return male;
        }

        public void setMale(String male) {
            this.male = male;
        }

        public String getFemale() {
            return female;
        }

        public void setFemale(String female) {
            this.female = female;
        }

        public String getEditProfile() {
            return editProfile;
        }

        public void setEditProfile(String editProfile) {
            this.editProfile = editProfile;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getSubCategories() {
            return subCategories;
        }

        public void setSubCategories(String subCategories) {
            this.subCategories = subCategories;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getFreelance() {
            return freelance;
        }

        public void setFreelance(String freelance) {
            this.freelance = freelance;
        }

        public String getSave() {
            return save;
        }

        public void setSave(String save) {
            this.save = save;
        }

        public String getCall() {
            return call;
        }

        public void setCall(String call) {
            this.call = call;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public String getReplies() {
            return replies;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        /**
         * Reads contactUs, the camel-case key, which is distinct from the contactus key read by
         * getContactus.
         */
        public String getContactUs() {
            return contactUs;
        }

        public void setContactUs(String contactUs) {
            this.contactUs = contactUs;
        }

        public String getSend() {
            return send;
        }

        public void setSend(String send) {
            this.send = send;
        }

        public String getPleaseEnterSubjectTitle() {
            return pleaseEnterSubjectTitle;
        }

        public void setPleaseEnterSubjectTitle(String pleaseEnterSubjectTitle) {
            this.pleaseEnterSubjectTitle = pleaseEnterSubjectTitle;
        }

        public String getPleaseEnterYourMessage() {
            return pleaseEnterYourMessage;
        }

        public void setPleaseEnterYourMessage(String pleaseEnterYourMessage) {
            this.pleaseEnterYourMessage = pleaseEnterYourMessage;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWhatWouldYouLikeToSay() {
            return whatWouldYouLikeToSay;
        }

        public void setWhatWouldYouLikeToSay(String whatWouldYouLikeToSay) {
            this.whatWouldYouLikeToSay = whatWouldYouLikeToSay;
        }

        public String getThankForPoundingIt() {
            return thankForPoundingIt;
        }

        public void setThankForPoundingIt(String thankForPoundingIt) {
            this.thankForPoundingIt = thankForPoundingIt;
        }

        public String getThankYouForSubmittingYourRequest() {
            return thankYouForSubmittingYourRequest;
        }

        public void setThankYouForSubmittingYourRequest(String thankYouForSubmittingYourRequest) {
            this.thankYouForSubmittingYourRequest = thankYouForSubmittingYourRequest;
        }

        public String getViewReplies() {
            return viewReplies;
        }

        public void setViewReplies(String viewReplies) {
            this.viewReplies = viewReplies;
        }

        public String getVendors() {
            return vendors;
        }

        public void setVendors(String vendors) {
            this.vendors = vendors;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getSelectACategory() {
            return selectACategory;
        }

        public void setSelectACategory(String selectACategory) {
            this.selectACategory = selectACategory;
        }

        public String getFillTheFormSubmitIt() {
            return fillTheFormSubmitIt;
        }

        public void setFillTheFormSubmitIt(String fillTheFormSubmitIt) {
            this.fillTheFormSubmitIt = fillTheFormSubmitIt;
        }

        public String getViewVendorsResponses() {
            return viewVendorsResponses;
        }

        public void setViewVendorsResponses(String viewVendorsResponses) {
            this.viewVendorsResponses = viewVendorsResponses;
        }

        public String getContactTheVendors() {
            return contactTheVendors;
        }

        public void setContactTheVendors(String contactTheVendors) {
            this.contactTheVendors = contactTheVendors;
        }

        public String getTrackerFeature() {
            return trackerFeature;
        }

        public void setTrackerFeature(String trackerFeature) {
            this.trackerFeature = trackerFeature;
        }

        public String getVipFeature() {
            return vipFeature;
        }

        public void setVipFeature(String vipFeature) {
            this.vipFeature = vipFeature;
        }

        public String getFileAttached() {
            return fileAttached;
        }

        public void setFileAttached(String fileAttached) {
            this.fileAttached = fileAttached;
        }

        public String getFileNotAttached() {
            return fileNotAttached;
        }

        public void setFileNotAttached(String fileNotAttached) {
            this.fileNotAttached = fileNotAttached;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getLiveChat() {
            return liveChat;
        }

        public void setLiveChat(String liveChat) {
            this.liveChat = liveChat;
        }

        public String getHowToUse() {
            return howToUse;
        }

        public void setHowToUse(String howToUse) {
            this.howToUse = howToUse;
        }

        public String getHowToBeAVendor() {
            return howToBeAVendor;
        }

        public void setHowToBeAVendor(String howToBeAVendor) {
            this.howToBeAVendor = howToBeAVendor;
        }

        public String getViewProfile() {
            return viewProfile;
        }

        public void setViewProfile(String viewProfile) {
            this.viewProfile = viewProfile;
        }

        public String getPasswordNotMatched() {
            return passwordNotMatched;
        }

        public void setPasswordNotMatched(String passwordNotMatched) {
            this.passwordNotMatched = passwordNotMatched;
        }

        /**
         * Returns the field pinned by its annotation to the key pleaseAcceptTheTermsConditions.
         */
        public String getPleaseAcceptTheTermsConditions() {
            return pleaseAcceptTheTermsConditions;
        }

        public void setPleaseAcceptTheTermsConditions(String pleaseAcceptTheTermsConditions) {
            this.pleaseAcceptTheTermsConditions = pleaseAcceptTheTermsConditions;
        }

        public String getSelectCategory() {
            return selectCategory;
        }

        public void setSelectCategory(String selectCategory) {
            this.selectCategory = selectCategory;
        }

        public String getSelectJob() {
            return selectJob;
        }

        public void setSelectJob(String selectJob) {
            this.selectJob = selectJob;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPleaseEnterMinimumValue() {
            return pleaseEnterMinimumValue;
        }

        public void setPleaseEnterMinimumValue(String pleaseEnterMinimumValue) {
            this.pleaseEnterMinimumValue = pleaseEnterMinimumValue;
        }

        public String getPleaseEnterMaximumValue() {
            return pleaseEnterMaximumValue;
        }

        public void setPleaseEnterMaximumValue(String pleaseEnterMaximumValue) {
            this.pleaseEnterMaximumValue = pleaseEnterMaximumValue;
        }

        public String getPleaseEnterMaximumValueGreaterThanMinimum() {
            return pleaseEnterMaximumValueGreaterThanMinimum;
        }

        public void setPleaseEnterMaximumValueGreaterThanMinimum(String pleaseEnterMaximumValueGreaterThanMinimum) {
            this.pleaseEnterMaximumValueGreaterThanMinimum = pleaseEnterMaximumValueGreaterThanMinimum;
        }

        public String getUpload() {
            return upload;
        }

        public void setUpload(String upload) {
            this.upload = upload;
        }

        /**
         * Returns the package-private field, whose default Select File holds until a reply sends
         * selectFile.
         */
        public String getSelectFile() {
            return selectFile;
        }

        public void setSelectFile(String selectFile) {
            this.selectFile = selectFile;
        }

        public String getImageAlreadyUploaded() {
            return imageAlreadyUploaded;
        }

        public void setImageAlreadyUploaded(String imageAlreadyUploaded) {
            this.imageAlreadyUploaded = imageAlreadyUploaded;
        }

        public String getHereYouWillBeTakenGradually() {
            return hereYouWillBeTakenGradually;
        }

        public void setHereYouWillBeTakenGradually(String hereYouWillBeTakenGradually) {
            this.hereYouWillBeTakenGradually = hereYouWillBeTakenGradually;
        }

        public String getTheOptionalDeal() {
            return theOptionalDeal;
        }

        public void setTheOptionalDeal(String theOptionalDeal) {
            this.theOptionalDeal = theOptionalDeal;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCategories() {
            return categories;
        }

        public void setCategories(String categories) {
            this.categories = categories;
        }

        public String getEnterUserNameHint() {
            return enterUserNameHint;
        }

        public void setEnterUserNameHint(String enterUserNameHint) {
            this.enterUserNameHint = enterUserNameHint;
        }

        public String getEnterPasswordHint() {
            return enterPasswordHint;
        }

        public void setEnterPasswordHint(String enterPasswordHint) {
            this.enterPasswordHint = enterPasswordHint;
        }

        public String getTypeYourAnswer() {
            return typeYourAnswer;
        }

        public void setTypeYourAnswer(String typeYourAnswer) {
            this.typeYourAnswer = typeYourAnswer;
        }

        public String getSelectCountry() {
            return selectCountry;
        }

        public void setSelectCountry(String selectCountry) {
            this.selectCountry = selectCountry;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getPleaseEnterText() {
            return pleaseEnterText;
        }

        public void setPleaseEnterText(String pleaseEnterText) {
            this.pleaseEnterText = pleaseEnterText;
        }

        public String getSelectType() {
            return selectType;
        }

        public void setSelectType(String selectType) {
            this.selectType = selectType;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getFirstNameHint() {
            return firstNameHint;
        }

        public void setFirstNameHint(String firstNameHint) {
            this.firstNameHint = firstNameHint;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getDontHaveAnAccount() {
            return dontHaveAnAccount;
        }

        public void setDontHaveAnAccount(String dontHaveAnAccount) {
            this.dontHaveAnAccount = dontHaveAnAccount;
        }

        /**
         * Returns SignUp when the reply omitted signup, the server's text when it sent one, and
         * null when it sent null.
         */
        public String getSignup() {
            return signup;
        }

        public void setSignup(String signup) {
            this.signup = signup;
        }

        public String getLastNameHint() {
            return lastNameHint;
        }

        public void setLastNameHint(String lastNameHint) {
            this.lastNameHint = lastNameHint;
        }

        public String getPasswordHint() {
            return passwordHint;
        }

        public void setPasswordHint(String passwordHint) {
            this.passwordHint = passwordHint;
        }

        public String getConfirmPasswordHint() {
            return confirmPasswordHint;
        }

        public void setConfirmPasswordHint(String confirmPasswordHint) {
            this.confirmPasswordHint = confirmPasswordHint;
        }

        public String getAgreeOnTermsAndCondition() {
            return agreeOnTermsAndCondition;
        }

        public void setAgreeOnTermsAndCondition(String agreeOnTermsAndCondition) {
            this.agreeOnTermsAndCondition = agreeOnTermsAndCondition;
        }

        /**
         * Reads poundIt, a different key from poundITText and letsPoundIT despite the similar
         * names.
         */
        public String getPoundIt() {
            return poundIt;
        }

        public void setPoundIt(String poundIt) {
            this.poundIt = poundIt;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }

        public String getHowToUseText1() {
            return howToUseText1;
        }

        public void setHowToUseText1(String howToUseText1) {
            this.howToUseText1 = howToUseText1;
        }

        public String getHowToUseText2() {
            return howToUseText2;
        }

        public void setHowToUseText2(String howToUseText2) {
            this.howToUseText2 = howToUseText2;
        }

        public String getHowToUseText3() {
            return howToUseText3;
        }

        public void setHowToUseText3(String howToUseText3) {
            this.howToUseText3 = howToUseText3;
        }

        public String getHowToUseText4() {
            return howToUseText4;
        }

        public void setHowToUseText4(String howToUseText4) {
            this.howToUseText4 = howToUseText4;
        }

        public String getHowToUseText5() {
            return howToUseText5;
        }

        public void setHowToUseText5(String howToUseText5) {
            this.howToUseText5 = howToUseText5;
        }

        public String getHowToUseText6() {
            return howToUseText6;
        }

        public void setHowToUseText6(String howToUseText6) {
            this.howToUseText6 = howToUseText6;
        }

        public String getReset() {
            return reset;
        }

        public void setReset(String reset) {
            this.reset = reset;
        }

        public String getEndRequest() {
            return endRequest;
        }

        public void setEndRequest(String endRequest) {
            this.endRequest = endRequest;
        }

        public String getRateYourExperience() {
            return rateYourExperience;
        }

        public void setRateYourExperience(String rateYourExperience) {
            this.rateYourExperience = rateYourExperience;
        }

        public String getWhichCompanyDidYouChoose() {
            return whichCompanyDidYouChoose;
        }

        public void setWhichCompanyDidYouChoose(String whichCompanyDidYouChoose) {
            this.whichCompanyDidYouChoose = whichCompanyDidYouChoose;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCommunication() {
            return communication;
        }

        public void setCommunication(String communication) {
            this.communication = communication;
        }

        public String getSubmit() {
            return submit;
        }

        public void setSubmit(String submit) {
            this.submit = submit;
        }

        public String getViewContactInfo() {
            return viewContactInfo;
        }

        public void setViewContactInfo(String viewContactInfo) {
            this.viewContactInfo = viewContactInfo;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getSettings() {
            return settings;
        }

        public void setSettings(String settings) {
            this.settings = settings;
        }

        public String getPortfolio() {
            return portfolio;
        }

        public void setPortfolio(String portfolio) {
            this.portfolio = portfolio;
        }

        public String getYes() {
            return yes;
        }

        public void setYes(String yes) {
            this.yes = yes;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getUpdatedVersionAvailable() {
            return updatedVersionAvailable;
        }

        public void setUpdatedVersionAvailable(String updatedVersionAvailable) {
            this.updatedVersionAvailable = updatedVersionAvailable;
        }

        public String getUpdate() {
            return update;
        }

        public void setUpdate(String update) {
            this.update = update;
        }

        /**
         * yourPreviousSessionIsExpired and sendProposal are declared further down, next to signIn,
         * and both start as null.
         */
        public String getYourPreviousSessionIsExpired() {
            return yourPreviousSessionIsExpired;
        }

        public void setYourPreviousSessionIsExpired(String yourPreviousSessionIsExpired) {
            this.yourPreviousSessionIsExpired = yourPreviousSessionIsExpired;
        }

        public String getSendProposal() {
            return sendProposal;
        }

        public void setSendProposal(String sendProposal) {
            this.sendProposal = sendProposal;
        }


        public String getRequestResponse() {
            return requestResponse;
        }

        public void setRequestResponse(String requestResponse) {
            this.requestResponse = requestResponse;
        }

        /**
         * Declared after its accessors and without a default, so getRequestResponse returns null
         * until the reply supplies requestResponse.
         */
        private String requestResponse;

        public String getSignIn() {
            return signIn;
        }

        public void setSignIn(String signIn) {
            this.signIn = signIn;
        }

        /**
         * Annotated with its own name and defaulting to Sign In, so getSignIn returns text even
         * when the reply omits signIn.
         */
        @SerializedName("signIn")
        private String signIn = "Sign In";
        private String yourPreviousSessionIsExpired;
        private String sendProposal;

        public String getEnterRegisteredEmailId() {
            return enterRegisteredEmailId;
        }

        public void setEnterRegisteredEmailId(String enterRegisteredEmailId) {
            this.enterRegisteredEmailId = enterRegisteredEmailId;
        }

        public String getPlzEnterEmail() {
            return plzEnterEmail;
        }

        public void setPlzEnterEmail(String plzEnterEmail) {
            this.plzEnterEmail = plzEnterEmail;
        }

        /**
         * Both fields start null. enterRegisteredEmailId is a separate key from the long
         * enter-your-registered-email field declared at the top, so each is filled independently.
         */
        private String enterRegisteredEmailId;
        private String plzEnterEmail;

        public String getPlzEnterValidEmail() {
            return plzEnterValidEmail;
        }

        public void setPlzEnterValidEmail(String plzEnterValidEmail) {
            this.plzEnterValidEmail = plzEnterValidEmail;
        }

        public String getPlzEnterYourFullName() {
            return plzEnterYourFullName;
        }

        public void setPlzEnterYourFullName(String plzEnterYourFullName) {
            this.plzEnterYourFullName = plzEnterYourFullName;
        }

        public String getPlzEnterFirstName() {
            return plzEnterFirstName;
        }

        public void setPlzEnterFirstName(String plzEnterFirstName) {
            this.plzEnterFirstName = plzEnterFirstName;
        }

        public String getPlzEnterLastName() {
            return plzEnterLastName;
        }

        public void setPlzEnterLastName(String plzEnterLastName) {
            this.plzEnterLastName = plzEnterLastName;
        }

        public String getPlzEnterPhoneNumber() {
            return plzEnterPhoneNumber;
        }

        public void setPlzEnterPhoneNumber(String plzEnterPhoneNumber) {
            this.plzEnterPhoneNumber = plzEnterPhoneNumber;
        }

        public String getPlzSelectDateOfBirth() {
            return plzSelectDateOfBirth;
        }

        public void setPlzSelectDateOfBirth(String plzSelectDateOfBirth) {
            this.plzSelectDateOfBirth = plzSelectDateOfBirth;
        }

        public String getPlzEnterUserName() {
            return plzEnterUserName;
        }

        public void setPlzEnterUserName(String plzEnterUserName) {
            this.plzEnterUserName = plzEnterUserName;
        }

        public String getPleaseEnterPassword() {
            return pleaseEnterPassword;
        }

        public void setPleaseEnterPassword(String pleaseEnterPassword) {
            this.pleaseEnterPassword = pleaseEnterPassword;
        }

        public String getPlzChooseGender() {
            return plzChooseGender;
        }

        public void setPlzChooseGender(String plzChooseGender) {
            this.plzChooseGender = plzChooseGender;
        }

        /**
         * Validation prompts for sign-up fields. They are filled only from the server, and each
         * getter returns null for a key the reply did not carry.
         */
        private String plzEnterValidEmail;
        private String plzEnterYourFullName;
        private String plzEnterFirstName;
        private String plzEnterLastName;
        private String plzEnterPhoneNumber;
        private String plzSelectDateOfBirth;
        private String plzEnterUserName;
        private String pleaseEnterPassword;
        /**
         * The only field in this validation-message block with a default, so getPlzChooseGender
         * returns text when its key is missing while its neighbours return null.
         */
        private String plzChooseGender = "Please choose gender";

        public String getSearch() {
            return search;
        }

        public void setSearch(String search) {
            this.search = search;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getDelete() {
            return delete;
        }

        public void setDelete(String delete) {
            this.delete = delete;
        }

        /**
         * Fields for search, to and delete; all three start null.
         */
        private String search;
        private String to;
        private String delete;

        public String getThankYouForSendingYourRequest() {
            return thankYouForSendingYourRequest;
        }

        public void setThankYouForSendingYourRequest(String thankYouForSendingYourRequest) {
            this.thankYouForSendingYourRequest = thankYouForSendingYourRequest;
        }

        public String getRangeDifferenceMustBeEqual() {
            return rangeDifferenceMustBeEqual;
        }

        public void setRangeDifferenceMustBeEqual(String rangeDifferenceMustBeEqual) {
            this.rangeDifferenceMustBeEqual = rangeDifferenceMustBeEqual;
        }

        public String getPleaseEnterValidText() {
            return pleaseEnterValidText;
        }

        public void setPleaseEnterValidText(String pleaseEnterValidText) {
            this.pleaseEnterValidText = pleaseEnterValidText;
        }

        public String getPleaseSelectDate() {
            return pleaseSelectDate;
        }

        public void setPleaseSelectDate(String pleaseSelectDate) {
            this.pleaseSelectDate = pleaseSelectDate;
        }

        public String getPleasefilltheblanks() {
            return pleasefilltheblanks;
        }

        public void setPleasefilltheblanks(String pleasefilltheblanks) {
            this.pleasefilltheblanks = pleasefilltheblanks;
        }

        public String getPleaseEnterMinimumRange() {
            return pleaseEnterMinimumRange;
        }

        public void setPleaseEnterMinimumRange(String pleaseEnterMinimumRange) {
            this.pleaseEnterMinimumRange = pleaseEnterMinimumRange;
        }

        public String getPleaseEnterMaximumRange() {
            return pleaseEnterMaximumRange;
        }

        public void setPleaseEnterMaximumRange(String pleaseEnterMaximumRange) {
            this.pleaseEnterMaximumRange = pleaseEnterMaximumRange;
        }

        public String getMinimumRangeMustBeSmallThanMaximum() {
            return minimumRangeMustBeSmallThanMaximum;
        }

        public void setMinimumRangeMustBeSmallThanMaximum(String minimumRangeMustBeSmallThanMaximum) {
            this.minimumRangeMustBeSmallThanMaximum = minimumRangeMustBeSmallThanMaximum;
        }

        public String getPleaseSelectCategory() {
            return pleaseSelectCategory;
        }

        public void setPleaseSelectCategory(String pleaseSelectCategory) {
            this.pleaseSelectCategory = pleaseSelectCategory;
        }

        public String getPleaseSelectJob() {
            return pleaseSelectJob;
        }

        public void setPleaseSelectJob(String pleaseSelectJob) {
            this.pleaseSelectJob = pleaseSelectJob;
        }

        public String getPleaseEnterValueForOtherOption() {
            return pleaseEnterValueForOtherOption;
        }

        public void setPleaseEnterValueForOtherOption(String pleaseEnterValueForOtherOption) {
            this.pleaseEnterValueForOtherOption = pleaseEnterValueForOtherOption;
        }

        public String getPleaseSelectOption() {
            return pleaseSelectOption;
        }

        public void setPleaseSelectOption(String pleaseSelectOption) {
            this.pleaseSelectOption = pleaseSelectOption;
        }

        public String getPleaseChooseAnyOption() {
            return pleaseChooseAnyOption;
        }

        public void setPleaseChooseAnyOption(String pleaseChooseAnyOption) {
            this.pleaseChooseAnyOption = pleaseChooseAnyOption;
        }

        public String getPleaseSelectCountry() {
            return pleaseSelectCountry;
        }

        public void setPleaseSelectCountry(String pleaseSelectCountry) {
            this.pleaseSelectCountry = pleaseSelectCountry;
        }

        public String getPleaseEnterValue() {
            return pleaseEnterValue;
        }

        public void setPleaseEnterValue(String pleaseEnterValue) {
            this.pleaseEnterValue = pleaseEnterValue;
        }

        public String getPleaseEnterOtherJobText() {
            return pleaseEnterOtherJobText;
        }

        public void setPleaseEnterOtherJobText(String pleaseEnterOtherJobText) {
            this.pleaseEnterOtherJobText = pleaseEnterOtherJobText;
        }

        public String getPleaseAttachAFile() {
            return pleaseAttachAFile;
        }

        public void setPleaseAttachAFile(String pleaseAttachAFile) {
            this.pleaseAttachAFile = pleaseAttachAFile;
        }

        public String getPleaseSelectALogo() {
            return pleaseSelectALogo;
        }

        public void setPleaseSelectALogo(String pleaseSelectALogo) {
            this.pleaseSelectALogo = pleaseSelectALogo;
        }

        public String getPressAgainToExit() {
            return pressAgainToExit;
        }

        public void setPressAgainToExit(String pressAgainToExit) {
            this.pressAgainToExit = pressAgainToExit;
        }

        /**
         * Returns the text from the key rangeShoulsBeLessThan, spelled exactly like the field; any
         * other spelling in the reply is ignored.
         */
        public String getRangeShoulsBeLessThan() {
            return rangeShoulsBeLessThan;
        }

        public void setRangeShoulsBeLessThan(String rangeShoulsBeLessThan) {
            this.rangeShoulsBeLessThan = rangeShoulsBeLessThan;
        }

        public String getPleaseEnterMinimumAndMaximumValue() {
            return pleaseEnterMinimumAndMaximumValue;
        }

        public void setPleaseEnterMinimumAndMaximumValue(String pleaseEnterMinimumAndMaximumValue) {
            this.pleaseEnterMinimumAndMaximumValue = pleaseEnterMinimumAndMaximumValue;
        }

        public String getPleaseFillAllValues() {
            return pleaseFillAllValues;
        }

        public void setPleaseFillAllValues(String pleaseFillAllValues) {
            this.pleaseFillAllValues = pleaseFillAllValues;
        }

        public String getPleaseFillTheAnswer() {
            return pleaseFillTheAnswer;
        }

        public void setPleaseFillTheAnswer(String pleaseFillTheAnswer) {
            this.pleaseFillTheAnswer = pleaseFillTheAnswer;
        }

        public String getCameraRoll() {
            return cameraRoll;
        }

        public void setCameraRoll(String cameraRoll) {
            this.cameraRoll = cameraRoll;
        }

        /**
         * The getter and setter carry the field's name, which is bound to the JSON key Photo
         * Library through the annotation near the end of the class.
         */
        public String get_$PhotoLibrary332() {
            return _$PhotoLibrary332;
        }

        public void set_$PhotoLibrary332(String _$PhotoLibrary332) {
            this._$PhotoLibrary332 = _$PhotoLibrary332;
        }

        public String getPermissionIsGranted() {
            return permissionIsGranted;
        }

        public void setPermissionIsGranted(String permissionIsGranted) {
            this.permissionIsGranted = permissionIsGranted;
        }

        public String getPermissionIsRevoked() {
            return permissionIsRevoked;
        }

        public void setPermissionIsRevoked(String permissionIsRevoked) {
            this.permissionIsRevoked = permissionIsRevoked;
        }

        public String getPermissionDenied() {
            return permissionDenied;
        }

        public void setPermissionDenied(String permissionDenied) {
            this.permissionDenied = permissionDenied;
        }

        public String getThankYouForContactingUs() {
            return thankYouForContactingUs;
        }

        public void setThankYouForContactingUs(String thankYouForContactingUs) {
            this.thankYouForContactingUs = thankYouForContactingUs;
        }

        /**
         * The key is viewBrouchre, spelled exactly as the field, and the text is returned as
         * stored.
         */
        public String getViewBrouchre() {
            return viewBrouchre;
        }

        public void setViewBrouchre(String viewBrouchre) {
            this.viewBrouchre = viewBrouchre;
        }

        /**
         * The vendor how-to accessors are listed in the order 1, 2, 4, 3. Order has no effect
         * here, since each pair touches only its own field.
         */
        public String getHowToUseText1Vendor() {
            return howToUseText1Vendor;
        }

        public void setHowToUseText1Vendor(String howToUseText1Vendor) {
            this.howToUseText1Vendor = howToUseText1Vendor;
        }

        public String getHowToUseText2Vendor() {
            return howToUseText2Vendor;
        }

        public void setHowToUseText2Vendor(String howToUseText2Vendor) {
            this.howToUseText2Vendor = howToUseText2Vendor;
        }

        public String getHowToUseText4Vendor() {
            return howToUseText4Vendor;
        }

        public void setHowToUseText4Vendor(String howToUseText4Vendor) {
            this.howToUseText4Vendor = howToUseText4Vendor;
        }

        public String getHowToUseText3Vendor() {
            return howToUseText3Vendor;
        }

        public void setHowToUseText3Vendor(String howToUseText3Vendor) {
            this.howToUseText3Vendor = howToUseText3Vendor;
        }

        public String getYouHaventReceivedAnyRequests() {
            return youHaventReceivedAnyRequests;
        }

        public void setYouHaventReceivedAnyRequests(String youHaventReceivedAnyRequests) {
            this.youHaventReceivedAnyRequests = youHaventReceivedAnyRequests;
        }

        public String getThanksYourRoadmapIsSet() {
            return thanksYourRoadmapIsSet;
        }

        public void setThanksYourRoadmapIsSet(String thanksYourRoadmapIsSet) {
            this.thanksYourRoadmapIsSet = thanksYourRoadmapIsSet;
        }

        public String getSendRequestFromTracker() {
            return sendRequestFromTracker;
        }

        public void setSendRequestFromTracker(String sendRequestFromTracker) {
            this.sendRequestFromTracker = sendRequestFromTracker;
        }

        public String getSendRequestFromCategory() {
            return sendRequestFromCategory;
        }

        public void setSendRequestFromCategory(String sendRequestFromCategory) {
            this.sendRequestFromCategory = sendRequestFromCategory;
        }

        public String getSendRequestFromPremium() {
            return sendRequestFromPremium;
        }

        public void setSendRequestFromPremium(String sendRequestFromPremium) {
            this.sendRequestFromPremium = sendRequestFromPremium;
        }

        public String getCloseRequest() {
            return closeRequest;
        }

        public void setCloseRequest(String closeRequest) {
            this.closeRequest = closeRequest;
        }

        /**
         * The category_sub_category fields form a numbered set with gaps: 6, 25 to 31, and 35 to
         * 39. Each number is only part of the literal key, and nothing computes or iterates over
         * it, so adding another number needs a new field and accessor pair.
         */
        public String getCategory_sub_category6() {
            return category_sub_category6;
        }

        public void setCategory_sub_category6(String category_sub_category6) {
            this.category_sub_category6 = category_sub_category6;
        }

        public String getCategory_sub_category25() {
            return category_sub_category25;
        }

        public void setCategory_sub_category25(String category_sub_category25) {
            this.category_sub_category25 = category_sub_category25;
        }

        public String getCategory_sub_category26() {
            return category_sub_category26;
        }

        public void setCategory_sub_category26(String category_sub_category26) {
            this.category_sub_category26 = category_sub_category26;
        }

        public String getCategory_sub_category27() {
            return category_sub_category27;
        }

        public void setCategory_sub_category27(String category_sub_category27) {
            this.category_sub_category27 = category_sub_category27;
        }

        public String getCategory_sub_category28() {
            return category_sub_category28;
        }

        public void setCategory_sub_category28(String category_sub_category28) {
            this.category_sub_category28 = category_sub_category28;
        }

        public String getCategory_sub_category29() {
            return category_sub_category29;
        }

        public void setCategory_sub_category29(String category_sub_category29) {
            this.category_sub_category29 = category_sub_category29;
        }

        public String getCategory_sub_category30() {
            return category_sub_category30;
        }

        public void setCategory_sub_category30(String category_sub_category30) {
            this.category_sub_category30 = category_sub_category30;
        }

        public String getCategory_sub_category31() {
            return category_sub_category31;
        }

        public void setCategory_sub_category31(String category_sub_category31) {
            this.category_sub_category31 = category_sub_category31;
        }

        public String getCategory_sub_category35() {
            return category_sub_category35;
        }

        public void setCategory_sub_category35(String category_sub_category35) {
            this.category_sub_category35 = category_sub_category35;
        }

        public String getCategory_sub_category36() {
            return category_sub_category36;
        }

        public void setCategory_sub_category36(String category_sub_category36) {
            this.category_sub_category36 = category_sub_category36;
        }

        public String getCategory_sub_category37() {
            return category_sub_category37;
        }

        public void setCategory_sub_category37(String category_sub_category37) {
            this.category_sub_category37 = category_sub_category37;
        }

        public String getCategory_sub_category38() {
            return category_sub_category38;
        }

        public void setCategory_sub_category38(String category_sub_category38) {
            this.category_sub_category38 = category_sub_category38;
        }

        public String getCategory_sub_category39() {
            return category_sub_category39;
        }

        public void setCategory_sub_category39(String category_sub_category39) {
            this.category_sub_category39 = category_sub_category39;
        }

        public String getThankYouForRatingTheProposal() {
            return thankYouForRatingTheProposal;
        }

        public void setThankYouForRatingTheProposal(String thankYouForRatingTheProposal) {
            this.thankYouForRatingTheProposal = thankYouForRatingTheProposal;
        }

        public String getThankYouForRatingYourExperience() {
            return thankYouForRatingYourExperience;
        }

        public void setThankYouForRatingYourExperience(String thankYouForRatingYourExperience) {
            this.thankYouForRatingYourExperience = thankYouForRatingYourExperience;
        }

        public String getTakePhoto() {
            return takePhoto;
        }

        public void setTakePhoto(String takePhoto) {
            this.takePhoto = takePhoto;
        }

        /**
         * Returns photoLibrary, filled from the key photoLibrary, not the Photo Library key held
         * by _$PhotoLibrary332.
         */
        public String getPhotoLibrary() {
            return photoLibrary;
        }

        public void setPhotoLibrary(String photoLibrary) {
            this.photoLibrary = photoLibrary;
        }

        public String getUploadADocument() {
            return uploadADocument;
        }

        public void setUploadADocument(String uploadADocument) {
            this.uploadADocument = uploadADocument;
        }

        /**
         * thanksForSubmittingRequestVendors and thanksForSubmittingRequestPoundIt are separate
         * keys, so each thank-you text can differ, and either can be null on its own.
         */
        public String getThanksForSubmittingRequestVendors() {
            return thanksForSubmittingRequestVendors;
        }

        public void setThanksForSubmittingRequestVendors(String thanksForSubmittingRequestVendors) {
            this.thanksForSubmittingRequestVendors = thanksForSubmittingRequestVendors;
        }

        public String getThanksForSubmittingRequestPoundIt() {
            return thanksForSubmittingRequestPoundIt;
        }

        public void setThanksForSubmittingRequestPoundIt(String thanksForSubmittingRequestPoundIt) {
            this.thanksForSubmittingRequestPoundIt = thanksForSubmittingRequestPoundIt;
        }

        /**
         * The key is subject_title_hint_text with underscores, unlike the camel-case keys around
         * it.
         */
        public String getSubject_title_hint_text() {
            return subject_title_hint_text;
        }

        public void setSubject_title_hint_text(String subject_title_hint_text) {
            this.subject_title_hint_text = subject_title_hint_text;
        }

        /**
         * Fields for the accessors above. None has an initializer, so each is null until its key
         * arrives.
         */
        private String youHaventReceivedAnyRequests;
        private String thanksYourRoadmapIsSet;
        private String sendRequestFromTracker;
        private String sendRequestFromCategory;
        private String sendRequestFromPremium;
        private String closeRequest;
        private String category_sub_category6;
        private String category_sub_category25;
        private String category_sub_category26;
        private String category_sub_category27;
        private String category_sub_category28;
        private String category_sub_category29;
        private String category_sub_category30;
        private String category_sub_category31;
        private String category_sub_category35;
        private String category_sub_category36;
        private String category_sub_category37;
        private String category_sub_category38;
        private String category_sub_category39;
        private String thankYouForRatingTheProposal;
        private String thankYouForRatingYourExperience;
        private String thanksForSubmittingRequestVendors;
        private String thanksForSubmittingRequestPoundIt;
        private String subject_title_hint_text;
        /**
         * AWS_KEY, AWS_SECRET, AWS_BUCKET and AWS_URL are public fields filled from keys of the
         * same upper-case names. Being public, they can also be read or written directly,
         * bypassing these accessors, and each is null when its key is absent.
         */
        public String getAWS_KEY() {
            return AWS_KEY;
        }

        public void setAWS_KEY(String AWS_KEY) {
            this.AWS_KEY = AWS_KEY;
        }

        public String AWS_KEY;

        public String getAWS_SECRET() {
            return AWS_SECRET;
        }

        public void setAWS_SECRET(String AWS_SECRET) {
            this.AWS_SECRET = AWS_SECRET;
        }

        public String AWS_SECRET;

        public String getAWS_BUCKET() {
            return AWS_BUCKET;
        }

        public void setAWS_BUCKET(String AWS_BUCKET) {
            this.AWS_BUCKET = AWS_BUCKET;
        }

        public String AWS_BUCKET;

        public String getAWS_URL() {
            return AWS_URL;
        }

        public void setAWS_URL(String AWS_URL) {
            this.AWS_URL = AWS_URL;
        }

        public String AWS_URL;
        /**
         * takePhoto, photoLibrary and uploadADocument back the accessors declared earlier; all
         * three start null.
         */
        private String takePhoto;
        private String photoLibrary;
        private String uploadADocument;

        /**
         * Validation-message fields for the accessors declared earlier; they all start null.
         */
        private String thankYouForSendingYourRequest;
        private String rangeDifferenceMustBeEqual;
        private String pleaseEnterValidText;
        private String pleaseSelectDate;
        private String pleasefilltheblanks;
        private String pleaseEnterMinimumRange;
        private String pleaseEnterMaximumRange;
        private String minimumRangeMustBeSmallThanMaximum;
        private String pleaseSelectCategory;
        private String pleaseSelectJob;
        private String pleaseEnterValueForOtherOption;
        private String pleaseSelectOption;
        private String pleaseChooseAnyOption;
        private String pleaseSelectCountry;
        private String pleaseEnterValue;
        private String pleaseEnterOtherJobText;
        private String pleaseAttachAFile;
        private String pleaseSelectALogo;
        private String pressAgainToExit;
        private String rangeShoulsBeLessThan;
        private String pleaseEnterMinimumAndMaximumValue;
        private String pleaseFillAllValues;
        private String pleaseFillTheAnswer;
        private String cameraRoll;
        /**
         * A JSON key containing a space cannot be a Java identifier, so the annotation maps Photo
         * Library onto this field. photoLibrary above is a separate field reached by the key
         * photoLibrary, so the two may hold different texts.
         */
        @SerializedName("Photo Library")
        private String _$PhotoLibrary332;
        private String permissionIsGranted;
        private String permissionIsRevoked;
        private String permissionDenied;
        private String thankYouForContactingUs;
        private String viewBrouchre;

        /**
         * The small groups from here to the end each declare a field next to its accessors, and
         * all of them start null.
         */
        public String getAreYouSureToMakeCall() {
            return areYouSureToMakeCall;
        }

        public void setAreYouSureToMakeCall(String areYouSureToMakeCall) {
            this.areYouSureToMakeCall = areYouSureToMakeCall;
        }

        private String areYouSureToMakeCall;

        public String getDocAndPicture() {
            return docAndPicture;
        }

        public void setDocAndPicture(String docAndPicture) {
            this.docAndPicture = docAndPicture;
        }

        private String docAndPicture;

        public String getPleaseEnterValidPhoneNumber() {
            return pleaseEnterValidPhoneNumber;
        }

        public void setPleaseEnterValidPhoneNumber(String pleaseEnterValidPhoneNumber) {
            this.pleaseEnterValidPhoneNumber = pleaseEnterValidPhoneNumber;
        }

        private String pleaseEnterValidPhoneNumber;

        public String getYourRequest() {
            return yourRequest;
        }

        public void setYourRequest(String yourRequest) {
            this.yourRequest = yourRequest;
        }

        private String yourRequest;

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        private String view;
        /**
         * Declared before its accessors, unlike its neighbours; the position makes no difference
         * to Gson or to the accessors.
         */
        private String pullToRefresh;

        public String getPullToRefresh() {
            return pullToRefresh;
        }

        public void setPullToRefresh(String pullToRefresh) {
            this.pullToRefresh = pullToRefresh;
        }

        /**
         * Getters for the five capitalised About, Vision and Mission fields whose setters appear
         * earlier. Each returns null unless the reply sent the matching key.
         */
        public String getAboutUs_text() {
            return AboutUs_text;
        }

        public String getVision_text() {
            return Vision_text;
        }

        public String getVision_title() {
            return Vision_title;
        }

        public String getMission_text() {
            return Mission_text;
        }

        public String getMission_title() {
            return Mission_title;
        }


    }
}
