/*
 * Posts an ad-show report carrying the log id and the icpmOne value as given, without waiting for
 * the answer.
 */
package com.meltara.speech.util;

import com.meltara.speech.data.ApiManager;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.net.RequestBodyUtil;

import java.util.HashMap;
import java.util.Map;

public class AdShowReporter {
    /** Tells the ad server that the ad was shown. */
    public static void report(String logId, String icpmOne) {
        Map<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("icpmOne", icpmOne);
        // The bare ApiCallback ignores a successful answer and only logs failures.
        ApiManager.Holder.INSTANCE.apiService.reportAdShow(RequestBodyUtil.create(params)).enqueue(new ApiCallback<>());
    }
}
