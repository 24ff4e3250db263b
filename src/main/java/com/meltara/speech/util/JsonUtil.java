/*
 * One Gson instance shared across the SDK for parsing and writing its beans.
 */
package com.meltara.speech.util;

import com.google.gson.Gson;

public class JsonUtil {
    public static final Gson GSON = new Gson();
}
