/*
 * Turns failed network calls into user feedback and handles expired sessions. The first
 * handlerGeneralError takes a Throwable, logs it, and branches on its type; for a Retrofit
 * HttpException it also branches on the status code. Most of its paths end in a Toast showing the
 * message field of the error body. The second takes a raw status code and ResponseBody and shows
 * fixed texts, a CommonDialog or a session-expired Toast. Both send a 401 to LoginActivity after
 * clearing stored session data, and both fall back to the generic message when their own handling
 * throws.
 */
package com.live.poundituser.webservice.webserviceUtil

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.live.poundituser.R
import com.live.poundituser.Utils.AppSession
import com.live.poundituser.Utils.CommonDialog
import com.live.poundituser.Utils.CommonMethod
import com.live.poundituser.Utils.MyApplication
import com.live.poundituser.newActivities.LoginActivity
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

object ErrorUtil {
    val TAG = ErrorUtil::class.simpleName

    /**
     * Logging happens before the null check, so the error is recorded even without a context; only
     * the user-facing part is skipped.
     */
    fun handlerGeneralError(context: Context?, throwable: Throwable, appSession: AppSession) {
        Log.e(TAG, "Error: " + throwable.message)
        throwable.printStackTrace()

        if (context == null) {
            return
        }

        if (throwable is HttpException) {
            try {
                when (throwable.code()) {
                    // 400, 422 and 500 go to SnackbarUtils.displayError, which parses the same
                    // ErrorBean as the else branch below, so each shows the server's message or
                    // the generic text.
                    400 -> SnackbarUtils.displayError(context, throwable)
                    401 -> {
                        if (MyApplication.getInstance().getLabelResponse != null && context is Activity)
                            // The alert needs an Activity context. With any other context, it is
                            // skipped and the token is still cleared.
                            CommonMethod.showAlert(
                                MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,
                                context as Activity
                            )
                        appSession.clearAuthToken()
                        val intent = Intent(context, LoginActivity::class.java)
                        // CLEAR_TASK only takes effect together with NEW_TASK; together they empty
                        // the current task so Back cannot return to a screen that used the expired
                        // token.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        // The Toast still appears after LoginActivity launches, showing the error
                        // body's message.
                        SnackbarUtils.displayError(context, throwable)
                    }
                    422 -> SnackbarUtils.displayError(context, throwable)
                    500 -> SnackbarUtils.displayError(context, throwable)
                    else -> try {
                        // Example: a 404 with body {"message":"Not found"} toasts Not found. A
                        // missing or non-JSON body makes parsing or bean.message throw, and the
                        // catch shows the generic message.
                        GsonUtil.mGsonInstance = Gson()
                        val bean = GsonUtil.mGsonInstance!!.fromJson(
                            throwable.response()?.errorBody()?.charStream(), ErrorBean::class.java
                        )

                        Toast.makeText(context, bean.message, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        SnackbarUtils.somethingWentWrong(context)
                    }

                }
            } catch (e: Exception) {
                SnackbarUtils.somethingWentWrong(context)
                e.printStackTrace()
            }

        } else if (throwable is ConnectException) {
            SnackbarUtils.displayError(context, throwable)
        } else if (throwable is SocketTimeoutException) {
            SnackbarUtils.displayError(context, throwable)
        } else {
            SnackbarUtils.somethingWentWrong(context)
        }
    }

    /**
     * Unlike the first overload, this one does not check context for null up front, and codes 400
     * and 500 ignore the body.
     */
    fun handlerGeneralError(context: Context?, code: Int, errorBody: ResponseBody, appSession: AppSession) {
        try {
            when (code) {
                400 ->
                    Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show()
                // Clears token, user id and gender, whereas the first overload clears only the
                // token.
                401 -> {
                    appSession.clearAuthToken()
                    appSession.clearUserId()
                    appSession.clearUserGender()
                    val intent = Intent(context, LoginActivity::class.java)
                    context?.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left)
                    (context as Activity).finishAffinity()
                    if (MyApplication.getInstance().getLabelResponse != null){
                        Toast.makeText(context,MyApplication.getInstance().getLabelResponse.yourPreviousSessionIsExpired,Toast.LENGTH_LONG).show()
                    }
                }
                500 ->
                    Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show()
                else -> {
                    try {
                        // Example: body {"message":"Invalid OTP"} opens a dialog reading Invalid
                        // OTP. A body that is not JSON or lacks message throws JSONException,
                        // which is only printed, so the user sees nothing.
                        val msg = JSONObject(errorBody.string()).get("message").toString()
                        CommonDialog.showCommonDialog(context as Activity, msg, false)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: Exception) {
            if (context != null) SnackbarUtils.somethingWentWrong(context)
            e.printStackTrace()
        }

    }

    private fun logout(context: Context?) {

    }


}
