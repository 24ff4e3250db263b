package com.meltara.speech.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ScreenHelper {
    /** Full screen without a title; called before setContentView. */
    public static void setup(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
