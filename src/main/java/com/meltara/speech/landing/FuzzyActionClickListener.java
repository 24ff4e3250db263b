/*
 * Passes a click on the fuzzy landing page's action to AdActionHelper with the page's ad detail,
 * end-page result and downloader, all read at click time so later updates are used.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.AdActionHelper;
import com.meltara.speech.util.SafeClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceFuzzyLandingActivity;

public class FuzzyActionClickListener extends SafeClickListener {

    public final SpeechVoiceFuzzyLandingActivity activity;

    public FuzzyActionClickListener(SpeechVoiceFuzzyLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View view) {
        AdActionHelper.handleClick(activity, activity.adDetail, activity.overPageResult, activity.downloader);
    }
}
