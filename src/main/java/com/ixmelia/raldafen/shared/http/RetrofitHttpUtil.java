package com.ixmelia.raldafen.shared.http;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app's server. The server's base URL is the system property
 * BASE_URL_PROPERTY (the start commands and tests point it at their local server). Answers are
 * delivered on the main thread.
 */
public class RetrofitHttpUtil {
    public static final String BASE_URL_PROPERTY = "raldafen.server.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8089/";

    private static RaldaFenService service;

    public static synchronized RaldaFenService getService() {
        if (service == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(RaldaFenService.class);
        }
        return service;
    }
}
