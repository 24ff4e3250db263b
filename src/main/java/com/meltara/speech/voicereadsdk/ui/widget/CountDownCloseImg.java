/*
 * Counts down on the view's own message queue. startCountDown resets the state and ticks at once.
 * Each tick shows the seconds and posts itself again a second later. When the count runs out, it
 * sets canClose and shows the done text.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The page's close control: it counts the seconds down, and only then can the page be closed.
 */
public class CountDownCloseImg extends TextView {
    public boolean canClose;
    private int secondsLeft;
    private boolean showSeconds;
    private boolean hideWhenDone;
    private String doneText;
    /**
     * One Runnable is kept for the view's life, so removeCallbacks can find a pending tick.
     */
    private final Runnable tick = this::tick;

    public CountDownCloseImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(int seconds, boolean showSeconds, boolean hideWhenDone, String doneText) {
        this.secondsLeft = seconds;
        this.showSeconds = showSeconds;
        this.hideWhenDone = hideWhenDone;
        this.doneText = doneText;
        canClose = false;
        // Drops any pending tick, so a restart doesn't run two countdowns at once.
        removeCallbacks(tick);
        tick();
    }

    private void tick() {
        if (secondsLeft <= 0) {
            canClose = true;
            setText(TextUtils.isEmpty(doneText) ? "关闭" : doneText);
            setVisibility(hideWhenDone ? View.GONE : View.VISIBLE);
        } else {
            // With 3 seconds, "3s", "2s" and "1s" show one second apart, and the fourth tick, 3 s
            // after the start, makes the view closable; 0 or less makes it closable at once.
            setText(showSeconds ? secondsLeft + "s" : "");
            secondsLeft--;
            postDelayed(tick, 1000);
        }
    }
}
