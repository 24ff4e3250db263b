package com.meltara.speech.mall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceTiktokMallActivity;

/**
 * Once the introduce card is in, it stands in for the name and description lines under the video.
 */
public class IntroduceAnimListener extends AnimatorListenerAdapter {
    public final SpeechVoiceTiktokMallActivity activity;

    public IntroduceAnimListener(SpeechVoiceTiktokMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.goodsName.setVisibility(View.GONE);
        activity.goodsDesc.setVisibility(View.GONE);
    }
}
