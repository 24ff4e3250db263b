package com.meltara.speech.voicereadsdk.bean.resp;

import java.io.Serializable;

/**
 * The over page that follows an ad: its texts, the action button's text and the app's download URL.
 */
public class OverPageResult implements Serializable {
    private String title;
    private String content;
    private String buttonMsg;
    private String downloadUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonMsg() {
        return buttonMsg;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
