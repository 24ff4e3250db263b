/*
 * Runs the voice close animation on the web landing page. The animation view is shown when it
 * starts; when it ends, a close-voice event is posted, the closed flag is set, the activity is
 * notified and the page's resetTime is called.
 */
package com.meltara.speech.landing;

import android.view.View;
import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.bean.EventBusEntity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import org.greenrobot.eventbus.EventBus;

public class WebAnimationListener implements Animation.AnimationListener {

    public final SpeechWebLocationActivity activity;

    public WebAnimationListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        EventBus.getDefault().post(EventBusEntity.createCloseVoice());
        // The flag lets later page loads call resetTime too.
        activity.voiceClosed = true;
        activity.onCloseAnimationEnd();
        activity.callJsMethod("resetTime", null);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animationView.setVisibility(View.VISIBLE);
    }
}
