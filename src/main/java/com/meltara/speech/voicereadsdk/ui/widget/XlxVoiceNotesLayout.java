/*
 * Starts one endless upward float for each child, staggered so the notes rise one after another.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The music notes beside the ad icon; they float up one after another, endlessly.
 */
public class XlxVoiceNotesLayout extends FrameLayout {
    public XlxVoiceNotesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startNotesAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            // Rises by the layout's height as read at call time; before layout that is 0, and the
            // notes don't move.
            ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(i), "translationY", 0f, -getHeight());
            animator.setDuration(1500);
            // Child 0 starts at once, child 1 after 500 ms and child 2 after 1000 ms; the delay
            // applies only to the first run.
            animator.setStartDelay(i * 500L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }
}
