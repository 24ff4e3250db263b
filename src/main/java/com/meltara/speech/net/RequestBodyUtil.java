/*
 * Serializes a parameter map with the shared Gson into a UTF-8 JSON request body.
 */
package com.meltara.speech.net;

import com.meltara.speech.util.JsonUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {
    /** The parameters as a JSON body. */
    public static RequestBody create(Map<String, Object> params) {
        // A null map would be written as the JSON literal null.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.GSON.toJson(params));
    }
}
