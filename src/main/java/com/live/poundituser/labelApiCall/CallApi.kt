/*
 * Sends several REST requests through Retrofit callbacks and turns their results into app state or
 * user alerts. The label request stores the label set and first version parameter in MyApplication
 * and then notifies a CallLabelFunction. The dynamic page request copies page contents into
 * Constants. Both handle 422 by showing the server message, 401 by clearing the session and
 * opening LoginActivity, and 500 with a toast. Each keeps a companion flag that allows one retry
 * after resetting ApiClient on a connect or SSL failure. The notification-count and end-call
 * requests only log or drop their results.
 */
package com.live.poundituser.labelApiCall

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.Constants
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.activity.chat.model.ChatVM
import com.live.poundituser.model.GetLabelListResponse
import com.live.poundituser.model.sideMenuModel.DynamicPageListResponse
import com.live.poundituser.newActivities.CallLabelFunction
import com.live.poundituser.newActivities.LoginActivity
import com.live.poundituser.newActivities.audiocall.CallActionResponse
import com.live.poundituser.newActivities.audiocall.CallScreenActivity
import com.live.poundituser.responsebody.ResponseBasic
import com.live.poundituser.webservice.ApiClient
import com.live.poundituser.webservice.WebServiceRequest
import java.io.IOException
import java.net.ConnectException
import javax.net.ssl.SSLException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallApi {
    companion object {
        /**
         * Companion state, so the flag is shared by every caller and activity. It is set to true
         * just before the retry and set back to false on any HTTP response. A run of connect
         * failures therefore gets one retry, and a later run gets one again after a response has
         * arrived.
         */
        private var labelRetriedAfterReset = false
        /**
         * Plays the same role as labelRetriedAfterReset for the dynamic page request, but is
         * tracked separately, so one request's retry does not use up the other's.
         */
        private var dynamicPagesRetriedAfterReset = false

        /**
         * The result arrives only through the callbacks. setLabelCall is reached only on a 200
         * with a non-null body, so a receiver waiting on it gets nothing on errors or failures.
         */
        fun callGetLabelListService(activity: Activity, lang: String, callLabelFunction: CallLabelFunction) {
            WebServiceRequest.getInstance().labelsList(
                "application/json",
                lang,
                object : Callback<GetLabelListResponse> {
                    override fun onResponse(call: Call<GetLabelListResponse>, response: Response<GetLabelListResponse>) {
                        // Reset on every HTTP response, error codes included, because reaching the
                        // server ends the current connect-failure run.
                        labelRetriedAfterReset = false
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // data is stored before parameter[0] is read. If the parameter
                                // list is empty, indexing throws after the labels are already
                                // saved, and setLabelCall is not reached.
                                MyApplication.getInstance().setGetLabelResponse(response.body()!!.data)
                                MyApplication.getInstance().setVersionBean(response.body()!!.parameter[0])
                                // Called last so the receiver can read both stored values.
                                callLabelFunction.setLabelCall()
                            }
                        }
                        // The status checks are separate ifs, but a response has one code, so at
                        // most one branch runs. Any other code, such as 404, does nothing.
                        if (response.code() == 422) {
                            try {
                                // An error body without a "message" key makes get throw
                                // JSONException. That is caught and printed, so no alert appears.
                                val jsonObject = JSONObject(
                                    response.errorBody()!!.string()
                                )
                                CommonMethod.showAlert(jsonObject.get("message").toString(), activity)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // The alert depends on labels already being loaded. Clearing the token and
                        // user id and opening LoginActivity happen either way, and the alert is
                        // attached to the activity that is then finished.
                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, activity
                                )
                            }
                            AppSession.getInstance(activity).clearAuthToken()
                            AppSession.getInstance(activity).clearUserId()
                            val intent = Intent(activity, LoginActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                        // Before any label set is stored, a 500 produces no visible feedback.
                        if (response.code() == 500) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                Toast.makeText(
                                    activity,
                                    MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }


                    override fun onFailure(call: Call<GetLabelListResponse>, t: Throwable) {
                        // ConnectException and SSLException are subclasses of IOException, so this
                        // check must come before the IOException branch or the retry could never
                        // run.
                        if ((t is ConnectException || t is SSLException) && !labelRetriedAfterReset) {
                            labelRetriedAfterReset = true
                            // On a connect or SSL failure, ApiClient.type and ApiClient.retrofit
                            // are reset and the request is sent again. The retry always asks for
                            // "en", whatever lang was passed in. A further such failure before a
                            // response shows the connection alert instead.
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            // The retry reuses the same activity and callLabelFunction, so a
                            // successful retry still notifies the original receiver.
                            callGetLabelListService(activity, "en", callLabelFunction)
                        } else if (t is IOException) {
                            // Also reached by a second connect or SSL failure while the flag is
                            // still true. For example, ConnectException leads to a retry, a second
                            // ConnectException then lands here, and the connection alert shows if
                            // labels exist.
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, activity
                                )
                            }
                        } else {
                            // Covers any throwable that is not an IOException, and again only
                            // shows text when a label set is stored.
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                    activity
                                )
                            }
                        }
                    }
                })
        }

        /*call DynamicPage Api Service*/
        fun callGetDynamicPagesService(activity: Activity) {
            // The token and language are read when the request is built. The retry calls this
            // method again, so it picks up the current session values.
            val token = AppSession.getInstance(activity).authToken
            val language = AppSession.getInstance(activity).language
            // Nothing is notified on success. Code that needs the page contents reads Constants
            // after this request has completed.
            WebServiceRequest.getInstance().getDynamicPageResponse(
                token,
                "application/json",
                language,
                object : Callback<DynamicPageListResponse?> {
                    override fun onResponse(call: Call<DynamicPageListResponse?>, response: Response<DynamicPageListResponse?>) {
                        dynamicPagesRetriedAfterReset = false
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                val gson = Gson()
                                val json = gson.toJson(response.body())
                                // The fields are assigned in order and most use non-null
                                // assertions. If a section is missing, onResponse throws at that
                                // line, and the fields assigned before it keep their new values
                                // while later ones keep their old ones.
                                Constants.characterLimitCategoryQuestion = response.body()?.data!!.characterLimitCategoryQuestion!!.content
                                Constants.otherCharacterLimitInCategory = response.body()!!.data.otherCharacterLimitInCategory!!.content
                                Constants.ABOUT_US_CONTENT = response.body()!!.data.aboutUs!!.content
                                Constants.TERMS_AND_CONDITION_CONTENT = response.body()!!.data.termsConditions!!.content
                                Constants.HOW_TO_BE_VENDOR_CONTENT = response.body()!!.data.howToBeVendor!!.content
                                Constants.PRIVACY_POLICY_CONTENT = response.body()!!.data.privacyPolicy!!.content
                                // Unlike the lines above, a missing service contract does not
                                // throw. content.toString() on a null value gives the text "null",
                                // which is stored.
                                Constants.SERVICE_CONTRACT_CONTENT = response.body()?.data?.serviceContract?.content.toString()

                            }
                        }
                        if (response.code() == 422) {
                            try {
                                val jsonObject = JSONObject(
                                    response.errorBody()!!.string()
                                )
                                CommonMethod.showAlert(jsonObject.get("message").toString(), activity)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // Handled exactly as in the label request: the session is cleared and the
                        // user is sent to LoginActivity even if no alert can be shown.
                        if (response.code() == 401) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired, activity
                                )
                            }
                            AppSession.getInstance(activity).clearAuthToken()
                            AppSession.getInstance(activity).clearUserId()
                            val intent = Intent(activity, LoginActivity::class.java)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                        if (response.code() == 500) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                Toast.makeText(
                                    activity,
                                    MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    override fun onFailure(call: Call<DynamicPageListResponse?>, t: Throwable) {
                        // Same ordering rule as the label call: connect and SSL failures retry
                        // once, and other IOExceptions show the connection alert.
                        if ((t is ConnectException || t is SSLException) && !dynamicPagesRetriedAfterReset) {
                            dynamicPagesRetriedAfterReset = true
                            ApiClient.type = 1
                            ApiClient.retrofit = null
                            // Unlike the label retry, which forces "en", this retry sends whatever
                            // language AppSession holds at that moment.
                            callGetDynamicPagesService(activity)
                        } else if (t is IOException) {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.pleaseCheckYourInternetConnection, activity
                                )
                            }
                        } else {
                            if (MyApplication.getInstance().getLabelResponse != null) {
                                CommonMethod.showAlert(
                                    MyApplication.getInstance().getLabelResponse.somethingWentWrong,
                                    activity
                                )
                            }
                        }
                    }
                })
        }

        /*Update Chat Notification count*/
        fun updateChatNotificationCount(activity: Activity, chatVM: ChatVM) {
            // The chat head id is userId_vendorId_projectId: for "12_34_56" this sends userId 12,
            // vendorId 34 and projectId 56.
            // Fewer than three parts throws an index error, and a non-numeric part throws
            // NumberFormatException.
            val apiInterface = ApiClient.getAPIInterface()
            // The id is split and parsed while the request is being built, so a malformed id
            // throws in the caller's thread before anything is enqueued.
            val token = AppSession.getInstance(activity).authToken
            val language = AppSession.getInstance(activity).language
            // The chat head id holds three "_"-separated numbers
            apiInterface.updateChatNotificationCounter(
                token, language = language, projectId = Integer.parseInt(chatVM.chatHeadDO!!.id.split("_").get(2)), userId = Integer.parseInt(
                    chatVM.chatHeadDO!!.id.split(
                        "_"
                    ).get(0)
                ), vendorId = Integer.parseInt(chatVM.chatHeadDO!!.id.split("_").get(1))
            )
                .enqueue(object : Callback<ResponseBasic> {
                    // The status code and body are not inspected. Success and failure log the same
                    // text, so the caller cannot tell them apart.
                    override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
                        Log.e("TAG", "here")
                    }

                    override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                        Log.e("TAG", "here")
                    }
                })
        }

        /*Update Notification count*/
        fun updateNotificationCount(activity: Activity, projectId: Int, notificationType: Int) {
            // The request goes through ApiClient.getAPIInterface rather than WebServiceRequest, so
            // it uses whatever client ApiClient currently holds, including one rebuilt after a
            // reset.
            val apiInterface = ApiClient.getAPIInterface()
            val token = AppSession.getInstance(activity).authToken
            val language = AppSession.getInstance(activity).language
            // userId comes from the stored session, while projectId and notificationType are
            // passed through unchanged.
            apiInterface.clearNotificationCount(
                token, language = language, userId = AppSession.getInstance(activity).userId, projectId = projectId, notificationType = notificationType
            ).enqueue(object : Callback<ResponseBasic> {
                // No retry or alert exists here; an error response or failure is only logged.
                override fun onResponse(call: Call<ResponseBasic>, response: Response<ResponseBasic>) {
                    Log.e("TAG", "here")
                }

                override fun onFailure(call: Call<ResponseBasic>, t: Throwable) {
                    Log.e("TAG", "here")
                }
            })
        }

        /**
         * Uses the application context, so it needs no activity. The session id, token and vendor
         * id come from static fields on CallScreenActivity. A null vender_id fails the non-null
         * assertion, and a non-numeric one makes parseInt throw, both before the request is sent.
         */
        fun endCall() {
            WebServiceRequest.getInstance().getCallActionRequest(
                AppSession.getInstance(MyApplication.getAppContext()).authToken, "application/json", AppSession.getInstance(
                    MyApplication.getAppContext()
                ).language, CallScreenActivity.SESSION_ID, CallScreenActivity.TOKEN, 3, Integer.parseInt(CallScreenActivity.vender_id!!),
                object : Callback<CallActionResponse?> {
                    // Both callbacks are empty, so the outcome of the end-call request is dropped.
                    override fun onResponse(call: Call<CallActionResponse?>, response: Response<CallActionResponse?>) {
                    }

                    override fun onFailure(call: Call<CallActionResponse?>, t: Throwable) {}
                }
            )
        }
    }
}
