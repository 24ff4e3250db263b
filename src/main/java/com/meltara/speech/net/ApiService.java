/*
 * Declares the ad server's endpoints as Retrofit POST calls, with paths relative to the base
 * address set in ApiManager; every answer is wrapped in HttpResponse, with Object where the
 * callers shown use no data.
 */
package com.meltara.speech.net;

import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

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

    @POST("experience/pageInfo")
    Call<HttpResponse<ExperienceAdvertPageInfo>> getExperiencePageInfo(@Body RequestBody body);

    @POST("experience/check")
    Call<HttpResponse<ExperienceCheckResult>> checkExperience(@Body RequestBody body);

    /** Answers 1 when the app counts as installed, else 0. */
    @POST("app/checkInstalled")
    Call<HttpResponse<Integer>> checkAppInstalled(@Body RequestBody body);

    @POST("report/screenOn")
    Call<HttpResponse<Object>> reportScreenOn(@Body RequestBody body);

    @POST("report/screenOff")
    Call<HttpResponse<Object>> reportScreenOff(@Body RequestBody body);

    @POST("overPage")
    Call<HttpResponse<OverPageResult>> getOverPage(@Body RequestBody body);

    @POST("reward/claim")
    Call<HttpResponse<Object>> claimReward(@Body RequestBody body);
}
