/*
 * Shows short Toast messages for failed requests. It uses a fixed generic text, a fixed
 * connectivity text for connect and timeout exceptions, and, for HTTP errors, the server's own
 * message.
 */
package com.live.poundituser.webservice.webserviceUtil

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.HttpException

object SnackbarUtils {

    val TAG = SnackbarUtils::class.simpleName

    fun somethingWentWrong(context: Context) {
        Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show()
    }

    fun displayError(context: Context, socketTimeoutException: SocketTimeoutException) {
        Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show()
    }

    fun displayError(context: Context, connectionException: ConnectException) {
        Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Reads the error body as ErrorBean through a fresh Gson stored in GsonUtil; a missing body,
     * bad JSON or a null result throws, and the catch falls back to the generic text.
     */
    fun displayError(context: Context, exception: HttpException) {
        Log.i(TAG, "displayError()")
        try {
            GsonUtil.mGsonInstance = Gson()
            val bean = GsonUtil.mGsonInstance!!.fromJson(
                exception.response()?.errorBody()?.charStream(),
                ErrorBean::class.java
            )
            Toast.makeText(context, bean.message, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            somethingWentWrong(context)
        }

    }
}
