/*
 * Scales the card from 30% to full size over 500 ms each time showAnimator runs; the
 * multiple-reward page starts it on install.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The reward card; showAnimator grows it in when it is shown.
 */
public class XlxVoiceRewardView extends LinearLayout {
    public final ValueAnimator showAnimator = ValueAnimator.ofFloat(0.3f, 1f);

    public XlxVoiceRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAnimator.setDuration(500);
        // The same value is applied on both axes, so the card grows without changing shape.
        showAnimator.addUpdateListener(animation -> {
            setScaleX((float) animation.getAnimatedValue());
            setScaleY((float) animation.getAnimatedValue());
        });
    }
}
