/*
 * Sends click and page-view reports to the ad server without waiting; each answer goes to a bare
 * ApiCallback, so only failures leave a trace, in the log.
 */
package com.meltara.speech.report;

import com.meltara.speech.data.ApiManager;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.net.RequestBodyUtil;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;

import java.util.HashMap;
import java.util.Map;

public class ReportHelper {
    public static void reportClick(BaseAppInfo info) {
        ApiManager.Holder.INSTANCE.apiService.reportClick(info).enqueue(new ApiCallback<>());
    }

    /**
     * Both ids are sent as given, under the keys logId and pageId.
     */
    public static void reportPageView(String logId, String pageId) {
        Map<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("pageId", pageId);
        ApiManager.Holder.INSTANCE.apiService.reportPageView(RequestBodyUtil.create(params)).enqueue(new ApiCallback<>());
    }
}
