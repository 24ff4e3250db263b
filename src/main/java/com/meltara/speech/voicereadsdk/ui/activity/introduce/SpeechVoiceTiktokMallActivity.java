/*
 * Plays a product video ad under a countdown overlay, then hands off to a landing screen. onCreate
 * reads the ad detail from the intent, fills the text and images, and starts the ExoVideoPlayer
 * and a LoopTimer. On each timer tick, startCountDown reads the player position, updates the
 * remaining-seconds text and raises the shared stage field from 0 towards 3 to reveal the
 * promotion, buy and feature overlays. When a non-looping video ends, or skip is tapped,
 * navigateToLanding saves the current frame to the cache directory and starts one of two landing
 * activities for a result. A replay result restarts the video and the countdown from stage 0.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.exoplayer2.Player;
import com.meltara.speech.animation.AnimationHelper;
import com.meltara.speech.animation.AnimatorAttachListener;
import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.mall.FeatureAnimUpdateListener;
import com.meltara.speech.mall.IntroduceAnimListener;
import com.meltara.speech.mall.IntroduceAnimUpdateListener;
import com.meltara.speech.mall.PromotionAnimUpdateListener;
import com.meltara.speech.report.ReportHelper;
import com.meltara.speech.data.EventTracker;
import com.meltara.speech.util.BitmapUtil;
import com.meltara.speech.util.GoodsLinkHelper;
import com.meltara.speech.util.ImageLoader;
import com.meltara.speech.util.LoopTimer;
import com.meltara.speech.util.SafeClickListener;
import com.meltara.speech.util.ScreenHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.ExoVideoPlayer;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallLandingActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceTiktokMallPopupLandingActivity;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceNotesLayout;

import java.io.File;
import java.math.BigDecimal;

public class SpeechVoiceTiktokMallActivity extends BaseActivity {
    public static final int defaultCode = 0;
    public View adIconAnimView;
    public SingleAdDetailResult adDetail;
    public Group featureGroup;
    public View introduceLayout;
    public View introduceLayout3;
    public View promotionLayout;
    public View googleIntroduceBg;
    public XlxVoiceNotesLayout notesLayout;
    public ImageView goodsLogo;
    public ImageView goodsLogo3;
    public TextView goodsIntroduce;
    public TextView goodsIntroduce3;
    public TextView goodsName;
    public TextView goodsName2;
    public TextView goodsName3;
    public TextView goodsDesc;
    public TextView goodsPromotion;
    public TextView buyButton3;
    public TextView trolleyTip;
    public TextView trolleySubTip;
    public CheckBox muteCheckBox;
    public AspectRatioFrameLayout ratioFrame;
    public TextureView playerView;
    public ExoVideoPlayer videoPlayer;
    public View trolleyLayout;
    public View buyLayout;
    public TextView buyText;
    public View countDownLayout;
    public TextView countDownText;
    public View countDownDivider;
    public TextView skipText;
    public LoopTimer timer;
    /**
     * Highest overlay step shown so far, from 0 to 3; the countdown tick only moves it upward, and
     * only a replay result resets it to 0.
     */
    public int stage = 0;
    /**
     * Set once a replay result arrives and passed to the landing screen as EXTRA_FROM_REPLAY; it
     * is saved in the instance state so it survives recreation.
     */
    public boolean fromReplay = false;

    /**
     * Static so the anonymous click listeners for both the trolley and buy layouts can share it.
     * It reports the click with the ad's adId, logId and tagId and fromPage "3", tracks the event,
     * then opens the goods link using the buy URL, its type, package names and uninstall tips.
     */
    public static void openBuyUrl(SpeechVoiceTiktokMallActivity instance) {
        BaseAppInfo param = new BaseAppInfo();
        param.setAdId(instance.adDetail.adId);
        param.setLogId(instance.adDetail.logId);
        param.setTagId(instance.adDetail.tagId);
        param.setFromPage("3");
        ReportHelper.reportClick(param);
        EventTracker.track("shopping_click");
        SingleAdDetailResult adDetail = instance.adDetail;
        GoodsLinkHelper.open(instance, adDetail.logId, adDetail.advertGoods.getBuyUrlType(), instance.adDetail.advertGoods.getBuyUrl(), instance.adDetail.advertGoods.getPackageNames(), instance.adDetail.advertGoods.getUnInstallTips());
    }

    /**
     * Mute means volume 0.0 and unmute restores full volume 1.0; it acts on the player created in
     * onCreate, so it must not be registered before that player exists.
     */
    private void onMuteChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            videoPlayer.player.setVolume(0.0f);
        } else {
            videoPlayer.player.setVolume(1.0f);
        }
    }

    /**
     * Request code 976 is the one navigateToLanding uses for both landing activities, and 658 is
     * the result that asks for a replay. Only that pair restarts playback from position 0 and
     * re-shows the overlays that navigateToLanding hid. The promotion and introduce layouts stay
     * hidden until the countdown stages show them again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 976 && resultCode == 658) {
            this.fromReplay = true;
            this.videoPlayer.player.seekTo(0, 0L);
            this.videoPlayer.player.play();
            this.countDownLayout.setVisibility(View.VISIBLE);
            this.adIconAnimView.setVisibility(View.VISIBLE);
            this.notesLayout.setVisibility(View.VISIBLE);
            this.muteCheckBox.setVisibility(View.VISIBLE);
            this.googleIntroduceBg.setVisibility(View.VISIBLE);
            this.trolleyLayout.setVisibility(View.VISIBLE);
            this.goodsName.setVisibility(View.VISIBLE);
            this.goodsDesc.setVisibility(View.VISIBLE);
            // Resetting to 0 lets the tick run through the stage transitions again from the start
            // of the video.
            this.stage = 0;
            startCountDown();
        }
    }

    /**
     * Back presses are ignored, so this screen is left only through the landing flow.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenHelper.setup(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Expects a non-null parcelable SingleAdDetailResult under "data"; every later step
        // dereferences adDetail and its advertGoods.
        this.adDetail = getIntent().getParcelableExtra("data");
        if (bundle != null) {
            this.fromReplay = bundle.getBoolean("STATE_FROM_REPLAY", false);
        }
        setContentView(R.layout.xlx_voice_activity_video_mall);
        // Views must be looked up before the goods fields below are written into them.
        initViews();
        AdvertGoodsInfo goodsInfo = this.adDetail.advertGoods;
        // The top name is prefixed with "@", while the second and third name views show the plain
        // name.
        this.goodsName.setText("@" + goodsInfo.getGoodsName());
        this.goodsName2.setText(goodsInfo.getGoodsName());
        this.goodsDesc.setText(goodsInfo.getGoodsIntroduction());
        this.goodsIntroduce.setText(goodsInfo.getGoodsIntroduction());
        this.buyText.setText(goodsInfo.getBuyButton());
        ImageLoader.getInstance().loadImage(this, goodsInfo.getGoodPic(), this.goodsLogo);
        this.trolleyTip.setText(goodsInfo.getTrolleyTip());
        this.trolleySubTip.setText(goodsInfo.getTrolleySubTip());
        this.goodsPromotion.setText(goodsInfo.getSubtitle());
        this.skipText.setText(goodsInfo.getVideoJumpShowText());
        // Show types 2 and 3 pick resize modes 0 and 3 on the ratio frame; any other value keeps
        // the frame's default mode.
        if (goodsInfo.getShowType() == 2) {
            this.ratioFrame.setResizeMode(0);
        } else if (goodsInfo.getShowType() == 3) {
            this.ratioFrame.setResizeMode(3);
        }
        ImageLoader.getInstance().loadImage(this, goodsInfo.getGoodPic(), this.goodsLogo3);
        this.goodsName3.setText(goodsInfo.getGoodsName());
        this.goodsIntroduce3.setText(goodsInfo.getGoodsIntroduction());
        this.buyButton3.setText(goodsInfo.getBuyButton());

        // Init Player
        this.videoPlayer = new ExoVideoPlayer(this);
        this.videoPlayer.player.setVideoTextureView(this.playerView);
        // The player is given the ratio frame so it can size the frame to the video.
        this.videoPlayer.aspectRatioFrameLayout = this.ratioFrame;
        this.videoPlayer.setVideoPath(this.adDetail.advertGoods.getVideoPath());
        // Play type 1 loops the video; the countdown tick relies on this same value to stop
        // counting instead of moving to the landing screen at the end.
        this.videoPlayer.player.setRepeatMode(this.adDetail.advertGoods.getPlayType() == 1 ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        this.videoPlayer.player.play();

        // Start count down
        this.timer = new LoopTimer();
        startCountDown();

        // Mute toggle
        muteCheckBox.setOnCheckedChangeListener(this::onMuteChanged);
        // Reporting failures of any kind are swallowed so they cannot stop the screen from
        // showing.
        try {
            ReportHelper.reportPageView(this.adDetail.logId, "");
            EventTracker.track("video_page_view");
        } catch (Throwable th) {
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the player is released so no later tick reads the player.
        super.onDestroy();
        this.timer.stop();
        this.videoPlayer.release();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("STATE_FROM_REPLAY", this.fromReplay);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onStop: playback pauses while the activity is hidden and resumes when it
        // becomes visible again.
        this.videoPlayer.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.videoPlayer.player.pause();
    }

    public final void initViews() {
        this.countDownLayout = findViewById(R.id.xlx_voice_layout_count_down);
        XlxVoiceNotesLayout notesLayout = findViewById(R.id.xlx_voice_notes);
        this.notesLayout = notesLayout;
        // Posting runs the notes animation after the view has been laid out.
        notesLayout.post(notesLayout::startNotesAnimation);
        this.playerView = (TextureView) findViewById(R.id.xlx_voice_player_view);
        this.ratioFrame = (AspectRatioFrameLayout) findViewById(R.id.xlx_voice_ratio_frame);
        this.muteCheckBox = (CheckBox) findViewById(R.id.xlx_voice_cb_mute);
        this.goodsDesc = (TextView) findViewById(R.id.xlx_voice_tv_goods_desc);
        this.goodsLogo = (ImageView) findViewById(R.id.xlx_voice_iv_goods_logo);
        this.goodsName = (TextView) findViewById(R.id.xlx_voice_tv_goods_name);
        this.goodsName2 = (TextView) findViewById(R.id.xlx_voice_tv_goods_name2);
        this.goodsPromotion = (TextView) findViewById(R.id.xlx_voice_tv_goods_promotion);
        this.promotionLayout = findViewById(R.id.xlx_voice_layout_promotion);
        this.introduceLayout = findViewById(R.id.xlx_voice_layout_introduce);
        this.goodsIntroduce = (TextView) findViewById(R.id.xlx_voice_tv_goods_introduce);
        this.featureGroup = (Group) findViewById(R.id.xlx_voice_gp_feature);
        this.googleIntroduceBg = findViewById(R.id.xlx_voice_iv_google_introduce_bg);
        this.trolleyLayout = findViewById(R.id.xlx_voice_layout_trolley);
        this.trolleyTip = (TextView) findViewById(R.id.xlx_voice_tv_trolley_tip);
        this.trolleySubTip = (TextView) findViewById(R.id.xlx_voice_tv_trolley_sub_tip);
        this.countDownText = (TextView) findViewById(R.id.xlx_voice_tv_count_down);
        this.skipText = (TextView) findViewById(R.id.xlx_voice_tv_skip);
        this.countDownDivider = findViewById(R.id.xlx_voice_count_down_divider);
        this.buyLayout = findViewById(R.id.xlx_voice_layout_buy);
        this.buyText = (TextView) findViewById(R.id.xlx_voice_tv_buy);
        this.adIconAnimView = findViewById(R.id.xlx_voice_iv_ad_icon_anim);
        // Endless rotation of the ad icon, handed to an attach-state listener
        ObjectAnimator iconAnimator = ObjectAnimator.ofFloat(this.adIconAnimView, "rotation", 0.0f, 360.0f);
        iconAnimator.setDuration(5000L);
        iconAnimator.setRepeatCount(ValueAnimator.INFINITE);
        iconAnimator.setInterpolator(new LinearInterpolator());
        iconAnimator.start();
        AnimationHelper.AnimatorHolder animatorHolder = new AnimationHelper.AnimatorHolder(iconAnimator);
        this.adIconAnimView.addOnAttachStateChangeListener(new AnimatorAttachListener(animatorHolder));
        this.skipText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                EventTracker.track("video_skip_click");
                SpeechVoiceTiktokMallActivity.this.navigateToLanding();
            }
        });
        this.trolleyLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SpeechVoiceTiktokMallActivity.openBuyUrl(SpeechVoiceTiktokMallActivity.this);
            }
        });
        this.buyLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SpeechVoiceTiktokMallActivity.openBuyUrl(SpeechVoiceTiktokMallActivity.this);
            }
        });
        this.introduceLayout3 = findViewById(R.id.xlx_voice_layout_introduce3);
        this.goodsLogo3 = (ImageView) findViewById(R.id.xlx_voice_iv_goods_logo3);
        this.goodsName3 = (TextView) findViewById(R.id.xlx_voice_tv_goods_name3);
        this.goodsIntroduce3 = (TextView) findViewById(R.id.xlx_voice_tv_goods_introduce3);
        this.buyButton3 = (TextView) findViewById(R.id.xlx_voice_tv_buy3);
        // Closing the third introduce card restores the name and description that the countdown
        // hid.
        findViewById(R.id.xlx_voice_iv_close3).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SpeechVoiceTiktokMallActivity.this.introduceLayout3.setVisibility(View.GONE);
                SpeechVoiceTiktokMallActivity.this.goodsName.setVisibility(View.VISIBLE);
                SpeechVoiceTiktokMallActivity.this.goodsDesc.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each tick computes seconds from the player's millisecond values. Dividing by 1000 at scale 3
     * is exact for whole milliseconds, so the two rounding modes give the same result. Example: a
     * duration of 15000 ms and a position of 9500 ms give maxSecond 15.000 and curSecond 9.500, so
     * the text is 15 − 9.5 + 1 = 6.5, truncated to "6s".
     */
    public final void startCountDown() {
        // Starts with only the count visible; the divider and skip text appear once the skip time
        // is reached.
        this.countDownText.setVisibility(View.VISIBLE);
        this.countDownDivider.setVisibility(View.GONE);
        this.skipText.setVisibility(View.GONE);
        AdvertGoodsInfo goods = this.adDetail.advertGoods;
        // The skip threshold is read once per countdown start, not on every tick.
        BigDecimal skipShowSecond = new BigDecimal(goods.getVideoJumpShowTime());
        this.timer.start(new Runnable() {
            @Override
            public void run() {
                // ExoPlayer reports a non-positive (unset) duration until the media is prepared,
                // so ticks do nothing until then.
                if (SpeechVoiceTiktokMallActivity.this.videoPlayer.player.getDuration() <= 0) {
                    return;
                }
                BigDecimal maxSecond = new BigDecimal(SpeechVoiceTiktokMallActivity.this.videoPlayer.player.getDuration()).divide(BigDecimal.valueOf(1000L), 3, BigDecimal.ROUND_HALF_DOWN);
                BigDecimal curSecond = new BigDecimal(SpeechVoiceTiktokMallActivity.this.videoPlayer.player.getCurrentPosition()).divide(new BigDecimal(1000), 3, BigDecimal.ROUND_HALF_UP);
                SpeechVoiceTiktokMallActivity.this.countDownText.setText(maxSecond.subtract(curSecond).add(BigDecimal.valueOf(1L)).intValue() + "s");
                // The stages are checked from highest to lowest in one else-if chain, so at most
                // one transition happens per tick. A position that is already past 9 s, as after a
                // seek, jumps straight to stage 3 and skips the stage 1 and 2 changes.
                if (curSecond.compareTo(BigDecimal.valueOf(9L)) > 0 && SpeechVoiceTiktokMallActivity.this.stage < 3) {
                    // Buy-button animator type 1 swaps the name and description for the feature
                    // group and slides the introduce layout in from its own negative width,
                    // overshooting to 80, −60 and 40 before settling at 0. Any other type instead
                    // fades or drives the third introduce card from 0 to 1 over 800 ms.
                    if (SpeechVoiceTiktokMallActivity.this.adDetail.advertGoods.getBuyBtnAnimatorType() == 1) {
                        SpeechVoiceTiktokMallActivity.this.stage = 3;
                        SpeechVoiceTiktokMallActivity.this.goodsName.setVisibility(View.GONE);
                        SpeechVoiceTiktokMallActivity.this.goodsDesc.setVisibility(View.GONE);
                        SpeechVoiceTiktokMallActivity.this.featureGroup.setVisibility(View.VISIBLE);
                        SpeechVoiceTiktokMallActivity.this.introduceLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a15_r8);
                        ValueAnimator animator = ValueAnimator.ofFloat(-SpeechVoiceTiktokMallActivity.this.introduceLayout.getWidth(), 80.0f, -60.0f, 40.0f, 0.0f);
                        animator.setDuration(1200L);
                        animator.setInterpolator(new DecelerateInterpolator(0.5f));
                        animator.addUpdateListener(new FeatureAnimUpdateListener(SpeechVoiceTiktokMallActivity.this));
                        animator.start();
                    } else {
                        SpeechVoiceTiktokMallActivity.this.stage = 3;
                        SpeechVoiceTiktokMallActivity.this.introduceLayout3.setVisibility(View.VISIBLE);
                        ValueAnimator animator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator2.setDuration(800L);
                        animator2.addUpdateListener(new IntroduceAnimUpdateListener(SpeechVoiceTiktokMallActivity.this));
                        animator2.addListener(new IntroduceAnimListener(SpeechVoiceTiktokMallActivity.this));
                        animator2.start();
                    }
                } else if (curSecond.compareTo(BigDecimal.valueOf(6L)) > 0 && SpeechVoiceTiktokMallActivity.this.stage < 2) {
                    SpeechVoiceTiktokMallActivity.this.stage = 2;
                    SpeechVoiceTiktokMallActivity.this.buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_ff3360_a30_r5);
                } else if (curSecond.compareTo(BigDecimal.valueOf(5L)) > 0 && SpeechVoiceTiktokMallActivity.this.stage < 1) {
                    SpeechVoiceTiktokMallActivity.this.stage = 1;
                    SpeechVoiceTiktokMallActivity.this.buyLayout.setBackgroundResource(R.drawable.xlx_voice_bg_black_a30_r5);
                    SpeechVoiceTiktokMallActivity.this.promotionLayout.setVisibility(View.VISIBLE);
                    SpeechVoiceTiktokMallActivity.this.introduceLayout.setVisibility(View.VISIBLE);
                    SpeechVoiceTiktokMallActivity.this.featureGroup.setVisibility(View.GONE);
                    SpeechVoiceTiktokMallActivity.this.trolleyLayout.setVisibility(View.GONE);
                    SpeechVoiceTiktokMallActivity.this.introduceLayout.setBackground(null);
                    ValueAnimator animator3 = ValueAnimator.ofFloat(-300.0f, 0.0f);
                    animator3.setDuration(500L);
                    animator3.addUpdateListener(new PromotionAnimUpdateListener(SpeechVoiceTiktokMallActivity.this));
                    animator3.start();
                }
                // The end is treated as reached within 0.2 s of the duration, because the tick may
                // not land exactly on the last frame. A looping video (play type 1) only stops the
                // timer and hides the count. A non-looping one moves to the landing screen once
                // the position reaches the full duration; between the two, the tick continues.
                if (maxSecond.subtract(curSecond).compareTo(BigDecimal.valueOf(0.2d)) < 0) {
                    if (SpeechVoiceTiktokMallActivity.this.adDetail.advertGoods.getPlayType() == 1) {
                        SpeechVoiceTiktokMallActivity.this.timer.stop();
                        SpeechVoiceTiktokMallActivity.this.countDownText.setVisibility(View.GONE);
                        SpeechVoiceTiktokMallActivity.this.countDownDivider.setVisibility(View.GONE);
                        return;
                    } else if (curSecond.compareTo(maxSecond) >= 0) {
                        SpeechVoiceTiktokMallActivity.this.timer.stop();
                        SpeechVoiceTiktokMallActivity.this.navigateToLanding();
                        return;
                    }
                }
                // The skip threshold is compared in seconds; once it is passed, the skip text and
                // its divider stay visible for the rest of this countdown.
                if (curSecond.compareTo(skipShowSecond) >= 0) {
                    SpeechVoiceTiktokMallActivity.this.skipText.setVisibility(View.VISIBLE);
                    SpeechVoiceTiktokMallActivity.this.countDownDivider.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The timer is stopped first so a later tick cannot call this method a second time. The
     * overlays are made INVISIBLE rather than GONE, which keeps their layout space.
     */
    public final void navigateToLanding() {
        this.timer.stop();
        this.countDownLayout.setVisibility(View.INVISIBLE);
        this.adIconAnimView.setVisibility(View.INVISIBLE);
        this.notesLayout.setVisibility(View.INVISIBLE);
        this.muteCheckBox.setVisibility(View.INVISIBLE);
        this.googleIntroduceBg.setVisibility(View.INVISIBLE);
        this.promotionLayout.setVisibility(View.INVISIBLE);
        this.introduceLayout.setVisibility(View.INVISIBLE);
        this.trolleyLayout.setVisibility(View.INVISIBLE);
        this.goodsName.setVisibility(View.INVISIBLE);
        this.goodsDesc.setVisibility(View.INVISIBLE);
        this.introduceLayout3.setVisibility(View.INVISIBLE);
        // Playback continues behind the landing screen unless its play-video flag is 0.
        if (this.adDetail.advertGoods.getLandingPlayVideo() == 0) {
            this.videoPlayer.player.pause();
        }
        this.countDownText.setVisibility(View.GONE);
        this.countDownDivider.setVisibility(View.GONE);
        // The file name joins the log id and the current position in milliseconds, for example
        // logId "abc" at 12345 ms gives "abc-12345.jpg" in the cache directory. The frame is read
        // from the TextureView, so it holds only the video and none of the overlays.
        File bitmapFile = new File(getCacheDir(), this.adDetail.logId + "-" + this.videoPlayer.player.getCurrentPosition() + ".jpg");
        Bitmap videoFrame = this.playerView.getBitmap();
        // Page type 1 opens the full landing activity and any other value opens the popup landing.
        // Both get the same extras and request code 976, which onActivityResult checks.
        if (this.adDetail.advertGoods.getPageType() == 1) {
            Intent intent = new Intent(this, SpeechVoiceTiktokMallLandingActivity.class);
            intent.putExtra("data", this.adDetail);
            intent.putExtra("EXTRA_BACKGROUND_FILE", BitmapUtil.saveBitmap(videoFrame, bitmapFile));
            intent.putExtra("EXTRA_FROM_REPLAY", this.fromReplay);
            startActivityForResult(intent, 976);
        } else {
            Intent intent = new Intent(this, SpeechVoiceTiktokMallPopupLandingActivity.class);
            intent.putExtra("data", this.adDetail);
            intent.putExtra("EXTRA_BACKGROUND_FILE", BitmapUtil.saveBitmap(videoFrame, bitmapFile));
            intent.putExtra("EXTRA_FROM_REPLAY", this.fromReplay);
            startActivityForResult(intent, 976);
        }
        // The fade transition applies to whichever landing activity was just started.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
