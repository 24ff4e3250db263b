package com.meltara.speech.animation;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;

public class AnimationHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Holds a running animator for a listener that pauses and resumes it. */
    public static class AnimatorHolder {
        public final Animator animator;

        public AnimatorHolder(Animator animator) {
            this.animator = animator;
        }
    }
}
