package com.meltara.speech.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /** The application context, set when the first SDK page is created. */
    public static Context context;

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
