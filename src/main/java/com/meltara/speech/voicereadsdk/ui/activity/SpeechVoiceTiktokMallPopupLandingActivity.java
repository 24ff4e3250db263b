/*
 * A single-ad landing page that differs from its base only in its layout:
 * xlx_voice_activity_tiktok_mall_popup_landing.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.landing.SingleAdLandingActivity;
import com.meltara.speech.voicereadsdk.R;

public class SpeechVoiceTiktokMallPopupLandingActivity extends SingleAdLandingActivity {
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_popup_landing;
    }
}
