/*
 * Keeps the SDK's open activities so that exit() can finish all of them at once; Holder holds the
 * single instance.
 */
package com.meltara.speech.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open SDK pages, so that exit() leaves the whole landing flow.
 */
public class LandingExitManager {
    private final List<Activity> activities = new ArrayList<>();

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void exit() {
        // Loops over a copy so that remove() calls made while the pages finish do not change the
        // list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public static class Holder {
        public static final LandingExitManager INSTANCE = new LandingExitManager();
    }
}
