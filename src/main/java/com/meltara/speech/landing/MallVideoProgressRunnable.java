/*
 * Periodic tick for the mall landing video. It reads the player position, shows the whole seconds
 * left, and switches the close and skip controls once the reward time or the full length is
 * reached.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMallLandingActivity;

import java.math.BigDecimal;

public class MallVideoProgressRunnable implements Runnable {

    public final BigDecimal totalSeconds;
    public final BigDecimal rewardSeconds;
    public final SpeechVoiceMallLandingActivity activity;

    public MallVideoProgressRunnable(SpeechVoiceMallLandingActivity activity, BigDecimal totalSeconds, BigDecimal rewardSeconds) {
        this.activity = activity;
        this.totalSeconds = totalSeconds;
        this.rewardSeconds = rewardSeconds;
    }

    @Override
    public void run() {
        // The position in milliseconds becomes seconds with three decimals; for example, 12345 ms
        // gives 12.345.
        BigDecimal curSeconds = new BigDecimal(activity.videoPlayer.player.getCurrentPosition()).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);

        // intValue truncates, so with 30 s total and 12.345 s played the label shows 17S.
        int leaveSeconds = totalSeconds.subtract(curSeconds).intValue();
        activity.countdownView.setText(leaveSeconds + "S");

        // 超出看完时间
        if (curSeconds.compareTo(totalSeconds) >= 0) {
            activity.progressTimer.cancel();

            activity.skipView.setVisibility(View.GONE);
            activity.countdownView.setVisibility(View.GONE);
            activity.closeView.setVisibility(View.VISIBLE);

            activity.onVideoEnd();
        } else if (curSeconds.compareTo(rewardSeconds) >= 0) {
            // Reaching the reward time, but not the end, reveals close and skip while the timer
            // keeps running.
            activity.closeView.setVisibility(View.VISIBLE);
            activity.skipView.setVisibility(View.VISIBLE);
        }
    }
}
