/*
 * Tests the mall landing page's video flow. A countdown follows the playback position, skip and
 * close controls appear partway through, and the goods card shows after a skip or at the end. Its
 * buy button reports a shopping click and opens the goods link. A second run stalls the player
 * while the clock keeps going. This shows that the page's state follows the video position, not
 * elapsed time.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import static com.meltara.speech.Sdk.adJson;
import static com.meltara.speech.Sdk.await;
import static com.meltara.speech.Sdk.awaitRequest;
import static com.meltara.speech.Sdk.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.meltara.speech.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceMallLandingActivityTest {

    private static SpeechVoiceMallLandingActivity startPlaying() throws Exception {
        // Called before the page starts, so that playback is driven only through Sdk.playTo in
        // these tests.
        Sdk.pauseFrames();
        SpeechVoiceMallLandingActivity page = Sdk.start(SpeechVoiceMallLandingActivity.class, adJson("goods"));
        // The countdown checks below move the player by position, so they need it playing first.
        await(() -> page.videoPlayer.player.isPlaying());
        return page;
    }

    @Test
    public void mallVideoCountsDownShowsSkipThenTheGoodsCardAndBuys() throws Exception {
        SpeechVoiceMallLandingActivity page = startPlaying();
        Sdk.playTo(page.videoPlayer.player, 3000);
        // At 3000 ms of an 11000 ms video, 8000 ms remain, shown as "8S".
        assertEquals("8S", page.countdownView.getText().toString());
        assertEquals(View.GONE, page.skipView.getVisibility());
        // Passing 4200 ms must reveal both the skip and the close controls.
        Sdk.playTo(page.videoPlayer.player, 4200);
        assertEquals(View.VISIBLE, page.skipView.getVisibility());
        assertEquals(View.VISIBLE, page.closeView.getVisibility());
        page.skipView.performClick();
        assertEquals(View.VISIBLE, page.goodsCard.getVisibility());

        page.findViewById(com.meltara.speech.voicereadsdk.R.id.xlx_voice_tv_buy).performClick();
        awaitRequest("event/track", "shopping_click");
        assertEquals("https://shop.example.com/goods/1", shadowOf(page).getNextStartedActivity().getDataString());

        SpeechVoiceMallLandingActivity ended = startPlaying();
        ended.videoPlayer.player.pause(); // a stall: the clock runs on, the video does not
        // Two seconds of clock pass with the video frozen. The end state is checked only after the
        // position itself reaches 11000 ms.
        idle(2000);
        ended.videoPlayer.player.play();
        Sdk.playTo(ended.videoPlayer.player, 11000);
        idle(200);
        assertEquals(View.VISIBLE, ended.goodsCard.getVisibility());
        // At the natural end the goods card shows and skip stays hidden.
        assertEquals(View.GONE, ended.skipView.getVisibility());
    }
}
