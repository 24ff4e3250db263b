/*
 * Checks MainActivity's Flutter method channels under Robolectric. Each test sends messages on
 * app_main_method or flutter_oaid_cn and checks the reply, the activity started and the
 * permissions requested. setUp builds a fresh, fully set-up activity for each test and takes its
 * engine's messenger, so no state carries between tests.
 */
package com.melnolix.peidao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.fendasz.moku.planet.helper.MokuHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private BinaryMessenger messenger;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    @Test
    public void initMokuRequestsPermissionsFromTheActivity() {
        assertTrue(messenger.send("app_main_method", "initMoku", null).answered);
        // An unknown method name on the same channel is answered as not implemented.
        assertTrue(messenger.send("app_main_method", "x", null).notImplemented);

        // initMoku's permission request goes through this activity, which is why its shadow
        // records it.
        String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void gotoMokuStartsTheTaskSdkOnlyWithAllArguments() {
        Map<String, Object> args = new HashMap<>();
        args.put("userid", "u1");
        args.put("oaid", "o1");
        // Without imei, the call fails with the ARGUMENTS error code and nothing is started.
        assertEquals("ARGUMENTS", messenger.send("app_main_method", "gotoMoku", args).errorCode);
        assertNull(shadowOf(activity).getNextStartedActivity());

        args.put("imei", "i1");
        assertTrue(messenger.send("app_main_method", "gotoMoku", args).answered);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MokuHelper.TaskActivity.class.getName(), started.getComponent().getClassName());
        Bundle extras = started.getExtras();
        // The argument key userid arrives as the extra userId.
        assertEquals("u1", extras.getString("userId"));
        assertEquals("o1", extras.getString("oaid"));
        assertEquals("i1", extras.getString("imei"));
        assertEquals("YOUR_APP_ID", extras.getString("appId"));
        assertEquals("YOUR_APP_SECRET", extras.getString("appSecret"));
        // Read with -1 as the default, so 0 shows the extra was put rather than missing.
        assertEquals(0, extras.getInt("cutInType", -1));
    }

    @Test
    public void oaidPluginAnswersFromTheDeviceIdLibrary() {
        // getOAID returns what was put under the "oaid" key of secure settings.
        Settings.Secure.putString(activity.getContentResolver(), "oaid", "oaid-123");

        // register answers an empty string, and isSupport answers true.
        assertEquals("", messenger.send("flutter_oaid_cn", "register", null).value);
        assertEquals(true, messenger.send("flutter_oaid_cn", "isSupport", null).value);
        assertEquals("oaid-123", messenger.send("flutter_oaid_cn", "getOAID", null).value);
    }

    @Test
    public void oaidPluginAnswersDeviceFactsAndRejectsUnknownMethods() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // The version is "Android " followed by the release, and getAndroidId returns the secure
        // ANDROID_ID.
        assertEquals("Android " + Build.VERSION.RELEASE, messenger.send("flutter_oaid_cn", "getPlatformVersion", null).value);
        assertEquals("a1b2c3", messenger.send("flutter_oaid_cn", "getAndroidId", null).value);
        assertTrue(messenger.send("flutter_oaid_cn", "unknown", null).notImplemented);
    }
}
