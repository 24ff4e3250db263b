/*
 * Makes the gesture image pulse like a tapping finger, starting as soon as setup runs.
 */
package com.meltara.speech.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.ImageView;

public class GestureHelper {
    /** The tapping hand: the gesture image presses in and out endlessly. */
    public static void setup(ImageView gestureImage) {
        ObjectAnimator tap = ObjectAnimator.ofPropertyValuesHolder(gestureImage,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.85f), PropertyValuesHolder.ofFloat("scaleY", 1f, 0.85f));
        tap.setDuration(600);
        tap.setRepeatCount(ValueAnimator.INFINITE);
        // Reverse mode turns each 600 ms pass around, so one full press and release takes 1.2 s.
        tap.setRepeatMode(ValueAnimator.REVERSE);
        tap.start();
    }
}
