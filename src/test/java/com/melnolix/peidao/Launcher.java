package com.melnolix.peidao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltara.speech.Sdk;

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
        if (System.getProperty("page") != null) {
            launchPage(System.getProperty("page"));
            return;
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest lastRequest = null;
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) continue;
            int brace = call.indexOf('{');
            String[] name = (brace < 0 ? call : call.substring(0, brace)).split("/", 2);
            Object args = brace < 0 ? null : new Gson().fromJson(call.substring(brace), Map.class);
            System.out.println(call + " -> " + messenger.send(name[0], name[1], args));
            Intent started = shadow.getNextStartedActivity();
            if (started != null) {
                System.out.println("  started " + started + " " + started.getExtras());
            }
            if (shadow.getLastRequestedPermission() != lastRequest) {
                lastRequest = shadow.getLastRequestedPermission();
                System.out.println("  requested permissions " + Arrays.toString(lastRequest.requestedPermissions));
            }
        }
    }

    private void launchPage(String name) throws Exception {
        Sdk.pauseFrames();
        Class<? extends Activity> page = Class.forName("com.meltara.speech.voicereadsdk.ui.activity." + name).asSubclass(Activity.class);
        Activity activity = Sdk.start(page, Sdk.read(System.getProperty("ad", "stubs/adserver/ads/goods.json")), "EXTRA_URL", System.getProperty("url"));
        for (int i = 0; i < 100 * Integer.getInteger("seconds", 3); i++) {
            Thread.sleep(2);
            Sdk.idle(10);
        }
        printTexts(activity.getWindow().getDecorView());
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + started);
        }
    }

    private void printTexts(View view) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
