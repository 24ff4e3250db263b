/*
 * Shows a countdown titled with the ad's name; the message gives the seconds left before
 * installing and trying the app earns the reward, and the give-up button passes its click to
 * cancelListener.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

/**
 * The reward countdown: how long until the reward can be had, and the way to give it up.
 */
public class RewardDialog extends CountdownDialog {
    public DialogInterface.OnClickListener cancelListener;
    private final String reward;

    public RewardDialog(Context context, String adName, String rewardCount, String rewardName) {
        super(context);
        // The count and the name are joined with no space, so "100" and "coins" give "100coins".
        reward = rewardCount + rewardName;
        setTitle(adName);
        setButton(BUTTON_NEGATIVE, "放弃奖励", (OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replacing the click handler keeps the dialog open, so cancelListener decides whether it
        // closes.
        getButton(BUTTON_NEGATIVE).setOnClickListener(v -> cancelListener.onClick(this, BUTTON_NEGATIVE));
    }

    public void showPageInfo(ExperienceAdvertPageInfo pageInfo) {
        setTitle(pageInfo.getAdName());
    }

    public void showCountdown(int seconds) {
        // For example, 5 first shows the message with 5, then counts down to dismissal.
        countDown(seconds, "%d秒后安装并体验，即可领取" + reward);
    }
}
