/*
 * Gives the rest of the app one object through which every call to the backend web service is
 * started, with one public method per endpoint. Each method builds an ApiInterface proxy from
 * ApiClient.getClients() using Retrofit's create, stores it in the shared apiInterface field,
 * calls the matching interface method with the caller's arguments in the same order, and enqueues
 * the resulting Call with the caller's Callback. Nothing is returned and no argument is checked or
 * transformed, so results and failures reach the caller only through that Callback, after the
 * method has already returned. Most methods take an api key and access token first and a user id
 * next. The login, signup, guest, password-reset, label-list and device-token methods omit the
 * user id, and getVonageToken sends only the key.
 */
package com.live.poundituser.webservice;

import com.live.poundituser.model.GetLabelListResponse;
import com.live.poundituser.model.Logs.PojoApproveMilestone;
import com.live.poundituser.model.Logs.PostApproveMileStone;
import com.live.poundituser.model.Logs.PostRevisionMileStone;
import com.live.poundituser.model.Payment.PojoCheckout;
import com.live.poundituser.model.PojoBookMeetingRequest;
import com.live.poundituser.model.PojoCardDetail;
import com.live.poundituser.model.PojoGetReuestList;
import com.live.poundituser.model.PojoPayment;
import com.live.poundituser.model.PojoPreviewEditMilestone;
import com.live.poundituser.model.PojoReviewList;
import com.live.poundituser.model.PojoStopContractList;
import com.live.poundituser.model.PojoTracker;
import com.live.poundituser.model.ResponseViewProposal;
import com.live.poundituser.model.ReviewMilestone;
import com.live.poundituser.model.categoryModel.GetCategoryResponse;
import com.live.poundituser.model.categoryModel.IsClickedCheckResponse;
import com.live.poundituser.model.categoryModel.IsClickedCheckStatusResponse;
import com.live.poundituser.model.categoryModel.ModelMicrobloggers;
import com.live.poundituser.model.editProfileModel.GetProfileResponse;
import com.live.poundituser.model.editProfileModel.SendEditProfileResponse;
import com.live.poundituser.model.forgotPasswordModel.ForgotPasswordResponse;
import com.live.poundituser.model.forgotPasswordModel.SendEmailRequest;
import com.live.poundituser.model.loginModel.GetGuestUserLoginResponse;
import com.live.poundituser.model.loginModel.GetLoginResponse;
import com.live.poundituser.model.loginModel.GetPostAdModel;
import com.live.poundituser.model.loginModel.GetUserDeviceTokenResponse;
import com.live.poundituser.model.loginModel.LoginRequest;
import com.live.poundituser.model.loginModel.SendUserDeviceTokenRequest;
import com.live.poundituser.model.logoutModel.LogoutResponse;
import com.live.poundituser.model.repliesModel.DeleteExpiredRepliesRequest;
import com.live.poundituser.model.repliesModel.DeleteSavedProposalResponse;
import com.live.poundituser.model.repliesModel.GetDeleteExpiredRepliesResponse;
import com.live.poundituser.model.repliesModel.GetDeleteproposalResponse;
import com.live.poundituser.model.repliesModel.GetRatingProposalResponse;
import com.live.poundituser.model.repliesModel.GetRatingQuestionListResponse;
import com.live.poundituser.model.repliesModel.GetResponseForRatingVendor;
import com.live.poundituser.model.repliesModel.GetUserQuestionPreviewResponse;
import com.live.poundituser.model.repliesModel.GetUserRepliesListing;
import com.live.poundituser.model.repliesModel.IsClickConctactResponse;
import com.live.poundituser.model.repliesModel.SavedVendorProposalResponse;
import com.live.poundituser.model.repliesModel.SendDataForRatingProposalAndVendor;
import com.live.poundituser.model.repliesModel.SendIsClickContactAndDeleteProposalRequest;
import com.live.poundituser.model.repliesModel.SendRequestForDeleteVendorProposal;
import com.live.poundituser.model.repliesModel.SendRequestForUserQuestionPreview;
import com.live.poundituser.model.repliesModel.SendRequestForUserRepliesListing;
import com.live.poundituser.model.repliesModel.ShowVendorProposalResponse;
import com.live.poundituser.model.repliesModel.SkipRatingResponse;
import com.live.poundituser.model.repliesModel.TrackProposalContactRequest;
import com.live.poundituser.model.repliesModel.VendorListForRatingModel;
import com.live.poundituser.model.repliesModel.VendorListForRatingRequest;
import com.live.poundituser.model.sideMenuModel.ContactRequest;
import com.live.poundituser.model.sideMenuModel.ContactResponse;
import com.live.poundituser.model.sideMenuModel.DynamicPageListResponse;
import com.live.poundituser.model.sideMenuModel.FaqsResponse;
import com.live.poundituser.model.sideMenuModel.GetVendorListResponse;
import com.live.poundituser.model.sideMenuModel.PortfolioResponse;
import com.live.poundituser.model.sideMenuModel.SendProfileRequest;
import com.live.poundituser.model.sideMenuModel.SendUserIdRequest;
import com.live.poundituser.model.sideMenuModel.VendorListRequest;
import com.live.poundituser.model.signupModel.GetSignupResponse;
import com.live.poundituser.model.signupModel.SignUpRequest;
import com.live.poundituser.newActivities.audiocall.CallActionResponse;
import com.live.poundituser.newActivities.audiocall.OutGoingCallResponse;
import com.live.poundituser.newActivities.videoCallStream.VonageToken;
import com.live.poundituser.questions.model.GetCityAreaResponse;
import com.live.poundituser.questions.model.GetDataForQuestionPreview;
import com.live.poundituser.questions.model.GetJobTittleResponse;
import com.live.poundituser.questions.model.GetNationalityList;
import com.live.poundituser.questions.model.GetProjectTypeResponse;
import com.live.poundituser.questions.model.GetQuestionListResponse;
import com.live.poundituser.questions.model.GetSendProposalResponse;
import com.live.poundituser.questions.model.LogoListResponse;
import com.live.poundituser.questions.model.SendRequestForJobTitle;
import com.live.poundituser.responsebody.ResponseBasic;
import com.live.poundituser.tracker.model.GetMarkAsDoneResponse;
import com.live.poundituser.tracker.model.GetResetTrackerResponse;
import com.live.poundituser.tracker.model.GetTrackerListResponse;
import com.live.poundituser.tracker.model.MarkAsDoneRequest;
import com.live.poundituser.tracker.model.SendTrackerListAndResetTrackerRequest;
import com.live.poundituser.tracker.model.TrackerQuestionRequest;

import retrofit2.Callback;

/**
 * Holds no state that lasts from one request to the next, because the only instance field is
 * overwritten at the start of every method. getInstance hands out one shared instance, and the
 * implicit public constructor still allows other instances; since no state carries over, they
 * behave the same.
 */
public class WebServiceRequest {
    /**
     * Stays null until the first getInstance call and is never reset afterwards.
     */
    private static WebServiceRequest instance;
    /**
     * Every request method assigns this on the line before using it, so a value left from an
     * earlier call is never read; it only holds the proxy for the call in progress.
     */
    private ApiInterface apiInterface;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static WebServiceRequest getInstance() {
        // This null test is what limits creation to the first call; without it each caller would
        // get a fresh object, which changes nothing observable here because no state survives
        // between calls.
        if (instance == null)
            instance = new WebServiceRequest();
        return instance;
    }


    /**
     * Has no user id parameter: only the key, the token and the LoginRequest go to the interface's
     * login call, and the result arrives as GetLoginResponse.
     */
    public void login(String api_key, String accesstoken,
                      LoginRequest request,
                      Callback<GetLoginResponse> callback) {
        // A fresh interface proxy is built on each call; whether the client behind it is reused is
        // decided inside ApiClient.getClients(), not here.
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        // Retrofit's enqueue starts the request asynchronously and returns at once, so login
        // returns before any response; the callback's onResponse or onFailure runs later.
        apiInterface.login(api_key, accesstoken,request).enqueue(callback);
    }

    /**
     * Sends the SendEmailRequest to sendRequestForgotPassword. Like login it carries no user id,
     * and the outcome arrives as ForgotPasswordResponse.
     */
    public void forgotPassword(String api_key, String accesstoken,
                               SendEmailRequest request,
                               Callback<ForgotPasswordResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.sendRequestForgotPassword(api_key, accesstoken,request).enqueue(callback);
    }

    /**
     * Sends only the key and token to labelsList, with no body and no user id.
     */
    public void labelsList(String api_key, String accesstoken,
                               Callback<GetLabelListResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.labelsList(api_key, accesstoken).enqueue(callback);
    }

    /**
     * Forwards the SignUpRequest unchanged with no user id; the callback receives
     * GetSignupResponse.
     */
    public void signUp(String api_key, String accesstoken,
                       SignUpRequest request,
                       Callback<GetSignupResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.signUp(api_key, accesstoken,request).enqueue(callback);
    }

    /**
     * Fetches the profile for the given userId. getEditProfileResponse delivers the same
     * GetProfileResponse type, so one callback class can handle both.
     */
    public void profile(String api_key, String accesstoken,
                             String userId,
                       Callback<GetProfileResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.profile(api_key, accesstoken, userId).enqueue(callback);
    }


    /**
     * Only starts the logout call. Nothing held by this object changes, so clearing any local
     * session data is left to the caller.
     */
    public void logout(String api_key, String accesstoken,
                             String userId,
                       Callback<LogoutResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.logout(api_key, accesstoken, userId).enqueue(callback);
    }

    /**
     * Requests the category list for userId with no request body; the callback receives
     * GetCategoryResponse.
     */
    public void categoryList(String api_key, String accesstoken,
                       String userId,
                       Callback<GetCategoryResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.categoryList(api_key, accesstoken,userId).enqueue(callback);
    }

    /**
     * One of five methods that take a VendorListRequest, along with getQuestionList,
     * getIsClickedResponse, getIsClickedStatusResponse and getMicrobloggerList. Each passes it to
     * a different interface call, so the method chosen, not the request's contents, decides the
     * endpoint.
     */
    public void getVendorsList(String api_key, String accesstoken,
                             String userId, VendorListRequest request,
                             Callback<GetVendorListResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getVendorList(api_key, accesstoken,userId, request).enqueue(callback);
    }

    /**
     * Sends the VendorListRequest to getQuestionList and expects GetQuestionListResponse, the same
     * type getTrackerQuestionResponse returns.
     */
    public void getQuestionList(String api_key, String accesstoken,
                               String userId, VendorListRequest request,
                               Callback<GetQuestionListResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getQuestionList(api_key, accesstoken,userId, request).enqueue(callback);
    }

    /**
     * Shares SendTrackerListAndResetTrackerRequest with getResetTrackerResponse. The two differ
     * only in the interface call and the response type, so passing the request to the wrong method
     * reaches the other endpoint.
     */
    public void getTrackerList(String api_key, String accesstoken,
                                String userId,
                                SendTrackerListAndResetTrackerRequest request,
                                Callback<GetTrackerListResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getTrackerList(api_key, accesstoken,userId, request).enqueue(callback);
    }

    /**
     * Starts the reset call for userId with the shared tracker request; the outcome arrives as
     * GetResetTrackerResponse.
     */
    public void getResetTrackerResponse(String api_key, String accesstoken,
                               String userId,
                               SendTrackerListAndResetTrackerRequest request,
                               Callback<GetResetTrackerResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getResetTrackerResponse(api_key, accesstoken,userId, request).enqueue(callback);
    }
    /**
     * Starts the interface's getMarkAsDoneResponse call with the MarkAsDoneRequest and hands the
     * callback a GetMarkAsDoneResponse.
     */
    public void getMarkAsDoneRequest(String api_key, String accesstoken,
                               String userId,
                               MarkAsDoneRequest request,
                               Callback<GetMarkAsDoneResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getMarkAsDoneResponse(api_key, accesstoken,userId, request).enqueue(callback);
    }

    /**
     * Submits the ContactRequest through the interface method getContactUsresponse, spelled with a
     * lower-case r.
     */
    public void getContactUsResponse(String api_key, String accesstoken,
                                     String userId,
                                     ContactRequest request,
                                     Callback<ContactResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getContactUsresponse(api_key, accesstoken,userId, request).enqueue(callback);
    }

    /**
     * Fetches the project type list for userId with no request body.
     */
    public void getProjectTypeListResponse(String api_key, String accesstoken,
                                     String userId,
                                     Callback<GetProjectTypeResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getProjectTypeList(api_key, accesstoken,userId).enqueue(callback);
    }

    /**
     * The SendEditProfileResponse parameter is the outgoing body for editProfile despite its name.
     * The reply comes back as GetProfileResponse, the same type profile yields.
     */
    public void getEditProfileResponse(String api_key, String accesstoken,
                                           String userId,
                                           SendEditProfileResponse response,
                                           Callback<GetProfileResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.editProfile(api_key, accesstoken,userId,response).enqueue(callback);
    }

    /**
     * Requests the page list for userId through the interface's getDynamicPagesList call.
     */
    public void getDynamicPageResponse(String api_key, String accesstoken,
                                           String userId,
                                           Callback<DynamicPageListResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getDynamicPagesList(api_key, accesstoken,userId).enqueue(callback);
    }

    /**
     * Requests the FAQ list through the interface's getfaqs call, with no body.
     */
    public void getFaqsResponse(String api_key, String accesstoken,
                                           String userId,
                                           Callback<FaqsResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getfaqs(api_key, accesstoken,userId).enqueue(callback);
    }

    /**
     * Sends SendRequestForJobTitle to getProjectJobTitle; the callback's type is
     * GetJobTittleResponse, spelled as declared.
     */
    public void getJobTitleResponse(String api_key, String accesstoken,
                                String userId,
                                SendRequestForJobTitle title,
                                Callback<GetJobTittleResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getProjectJobTitle(api_key, accesstoken,userId,title).enqueue(callback);
    }

    /**
     * Fetches the nationality list for userId with no request body.
     */
    public void getNationalityList(String api_key, String accesstoken,
                                    String userId,
                                    Callback<GetNationalityList> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getNationalityList(api_key, accesstoken,userId).enqueue(callback);
    }

    /**
     * Sends a TrackerQuestionRequest to getTrackerQuestionRespponse but reuses
     * GetQuestionListResponse, so code built to read getQuestionList results can read this one
     * too.
     */
    public void getTrackerQuestionResponse(String api_key, String accesstoken,
                                    String userId,TrackerQuestionRequest request,
                                    Callback<GetQuestionListResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getTrackerQuestionRespponse(api_key, accesstoken,userId,request).enqueue(callback);
    }

    /**
     * Submits a filled-in GetDataForQuestionPreview through sendRequestProposal.
     * sendTrackerQuestion takes the same body and response type but targets a different interface
     * call, so only the method chosen decides where the answers go.
     */
    public void sendRequsetProposal(String api_key, String accesstoken,
                                           String userId,
                                           GetDataForQuestionPreview preview,
                                           Callback<GetSendProposalResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.sendRequestProposal(api_key, accesstoken,userId,preview).enqueue(callback);
    }

    /**
     * Same body and GetSendProposalResponse result as sendRequsetProposal, sent through the
     * interface's sendTrackerQuestion call instead.
     */
    public void sendTrackerQuestion(String api_key, String accesstoken,
                                    String userId,
                                    GetDataForQuestionPreview preview,
                                    Callback<GetSendProposalResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.sendTrackerQuestion(api_key, accesstoken,userId,preview).enqueue(callback);
    }

    /**
     * Shares SendRequestForUserRepliesListing with savedVendorPropoalResponse. Here the result is
     * a GetUserRepliesListing, which savedPropoalListResponse also returns.
     */
    public void sendRequestForUserRepliesListing(String api_key, String accesstoken,
                                    String userId,
                                    SendRequestForUserRepliesListing listing,
                                    Callback<GetUserRepliesListing> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.sendRequestForUserRepliesListing(api_key, accesstoken,userId,listing).enqueue(callback);
    }

    /**
     * Sends the same listing request type to sendSavedVendorProposal and reports a
     * SavedVendorProposalResponse.
     */
    public void savedVendorPropoalResponse(String api_key, String accesstoken,
                                           String userId,
                                           SendRequestForUserRepliesListing listing,
                                           Callback<SavedVendorProposalResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.sendSavedVendorProposal(api_key, accesstoken,userId,listing).enqueue(callback);
    }

    /**
     * Passes the SendRequestForDeleteVendorProposal body to deleteVendorProposal; the reply is
     * GetDeleteproposalResponse.
     */
    public void sendRequestForDeleteVendorProposal(String api_key, String accesstoken,
                                           String userId,
                                           SendRequestForDeleteVendorProposal proposal,
                                           Callback<GetDeleteproposalResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.deleteVendorProposal(api_key, accesstoken,userId,proposal).enqueue(callback);
    }

    /**
     * One of three methods that take SendDataForRatingProposalAndVendor, with
     * sendRequestForRatingVendor and sendSkipRatingRequest. The same object can be sent to any of
     * them, and the method called selects ratingVendorProposal, ratingVendor or
     * skipRatingResponse.
     */
    public void sendRequestForRatingProposal(String api_key, String accesstoken,
                                           String userId,
                                           SendDataForRatingProposalAndVendor vendor,
                                           Callback<GetRatingProposalResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.ratingVendorProposal(api_key, accesstoken,userId,vendor).enqueue(callback);
    }

    /**
     * Sends the shared rating data to ratingVendor and returns a GetResponseForRatingVendor,
     * unlike the proposal-rating variant above.
     */
    public void sendRequestForRatingVendor(String api_key, String accesstoken,
                                             String userId,
                                             SendDataForRatingProposalAndVendor vendor,
                                             Callback<GetResponseForRatingVendor> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.ratingVendor(api_key, accesstoken,userId,vendor).enqueue(callback);
    }

    /**
     * Takes a VendorListForRatingRequest, the same type getShowVendorProposalResponse uses, and
     * returns a VendorListForRatingModel.
     */
    public void sendRequestForVendorList(String api_key, String accesstoken,
                                           String userId, VendorListForRatingRequest request,
                                           Callback<VendorListForRatingModel> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.vendorListForRating(api_key, accesstoken,userId,request).enqueue(callback);
    }

    /**
     * Calls the interface's ratingQuestionist with only key, token and userId.
     */
    public void getRatingQuestionListResponose(String api_key, String accesstoken,
                                         String userId,
                                         Callback<GetRatingQuestionListResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.ratingQuestionist(api_key, accesstoken,userId).enqueue(callback);
    }

    /**
     * Takes userId as its own argument and also a SendUserIdRequest body. Both are forwarded to
     * savedProposalList as given, and nothing here copies one into the other.
     */
    public void savedPropoalListResponse(String api_key, String accesstoken,
                                         String userId,SendUserIdRequest request,
                                                Callback<GetUserRepliesListing> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.savedProposalList(api_key, accesstoken,userId,request).enqueue(callback);
    }

    /**
     * Fetches the logo list for userId with no request body.
     */
    public void getLogoList(String api_key, String accesstoken,
                                         String userId,
                                         Callback<LogoListResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getLogoList(api_key, accesstoken,userId).enqueue(callback);
    }


    /**
     * Submits the SendUserDeviceTokenRequest through submitDeviceToken; no separate user id
     * argument is sent.
     */
    public void sendDeviceTokenRequest(String api_key, String accesstoken,
                                            SendUserDeviceTokenRequest request,
                                            Callback<GetUserDeviceTokenResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.submitDeviceToken(api_key, accesstoken, request).enqueue(callback);
    }

    /**
     * Loads advertisement data for userId; the result type is GetPostAdModel.
     */
    public void getAdvertisment(String api_key, String accesstoken,
                                              String userId,
                                              Callback<GetPostAdModel> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getAdvertisment(api_key, accesstoken, userId).enqueue(callback);
    }

    /**
     * Shares SendIsClickContactAndDeleteProposalRequest with deleteSavedProposalRequest but sends
     * it to sendIsClickrequest. Its IsClickConctactResponse type is also what
     * getProposalContactTrack returns.
     */
    public void sendIsClickContactResponse(String api_key, String accesstoken,
                                            String userId,
                                            SendIsClickContactAndDeleteProposalRequest request,
                                            Callback<IsClickConctactResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.sendIsClickrequest(api_key, accesstoken, userId,request).enqueue(callback);
    }

    /**
     * Sends the shared click/delete request body to deleteSavedProposalRequest; the reply is
     * DeleteSavedProposalResponse.
     */
    public void deleteSavedProposalRequest(String api_key, String accesstoken,
                                           String userId,
                                           SendIsClickContactAndDeleteProposalRequest request,
                                           Callback<DeleteSavedProposalResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.deleteSavedProposalRequest(api_key, accesstoken, userId,request).enqueue(callback);
    }

    /**
     * Sends a SendProfileRequest together with userId to getPortfolioResponse; the result is a
     * PortfolioResponse.
     */
    public void getPortfolioResponse(String api_key, String accesstoken,
                                           String userId,SendProfileRequest request,
                                           Callback<PortfolioResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getPortfolioResponse(api_key, accesstoken, userId,request).enqueue(callback);
    }

    /**
     * Sends the rating data object to skipRatingResponse instead of either rating call; the reply
     * is SkipRatingResponse.
     */
    public void sendSkipRatingRequest(String api_key, String accesstoken,
                                        String userId,
                                        SendDataForRatingProposalAndVendor vendor,
                                        Callback<SkipRatingResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.skipRatingResponse(api_key, accesstoken, userId, vendor).enqueue(callback);
    }


    /**
     * Passes the SendRequestForUserQuestionPreview body to getUserQuestionPreviewResponse and
     * returns GetUserQuestionPreviewResponse.
     */
    public void sendRequestForUserQuestionPreview(String api_key, String accesstoken,
                                                 String userId,
                                                 SendRequestForUserQuestionPreview preview,
                                                 Callback<GetUserQuestionPreviewResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getUserQuestionPreviewResponse(api_key, accesstoken, userId,preview).enqueue(callback);
    }


    /**
     * Reuses VendorListRequest and asks getIsClickedResponse for an IsClickedCheckResponse.
     */
    public void getIsClickedResponse(String api_key, String accesstoken,
                                                  String userId,
                                                  VendorListRequest request,
                                                  Callback<IsClickedCheckResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getIsClickedResponse(api_key, accesstoken, userId,request).enqueue(callback);
    }


    /**
     * Same VendorListRequest again, sent to getIsClickedStatusResponse and answered with the
     * separate IsClickedCheckStatusResponse type.
     */
    public void getIsClickedStatusResponse(String api_key, String accesstoken,
                                     String userId,
                                     VendorListRequest request,
                                     Callback<IsClickedCheckStatusResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getIsClickedStatusResponse(api_key, accesstoken, userId,request).enqueue(callback);
    }


    /**
     * The fifth VendorListRequest user: it sends the request to getMicrobloggerList and returns
     * ModelMicrobloggers.
     */
    public void getMicrobloggerList(String api_key, String accesstoken,
                                            String userId,
                                            VendorListRequest request,
                                            Callback<ModelMicrobloggers> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getMicrobloggerList(api_key, accesstoken, userId,request).enqueue(callback);
    }


    /**
     * Like labelsList, it sends only the key and token to getguestUserLogin, with no user id and
     * no body.
     */
    public void getGuestUserLoginresponse(String api_key, String accesstoken,
                                    Callback<GetGuestUserLoginResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getguestUserLogin(api_key, accesstoken).enqueue(callback);
    }

    /**
     * Sends a DeleteExpiredRepliesRequest with userId to getDeleteexpireRepliesResponse.
     */
    public void getDeleteexpireRepliesRequest(String api_key, String accesstoken,String userId,
                                    DeleteExpiredRepliesRequest request,
                                    Callback<GetDeleteExpiredRepliesResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getDeleteexpireRepliesResponse(api_key, accesstoken,userId,request).enqueue(callback);
    }

    /**
     * Sends the VendorListForRatingRequest to getVendorProposal; the reply is
     * ShowVendorProposalResponse.
     */
    public void getShowVendorProposalResponse(String api_key, String accesstoken, String userId,
                                              VendorListForRatingRequest request,
                                                   Callback<ShowVendorProposalResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getVendorProposal(api_key, accesstoken, userId,request).enqueue(callback);
    }


    /**
     * Posts a TrackProposalContactRequest to proposalContactTrack and reuses
     * IsClickConctactResponse as the result type.
     */
    public void getProposalContactTrack(String api_key, String accesstoken,
                                                String userId,
                                                TrackProposalContactRequest request,
                                                Callback<IsClickConctactResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.proposalContactTrack(api_key, accesstoken, userId,request).enqueue(callback);
    }

    /**
     * Returns GetCityAreaResponse, the same type as getCityAreaList, so one parser serves both the
     * city list and a city's areas.
     */
    public void getCityList(String api_key, String accesstoken,
                                                String userId,
                                                Callback<GetCityAreaResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getCityList(api_key, accesstoken, userId).enqueue(callback);
    }

    /**
     * cityId is a primitive int, so it can never be null. It is forwarded as given with no range
     * check; for example, passing 3 sends 3.
     */
    public void getCityAreaList(String api_key, String accesstoken,
                            String userId, int cityId,
                            Callback<GetCityAreaResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getCityAreaList(api_key, accesstoken, userId, cityId).enqueue(callback);
    }


    /**
     * Meeting details go as separate arguments rather than a body. meetingDate and meetingTime are
     * strings sent exactly as given, and the boxed projectId and meetingType may be null without
     * any check here.
     */
    public void bookMeetingRequest(String api_key, String accesstoken,
                            String userId, Integer projectId,
                            Integer meetingType,
                                   String meetingDate,
                                   String meetingTime,
                                   Callback<PojoBookMeetingRequest> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        // Argument order must match the interface method's parameter order; meetingDate and
        // meetingTime are both String, so swapping them would still compile.
        apiInterface.bookMeetingRequest(api_key, accesstoken, userId,projectId,meetingType,meetingDate,meetingTime).enqueue(callback);
    }


    /**
     * Paging is left to the caller. For example, pageNumber 2 and pageSize 10 are forwarded as 2
     * and 10, with no default, clamping or page arithmetic here.
     */
    public void bookMeetingRequestList(String api_key, String accesstoken,
                                   String userId,
                                       Integer pageNumber,
                                       Integer pageSize,
                                   Callback<PojoGetReuestList> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.bookMeetingRequestList(api_key, accesstoken, userId,pageNumber,pageSize).enqueue(callback);
    }

    /**
     * meetingId and actionType are strings sent as given. The reply reuses PojoBookMeetingRequest,
     * the type bookMeetingRequest returns.
     */
    public void meetingAction(String api_key, String accesstoken,
                                       String userId,String meetingId,
                                       String actionType,
                                       Callback<PojoBookMeetingRequest> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.meetingAction(api_key, accesstoken, userId,meetingId,actionType).enqueue(callback);
    }
/**
 * ----------tracker apis api-----------------------------------------------
 */
    public void getLogList(String api_key, String accesstoken,
                          String userId,Integer milestoneId,
                          Callback<PojoTracker> callback) {
        // Requests the log list for one milestoneId. The Integer is boxed, so a null id is passed
        // on without a check.
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getLogList(api_key, accesstoken, userId,milestoneId).enqueue(callback);
    }


    /**
     * approveMilestone and revisionMilestone both report PojoApproveMilestone, so one callback
     * class can handle either; only their request bodies differ.
     */
    public void approveMilestone(String api_key, String accesstoken,
                           String userId, PostApproveMileStone stone,
                           Callback<PojoApproveMilestone> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.approveMilestone(api_key, accesstoken, userId,stone).enqueue(callback);
    }


    /**
     * Forwards the PostRevisionMileStone body to the interface call named rivisionMilestone.
     */
    public void revisionMilestone(String api_key, String accesstoken,
                                 String userId, PostRevisionMileStone stone,
                                 Callback<PojoApproveMilestone> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.rivisionMilestone(api_key, accesstoken, userId,stone).enqueue(callback);
    }

    /**
     * No monetary value is derived here; amount, tax, total, discount and fee all come from the
     * caller. With amount 100, tax 5, discount 0 and fee 2, whatever total the caller computed,
     * such as 107, is sent as is and not compared with the other values.
     */
    public void payment(String api_key, String accesstoken,
                        String userId, Integer projectId,
                        Integer vendorId, Integer milestoneId,
                        Integer paymentType, Float amount,
                        Float tax, Float total,
                        Integer currencyId, Float discount,
                        Float fee, Integer cardId,
                        String paymentMethod,
                        Callback<PojoPayment> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        // Amount, tax and total precede currencyId, and discount and fee follow it. All five are
        // Float, so a reordered argument would compile and send values in the wrong slots.
        apiInterface.payment(api_key, accesstoken, userId, projectId, vendorId, milestoneId,paymentType,
                amount,tax,total,currencyId,discount,fee,cardId,paymentMethod).enqueue(callback);
    }


    /**
     * Identifies the checkout by projectId, vendorId and milestoneId, which sit in the same
     * positions as in payment; all three are boxed and passed unchecked.
     */
    public void checkout(String api_key, String accesstoken,
                        String userId, Integer projectId,
                        Integer vendorId, Integer milestoneId,
                        Callback<PojoCheckout> callback) {

        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.checkout(api_key, accesstoken, userId,projectId,vendorId,milestoneId).enqueue(callback);
    }

    /**
     * Sends one proposalId to viewProposal and returns a ResponseViewProposal.
     */
    public void viewProposal(String api_key, String accesstoken,
                             String userId,Integer proposalId,
                         Callback<ResponseViewProposal> callback) {

        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.viewProposal(api_key, accesstoken, userId,proposalId).enqueue(callback);
    }

    /**
     * Calls the interface method reviewMileSTone, spelled with mixed case, with projectId and
     * milestoneId in that order.
     */
    public void reviewMilestone(String api_key, String accesstoken,
                             String userId,Integer projectId,Integer milestoneId,
                             Callback<ReviewMilestone> callback) {

        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.reviewMileSTone(api_key, accesstoken, userId, projectId, milestoneId).enqueue(callback);
    }

    /**
     * Fetches the reviews for one project through getReviewList.
     */
    public void reviewLists(String api_key, String accesstoken,
                                String userId, Integer projectId,
                                Callback<PojoReviewList> callback) {

        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getReviewList(api_key, accesstoken, userId,projectId).enqueue(callback);
    }

    /**
     * The comment parameter sits between rating3 and rating4, and the call keeps that order. The
     * four ratings are all Integer, so swapping two still compiles, and no range is enforced; a
     * value such as 6 or -1 is sent as given.
     */
    public void rateExperience(String api_key, String accesstoken,
                            String userId, Integer projectId,
                               Integer vendorId,
                            Integer rating1,
                            Integer rating2,
                            Integer rating3,
                            String comment,
                            Integer rating4,
                            Callback<ResponseBasic> callback) {

        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.rateExperience(api_key, accesstoken, userId, projectId,
                vendorId, rating1, rating2,rating3,comment,rating4).enqueue(callback);
    }

    /**
     * Fetches the list of stop reasons through the interface's stopreason call; the result type is
     * PojoStopContractList.
     */
    public void stopReason(String api_key, String accesstoken,
                               String userId,
                               Callback<PojoStopContractList> callback) {

        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.stopreason(api_key, accesstoken, userId).enqueue(callback);
    }

    /**
     * projectId, vendorId, reasonId, note and flagType are forwarded in that order. A null note or
     * id is not replaced with a default.
     */
    public void flagProject(String api_key, String accesstoken,
                               String userId,Integer projectId,
                            Integer vendorId,
                            Integer reasonId,
                            String note,
                            Integer flagType,
                               Callback<ResponseBasic> callback) {

        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.flagProject(api_key, accesstoken, userId,projectId, vendorId, reasonId, note, flagType).enqueue(callback);
    }


    /**
     * Forwards projectId and vendorId to the interface's updatedProposal call, and the reply is a
     * ResponseBasic.
     */
    public void updateProject(String api_key, String accesstoken,
                            String userId,Integer projectId,
                            Integer vendorId,
                            Callback<ResponseBasic> callback) {

        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.updatedProposal(api_key, accesstoken, userId,projectId, vendorId).enqueue(callback);
    }

    /**
     * Sends proposalId to previewEditProposal and returns PojoPreviewEditMilestone.
     */
    public void previewEditProposal(String api_key, String accesstoken,
                              String userId,Integer proposalId,
                              Callback<PojoPreviewEditMilestone> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.previewEditProposal(api_key, accesstoken, userId,proposalId).enqueue(callback);
    }

    /**
     * Calls cardDetails with a milestoneId to obtain a PojoCardDetail.
     */
    public void cardMileStoneDetail(String api_key, String accesstoken,
                                    String userId,Integer milestoneId,
                                    Callback<PojoCardDetail> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.cardDetails(api_key, accesstoken, userId,milestoneId).enqueue(callback);
    }

    /**
     * The only method without an access token or user id: just the api key goes to
     * getVonageTokenRequest.
     */
    public void getVonageToken(String api_key,Callback<VonageToken> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.getVonageTokenRequest(api_key).enqueue(callback);
    }

    /**
     * callType, userType and callerId are primitive ints that can never be null, while userId,
     * receiverId and sessionId are strings. All are forwarded in the declared order.
     */
    public void getOutGoingCallRequest(String api_key,String accesstoken,String userId,String receiverId,
                                       String sessionId,int callType,int userType,int callerId,
                                       Callback<OutGoingCallResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.outGoingCallRequest(api_key, accesstoken, userId,receiverId,sessionId,callType,userType,callerId).enqueue(callback);
    }

    /**
     * callType and action are ints sent as given. senderId and receiverId are both strings
     * following userId, so swapping them compiles and sends them in reverse.
     */
    public void getCallActionRequest(String api_key,String accesstoken,String userId,String senderId,
                                       String receiverId,int callType,int action,
                                       Callback<CallActionResponse> callback) {
        apiInterface = ApiClient.getClients().create(ApiInterface.class);
        apiInterface.callActionRequest(api_key, accesstoken, userId,senderId,receiverId,callType,action).enqueue(callback);
    }
}
