/*
 * Builds the single Retrofit client for the ad server, converting JSON with the shared Gson and
 * posting every call's callback through a main-looper Handler.
 */
package com.meltara.speech.data;

import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.net.ApiService;
import com.meltara.speech.util.JsonUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The ad server's API. Its address is the system property "speech.api.url".
 */
public class ApiManager {
    public final ApiService apiService;

    private ApiManager() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // When the property is unset, the client falls back to a local default base address.
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("speech.api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create(JsonUtil.GSON))
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }

    public static class Holder {
        /**
         * The instance is created when Holder is first touched, so the Handler and client are
         * built on first use.
         */
        public static final ApiManager INSTANCE = new ApiManager();
    }
}
