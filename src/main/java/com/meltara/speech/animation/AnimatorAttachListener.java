package com.meltara.speech.animation;

import android.view.View;

/**
 * Pauses the held animator while its view is detached from the window, resumes it when attached.
 */
public class AnimatorAttachListener implements View.OnAttachStateChangeListener {
    public final AnimationHelper.AnimatorHolder holder;

    public AnimatorAttachListener(AnimationHelper.AnimatorHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        holder.animator.resume();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        holder.animator.pause();
    }
}
