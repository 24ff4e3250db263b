/*
 * Runs the experience page of a multiple-reward ad on top of ExperienceLandingPage. onCreate wires
 * the download, close, reward and quit controls, and adds RewardCountAnimatorListener to
 * rewardView's showAnimator. onInstallSuccess later reveals rewardView and starts that animator.
 * handleRewardClick, closeRewardView and quitExperience are public, so they can be reached from
 * outside the class.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.data.ApiManager;
import com.meltara.speech.landing.DelayedStartRunnable;
import com.meltara.speech.landing.ExperienceLandingPage;
import com.meltara.speech.landing.MultipleRewardClickListener;
import com.meltara.speech.landing.MultipleRewardQuitClickListener;
import com.meltara.speech.landing.RewardCountAnimatorListener;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.net.RequestBodyUtil;
import com.meltara.speech.util.SafeClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;

import java.util.Collections;

/**
 * The experience page of a multiple-reward ad: once the app has been tried, the reward view counts
 * up to the reward, which a click claims.
 */
public class SpeechVoiceMultipleRewardLandingActivity extends ExperienceLandingPage {
    public TextView rewardCountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_landing_multiple_reward);
        // The lines below use downloadButton, closeButton and rewardView, so they must be set by
        // this point; the content view has to come first for any findViewById to find them.
        initViews();
        rewardCountText = findViewById(R.id.xlx_voice_tv_reward_count);
        downloadButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onDownloadClick(true);
            }
        });
        closeButton.setOnClickListener(v -> showQuitDialog());
        rewardView.setOnClickListener(new MultipleRewardClickListener(this));
        findViewById(R.id.xlx_voice_tv_reward_quit).setOnClickListener(new MultipleRewardQuitClickListener(this));
        // The listener is added once here, and each later start of showAnimator in
        // onInstallSuccess is reported to it.
        rewardView.showAnimator.addListener(new RewardCountAnimatorListener(this));
        if (restored) {
            // Posted rather than run inline, so DelayedStartRunnable runs only after onCreate has
            // returned.
            mainHandler.post(new DelayedStartRunnable(this));
        }
    }

    /** The header's collapse, in pixels of scroll. */
    @Override
    public int getCollapseDistance() {
        return 200;
    }

    public AdReward getExperienceReward() {
        return getReward();
    }

    @Override
    public void onInstallSuccess(int packageInstallTime) {
        // The base class handles the install first; only then is the reward card made visible and
        // grown by showAnimator.
        super.onInstallSuccess(packageInstallTime);
        rewardView.setVisibility(View.VISIBLE);
        rewardView.showAnimator.start();
    }

    public void handleRewardClick() {
        // Builds the body from a one-entry map, {"tagId": the ad's tag id}, and enqueues the call,
        // so this method returns before any reply.
        ApiManager.Holder.INSTANCE.apiService.claimReward(RequestBodyUtil.create(Collections.singletonMap("tagId", adInfo.getTagId()))).enqueue(new ApiCallback<>());
    }

    public void closeRewardView() {
        // GONE rather than INVISIBLE, so the card stops taking space in the layout.
        rewardView.setVisibility(View.GONE);
    }

    public void quitExperience() {
        onPageClosed();
    }
}
