/*
 * Sends an event name as a JSON body, with its parameters when given, without waiting for the
 * answer; ApiCallback only logs failures.
 */
package com.meltara.speech.data;

import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.net.RequestBodyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends named events, with their parameters, to the ad server.
 */
public class EventTracker {
    public static void track(String event) {
        track(event, null);
    }

    public static void track(String event, Map<String, Object> params) {
        Map<String, Object> body = new HashMap<>();
        body.put("event", event);
        // With no parameters the body holds only the event key, not a null params entry.
        if (params != null) {
            body.put("params", params);
        }
        ApiManager.Holder.INSTANCE.apiService.track(RequestBodyUtil.create(body)).enqueue(new ApiCallback<>());
    }
}
