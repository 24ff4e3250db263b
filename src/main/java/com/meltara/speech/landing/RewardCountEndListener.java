/*
 * When the count-up animation ends, sets the reward text to the formatted full reward count,
 * replacing the last in-between value the update listener wrote.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.util.RewardFormatter;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

/**
 * Ends the count on the reward itself.
 */
public class RewardCountEndListener extends AnimatorListenerAdapter {
    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public RewardCountEndListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This runs after the final update, so this text is what stays on screen.
        activity.rewardCountText.setText(RewardFormatter.format(activity.getExperienceReward().getRewardCount()));
    }
}
