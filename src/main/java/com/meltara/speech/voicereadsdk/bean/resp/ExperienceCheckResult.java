package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * How far the user's experience of the app is: the seconds still needed, and whether it is complete.
 */
public class ExperienceCheckResult {
    private int needSecond;
    private int complete;

    public int getNeedSecond() {
        return needSecond;
    }

    public boolean isComplete() {
        return complete == 1;
    }
}
