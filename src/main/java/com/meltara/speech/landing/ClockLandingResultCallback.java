/*
 * Handles a successful over-page request for the clock landing screen by storing the result on the
 * activity and then showing the over page.
 */
package com.meltara.speech.landing;

import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceClockLandingActivity;

public class ClockLandingResultCallback extends ApiCallback<OverPageResult> {

    public final SpeechVoiceClockLandingActivity activity;

    public ClockLandingResultCallback(SpeechVoiceClockLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OverPageResult data) {
        activity.overPageResult = data;
        // Putting the result on the activity's own intent under "data" lets later reads of
        // getIntent() find it.
        activity.getIntent().putExtra("data", data);
        activity.showOverPage();
    }
}
