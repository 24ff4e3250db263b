/*
 * Tests the tiktok-style goods video page. It plays the goods video with a countdown, shows a skip
 * control and staged reveals over time, and at skip or end opens a landing page chosen by
 * pageType. When that page returns, it replays from the start. Its buy controls report a click and
 * open the goods link, and a mute checkbox sets the player volume. The player and playTo helpers
 * reach the page's ExoPlayer so tests can move it by position.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import static com.meltara.speech.Sdk.adJson;
import static com.meltara.speech.Sdk.await;
import static com.meltara.speech.Sdk.awaitRequest;
import static com.meltara.speech.Sdk.idle;
import static com.meltara.speech.Sdk.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.meltara.speech.Sdk;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallPopupLandingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceTiktokMallActivityTest {

    @Before
    public void setUp() {
        // Called before each page starts, so playback moves only through Sdk.playTo.
        Sdk.pauseFrames();
    }

    private static ExoPlayer player(SpeechVoiceTiktokMallActivity page) {
        return page.videoPlayer.player;
    }

    private static void playTo(SpeechVoiceTiktokMallActivity page, long positionMs) throws Exception {
        Sdk.playTo(player(page), positionMs);
    }

    @Test
    public void playsTheGoodsVideoAndRevealsItsStages() throws Exception {
        SpeechVoiceTiktokMallActivity page = start(SpeechVoiceTiktokMallActivity.class, adJson("goods"));
        assertEquals("@保温杯", page.goodsName.getText().toString());
        assertEquals("购物车", page.trolleyTip.getText().toString());
        await(() -> page.goodsLogo.getDrawable() != null);

        playTo(page, 900);
        assertEquals(11000, player(page).getDuration());
        // The countdown rounds remaining time up: at 900 ms of 11000 ms, 10100 ms remain, shown as
        // "11s".
        assertEquals("11s", page.countDownText.getText().toString());
        // Skip at 4 s, stages 1-3 past 5, 6 and 9 s: none early, each on time.
        long[] reveals = {4000, 5000, 6000, 9000};
        for (int i = 0; i < reveals.length; i++) {
            playTo(page, reveals[i] - 100);
            // Counts reveals as stage plus one if skip is visible. 100 ms before each time the
            // count is i, and 150 ms after it is i + 1. For example, at 3900 ms the count is 0 and
            // at 4150 ms skip shows, giving 1.
            assertEquals(i, page.stage + (page.skipText.getVisibility() == View.VISIBLE ? 1 : 0));
            playTo(page, reveals[i] + 150);
            assertEquals(i + 1, page.stage + (page.skipText.getVisibility() == View.VISIBLE ? 1 : 0));
        }
        assertEquals(View.VISIBLE, page.promotionLayout.getVisibility());
        assertEquals(View.GONE, page.trolleyLayout.getVisibility());
        assertEquals(View.VISIBLE, page.featureGroup.getVisibility());
        assertEquals(View.GONE, page.goodsName.getVisibility());
        // At 9150 ms, 1850 ms remain, which rounds up to "2s".
        assertEquals("2s", page.countDownText.getText().toString());
    }

    @Test
    public void skipOrTheEndOpensTheLandingPageAndItsReplayRestarts() throws Exception {
        // Switching pageType from 1 to 2 makes the end of the video open the popup landing page
        // instead.
        SpeechVoiceTiktokMallActivity popupPage = start(SpeechVoiceTiktokMallActivity.class, adJson("goods").replace("\"pageType\": 1", "\"pageType\": 2"));
        playTo(popupPage, 11000);
        idle(200);
        Intent popup = shadowOf(popupPage).getNextStartedActivityForResult().intent;
        assertEquals(SpeechVoiceTiktokMallPopupLandingActivity.class.getName(), popup.getComponent().getClassName());

        SpeechVoiceTiktokMallActivity page = start(SpeechVoiceTiktokMallActivity.class, adJson("goods"));
        playTo(page, 4500);
        page.skipText.performClick();
        ShadowActivity.IntentForResult landing = shadowOf(page).getNextStartedActivityForResult();
        // Skip opens the landing page for result with request code 976, passing the ad detail
        // under "data" with its logId. The player stops while that page is open.
        assertEquals(976, landing.requestCode);
        assertEquals(SpeechVoiceTiktokMallLandingActivity.class.getName(), landing.intent.getComponent().getClassName());
        assertEquals("log-1", ((com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult) landing.intent.getParcelableExtra("data")).logId);
        assertTrue(!player(page).isPlaying());
        idle(200);
        assertEquals(View.GONE, page.countDownDivider.getVisibility());

        // Delivering result code 658 makes the page restart the video near position 0 and show the
        // countdown again.
        shadowOf(page).receiveResult(landing.intent, 658, null);
        idle(100);
        assertTrue(player(page).isPlaying());
        assertTrue(player(page).getCurrentPosition() < 500);
        assertEquals(View.VISIBLE, page.countDownLayout.getVisibility());
    }

    @Test
    public void buyButtonsReportTrackAndOpenTheGoodsLink() throws Exception {
        SpeechVoiceTiktokMallActivity page = start(SpeechVoiceTiktokMallActivity.class, adJson("goods"));
        for (View buy : new View[] {page.trolleyLayout, page.buyLayout}) {
            // Cleared for each control, so awaitRequest matches the report from this click only:
            // fromPage "3" with logId "log-1".
            Sdk.server().requests.clear();
            buy.performClick();
            awaitRequest("report/click", "\"fromPage\":\"3\"", "\"logId\":\"log-1\"");
            awaitRequest("event/track", "shopping_click");
            Intent opened = shadowOf(page).getNextStartedActivity();
            assertEquals("https://shop.example.com/goods/1", opened.getDataString());
        }
    }

    @Test
    public void muteCheckboxSilencesAndRestoresThePlayer() throws Exception {
        SpeechVoiceTiktokMallActivity page = start(SpeechVoiceTiktokMallActivity.class, adJson("goods"));
        // Checking the box sets volume to 0, and clearing it restores 1.
        page.muteCheckBox.setChecked(true);
        assertEquals(0f, player(page).getVolume(), 0f);
        page.muteCheckBox.setChecked(false);
        assertEquals(1f, player(page).getVolume(), 0f);
    }
}
