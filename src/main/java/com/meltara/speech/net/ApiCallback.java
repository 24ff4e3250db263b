/*
 * Unwraps the ad server's envelope: a body with code 200 passes its data to onSuccess, while a
 * non-200 code, an empty body or a transport failure is only logged with the request URL.
 */
package com.meltara.speech.net;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The one callback for ad server calls: a successful answer hands its data to onSuccess.
 */
public class ApiCallback<T> implements Callback<HttpResponse<T>> {
    /**
     * Does nothing by default, so a bare instance sends the request and ignores the answer; data
     * may be null even on success.
     */
    public void onSuccess(T data) {
    }

    @Override
    public void onResponse(Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        HttpResponse<T> body = response.body();
        if (body != null && body.code == 200) {
            onSuccess(body.data);
        } else {
            // Logs the server's message when a body arrived, otherwise the HTTP status code.
            Log.w("ApiCallback", call.request().url() + " failed: " + (body != null ? body.msg : response.code()));
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<T>> call, Throwable t) {
        Log.w("ApiCallback", call.request().url() + " failed", t);
    }
}
