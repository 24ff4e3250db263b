/*
 * A single-ad landing page that differs from its base only in the layout it inflates:
 * xlx_voice_activity_tiktok_mall_landing.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import com.meltara.speech.landing.SingleAdLandingActivity;
import com.meltara.speech.voicereadsdk.R;

public class SpeechVoiceTiktokMallLandingActivity extends SingleAdLandingActivity {
    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_tiktok_mall_landing;
    }
}
