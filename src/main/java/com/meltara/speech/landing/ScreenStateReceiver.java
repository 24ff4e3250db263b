/*
 * Reports screen-on and screen-off broadcasts to the backend for the page's ad, but only while the
 * page's state is 2 and its download is running. Each event sends the ad's tag id through the
 * shared API client as an asynchronous, enqueued request.
 */
package com.meltara.speech.landing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltara.speech.data.ApiManager;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.net.RequestBodyUtil;

import java.util.HashMap;

public class ScreenStateReceiver extends BroadcastReceiver {

    public final ExperienceBasePage page;

    public ScreenStateReceiver(ExperienceBasePage page) {
        this.page = page;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is ignored outside that state or when no download is running, so screen
        // changes before or after the download are not reported.
        if (page.state != 2||!page.downloadState.isDownloading()){
            return;
        }
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
            ApiManager apiClient = ApiManager.Holder.INSTANCE;
            String tagId = page.adInfo.getTagId();
            HashMap<String, Object> params = new HashMap<>();
            params.put("tagId", tagId);
            apiClient.apiService.reportScreenOn(RequestBodyUtil.create(params)).enqueue(new ApiCallback<>());
        }else if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
            ApiManager apiClient = ApiManager.Holder.INSTANCE;
            String tagId = page.adInfo.getTagId();
            HashMap<String, Object> params = new HashMap<>();
            params.put("tagId", tagId);
            apiClient.apiService.reportScreenOff(RequestBodyUtil.create(params)).enqueue(new ApiCallback<>());
        }
    }
}
