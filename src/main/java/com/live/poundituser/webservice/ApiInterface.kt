/*
 * Declares the Retrofit service that the user app calls for its backend. Each method maps one
 * relative endpoint path to a Call whose reply body the Retrofit instance's converter turns into
 * the named model. Callers hand in the Authorization value, Accept type and X-localization
 * language on every call, then run the Call themselves with execute or enqueue. Requests take
 * three shapes: a JSON-converted @Body object, form-encoded @Field pairs, or @Query parameters on
 * a POST with no body. The interface holds no state and imposes no call order, so any sequencing
 * between endpoints lives in the callers.
 */
package com.live.poundituser.webservice

import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.model.GetLabelListResponse
import com.live.poundituser.model.Logs.PojoApproveMilestone
import com.live.poundituser.model.Logs.PostApproveMileStone
import com.live.poundituser.model.Logs.PostRevisionMileStone
import com.live.poundituser.model.Payment.PojoCheckout
import com.live.poundituser.model.PojoBookMeetingRequest
import com.live.poundituser.model.PojoCardDetail
import com.live.poundituser.model.PojoGetReuestList
import com.live.poundituser.model.PojoPayment
import com.live.poundituser.model.PojoPreviewEditMilestone
import com.live.poundituser.model.PojoReviewList
import com.live.poundituser.model.PojoStopContractList
import com.live.poundituser.model.PojoTracker
import com.live.poundituser.model.ResponseMeetingDetail
import com.live.poundituser.model.ResponseProfile
import com.live.poundituser.model.ResponseProjectDetail
import com.live.poundituser.model.ResponseProjectStatus
import com.live.poundituser.model.ResponseTotalProjectCount
import com.live.poundituser.model.ResponseViewProposal
import com.live.poundituser.model.ResponseWalletHistory
import com.live.poundituser.model.ReviewMilestone
import com.live.poundituser.model.categoryModel.GetCategoryResponse
import com.live.poundituser.model.categoryModel.IsClickedCheckResponse
import com.live.poundituser.model.categoryModel.IsClickedCheckStatusResponse
import com.live.poundituser.model.categoryModel.ModelMicrobloggers
import com.live.poundituser.model.editProfileModel.GetProfileResponse
import com.live.poundituser.model.editProfileModel.SendEditProfileResponse
import com.live.poundituser.model.forgotPasswordModel.ForgotPasswordResponse
import com.live.poundituser.model.forgotPasswordModel.SendEmailRequest
import com.live.poundituser.model.loginModel.GetGuestUserLoginResponse
import com.live.poundituser.model.loginModel.GetLoginResponse
import com.live.poundituser.model.loginModel.GetPostAdModel
import com.live.poundituser.model.loginModel.GetUserDeviceTokenResponse
import com.live.poundituser.model.loginModel.LoginRequest
import com.live.poundituser.model.loginModel.SendUserDeviceTokenRequest
import com.live.poundituser.model.logoutModel.LogoutResponse
import com.live.poundituser.model.repliesModel.DeleteExpiredRepliesRequest
import com.live.poundituser.model.repliesModel.DeleteSavedProposalResponse
import com.live.poundituser.model.repliesModel.GetDeleteExpiredRepliesResponse
import com.live.poundituser.model.repliesModel.GetDeleteproposalResponse
import com.live.poundituser.model.repliesModel.GetRatingProposalResponse
import com.live.poundituser.model.repliesModel.GetRatingQuestionListResponse
import com.live.poundituser.model.repliesModel.GetResponseForRatingVendor
import com.live.poundituser.model.repliesModel.GetUserQuestionPreviewResponse
import com.live.poundituser.model.repliesModel.GetUserRepliesListing
import com.live.poundituser.model.repliesModel.IsClickConctactResponse
import com.live.poundituser.model.repliesModel.SavedVendorProposalResponse
import com.live.poundituser.model.repliesModel.SendDataForRatingProposalAndVendor
import com.live.poundituser.model.repliesModel.SendIsClickContactAndDeleteProposalRequest
import com.live.poundituser.model.repliesModel.SendRequestForDeleteVendorProposal
import com.live.poundituser.model.repliesModel.SendRequestForUserQuestionPreview
import com.live.poundituser.model.repliesModel.SendRequestForUserRepliesListing
import com.live.poundituser.model.repliesModel.ShowVendorProposalResponse
import com.live.poundituser.model.repliesModel.SkipRatingResponse
import com.live.poundituser.model.repliesModel.TrackProposalContactRequest
import com.live.poundituser.model.repliesModel.VendorListForRatingModel
import com.live.poundituser.model.repliesModel.VendorListForRatingRequest
import com.live.poundituser.model.sideMenuModel.ContactRequest
import com.live.poundituser.model.sideMenuModel.ContactResponse
import com.live.poundituser.model.sideMenuModel.DynamicPageListResponse
import com.live.poundituser.model.sideMenuModel.FaqsResponse
import com.live.poundituser.model.sideMenuModel.GetVendorListResponse
import com.live.poundituser.model.sideMenuModel.PortfolioResponse
import com.live.poundituser.model.sideMenuModel.SendProfileRequest
import com.live.poundituser.model.sideMenuModel.SendUserIdRequest
import com.live.poundituser.model.sideMenuModel.VendorListRequest
import com.live.poundituser.model.signupModel.GetSignupResponse
import com.live.poundituser.model.signupModel.SignUpRequest
import com.live.poundituser.newActivities.audiocall.CallActionResponse
import com.live.poundituser.newActivities.audiocall.OutGoingCallResponse
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.model.ResponseVendorProfileWithEstimates
import com.live.poundituser.newActivities.vendorprofileestimatesdetail.requestbody.RequestBodyVendorProfileWithEstimates
import com.live.poundituser.newActivities.videoCallStream.VonageToken
import com.live.poundituser.questions.model.GetCityAreaResponse
import com.live.poundituser.questions.model.GetDataForQuestionPreview
import com.live.poundituser.questions.model.GetJobTittleResponse
import com.live.poundituser.questions.model.GetNationalityList
import com.live.poundituser.questions.model.GetProjectTypeResponse
import com.live.poundituser.questions.model.GetQuestionListResponse
import com.live.poundituser.questions.model.GetSendProposalResponse
import com.live.poundituser.questions.model.LogoListResponse
import com.live.poundituser.questions.model.SendRequestForJobTitle
import com.live.poundituser.requestbody.RequestBodyChangeProjectStatus
import com.live.poundituser.requestbody.RequestBodyDeleteProject
import com.live.poundituser.requestbody.RequestBodyGetCurrentRunningMilestone
import com.live.poundituser.requestbody.RequestBodyMarkAsFavourite
import com.live.poundituser.requestbody.RequestBodyProposal
import com.live.poundituser.requestbody.RequestBodyUserProjectPageList
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.responsebody.ResponseGetCurrentRunningMilestone
import com.live.poundituser.responsebody.ResponseProposals
import com.live.poundituser.responsebody.ResponseUserProjectPageList
import com.live.poundituser.tracker.model.GetMarkAsDoneResponse
import com.live.poundituser.tracker.model.GetResetTrackerResponse
import com.live.poundituser.tracker.model.GetTrackerListResponse
import com.live.poundituser.tracker.model.MarkAsDoneRequest
import com.live.poundituser.tracker.model.SendTrackerListAndResetTrackerRequest
import com.live.poundituser.tracker.model.TrackerQuestionRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {


    /**
     * Sent as an application/x-www-form-urlencoded body, so both Int fields are written as decimal
     * text; user 42 with send_to 1 becomes user_id=42&send_to=1. Accept defaults to
     * application/json, so callers need only the token and language headers. This method only asks
     * the server for a code and gets a ResponseBasic back. Checking a code is done by verifyOTP,
     * which needs the same user_id.
     */
    @FormUrlEncoded
    @POST("otp/send")
    fun sendOTP(
        @Header("Authorization") token: String?,
        @Header("Accept") accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("user_id") userId: Int,
        @Field("send_to") sendTo: Int,
    ): Call<ResponseBasic>

    /**
     * The code is taken as a String rather than an Int, so leading zeros survive form encoding.
     * "0123" goes out as code=0123, while an Int would lose its first digit. The user_id must
     * match the one passed to sendOTP, because the interface itself links the two calls only
     * through that field.
     */
    @FormUrlEncoded
    @POST("otp/verify")
    fun verifyOTP(
        @Header("Authorization") token: String?,
        @Header("Accept") accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("user_id") userId: Int,
        @Field("code") otp: String,
    ): Call<ResponseBasic>

    /**
     * This POST declares no body, so Retrofit sends it with an empty request body, and only the
     * three headers carry information. The header is spelled X-Localization here and
     * X-localization elsewhere; HTTP header names are case-insensitive, so both reach the server
     * as the same header. Both the Call and its response type are nullable, so Kotlin callers must
     * handle null at compile time.
     */
    @POST("logout")
    fun logout(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-Localization") X_Localization: String?,
    ): Call<LogoutResponse?>?

    @POST("password/forgot")
    fun sendRequestForgotPassword(
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendEmailRequest: SendEmailRequest?,
    ): Call<ForgotPasswordResponse?>?

    @POST("sign-in-guest-user")
    fun getguestUserLogin(
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<GetGuestUserLoginResponse?>?

    @POST("login")
    fun login(
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body loginRequest: LoginRequest?,
    ): Call<GetLoginResponse?>?

    @GET("labels/list")
    fun labelsList(
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<GetLabelListResponse?>?

    @POST("microblogger/list")
    fun getMicrobloggerList(
        @Header("Authorization") content_Type: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body vendorListRequest: VendorListRequest?,
    ): Call<ModelMicrobloggers?>?

    @POST("user/device/token")
    fun submitDeviceToken(
        @Header("Accept") Accept: String? = "application/json",
        @Header("X-localization") X_localization: String?,
        @Body sendUserDeviceTokenRequest: SendUserDeviceTokenRequest?,
    ): Call<GetUserDeviceTokenResponse?>?


    @POST("user/categories/is_clicked_check")
    fun getIsClickedResponse(
        @Header("Authorization") content_Type: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body vendorListRequest: VendorListRequest?,
    ): Call<IsClickedCheckResponse?>?

    @POST("user/categories/is_clicked_check/status")
    fun getIsClickedStatusResponse(
        @Header("Authorization") content_Type: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body vendorListRequest: VendorListRequest?,
    ): Call<IsClickedCheckStatusResponse?>?

    @POST("user/project/page/list")
    fun getUserProjectPageList(
        @Header("Authorization") token: String?,
        @Header("Accept") accept: String? = "application/json",
        @Header("X-localization") language: String?,
        @Body requestBody: RequestBodyUserProjectPageList,
    ): Call<ResponseUserProjectPageList>

    /**
     * Both the JSON body and the return type are declared non-null, so a caller cannot pass a null
     * RequestBodyProposal by mistake. Accept defaults to application/json and is a non-null
     * String, so that header is always present on this request.
     */
    @POST("user/project/proposals")
    fun getProposal(
        @Header("Authorization") token: String?,
        @Header("Accept") accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Body body: RequestBodyProposal,
    ): Call<ResponseProposals>

    /**
     * The path sits under vendor/, unlike the user/ paths around it, but the call is declared the
     * same way: a non-null JSON body and a defaulted Accept header. The response type parameter is
     * nullable, so callers must check the parsed milestone object before they use it.
     */
    @POST("vendor/project/current/milestone")
    fun getCurrentRunningMilestone(
        @Header("Authorization") token: String?,
        @Header("Accept") accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Body body: RequestBodyGetCurrentRunningMilestone,
    ): Call<ResponseGetCurrentRunningMilestone?>

    /**
     * This is a plain GET with no parameters, so only the headers shape the reply. Accept has no
     * default here, so a caller that passes null sends the request with no Accept header at all.
     * The same endpoint style, with the caller supplying every header, repeats for the category,
     * city and other list GETs.
     */
    @GET("pop-up-ad")
    fun getAdvertisment(
        @Header("Authorization") authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") language: String?,
    ): Call<GetPostAdModel?>?

    @GET("category/list")
    fun categoryList(
        @Header("Authorization") content_Type: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<GetCategoryResponse?>?

    @POST("user/project/mark_favourite")
    fun markAsFavouriteProject(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Body body: RequestBodyMarkAsFavourite,
    ): Call<ResponseBasic>

    /**
     * The request carries no project or user id, so the only thing that can tell the server whose
     * wallet history to return is the Authorization header. A null token sends the GET with no
     * Authorization header.
     */
    @GET("user/wallet/histories")
    fun getWalletHistory(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
    ): Call<ResponseWalletHistory>

    /**
     * All three ids travel in the query string of a body-less POST. Any that is null is dropped:
     * project_id 7, vendor_milestone_proposal_id null and proposal_milestone_id 3 give
     * ?project_id=7&proposal_milestone_id=3. The reply parses into PojoCheckout, which callers
     * read before building a payment call to the same milestone path family.
     */
    @POST("user/project/milestone/checkout")
    fun checkout(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("project_id") project_id: Int?,
        @Query("vendor_milestone_proposal_id") vendor_milestone_proposal_id: Int?,
        @Query("proposal_milestone_id") proposal_milestone_id: Int?,
    ): Call<PojoCheckout?>

    /**
     * One of two payment overloads on this path; Kotlin tells them apart by argument types, since
     * this one takes Float amounts and the other takes Int amounts. Every parameter defaults to
     * null, so callers name only what they need and every omitted query is left off. Float values
     * are sent through toString: 150f becomes total_amount=150.0 and 12.5f becomes 12.5, whereas
     * the Int overload sends 150. Only this overload can send refuse_proposal_reason, and it also
     * returns a non-null Call<PojoPayment>.
     */
    @POST("user/project/milestone/payment")

    fun payment(
        @Header("Authorization") token: String? = null,
        @Header("Accept") Accept: String? = null,
        @Header("X-localization") X_localization: String? = null,
        @Query("action_type") action_type: Int? = null,
        @Query("project_id") project_id: Int? = null,
        @Query("vendor_milestone_proposal_id") vendor_milestone_proposal_id: Int? = null,
        @Query("proposal_milestone_id") proposal_milestone_id: Int? = null,
        @Query("total_amount") total_amount: Float? = null,
        @Query("sub_amount") sub_amount: Float? = null,
        @Query("wallet_amount") wallet_amount: Float? = null,
        @Query("payment_mode") payment_mode: Int? = null,
        @Query("payment_fee") payment_fee: Float? = null,
        @Query("card_amount") card_amount: Float? = null,
        @Query("cashback_amount") cashback_amount: Int? = null,
        @Query("refuse_proposal_reason") refuse_proposal_reason: String? = null,
    ): Call<PojoPayment>

    /**
     * This is a header-only GET, and each header is nullable and supplied by the caller. The reply
     * parses into GetNationalityList, and the Call itself is declared nullable, so callers must
     * unwrap it before they enqueue.
     */
    @GET("nationality/list")
    fun getNationalityList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<GetNationalityList?>?

    @POST("vendor/project/page/flagged")
    fun flagProject(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("project_id") project_id: Int?,
        @Query("contractQuestionId") contractQuestionId: Int?,
        @Query("contractAnswerId") contractAnswerId: Int?,
        @Query("otherReason") otherReason: String?,
        @Query("vendor_milestone_proposal_id") vendor_milestone_proposal_id: Int?,
    ): Call<ResponseBasic?>?

    @GET("city")
    fun getCityList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<GetCityAreaResponse?>?

    @POST("city-area")
    fun getCityAreaList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("city_id") city_id: Int,
    ): Call<GetCityAreaResponse?>?

    @POST("project/job/title/list")
    fun getProjectJobTitle(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendRequestForJobTitle: SendRequestForJobTitle?,
    ): Call<GetJobTittleResponse?>?

    @GET("project/type/list")
    fun getProjectTypeList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<GetProjectTypeResponse?>?

    @GET("logo/list")
    fun getLogoList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<LogoListResponse?>?

    @POST("question/list")
    fun getQuestionList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body vendorListRequest: VendorListRequest?,
    ): Call<GetQuestionListResponse?>?

    @POST("preview/user/request/perposal")
    fun getUserQuestionPreviewResponse(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendRequestForUserQuestionPreview: SendRequestForUserQuestionPreview?,
    ): Call<GetUserQuestionPreviewResponse?>?

    @POST("sent/request/perposal")
    fun sendRequestProposal(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body questionSummaryModel: GetDataForQuestionPreview?,
    ): Call<GetSendProposalResponse?>?

    @POST("vendor/list")
    fun getVendorList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body vendorListRequest: VendorListRequest?,
    ): Call<GetVendorListResponse?>?

    @POST("vendor/portfolio/list")
    fun getPortfolioResponse(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendProfileRequest: SendProfileRequest?,
    ): Call<PortfolioResponse?>?

    @POST("user/replies/list")
    fun sendRequestForUserRepliesListing(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendRequestForUserRepliesListing: SendRequestForUserRepliesListing?,
    ): Call<GetUserRepliesListing?>?

    @POST("show/vendor/proposal")
    fun getVendorProposal(
        @Header("Authorization") content_Type: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body vendorListForRatingRequest: VendorListForRatingRequest?,
    ): Call<ShowVendorProposalResponse?>?

    @POST("user/request/hide")
    fun getDeleteexpireRepliesResponse(
        @Header("Authorization") content_Type: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body deleteExpiredRepliesRequest: DeleteExpiredRepliesRequest?,
    ): Call<GetDeleteExpiredRepliesResponse?>?

    @POST("delete/vendor/proposal")
    fun deleteSavedProposalRequest(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendIsClickContactAndDeleteProposalRequest: SendIsClickContactAndDeleteProposalRequest?,
    ): Call<DeleteSavedProposalResponse?>?

    @POST("save/vendor/proposal")
    fun sendSavedVendorProposal(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendRequestForUserRepliesListing: SendRequestForUserRepliesListing?,
    ): Call<SavedVendorProposalResponse?>?

    @POST("user/saved/proposals")
    fun savedProposalList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendUserIdRequest: SendUserIdRequest?,
    ): Call<GetUserRepliesListing?>?

    @POST("is-click/contact-us")
    fun sendIsClickrequest(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendIsClickContactAndDeleteProposalRequest: SendIsClickContactAndDeleteProposalRequest?,
    ): Call<IsClickConctactResponse?>?

    @POST("delete/vendor/all/proposal")
    fun deleteVendorProposal(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendRequestForDeleteVendorProposal: SendRequestForDeleteVendorProposal?,
    ): Call<GetDeleteproposalResponse?>?

    @POST("tracker/question/list")
    fun getTrackerQuestionRespponse(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body trackerQuestionRequest: TrackerQuestionRequest?,
    ): Call<GetQuestionListResponse?>?

    @POST("tracker/question/save")
    fun sendTrackerQuestion(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body questionSummaryModel: GetDataForQuestionPreview?,
    ): Call<GetSendProposalResponse?>?

    @POST("tracker/list")
    fun getTrackerList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendTrackerListAndResetTrackerRequest: SendTrackerListAndResetTrackerRequest?,
    ): Call<GetTrackerListResponse?>?

    @POST("tracker/reset")
    fun getResetTrackerResponse(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendTrackerListAndResetTrackerRequest: SendTrackerListAndResetTrackerRequest?,
    ): Call<GetResetTrackerResponse?>?

    @POST("tracker/mark-as-done")
    fun getMarkAsDoneResponse(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body markAsDoneRequest: MarkAsDoneRequest?,
    ): Call<GetMarkAsDoneResponse?>?

    @GET("page/list")
    fun getDynamicPagesList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String? = "application/json",
        @Header("X-localization") X_localization: String?,
    ): Call<DynamicPageListResponse?>?

    @GET("audio-video/token")
    fun getVonageTokenRequest(
        @Header("X-localization") X_localization: String?,
    ): Call<VonageToken?>

    /**
     * Both headers here are non-null Strings, so a caller must always supply a language and an
     * Authorization value. No Accept header is sent at all. The four form fields are nullable, and
     * any null one is left out of the body. The reply is returned as a raw OkHttp ResponseBody
     * rather than a parsed model, so the caller reads the bytes itself and must close the body to
     * free the connection.
     */
    @FormUrlEncoded
    @POST("call/response")
    fun postCallStatus(
        @Header("X-localization") X_localization: String,
        @Header("Authorization") Authorization: String,
        @Field("receiver_id") receiver_id: String?,
        @Field("call_status") call_status: String?,
        @Field("caller_id") caller_id: String?,
        @Field("sid") sid: String?,
    ): Call<ResponseBody?>

    /**
     * The Kotlin parameter userId is sent as the form field targetId. All three ids are non-null
     * Strings, so every request carries targetId, projectId and chatHeadId; ids 12, 40 and 7 go
     * out as targetId=12&projectId=40&chatHeadId=7. As with postCallStatus, the reply is an
     * unparsed ResponseBody that the caller must close.
     */
    @FormUrlEncoded
    @POST("send/chat/notification")
    fun sendChatPushNotification(
        @Header("X-localization") X_localization: String,
        @Header("Authorization") Authorization: String,
        @Header("Accept") Accept: String = "application/json",
        @Field("targetId") userId: String,
        @Field("projectId") projectId: String,
        @Field("chatHeadId") chatHeadId: String,
    ): Call<ResponseBody>

    /**
     * VendorListForRatingRequest is also the body type of getVendorProposal, so one request object
     * can be built once and sent to both paths. The body parameter is nullable in Kotlin, but a
     * null value still fails when Retrofit builds the request.
     */
    @POST("vendor/rating/list")
    fun vendorListForRating(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body vendorListForRatingRequest: VendorListForRatingRequest?,
    ): Call<VendorListForRatingModel?>?

    @POST("rating/question/list")
    fun ratingQuestionist(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<GetRatingQuestionListResponse?>?

    @POST("rate/vendor/proposal")
    fun ratingVendorProposal(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendDataForRatingProposalAndVendor: SendDataForRatingProposalAndVendor?,
    ): Call<GetRatingProposalResponse?>?

    @POST("rate/vendor/experience")
    fun ratingVendor(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendDataForRatingProposalAndVendor: SendDataForRatingProposalAndVendor?,
    ): Call<GetResponseForRatingVendor?>?

    @POST("rating/skipped")
    fun skipRatingResponse(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendRequestForUserRepliesListing: SendDataForRatingProposalAndVendor?,
    ): Call<SkipRatingResponse?>?


    // Profile
    @GET("profile")
    fun profile(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
    ): Call<GetProfileResponse>?

    @POST("register")
    fun signUp(
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body signUpRequest: SignUpRequest?,
    ): Call<GetSignupResponse?>?

    @GET("profile")
    fun getProfile(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String? = "application/json",
        @Header("X-localization") X_localization: String?,
    ): Call<ResponseProfile>

    /**
     * The request model is named SendEditProfileResponse but is sent as the JSON body. The reply
     * parses into GetProfileResponse, the same model the profile GET returns, so callers can
     * refresh profile state from either call with one code path.
     */
    @POST("profile/edit")
    fun editProfile(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body sendEditProfileResponse: SendEditProfileResponse?,
    ): Call<GetProfileResponse?>?

    @POST("contactUs")
    fun getContactUsresponse(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Body contactRequest: ContactRequest?,
    ): Call<ContactResponse?>?

    @POST("vendor/preview/proposal/page/request")
    fun viewProposal(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("vendor_milestone_proposal_id") vendor_milestone_proposal_id: Int?,
    ): Call<ResponseViewProposal?>?

    @POST("preview/edit/milestone/proposal")
    fun previewEditProposal(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("vendor_milestone_proposal_id") vendor_milestone_proposal_id: Int?,
    ): Call<PojoPreviewEditMilestone?>?

    @POST("user/approve/updated/proposal")
    fun updatedProposal(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("vendor_milestone_proposal_id") vendor_milestone_proposal_id: Int?,
        @Query("action_type") action_type: Int?,
    ): Call<ResponseBasic?>?

    @POST("delete/vendor/proposal")
    fun deleteProposals(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Body body: RequestBodyDeleteProject,
    ): Call<ResponseBasic>

    /**
     * This GET has only headers, and Accept has no default here, unlike profile and several form
     * calls. Passing null for Accept therefore sends no Accept header, and the converter must
     * still be able to parse whatever the server sends back.
     */
    @GET("faq/list")
    fun getfaqs(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<FaqsResponse?>?

    @FormUrlEncoded
    @POST("notification/settings")
    fun notificationSetting(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("all_app_notification") allNotification: Int,
        @Field("project_updates") projectNotification: Int,
        @Field("messages") messages: Int = if (AppSession(MyApplication.getAppContext()).chatMessageNotification) 1 else 0,
        @Field("app_updates") appNotification: Int
    ): Call<ResponseBasic>

    /**
     * Both passwords are non-null Strings sent as form fields. This method does not compare them,
     * so any check that they match must happen before the call or on the server. A new password
     * "abc 1&" is URL-encoded in the body as abc+1%26, so spaces and ampersands cannot break the
     * field boundaries.
     */
    @FormUrlEncoded
    @POST("password/change")
    fun changePassword(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("new_password") newPassword: String,
        @Field("confirm_password") confirmPassword: String
    ): Call<ResponseBasic>


    /**
     * This is a header-only GET whose reply parses into PojoStopContractList. The Call and its
     * type parameter are both nullable, matching the other list GETs in this interface.
     */
    @GET("contract/stop/reasons")
    fun stopreason(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
    ): Call<PojoStopContractList?>?

    @FormUrlEncoded
    @POST("project/details")
    fun getProjectDetail(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("project_id") projectId: Int,
        @Field("vendor_id") vendorId: Int? = null,
    ): Call<ResponseProjectDetail?>

    /**
     * Both ids are non-null Ints, so each request carries project_id and vendor_id. Compare
     * getProjectDetail above, where vendor_id defaults to null and is then left out of the form
     * body: project 9 with no vendor gives just project_id=9.
     */
    @FormUrlEncoded
    @POST("vendor/project/status")
    fun getProjectStatus(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String? = "application/json",
        @Header("X-localization") language: String?,
        @Field("project_id") project_id: Int,
        @Field("vendor_id") vendor_id: Int,
    ): Call<ResponseProjectStatus?>

    /**
     * This form POST carries a single non-null field, so the body is always exactly
     * project_meeting_id=<id>. Accept defaults to application/json but is nullable, so a caller
     * can pass null explicitly to send no Accept header.
     */
    @FormUrlEncoded
    @POST("project/meeting/details")
    fun getMeetingDetail(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String? = "application/json",
        @Header("X-localization") language: String?,
        @Field("project_meeting_id") project_meeting_id: Int,
    ): Call<ResponseMeetingDetail?>

    /**
     * Both ids go in the query string of a body-less POST, and either is dropped when null.
     * bookMeetingRequest below uses the same two ids and adds pick_time and pick_date as non-null
     * Strings. Those two are always sent verbatim, so their date and time format is decided
     * entirely by the caller.
     */
    @POST("user/project/meeting/request")
    fun bookMeetingRequestList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("project_id") project_id: Int?,
        @Query("vendor_proposal_id") vendor_proposal_id: Int?,
    ): Call<PojoGetReuestList?>?


    @FormUrlEncoded
    @POST("project/notification/total/count")
    fun getTotalProjectCount(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("user_id") user_id: Int,
    ): Call<ResponseTotalProjectCount?>

    /**
     * message_sent_by defaults to 1, so most callers pass only user, project and notification
     * type. User 5, project 9 and type 2 encode as
     * user_id=5&project_id=9&notification_type=2&message_sent_by=1. Passing a different
     * message_sent_by overrides the default for that one request only.
     */
    @FormUrlEncoded
    @POST("project/notification/seen/counter")
    fun clearNotificationCount(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("user_id") userId: Int,
        @Field("project_id") projectId: Int,
        @Field("notification_type") notificationType: Int,
        @Field("message_sent_by") message_sent_by: Int = 1,
    ): Call<ResponseBasic>

    /**
     * Both notification_type and message_sent_by default to 1, the same value
     * clearNotificationCount uses for message_sent_by. This call also sends vendor_id. User 5,
     * vendor 3 and project 9 encode as
     * user_id=5&vendor_id=3&project_id=9&notification_type=1&message_sent_by=1.
     */
    @FormUrlEncoded
    @POST("project/notification/counter")
    fun updateChatNotificationCounter(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("user_id") userId: Int,
        @Field("vendor_id") vendorId: Int,
        @Field("project_id") projectId: Int,
        @Field("notification_type") notification_type: Int = 1,
        @Field("message_sent_by") message_sent_by: Int = 1,
    ): Call<ResponseBasic>

    /**
     * The approval data travels as a JSON body of PostApproveMileStone. The reply model
     * PojoApproveMilestone is shared with rivisionMilestone below, so approval and revision
     * replies are parsed and handled through one response type.
     */
    @POST("user/project/approve/milestone")
    fun approveMilestone(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body postApproveMileStone: PostApproveMileStone?,
    ): Call<PojoApproveMilestone?>?

    @POST("user/project/meeting/make/request")
    fun bookMeetingRequest(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("project_id") project_id: Int?,
        @Query("vendor_proposal_id") vendor_proposal_id: Int?,
        @Query("pick_time") pick_time: String,
        @Query("pick_date") pick_date: String,
    ): Call<PojoBookMeetingRequest?>?


    @POST("user/project/meeting/request/action")
    fun meetingAction(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("action_type") action_type: String?,
        @Query("meeting_request_id") meeting_request_id: String?,
    ): Call<PojoBookMeetingRequest?>?

    @POST("vendor/project/update/meeting/request")
    fun updateMeetingRequest(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Query("meeting_request_id") meeting_id: String?,
        @Query("pick_date") date: String?,
        @Query("pick_time") time: String?,
    ): Call<ResponseBasic>

    /**
     * The path is user/project/tracker and the reply is PojoTracker. The only input is project_id
     * in the query string, so a null id sends the POST with no query parameters and no body at
     * all.
     */
    @POST("user/project/tracker")
    fun getLogList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("project_id") project_id: Int?,
    ): Call<PojoTracker?>?

    @POST("user/project/chat/initiated")
    fun chatInitiated(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String? = "application/json",
        @Header("X-localization") language: String?,
        @Body requestBody: RequestBodyVendorProfileWithEstimates,
    ): Call<ResponseBasic>

    /**
     * The body is non-null and JSON-serialized. response.body() is still null for non-2xx
     * replies, and callers must handle that.
     */
    @POST("user/project/change/status")
    fun changeProjectStatus(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String? = "application/json",
        @Header("X-localization") language: String?,
        @Body requestBodyChangeProjectStatus: RequestBodyChangeProjectStatus,
    ): Call<ResponseBasic>

    /**
     * RequestBodyVendorProfileWithEstimates is also the body of chatInitiated above, so the same
     * request object describes both the profile lookup and the chat-start call. The non-null
     * return type parameter still leaves the parsed body nullable for non-2xx replies, as noted on
     * changeProjectStatus.
     */
    @POST("user/project/vendor/profile/details")
    fun getVendorProfileWithEstimates(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String? = "application/json",
        @Header("X-localization") language: String?,
        @Body body: RequestBodyVendorProfileWithEstimates,
    ): Call<ResponseVendorProfileWithEstimates>

    /**
     * Both ids are nullable query parameters on a body-less POST, and each is dropped when null.
     * Project 4 with milestone 11 gives ?project_id=4&proposal_milestone_id=11. The reply parses
     * into ReviewMilestone.
     */
    @POST("user/project/review/milestone")
    fun reviewMileSTone(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("project_id") project_id: Int?,
        @Query("proposal_milestone_id") proposal_milestone_id: Int?,
    ): Call<ReviewMilestone?>?

    @POST("user/project/revision")
    fun rivisionMilestone(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body postRevisionMileStone: PostRevisionMileStone?,
    ): Call<PojoApproveMilestone?>?

    @POST("user/project/rating/list")
    fun getReviewList(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("vendor_id") vendor_id: Int?,
    ): Call<PojoReviewList?>?

    @POST("user/project/milestone/payment")
    fun payment(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("action_type") action_type: Int?,
        @Query("project_id") project_id: Int?,
        @Query("vendor_milestone_proposal_id") vendor_milestone_proposal_id: Int?,
        @Query("proposal_milestone_id") proposal_milestone_id: Int?,
        @Query("total_amount") total_amount: Int?,
        @Query("sub_amount") sub_amount: Int?,
        @Query("wallet_amount") wallet_amount: Int?,
        @Query("payment_mode") payment_mode: Int?,
        @Query("payment_fee") payment_fee: Int?,
        @Query("card_amount") card_amount: Int?,
        @Query("cashback_amount") cashback_amount: Int?,
    ): Call<PojoPayment?>?

    @POST("user/project/rate_your_experience")
    fun rateExperience(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Query("project_id") project_id: Int?,
        @Query("communication") communication: Int?,
        @Query("adherence_of_deadlines") set_reasonable_deadlines: Int?,
        @Query("quality_of_work") quality_of_work: Int?,
        @Query("value_for_money") value_for_money: Int?,
        @Query("comments") comments: String?,
        @Query("vendor_milestone_proposal_id") vendor_milestone_proposal_id: Int?,
    ): Call<ResponseBasic?>?

    @POST("proposal/contact/track")
    fun proposalContactTrack(
        @Header("Authorization") Authorization: String?,
        @Header("Accept") Accept: String?,
        @Header("X-localization") X_localization: String?,
        @Body trackProposalContactRequest: TrackProposalContactRequest?,
    ): Call<IsClickConctactResponse?>?
    
    
  @FormUrlEncoded
    @POST("project/call/outgoing")
    fun outGoingCallRequest(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept: String = "application/json",
        @Header("X-localization") language: String?,
        @Field("session_id") session_id: String?,
        @Field("session_token") session_token : String?,
        @Field("project_id") project_id: Int,
        @Field("target_user_id") target_user_id : Int,
        @Field("call_type") call_type: Int,
    ): Call<OutGoingCallResponse?>
    /**
     * The Kotlin parameter is named project_id but fills the form field proposal_milestone_id, so
     * callers must pass the milestone id here. It is a non-null Int, so the body is always
     * proposal_milestone_id=<value>.
     */
    @FormUrlEncoded
    @POST("project/milestone/details")
    fun cardDetails(
        @Header("Authorization") token: String?,
                    @Header("Accept") Accept : String = "application/json",
        @Header("X-localization") language: String?,
        @Field("proposal_milestone_id") project_id: Int,
    ): Call<PojoCardDetail?>
    /**
     * session_id and session_token are nullable and left out of the form body when null, while
     * action_type and target_user_id are non-null Ints and always sent. The same session fields
     * are sent by outGoingCallRequest above, which adds project_id and call_type. Session "s1",
     * token null, action 2 and target 8 encode as session_id=s1&action_type=2&target_user_id=8.
     */
    @FormUrlEncoded
    @POST("project/call/action")
    fun callActionRequest(
        @Header("Authorization") token: String?,
        @Header("Accept") Accept : String = "application/json",
        @Header("X-localization") language: String?,
        @Field("session_id") session_id: String?,
        @Field("session_token") session_token: String?,
        @Field("action_type") action_type: Int,
        @Field("target_user_id") target_user_id: Int,
        ): Call<CallActionResponse?>
}
