/*
 * Shows the ad's name with a confirm button and a cancel button; the caller sets listener before
 * showing, and a confirm click is passed to it.
 */
package com.meltara.speech.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

/**
 * Asks the user to confirm that the app is installed already; listener runs the check.
 */
public class InstallCheckDialog extends AlertDialog {
    public DialogInterface.OnClickListener listener;

    public InstallCheckDialog(Context context, ExperienceAdvertPageInfo pageInfo) {
        super(context);
        setTitle(pageInfo.getAdName());
        setMessage("确认已安装后，将为你检测应用的安装状态");
        // The null listener only creates the button; onCreate replaces its click handling, so
        // confirming does not close the dialog by itself.
        setButton(BUTTON_POSITIVE, "确认已安装", (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getButton returns the buttons only after super.onCreate has built them, and listener
        // must be set before the user can click.
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> listener.onClick(this, BUTTON_POSITIVE));
    }
}
