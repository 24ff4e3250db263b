/*
 * Plays the goods video and, once it is ready, runs MallVideoProgressRunnable every 100 ms with
 * the duration in seconds and the goods' videoJumpShowTime. onCreate reads the ad from the "data"
 * extra, fills the goods name and buy button text, and connects buy, skip and close to their
 * listeners. onVideoEnd pauses playback and shows the goods card. The timer is created once, on
 * the first READY state, and onDestroy stops both the timer and the player.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.landing.MallBuyClickListener;
import com.meltara.speech.landing.MallVideoProgressRunnable;
import com.meltara.speech.landing.MallVideoSkipClickListener;
import com.meltara.speech.util.GoodsLinkHelper;
import com.meltara.speech.util.ScreenHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.ExoVideoPlayer;

import java.math.BigDecimal;

/**
 * The mall page: the goods video counts down; close and skip appear at the reward second, and the
 * video's end or a skip shows the goods card with its buy button.
 */
public class SpeechVoiceMallLandingActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public ExoVideoPlayer videoPlayer;
    /**
     * Null until the first READY state, so it also records whether the timer has started.
     */
    public CountDownTimer progressTimer;
    public TextView countdownView;
    public View skipView;
    public View closeView;
    public View goodsCard;

    /**
     * Static so that listeners can call it: opens the URL with the goods' link type, packages and
     * tip, and an app link with none of its apps installed shows unInstallTips instead.
     */
    public static void openBuyUrl(SpeechVoiceMallLandingActivity activity, String url) {
        AdvertGoodsInfo goods = activity.adDetail.advertGoods;
        GoodsLinkHelper.open(activity, activity.adDetail.logId, goods.getBuyUrlType(), url, goods.getPackageNames(), goods.getUnInstallTips());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.setup(this);
        setContentView(R.layout.xlx_voice_activity_mall_landing);
        adDetail = getIntent().getParcelableExtra("data");
        countdownView = findViewById(R.id.xlx_voice_tv_count_down);
        skipView = findViewById(R.id.xlx_voice_tv_skip);
        closeView = findViewById(R.id.xlx_voice_iv_close);
        goodsCard = findViewById(R.id.xlx_voice_layout_goods);
        ((TextView) findViewById(R.id.xlx_voice_tv_goods_name)).setText(adDetail.advertGoods.getGoodsName());
        TextView buyView = findViewById(R.id.xlx_voice_tv_buy);
        buyView.setText(adDetail.advertGoods.getBuyButton());
        buyView.setOnClickListener(new MallBuyClickListener(this, adDetail.advertGoods));
        skipView.setOnClickListener(new MallVideoSkipClickListener(this));
        closeView.setOnClickListener(v -> finish());

        videoPlayer = new ExoVideoPlayer(this);
        // Frames go to the layout's TextureView through the player itself; the aspect frame of
        // ExoVideoPlayer is left unset here.
        videoPlayer.player.setVideoTextureView((TextureView) findViewById(R.id.xlx_voice_player_view));
        videoPlayer.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // READY can come again after buffering or seeking, so the null check starts the
                // timer only on the first READY, when the duration is known.
                if (state == Player.STATE_READY && progressTimer == null) {
                    startProgressTimer();
                }
            }
        });
        videoPlayer.setVideoPath(adDetail.advertGoods.getVideoPath());
        // setVideoPath has already prepared the player, so playback starts as soon as enough is
        // loaded.
        videoPlayer.player.play();
    }

    /** Ticks MallVideoProgressRunnable on the main thread until it cancels the timer at the video's end. */
    private void startProgressTimer() {
        // In milliseconds, and known at this point because the player is READY.
        long duration = videoPlayer.player.getDuration();
        // 15,500 ms divided by 1000 gives exactly 15.5. Dividing by 1000 always terminates, so
        // divide() without a scale cannot throw here.
        MallVideoProgressRunnable progress = new MallVideoProgressRunnable(this,
                BigDecimal.valueOf(duration).divide(BigDecimal.valueOf(1000)), BigDecimal.valueOf(adDetail.advertGoods.getVideoJumpShowTime()));
        // A length of Integer.MAX_VALUE ms (about 24.8 days) leaves the countdown effectively
        // without an end, so it ticks every 100 ms until it is cancelled.
        progressTimer = new CountDownTimer(Integer.MAX_VALUE, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress.run();
            }

            @Override
            public void onFinish() {
                // The runnable also runs once more if the countdown ever ends.
                progress.run();
            }
        }.start();
    }

    public void onVideoEnd() {
        // Paused rather than released, so the player stays valid until onDestroy.
        videoPlayer.player.pause();
        goodsCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // progressTimer is null if the video never became READY, while the player is always
        // released.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        videoPlayer.release();
    }
}
