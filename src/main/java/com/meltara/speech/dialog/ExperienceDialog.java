package com.meltara.speech.dialog;

import android.content.Context;

/**
 * The experience countdown: how long the app is still to be tried.
 */
public class ExperienceDialog extends CountdownDialog {
    public ExperienceDialog(Context context) {
        super(context);
    }

    public void startCountdown(int seconds) {
        countDown(seconds, "再体验%d秒即可领取奖励");
    }
}
