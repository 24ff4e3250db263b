/*
 * An ad's reward as read from server data: display text, amount and name.
 */
package com.meltara.speech.voicereadsdk.bean;

public class AdReward {
    private String rewardInfo;
    /**
     * A float, so amounts such as 1.5 can be stored.
     */
    private float rewardCount;
    private String rewardName;

    /** The reward as text, such as "1.5元红包". */
    public String getRewardInfo() {
        return rewardInfo;
    }

    public float getRewardCount() {
        return rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }
}
