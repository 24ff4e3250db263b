package com.meltara.speech.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread now and every INTERVAL_MS until stopped.
 */
public class LoopTimer {
    private static final long INTERVAL_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void start(Runnable task) {
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                // Scheduled before the task runs, so a stop() from the task cancels it.
                handler.postDelayed(this, INTERVAL_MS);
                task.run();
            }
        };
        handler.post(tick);
    }

    public void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
