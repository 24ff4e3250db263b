/*
 * Shows a message with a leave button and a stay button; the stay button closes the dialog as
 * usual, while leaving runs only confirmListener.
 */
package com.meltara.speech.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Asks before the page is left; confirmListener decides what leaving does.
 */
public class QuitDialog extends AlertDialog {
    public View.OnClickListener confirmListener;

    public QuitDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定离开", (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "继续体验", (OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate builds the button and replaces the click that would
        // dismiss, so confirmListener must be assigned before the first show.
        getButton(BUTTON_POSITIVE).setOnClickListener(confirmListener);
    }
}
