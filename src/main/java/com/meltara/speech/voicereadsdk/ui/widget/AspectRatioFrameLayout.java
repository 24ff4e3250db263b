/*
 * Lets FrameLayout measure as usual, then, if an aspect ratio is set, measures again at exact
 * sizes derived from that ratio and the resize mode.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame sized to its content's aspect ratio: 0 fits inside, 1 keeps the width, 2 the height,
 * 3 fills the frame, 4 (the default) covers it and crops.
 */
public class AspectRatioFrameLayout extends FrameLayout {
    private int resizeMode = 4;
    /**
     * The content's width over its height; 0 or less leaves the first measure in place.
     */
    private float aspectRatio;

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio <= 0 || resizeMode == 3 || height == 0) {
            return;
        }
        float viewRatio = (float) width / height;
        // Example with a 1000x500 frame (viewRatio 2) and aspectRatio 1.5. Mode 0 takes the else
        // branch and gives 750x500, which fits inside the frame. Mode 4 keeps the width and gives
        // 1000x666, which is taller than the frame.
        if (resizeMode == 1 || (resizeMode == 0 && aspectRatio > viewRatio) || (resizeMode == 4 && aspectRatio < viewRatio)) {
            height = (int) (width / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        // A second pass with EXACTLY specs, so the children are measured at the new size.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
