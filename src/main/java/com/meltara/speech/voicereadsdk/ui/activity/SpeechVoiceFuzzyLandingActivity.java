/*
 * Adds an action button to the shared over page. onCreate makes an ApkDownloader whose events go
 * to FuzzyDownloadButtonListener, routes button clicks to FuzzyActionClickListener and sets up the
 * guide image. showOverPage adds the button text from the server and shows the button.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.meltara.speech.landing.FuzzyDownloadButtonListener;
import com.meltara.speech.landing.FuzzyLandingResultCallback;
import com.meltara.speech.landing.FuzzyActionClickListener;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.ui.guide.GuideController;
import com.meltara.speech.util.ApkDownloader;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceDownloadButton;

/**
 * The over page with the ad's action: open, install or download the app, guided to its button.
 */
public class SpeechVoiceFuzzyLandingActivity extends OverPageLandingActivity {
    public ApkDownloader downloader;
    public GuideController guideController;
    public XlxVoiceDownloadButton downloadButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each page creates its own downloader and therefore its own package-added receiver, while
        // task ids are shared through ApkDownloader's static map.
        downloader = new ApkDownloader(this);
        downloader.setListener(new FuzzyDownloadButtonListener(this));
        // Found after super.onCreate, which has already set the layout that contains this button.
        downloadButton = findViewById(R.id.xlx_voice_download_button);
        downloadButton.setOnClickListener(new FuzzyActionClickListener(this));
        guideController = new GuideController(findViewById(R.id.xlx_voice_iv_guide));
    }

    @Override
    public ApiCallback<OverPageResult> createResultCallback() {
        return new FuzzyLandingResultCallback(this);
    }

    @Override
    public void showOverPage() {
        super.showOverPage();
        // The button becomes visible only here, once its text from the server is set.
        downloadButton.setText(overPageResult.getButtonMsg());
        downloadButton.setVisibility(View.VISIBLE);
    }
}
