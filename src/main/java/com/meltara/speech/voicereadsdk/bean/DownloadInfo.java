/*
 * URL and save path of one download. ApkDownloader.startDownload reads both and keys its task ids
 * by the save path.
 */
package com.meltara.speech.voicereadsdk.bean;

public class DownloadInfo {
    private String url;
    private String savePath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
