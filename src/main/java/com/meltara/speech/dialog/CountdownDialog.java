/*
 * Shows a message built from a format with the remaining seconds, rewrites it once a second on the
 * main thread, and dismisses itself at zero; subclasses start it through countDown.
 */
package com.meltara.speech.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A dialog whose message counts the seconds down; it closes at zero.
 */
public class CountdownDialog extends AlertDialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private String format;
    public int secondsLeft;

    protected CountdownDialog(Context context) {
        super(context);
    }

    protected void countDown(int seconds, String format) {
        this.format = format;
        secondsLeft = seconds;
        setMessage(String.format(format, secondsLeft));
        show();
        // Dropping a pending tick first means a restart never runs two countdowns at once.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    private void tick() {
        // With the pre-decrement, countDown(3) shows 3, then 2, then 1, and dismisses on the third
        // tick; 0 dismisses on the first tick.
        if (--secondsLeft <= 0) {
            dismiss();
        } else {
            setMessage(String.format(format, secondsLeft));
            handler.postDelayed(tick, 1000);
        }
    }
}
