package com.meltara.speech.net;

import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("event/track")
    Call<HttpResponse<Object>> track(@Body RequestBody body);

    @POST("report/click")
    Call<HttpResponse<Object>> reportClick(@Body BaseAppInfo info);

    @POST("report/pageView")
    Call<HttpResponse<Object>> reportPageView(@Body RequestBody body);

    @POST("report/adShow")
    Call<HttpResponse<Object>> reportAdShow(@Body RequestBody body);
}
