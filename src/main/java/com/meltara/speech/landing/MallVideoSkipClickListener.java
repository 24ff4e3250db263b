/*
 * Handles the skip click on the mall landing video: it records a video_skip_click event, stops the
 * progress timer so no further ticks run, and ends the video through the activity.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.data.EventTracker;
import com.meltara.speech.util.SafeClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMallLandingActivity;

public class MallVideoSkipClickListener extends SafeClickListener {

    public final SpeechVoiceMallLandingActivity activity;

    public MallVideoSkipClickListener(SpeechVoiceMallLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        EventTracker.track("video_skip_click");
        activity.progressTimer.cancel();
        activity.onVideoEnd();
    }
}
