/*
 * Builds one Retrofit lazily and hands out ApiInterface proxies made from it.
 */
package com.live.poundituser.webservice;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the shared Retrofit instance. The base URL comes from the system property api.base.url.
 * Callers that hit a connect or TLS failure set type to 1 and retrofit to null, so the next
 * getClients() builds a new client, the alternate one: retry on connection failure and a longer
 * connect timeout.
 */
public class ApiClient {

    /**
     * Used only when api.base.url is unset; Retrofit needs a base URL that ends in a slash.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/";

    /**
     * Read only while a client is built, so changing type does nothing until retrofit is set to
     * null.
     */
    public static int type = 0;
    public static Retrofit retrofit = null;

    public static Retrofit getClients() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (type == 1) {
                builder.retryOnConnectionFailure(true)
                        .connectTimeout(30, TimeUnit.SECONDS);
            }
            // Callbacks run on the main thread, as on Android.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The property is read at build time, so a test that sets api.base.url must also clear
            // retrofit, as AppTestSupport does.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", DEFAULT_BASE_URL))
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }

    public static ApiInterface getAPIInterface() {
        // Each call makes a new proxy; a proxy kept by a caller stays bound to the Retrofit it
        // came from, even after a reset.
        return getClients().create(ApiInterface.class);
    }
}
