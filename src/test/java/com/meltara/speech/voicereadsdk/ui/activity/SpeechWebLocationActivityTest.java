/*
 * Tests the web landing activity, which loads the URL given as EXTRA_URL into its WebView. The
 * tests go through the chrome client (title, alert, permission requests) and the view client
 * (in-page links and deep links). They also cover the close-voice control, with its EventBus event
 * and resetTime() script, and APK downloads started by the page, which report progress and install
 * results back as scripts. RecordingWebView, registered through @Config, keeps every evaluated
 * script so the test can see intermediate download reports. The test class subscribes itself to
 * the default EventBus to collect events.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import static com.meltara.speech.Sdk.adJson;
import static com.meltara.speech.Sdk.await;
import static com.meltara.speech.Sdk.idle;
import static com.meltara.speech.Sdk.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.meltara.speech.Sdk;
import com.meltara.speech.util.HashUtil;
import com.meltara.speech.voicereadsdk.bean.EventBusEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeechWebLocationActivityTest.RecordingWebView.class)
public class SpeechWebLocationActivityTest {
    /**
     * Filled by onEvent only after the test registers with EventBus.
     */
    private final List<EventBusEntity> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusEntity event) {
        events.add(event);
    }

    /** Keeps every script the page evaluates, where Robolectric keeps the last. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static so the test can read it through the class, without reaching the shadow instance.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Calling super keeps getLastEvaluatedJavascript working for the other assertions.
            super.evaluateJavascript(script, callback);
        }
    }

    private static SpeechWebLocationActivity start(String url) throws Exception {
        return Sdk.start(SpeechWebLocationActivity.class, adJson("goods"), "EXTRA_URL", url);
    }

    @Test
    public void webPageLoadsTitlesAlertsLinksAndClosesTheVoice() throws Exception {
        String url = server().url() + "files/page.html";
        SpeechWebLocationActivity page = start(url);
        WebView webView = page.webView;
        ShadowWebView web = shadowOf(webView);
        assertEquals(url, web.getLastLoadedUrl());

        web.getWebChromeClient().onReceivedTitle(webView, "游戏下载");
        assertEquals("游戏下载", page.titleBar.getTitle());
        boolean[] confirmed = new boolean[1];
        // The JsResult listener records whether the alert was confirmed. The page must both handle
        // the alert and confirm it.
        assertTrue(web.getWebChromeClient().onJsAlert(webView, url, "hi", new JsResult(r -> confirmed[0] = r.getResult())));
        assertTrue(confirmed[0]);
        List<String> granted = new ArrayList<>();
        // One request comes from a foreign origin and one from the page's own URL. Across both,
        // exactly one resource is granted, audio capture, and video capture is granted to neither.
        for (String origin : List.of("https://other.example/", url)) web.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { granted.addAll(Arrays.asList(resources)); }
            public void deny() { }
        });
        assertEquals(List.of(PermissionRequest.RESOURCE_AUDIO_CAPTURE), granted);

        String next = server().url() + "files/next.html";
        // An http link is handled by loading it in the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, next));
        assertEquals(next, web.getLastLoadedUrl());
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.game";
        app.activityInfo.name = "Main";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(deepLink, app);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "game://open"));
        assertEquals("game://open", shadowOf(page).getNextStartedActivity().getDataString());

        web.getWebViewClient().onPageFinished(webView, next);
        idle(1000);
        assertNull(page.loadingView.getAnimation());
        // After the page finishes and 1000 ms pass, the loading animation is cleared and no script
        // has run yet.
        assertNull(web.getLastEvaluatedJavascript());

        EventBus.getDefault().register(this);
        // The close-voice click must set voiceClosed, post CLOSE_VOICE as the first event and
        // evaluate resetTime().
        page.closeVoiceView.performClick();
        idle(600);
        assertTrue(page.voiceClosed);
        assertEquals(EventBusEntity.CLOSE_VOICE, events.get(0).event);
        assertEquals("resetTime()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void webApkDownloadReportsProgressInstallsAndReportsTheInstall() throws Exception {
        String apkUrl = server().url() + "files/game.apk";
        SpeechWebLocationActivity page = start(server().url() + "files/page.html");
        ShadowWebView web = shadowOf(page.webView);
        Sdk.hostDownloads(page);
        File downloads = page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        // Starts an APK download the way the WebView would, with no user agent, content
        // disposition or length.
        web.getDownloadListener().onDownloadStart(apkUrl, "", "", "application/vnd.android.package-archive", 0);
        await(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("\"complete\":true"));
        // The last script reports completion. RecordingWebView shows that an earlier
        // download_result reported complete false.
        assertTrue(RecordingWebView.scripts.stream().anyMatch(s -> s.startsWith("download_result(") && s.contains("\"complete\":false")));
        // The file lands in the app's external downloads folder, named by HashUtil.hash of the URL
        // plus ".apk".
        File apk = new File(downloads, HashUtil.hash(apkUrl) + ".apk");
        assertTrue(apk.isFile());
        assertTrue(web.getLastEvaluatedJavascript().contains("\"progress\":\"100\""));

        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        idle(10);
        assertEquals("install_result(\"installed\")", web.getLastEvaluatedJavascript());

        // Starting the same URL again, with the file already saved, goes straight to an install
        // intent.
        web.getDownloadListener().onDownloadStart(apkUrl, "", "", "application/vnd.android.package-archive", 0);
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
