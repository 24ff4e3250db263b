package com.meltara.speech.landing;

import android.content.DialogInterface;

public class FuzzyDismissListener implements DialogInterface.OnDismissListener {

    public final ExperienceLandingPage host;

    public FuzzyDismissListener(ExperienceLandingPage host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.alreadyInstallCheckBox.setChecked(false);
    }
}
