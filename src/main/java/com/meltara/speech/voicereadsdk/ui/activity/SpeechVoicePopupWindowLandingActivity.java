/*
 * An over-page landing screen whose result callback is a PopupLandingResultCallback bound to this
 * activity; the rest comes from OverPageLandingActivity.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.landing.PopupLandingResultCallback;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;

public class SpeechVoicePopupWindowLandingActivity extends OverPageLandingActivity {
    @Override
    public ApiCallback<OverPageResult> createResultCallback() {
        return new PopupLandingResultCallback(this);
    }
}
