/*
 * Forwards download state to the web page's JavaScript. Progress and completion go to
 * download_result as JSON holding the ad name, package name, progress text and a done flag;
 * install state goes to install_result.
 */
package com.meltara.speech.landing;

import com.meltara.speech.util.JsonUtil;
import com.meltara.speech.util.download.DownloadStatusListener;
import com.meltara.speech.voicereadsdk.bean.WebDownloadInfoBean;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

public class WebDownloadStatusListener implements DownloadStatusListener {

    public final SpeechWebLocationActivity activity;

    public WebDownloadStatusListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        WebDownloadInfoBean webDownloadInfoBean = new WebDownloadInfoBean(activity.adDetail.adName, activity.adDetail.packageName, String.valueOf(progress), false);
        String message = JsonUtil.GSON.toJson(webDownloadInfoBean);
        activity.callJsMethod("download_result", message);
    }

    @Override
    public void onDownloadSuccess() {
        // Completion always reports "100" with the done flag true, whatever the last progress
        // value was.
        WebDownloadInfoBean webDownloadInfoBean = new WebDownloadInfoBean(activity.adDetail.adName, activity.adDetail.packageName, "100", true);
        String message = JsonUtil.GSON.toJson(webDownloadInfoBean);
        activity.callJsMethod("download_result", message);
    }

    @Override
    public void onInstalled(String downloadStatus) {
        // The status is wrapped in double quotes so the JavaScript receives it as a string
        // literal.
        activity.callJsMethod("install_result", String.format("\"%s\"", downloadStatus));
    }
}
