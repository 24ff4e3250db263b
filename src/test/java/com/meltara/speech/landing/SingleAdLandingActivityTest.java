/*
 * Drives the goods landing pages through Sdk's start, idle and awaitRequest. The tests check what
 * the pages show, when the back button appears, which reports reach the ad server and what the
 * buttons do.
 */
package com.meltara.speech.landing;

import static com.meltara.speech.Sdk.adJson;
import static com.meltara.speech.Sdk.await;
import static com.meltara.speech.Sdk.awaitRequest;
import static com.meltara.speech.Sdk.idle;
import static com.meltara.speech.Sdk.server;
import static com.meltara.speech.Sdk.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceTiktokMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SingleAdLandingActivityTest {

    @Test
    public void goodsLandingPagesShowTheGoodsAndTheBackButtonOnTime() throws Exception {
        SingleAdLandingActivity page = start(SpeechVoiceTiktokMallLandingActivity.class, adJson("goods"));
        assertEquals("保温杯 / 限时特价", page.subtitleView.getText().toString());
        assertEquals("重新播放", page.replayView.getText().toString());
        // The icon arrives off the main thread, so it is awaited before the back button is timed.
        await(() -> page.adIconView.getDrawable() != null);
        assertEquals(View.INVISIBLE, page.backButton.getVisibility());
        // The goods ad's pageCloseShowTime is 3: at 2 s the button is still hidden and no adShow
        // report has gone out, and one second later both have happened.
        idle(2000);
        assertEquals(View.INVISIBLE, page.backButton.getVisibility());
        assertFalse(server().requests.stream().anyMatch(r -> r.startsWith("report/adShow")));
        idle(1000);
        assertEquals(View.VISIBLE, page.backButton.getVisibility());
        awaitRequest("report/adShow", "log-1", "1.5");

        SingleAdLandingActivity popup = start(SpeechVoiceTiktokMallPopupLandingActivity.class,
                adJson("goods").replace("\"pageCloseShowTime\": 3", "\"pageCloseShowTime\": 0"));
        assertEquals(View.VISIBLE, popup.backButton.getVisibility());
        awaitRequest("report/adShow", "log-1");
    }

    @Test
    public void goodsLandingButtonsLeaveReplayAndBuy() throws Exception {
        SingleAdLandingActivity page = start(SpeechVoiceTiktokMallPopupLandingActivity.class, adJson("goods"));
        // The buy area reports a click with fromPage "3" and opens the goods URL.
        page.goTiktokBgView.performClick();
        awaitRequest("report/click", "\"fromPage\":\"3\"");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("https://shop.example.com/goods/1", opened.getDataString());

        page.replayView.performClick();
        // Replay ends the page with result code 658.
        assertEquals(658, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        SpeechVoiceTiktokMallActivity videoPage = start(SpeechVoiceTiktokMallActivity.class, adJson("goods"));
        SingleAdLandingActivity landing = start(SpeechVoiceTiktokMallLandingActivity.class, adJson("goods").replace("\"pageCloseShowTime\": 3", "\"pageCloseShowTime\": 0"));
        // Back on the landing page also finishes the video page started before it.
        landing.backButton.performClick();
        assertTrue(landing.isFinishing());
        assertTrue(videoPage.isFinishing());
    }
}
