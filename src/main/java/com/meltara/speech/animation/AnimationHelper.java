package com.meltara.speech.animation;

import android.animation.Animator;

public class AnimationHelper {
    /** Holds a running animator for a listener that pauses and resumes it. */
    public static class AnimatorHolder {
        public final Animator animator;

        public AnimatorHolder(Animator animator) {
            this.animator = animator;
        }
    }
}
