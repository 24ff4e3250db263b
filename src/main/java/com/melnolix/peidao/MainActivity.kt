/*
 * Connects a Flutter method channel to the Moku SDK helper. Once the engine is configured, a
 * handler on "app_main_method" serves two calls. "initMoku" asks MokuHelper to request permissions
 * and replies at once. "gotoMoku" reads three string arguments, puts them into a MokuOptions with
 * fixed app settings, and starts the SDK. It then reports success, or the exception message, back
 * to Dart, and any other method name gets notImplemented.
 */
package com.melnolix.peidao

import com.fendasz.moku.planet.entity.MokuOptions
import com.fendasz.moku.planet.exception.MokuException
import com.fendasz.moku.planet.helper.MokuHelper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MainActivity: FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // Runs after super, and builds the channel on the engine's binary messenger, reached
        // through the activity's flutterEngine property.
        initMethodChannel()
    }

    private fun initMethodChannel() {
        val channelName = "app_main_method"
        // The channel name must match the one the Dart side uses.
        MethodChannel(flutterEngine?.dartExecutor?.binaryMessenger, channelName).apply {
            setMethodCallHandler(object : MethodChannel.MethodCallHandler {
                override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                    // Every branch answers result exactly once, through success, error or
                    // notImplemented.
                    when (call.method!!) {
                        "initMoku" -> {
                            initMoku()
                            // Replies as soon as requestPermissions returns, and no permission
                            // outcome is passed back to Dart.
                            result.success(null)
                        }
                        "gotoMoku" -> {
                            val userid = call.argument<String>("userid")
                            val oaid = call.argument<String>("oaid")
                            val imei = call.argument<String>("imei")
                            // All three arguments are required, so a missing key such as "imei"
                            // yields an "ARGUMENTS" error and the SDK is never started.
                            if (userid != null && oaid != null && imei != null) {
                                gotoMoku(userid, oaid, imei, result)
                            } else {
                                result.error("ARGUMENTS", "userid, oaid and imei are required", null)
                            }
                        }
                        else -> result.notImplemented()
                    }
                }
            })
        }
    }

    private fun initMoku() {
        MokuHelper.requestPermissions(this)
    }

    private fun gotoMoku(userid: String, oaid: String, imei: String, result: MethodChannel.Result) {
        // Option keys and value types are set here, so Dart only supplies the three per-user
        // strings.
        val options = MokuOptions()
        options.putString("userId", userid);
        options.putString("appId", "YOUR_APP_ID");
        options.putString("appSecret", "YOUR_APP_SECRET");
        options.putString("oaid", oaid);
        options.putString("imei", imei);
        options.putInteger("cutInType", 0);
        // Only MokuException is caught, and success is sent only if startSdk returns without
        // throwing.
        try {
            MokuHelper.startSdk(this, options);
            result.success(null)
        } catch (e: MokuException) {
            e.printStackTrace();
            // Dart receives error code "MOKU" with the exception's message, which may be null.
            result.error("MOKU", e.message, null)
        }

    }

}
