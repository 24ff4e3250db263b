/*
 * Handles a successful over-page request for the fuzzy landing screen by storing the result on the
 * activity and in its intent, then showing the over page.
 */
package com.meltara.speech.landing;

import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceFuzzyLandingActivity;

public class FuzzyLandingResultCallback extends ApiCallback<OverPageResult> {

    public final SpeechVoiceFuzzyLandingActivity activity;

    public FuzzyLandingResultCallback(SpeechVoiceFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OverPageResult data) {
        activity.overPageResult = data;
        // The intent key here is "over_page_data", so readers of this extra must use that key.
        activity.getIntent().putExtra("over_page_data", data);
        activity.showOverPage();
    }
}
