/*
 * Holds the ad, log and tag ids of a click and the page it came from. Each is filled through a
 * setter, and the class has no getters.
 */
package com.meltara.speech.voicereadsdk.bean.req;

/**
 * What a click report sends to the ad server.
 */
public class BaseAppInfo {
    private String adId;
    private String logId;
    private String tagId;
    private String fromPage;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }
}
