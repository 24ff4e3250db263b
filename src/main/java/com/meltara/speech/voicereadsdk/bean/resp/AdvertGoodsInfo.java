/*
 * Goods data for a goods ad, with private fields that are read only through getters. The mall page
 * shows the goods name and buy button text and plays videoPath. When a buy link opens, it passes
 * buyUrlType, packageNames and unInstallTips to GoodsLinkHelper.open. It also passes
 * videoJumpShowTime as a BigDecimal to MallVideoProgressRunnable, together with the video length
 * in seconds.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The goods of a goods ad: its texts, picture, video and buy link, and how its pages behave.
 */
public class AdvertGoodsInfo {
    private String goodsName;
    private String subtitle;
    private String goodsIntroduction;
    private String goodPic;
    private String buyButton;
    private String pageButton;
    private String trolleyTip;
    private String trolleySubTip;
    private String videoJumpShowText;
    /**
     * The mall page gives this to ExoPlayer as a URI.
     */
    private String videoPath;
    private String buyUrl;
    private int buyUrlType;
    /**
     * One of these packages must be installed for an app link to open. A null or empty list makes
     * every app link show unInstallTips instead.
     */
    private List<String> packageNames;
    /**
     * Toast text shown in place of an app link when none of packageNames is installed.
     */
    private String unInstallTips;
    private int pageCloseShowTime;
    /**
     * Passed to MallVideoProgressRunnable next to the video's duration in seconds.
     */
    private int videoJumpShowTime;
    private int showType;
    private int playType;
    private int buyBtnAnimatorType;
    private int landingPlayVideo;
    private int pageType;

    public String getGoodsName() {
        return goodsName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getGoodsIntroduction() {
        return goodsIntroduction;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getBuyButton() {
        return buyButton;
    }

    public String getPageButton() {
        return pageButton;
    }

    public String getTrolleyTip() {
        return trolleyTip;
    }

    public String getTrolleySubTip() {
        return trolleySubTip;
    }

    public String getVideoJumpShowText() {
        return videoJumpShowText;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    /** 1: an app link, opened only when one of the package names is installed; else a web link. */
    public int getBuyUrlType() {
        return buyUrlType;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }

    public int getPageCloseShowTime() {
        return pageCloseShowTime;
    }

    public int getVideoJumpShowTime() {
        return videoJumpShowTime;
    }

    public int getShowType() {
        return showType;
    }

    public int getPlayType() {
        return playType;
    }

    public int getBuyBtnAnimatorType() {
        return buyBtnAnimatorType;
    }

    public int getLandingPlayVideo() {
        return landingPlayVideo;
    }

    public int getPageType() {
        return pageType;
    }
}
