package com.meltara.speech.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

/**
 * Shown as the experience page opens: what to do for the reward.
 */
public class EventDialog extends AlertDialog {
    public EventDialog(Context context) {
        super(context);
        setMessage("下载并体验应用，即可领取奖励");
        setButton(BUTTON_POSITIVE, "知道了", (OnClickListener) null);
    }

    public void onPageInfo(ExperienceAdvertPageInfo pageInfo, String rewardInfo) {
        setMessage("下载并体验【" + pageInfo.getAdName() + "】，即可领取" + rewardInfo);
    }
}
