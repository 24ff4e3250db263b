/*
 * Slides the page's promotion card sideways frame by frame; each value is a pixel offset from the
 * laid-out position, so 0 leaves the card in place.
 */
package com.meltara.speech.mall;

import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceTiktokMallActivity;

/**
 * Applies the animated value to the page's promotionLayout (setTranslationX).
 */
public class PromotionAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpeechVoiceTiktokMallActivity activity;

    public PromotionAnimUpdateListener(SpeechVoiceTiktokMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats, because the value is cast, not converted.
        activity.promotionLayout.setTranslationX((float) animation.getAnimatedValue());
    }
}
