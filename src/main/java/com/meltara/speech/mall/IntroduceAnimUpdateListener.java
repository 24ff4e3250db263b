/*
 * Fades the third introduce card frame by frame; each value is an alpha, where 0 hides the card
 * and 1 shows it fully.
 */
package com.meltara.speech.mall;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceTiktokMallActivity;

/**
 * Applies the animated value to the page's introduceLayout3 (setAlpha).
 */
public class IntroduceAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeechVoiceTiktokMallActivity activity;

    public IntroduceAnimUpdateListener(SpeechVoiceTiktokMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats, because the value is cast, not converted.
        activity.introduceLayout3.setAlpha((float) animation.getAnimatedValue());
    }
}
