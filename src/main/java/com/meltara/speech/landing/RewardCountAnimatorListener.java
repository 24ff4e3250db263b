/*
 * Chains a count-up after another animation. When that animation ends, it animates a float from 0
 * to the activity's reward count over 800 ms and passes each value and the finish to separate
 * listeners.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class RewardCountAnimatorListener extends AnimatorListenerAdapter {

    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public RewardCountAnimatorListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        float rewardCount = activity.getExperienceReward().getRewardCount();

        // True when the count has no fractional part, for example 5.0 but not 5.5; the update
        // listener receives it.
        boolean isInt = (rewardCount - (int) rewardCount) == 0;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, rewardCount);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new RewardCountUpdateListener(activity, isInt));
        valueAnimator.addListener(new RewardCountEndListener(activity));
        valueAnimator.start();
    }
}
