/*
 * Handles a successful over-page request for the popup landing screen: the result is stored on the
 * activity, which then shows the over page; unlike the clock and fuzzy callbacks, nothing is
 * written into the intent.
 */
package com.meltara.speech.landing;

import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoicePopupWindowLandingActivity;

public class PopupLandingResultCallback extends ApiCallback<OverPageResult> {

    public final SpeechVoicePopupWindowLandingActivity activity;

    public PopupLandingResultCallback(SpeechVoicePopupWindowLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OverPageResult data) {
        activity.overPageResult = data;
        activity.showOverPage();
    }
}
