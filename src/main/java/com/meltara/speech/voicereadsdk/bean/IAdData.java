package com.meltara.speech.voicereadsdk.bean;

/**
 * What the experience page reads of its ad.
 */
public interface IAdData {
    String getTagId();

    String getAdName();

    String getPackageName();

    String getIconUrl();

    AdReward getReward();

    /** Whether the ad is an experience ad, whose reward needs the app tried out. */
    boolean isExperience();
}
