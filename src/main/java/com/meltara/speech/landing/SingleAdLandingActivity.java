/*
 * Base screen for a single goods advert; subclasses supply the layout. On create it reads the ad
 * detail and a background file path from the intent, binds the views, then fills them from the
 * goods info. The back button can stay hidden for a set number of seconds, and the ad-show report
 * is sent when the button appears, or at once when there is no delay. Replay finishes with result
 * code 658, and the buy control reports a click and opens the goods link.
 */
package com.meltara.speech.landing;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.data.EventTracker;
import com.meltara.speech.report.ReportHelper;
import com.meltara.speech.util.AdShowReporter;
import com.meltara.speech.util.GoodsLinkHelper;
import com.meltara.speech.util.ImageLoader;
import com.meltara.speech.util.LandingExitManager;
import com.meltara.speech.util.SafeClickListener;
import com.meltara.speech.util.ScreenHelper;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import java.util.HashMap;

public abstract class SingleAdLandingActivity extends BaseActivity {

    public TextView subtitleView;
    public TextView introduceView;
    public TextView goTiktokView;
    public TextView replayView;
    public ImageView goTiktokBgView;

    public XzVoiceRoundImageView adIconView;

    public String backgroundFile;

    public SingleAdDetailResult adDetail;

    public View backButton;

    /**
     * closeRunnable is posted to this handler and removed in onDestroy, so a pending reveal does
     * not run after the screen is gone.
     */
    public Handler handler = new Handler();
    public Runnable closeRunnable;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.setup(this);
        setContentView(getLayoutId());
        // initViews reads adDetail and fillGoodsInfo writes to the bound views, so this order must
        // hold; a null "data" extra makes initViews throw when it reads advertGoods.
        adDetail = getIntent().getParcelableExtra("data");
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");
        initViews();
        fillGoodsInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (closeRunnable != null) {
            handler.removeCallbacks(closeRunnable);
        }
    }

    /**
     * Not calling super keeps the system back key from finishing the screen.
     */
    @Override
    public void onBackPressed() {
        // 商品落地页禁止返回
    }

    public void fillGoodsInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "7");
        map.put("landing_type", 0);
        // Records a landing_page_view event with type 7 and landing type 0 before the views are
        // filled.
        EventTracker.track("landing_page_view", map);

        AdvertGoodsInfo info = adDetail.advertGoods;

        String subtitle = info.getSubtitle();
        // With no subtitle only the goods name shows; otherwise, for example, name "Tea" and
        // subtitle "500g" give "Tea / 500g".
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(info.getGoodsName());
        } else {
            subtitleView.setText(info.getGoodsName() + " / " + subtitle);
        }
        introduceView.setText(info.getGoodsIntroduction());
        goTiktokView.setText(info.getBuyButton());
        String goodPic = info.getGoodPic();
        ImageLoader.getInstance().loadImage(this, goodPic, adIconView);

        replayView.setText(info.getPageButton());
    }

    public void initViews() {
        backButton = findViewById(R.id.xlx_voice_back);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        subtitleView = findViewById(R.id.xlx_voice_tv_subtitle);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);
        goTiktokView = findViewById(R.id.xlx_voice_tv_go_tiktok);
        replayView = findViewById(R.id.xlx_voice_tv_replay);
        ImageView adBgView = findViewById(R.id.xlx_voice_iv_bg);

        goTiktokBgView = findViewById(R.id.xlx_voice_tv_go_tiktok_bg);
        ImageLoader.getInstance().loadGifImage(this, R.drawable.xlx_voice_tiktok_mall_btn_bg, goTiktokBgView);

        int pageCloseShowTime = adDetail.advertGoods.getPageCloseShowTime();
        // A delay of 5 keeps the back button invisible, still taking layout space, and posts the
        // reveal 5000 ms later; zero or negative leaves it shown and reports the ad show
        // immediately.
        if (pageCloseShowTime > 0) {
            closeRunnable = this::showBackButton;
            backButton.setVisibility(View.INVISIBLE);
            handler.postDelayed(closeRunnable, pageCloseShowTime * 1000);
        } else {
            AdShowReporter.report(adDetail.logId, adDetail.icpmOne);
        }
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                EventTracker.track("landing_back_click");
                LandingExitManager.Holder.INSTANCE.exit();
            }
        });
        replayView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                EventTracker.track("shopping_replay");
                // Result code 658 is what the starting activity receives when the user chooses
                // replay.
                setResult(658);
                finish();
            }
        });
        goTiktokBgView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                EventTracker.track("shopping_click");
                // The click report carries the ad, log and tag ids with from-page "3" before the
                // goods link is opened.
                BaseAppInfo info = new BaseAppInfo();
                info.setAdId(adDetail.adId);
                info.setLogId(adDetail.logId);
                info.setTagId(adDetail.tagId);
                info.setFromPage("3");
                ReportHelper.reportClick(info);
                GoodsLinkHelper.open(SingleAdLandingActivity.this, adDetail.logId, adDetail.advertGoods.getBuyUrlType(), adDetail.advertGoods.getBuyUrl(), adDetail.advertGoods.getPackageNames(), adDetail.advertGoods.getUnInstallTips());
            }
        });
    }

    /**
     * Runs from the delayed post. It reveals the back button and sends the deferred ad-show
     * report, so each create reports once on either path.
     */
    private void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
        AdShowReporter.report(adDetail.logId, adDetail.icpmOne);
    }
}
