package com.meltara.speech.ui.guide;

import android.view.View;

/**
 * Shows the guide that points at the page's action until it is dismissed.
 */
public class GuideController {
    private final View guideView;

    public GuideController(View guideView) {
        this.guideView = guideView;
        guideView.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        guideView.setVisibility(View.GONE);
    }
}
