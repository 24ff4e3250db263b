/*
 * Gives Dart device-identifier lookups over the "flutter_oaid_cn" channel. Engine attachment
 * creates the channel and keeps the application context, and activity attachment keeps the
 * Application. Only "register" uses that Application, so it relies on an activity having been
 * attached first. Each call is answered directly from DeviceID, Build or Settings.Secure.
 */
package com.zalsafen.oaid

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.github.gzuliyujiang.oaid.DeviceID
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class OaidPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private lateinit var context: Context
    private lateinit var application: Application

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name must match the one the Dart side uses.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_oaid_cn")
        channel.setMethodCallHandler(this)
        context = flutterPluginBinding.applicationContext
    }

    /**
     * Each recognised method replies synchronously with a single success value.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getOAID" -> result.success(DeviceID.getOAID())
            "isSupport" -> result.success(DeviceID.supportedOAID(context))
            "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
            "getAndroidId" -> result.success(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            "register" -> {
                // Register uses the Application captured in onAttachedToActivity, not the engine
                // context.
                DeviceID.register(application)
                // Replies with an empty string to signal only that register returned.
                result.success("")
            }
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Clears the handler so later calls on this channel are no longer dispatched here.
        channel.setMethodCallHandler(null)
    }

   override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        application = binding.activity.application
    }

    /**
     * The detach and config-change callbacks do nothing, so the stored Application stays as last
     * set.
     */
    override fun onDetachedFromActivity() {}

    override fun onDetachedFromActivityForConfigChanges() {}

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}
}
