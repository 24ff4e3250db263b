package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine, as a Flutter build generates it.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new com.zalsafen.oaid.OaidPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin flutter_oaid_cn, com.zalsafen.oaid.OaidPlugin", e);
        }
    }
}
