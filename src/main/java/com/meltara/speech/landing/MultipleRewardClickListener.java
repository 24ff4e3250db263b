/*
 * Handles a click on the multiple-reward landing page: it first lets the activity handle the
 * reward click and then closes the reward view, in that order.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardLandingActivity;

public class MultipleRewardClickListener implements View.OnClickListener {

    public final SpeechVoiceMultipleRewardLandingActivity activity;

    public MultipleRewardClickListener(SpeechVoiceMultipleRewardLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleRewardClick();
        activity.closeRewardView();
    }
}
