package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The action button; while a download runs it shows the progress.
 */
public class XlxVoiceDownloadButton extends TextView {
    public XlxVoiceDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        setText("下载中 " + progress + "%");
    }
}
