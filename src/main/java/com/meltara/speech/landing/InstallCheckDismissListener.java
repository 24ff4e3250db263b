/*
 * Unticks the host page's already-installed check box whenever the dialog it is set on is
 * dismissed, so the box can be ticked for another check.
 */
package com.meltara.speech.landing;

import android.content.DialogInterface;

public class InstallCheckDismissListener implements DialogInterface.OnDismissListener {

    public final ExperienceLandingPage host;

    public InstallCheckDismissListener(ExperienceLandingPage host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.alreadyInstallCheckBox.setChecked(false);
    }
}
