/*
 * Handles a click on the mall landing page's buy action: it records a shopping_click event and
 * then opens the goods' buy URL through the activity's static helper.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.data.EventTracker;
import com.meltara.speech.util.SafeClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMallLandingActivity;

public class MallBuyClickListener extends SafeClickListener {

    public final SpeechVoiceMallLandingActivity activity;
    public final AdvertGoodsInfo goodsInfo;

    public MallBuyClickListener(SpeechVoiceMallLandingActivity activity, AdvertGoodsInfo goodsInfo) {
        this.activity = activity;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onSafeClick(View v) {
        EventTracker.track("shopping_click");
        // The goods info is fixed at construction, so each click opens that item's buy URL.
        SpeechVoiceMallLandingActivity.openBuyUrl(activity, goodsInfo.getBuyUrl());
    }
}
