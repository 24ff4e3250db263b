package com.meltara.speech.voicereadsdk.bean;

/**
 * A download's state as the web page's download_result receives it.
 */
public class WebDownloadInfoBean {
    public final String adName;
    public final String packageName;
    public final String progress;
    public final boolean complete;

    public WebDownloadInfoBean(String adName, String packageName, String progress, boolean complete) {
        this.adName = adName;
        this.packageName = packageName;
        this.progress = progress;
        this.complete = complete;
    }
}
