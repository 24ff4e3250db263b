/*
 * Shows download state on the fuzzy landing page's download button. Progress moves the bar, and
 * the installed and downloaded states set the button text from the over-page result, with fixed
 * fallback labels when no result is loaded.
 */
package com.meltara.speech.landing;

import com.meltara.speech.ui.guide.GuideController;
import com.meltara.speech.util.download.DownloadStatusListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceFuzzyLandingActivity;

public class FuzzyDownloadButtonListener implements DownloadStatusListener {

    public final SpeechVoiceFuzzyLandingActivity activity;

    public FuzzyDownloadButtonListener(SpeechVoiceFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        GuideController guideController = activity.guideController;
        // The first progress event closes any guide overlay and clears the field, so later events
        // skip this step.
        if (guideController != null) {
            guideController.dismiss();
            activity.guideController = null;
        }
        activity.downloadButton.setProgress(progress);
    }

    @Override
    public void onInstalled(String downloadStatus) {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "打开");
    }

    @Override
    public void onDownloadSuccess() {
        activity.downloadButton.setText(activity.overPageResult != null ? activity.overPageResult.getButtonMsg() : "安装");
    }
}
