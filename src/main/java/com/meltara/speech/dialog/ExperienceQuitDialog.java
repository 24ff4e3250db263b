/*
 * Builds the quit prompt for the experience step: the message names the ad and its reward, and the
 * ad's icon, loaded from its URL, becomes the dialog's view.
 */
package com.meltara.speech.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.meltara.speech.util.ImageLoader;

public class ExperienceQuitDialog extends QuitDialog {
    public ExperienceQuitDialog(Context context, String adName, String iconUrl, String rewardInfo) {
        super(context, "再体验一会儿【" + adName + "】即可领取" + rewardInfo + "，确定离开吗？");
        ImageView icon = new ImageView(context);
        ImageLoader.getInstance().loadImage(context, iconUrl, icon);
        setView(icon);
    }
}
