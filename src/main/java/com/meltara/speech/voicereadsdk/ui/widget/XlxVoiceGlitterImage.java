package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that glitters (fades in and out) while shown, until its animator is cancelled.
 */
public class XlxVoiceGlitterImage extends ImageView {
    public ValueAnimator glitterAnimator;

    public XlxVoiceGlitterImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        glitterAnimator = ObjectAnimator.ofInt(this, "imageAlpha", 255, 100);
        glitterAnimator.setDuration(700);
        glitterAnimator.setRepeatCount(ValueAnimator.INFINITE);
        glitterAnimator.setRepeatMode(ValueAnimator.REVERSE);
        glitterAnimator.start();
    }
}
