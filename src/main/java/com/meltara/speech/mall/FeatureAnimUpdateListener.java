/*
 * Slides the page's feature card sideways frame by frame; each value is a pixel offset from the
 * laid-out position, so 0 leaves the card in place.
 */
package com.meltara.speech.mall;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceTiktokMallActivity;

/**
 * Applies the animated value to the page's introduceLayout (setTranslationX).
 */
public class FeatureAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeechVoiceTiktokMallActivity activity;

    public FeatureAnimUpdateListener(SpeechVoiceTiktokMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats, because the value is cast, not converted.
        activity.introduceLayout.setTranslationX((float) animation.getAnimatedValue());
    }
}
