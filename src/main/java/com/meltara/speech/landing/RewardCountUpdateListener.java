/*
 * Writes each animated value of the reward count-up into the page's reward text as the animator
 * runs.
 */
package com.meltara.speech.landing;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

import java.util.Locale;

/**
 * Shows the counting reward: whole numbers for a whole reward, else one decimal.
 */
public class RewardCountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeechVoiceMultipleRewardLandingActivity activity;
    public final boolean isInt;

    public RewardCountUpdateListener(SpeechVoiceMultipleRewardLandingActivity activity, boolean isInt) {
        this.activity = activity;
        this.isInt = isInt;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values, because the value is cast, not converted.
        float value = (float) animation.getAnimatedValue();
        // Whole rewards are truncated, so 7.9 shows 7; other rewards round to one place with a
        // dot, so 7.86 shows 7.9 in any device locale.
        activity.rewardCountText.setText(isInt ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value));
    }
}
