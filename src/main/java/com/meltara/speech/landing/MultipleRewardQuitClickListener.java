/*
 * Handles the quit click on the multiple-reward landing page: it records an experience_quit_click
 * event and then asks the activity to quit the experience.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.data.EventTracker;
import com.meltara.speech.util.SafeClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class MultipleRewardQuitClickListener extends SafeClickListener {

    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public MultipleRewardQuitClickListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        EventTracker.track("experience_quit_click");
        activity.quitExperience();
    }
}
