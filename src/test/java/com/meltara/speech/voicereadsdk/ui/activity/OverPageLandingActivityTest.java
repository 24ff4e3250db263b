/*
 * Robolectric tests for the over-page landing activities, started through Sdk with a "goods" ad
 * JSON. The first test runs three subclasses in one loop. For each, it checks the title and
 * content filled from the over-page answer, and the intent extra under which the page keeps that
 * same result object. The second test drives the fuzzy page's download button through every state:
 * hidden when the answer is empty, downloading with progress text, installing through an APK
 * intent, reset by a package-added broadcast, and finally launching an installed app.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import static com.meltara.speech.Sdk.adJson;
import static com.meltara.speech.Sdk.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;

import com.meltara.speech.Sdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverPageLandingActivityTest {

    @After
    public void tearDown() throws Exception {
        // Answers set by a test override the data files for every later request, so they are
        // cleared here; otherwise the next test would still get "{}" for overPage.
        Sdk.server().answers.clear();
        Sdk.settleDownloads();
    }

    @Test
    public void overPagesKeepAndShowTheirOverPage() throws Exception {
        List<Class<? extends OverPageLandingActivity>> pages = List.of(SpeechVoiceClockLandingActivity.class,
                SpeechVoicePopupWindowLandingActivity.class, SpeechVoiceFuzzyLandingActivity.class);
        // Lines up by index with the pages list. A null entry skips the extra check for that page.
        // The others name the key under which the page must hold the very same result object,
        // since assertSame compares identity, not equality.
        String[] intentKeys = {"data", null, "over_page_data"};
        for (int i = 0; i < pages.size(); i++) {
            OverPageLandingActivity page = Sdk.start(pages.get(i), adJson("goods"));
            // The title and content come from the over-page answer, so the checks can only run
            // once overPageResult is set.
            await(() -> page.overPageResult != null);
            assertEquals("恭喜获得奖励", page.titleView.getText().toString());
            assertEquals("下载游戏再领一份", page.contentView.getText().toString());
            if (intentKeys[i] != null) {
                assertSame(page.overPageResult, page.getIntent().getSerializableExtra(intentKeys[i]));
            }
        }
    }

    @Test
    public void fuzzyActionDownloadsInstallsThenOpensTheApp() throws Exception {
        // An empty JSON object as the overPage answer gives the page nothing to download, and the
        // button is expected to stay hidden.
        Sdk.server().answers.put("overPage", "{}");
        assertEquals(View.GONE, Sdk.start(SpeechVoiceFuzzyLandingActivity.class, adJson("goods")).downloadButton.getVisibility());
        // Cleared at once so the second page is served from the data file.
        Sdk.server().answers.clear();

        SpeechVoiceFuzzyLandingActivity page = Sdk.start(SpeechVoiceFuzzyLandingActivity.class, adJson("goods"));
        Sdk.hostDownloads(page);
        List<String> texts = new ArrayList<>();
        // The filter sees every text set on the button, including short-lived progress texts that
        // are replaced before they could be read. Returning null keeps each text as given.
        page.downloadButton.setFilters(new InputFilter[] {(s, start, end, dest, dstart, dend) -> {
            texts.add(s.toString());
            return null;
        }});
        await(() -> page.overPageResult != null);
        assertEquals("立即下载", page.downloadButton.getText().toString());
        assertEquals(View.VISIBLE, page.downloadButton.getVisibility());
        View guide = page.findViewById(com.meltara.speech.voicereadsdk.R.id.xlx_voice_iv_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());

        page.downloadButton.performClick();
        // Waits for both the guide controller to be dropped after the click and the downloader to
        // report status -3 for the file saved from the result's download URL. The install click
        // below relies on that state.
        await(() -> page.guideController == null && page.downloader.getStatus(page.downloader.savePath(page.overPageResult.getDownloadUrl())) == -3);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(texts.stream().anyMatch(t -> t.startsWith("下载中 ")));
        Sdk.idle(600);
        page.downloadButton.performClick();
        // A click on a finished download starts an install intent typed as an APK archive.
        assertEquals("application/vnd.android.package-archive", shadowOf(page).getNextStartedActivity().getType());
        texts.clear();
        // After texts is cleared, the package-added broadcast must set exactly one text on the
        // button: the download label again.
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        Sdk.idle(10);
        assertEquals(List.of("立即下载"), texts);
        // On recent Android versions, looking up other installed apps needs QUERY_ALL_PACKAGES in
        // the manifest, so the test checks that the app requests it.
        assertTrue(Arrays.asList(page.getPackageManager().getPackageInfo(page.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .contains(Manifest.permission.QUERY_ALL_PACKAGES));

        // Installs a package with a MAIN/LAUNCHER activity, so the package manager can resolve a
        // launch intent for it.
        ShadowPackageManager packages = shadowOf(page.getPackageManager());
        PackageInfo shop = new PackageInfo();
        shop.packageName = "com.example.shop";
        packages.installPackage(shop);
        ComponentName main = new ComponentName("com.example.shop", "com.example.shop.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        Sdk.idle(600);
        page.downloadButton.performClick();
        assertEquals(main, shadowOf(page).getNextStartedActivity().getComponent());
        // The assertNull shows the click started exactly one activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
