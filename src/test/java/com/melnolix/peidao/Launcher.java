/*
 * Starts MainActivity under Robolectric and sends each call listed in the "calls" system property
 * through the engine's messenger. For each call it prints the reply, any activity the call started
 * and any new permission request.
 */
package com.melnolix.peidao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/** The README's start command. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest lastRequest = null;
        // Split on whitespace; a blank property gives one empty entry, which is skipped.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) continue;
            int brace = call.indexOf('{');
            // Example: app_main_method/gotoMoku{"imei":"i1"} gives channel app_main_method, method
            // gotoMoku and a Map parsed from the JSON; without a brace the arguments are null.
            String[] name = (brace < 0 ? call : call.substring(0, brace)).split("/", 2);
            Object args = brace < 0 ? null : new Gson().fromJson(call.substring(brace), Map.class);
            System.out.println(call + " -> " + messenger.send(name[0], name[1], args));
            Intent started = shadow.getNextStartedActivity();
            if (started != null) {
                System.out.println("  started " + started + " " + started.getExtras());
            }
            // Compared by reference, so only a request object not seen before is printed.
            if (shadow.getLastRequestedPermission() != lastRequest) {
                lastRequest = shadow.getLastRequestedPermission();
                System.out.println("  requested permissions " + Arrays.toString(lastRequest.requestedPermissions));
            }
        }
    }
}
