/*
 * Shows a spinner with a loading message that the back key cannot close; callers dismiss it
 * themselves.
 */
package com.meltara.speech.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setCancelable(false);
    }
}
