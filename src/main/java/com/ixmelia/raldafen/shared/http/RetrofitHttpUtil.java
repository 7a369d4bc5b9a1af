package com.ixmelia.raldafen.shared.http;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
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

    static OkHttpClient client;
    private static RaldaFenService service;

    /**
     * The server's base URL, ending in a slash; the app's web pages (banners) are under it too.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static synchronized RaldaFenService getService() {
        if (service == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            client = new OkHttpClient();
            service = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build()
                    .create(RaldaFenService.class);
        }
        return service;
    }
}
