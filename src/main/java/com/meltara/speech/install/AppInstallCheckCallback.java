package com.meltara.speech.install;

import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.landing.ExperienceLandingPage;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.util.ToastUtil;
import com.meltara.speech.voicereadsdk.bean.IAdData;

/**
 * The ad server's answer to "already installed" (1 installed, 0 not): an installed app moves the
 * page on to the experience, or, where the page info asks for a new ad, closes it for the next one.
 */
public class AppInstallCheckCallback extends ApiCallback<Integer> {
    private final ExperienceLandingPage host;
    private final LoadingDialog loadingDialog;
    private final IAdData adData;
    private final boolean getNewAdvert;

    public AppInstallCheckCallback(AppInstallChecker checker, ExperienceLandingPage host, LoadingDialog loadingDialog, IAdData adData, boolean getNewAdvert) {
        this.host = host;
        this.loadingDialog = loadingDialog;
        this.adData = adData;
        this.getNewAdvert = getNewAdvert;
    }

    @Override
    public void onSuccess(Integer installed) {
        loadingDialog.dismiss();
        if (installed == null || installed != 1) {
            ToastUtil.show("未检测到应用安装，请先下载安装");
        } else if (getNewAdvert) {
            host.onPageClosed();
        } else {
            host.onInstallStarted(adData.getPackageName());
        }
    }
}
