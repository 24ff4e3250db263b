/*
 * Data for the experience page, with private fields, getters and no setters, so nothing in the
 * class changes them after they are filled. It covers the ad's name, introduction, logo and tags,
 * several int settings for the page, and a download URL. Two nested types hold the guide steps and
 * the already-installed check.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The experience page's info from the ad server: the app, its guide steps, and the page's waits.
 */
public class ExperienceAdvertPageInfo {
    private String adName;
    private int pageMode;
    private int btnTipsShow;
    private String sponsorLogo;
    private String adIntroduce;
    private int delaySeconds;
    private String guideTip;
    /**
     * One entry for each guide step, in the order received.
     */
    private List<GuideListDTO> guideList;
    private List<String> advertTags;
    /**
     * Settings for the case where the app is already installed: the button text and the
     * getNewAdvert value.
     */
    private UserHasInstallCheckDTO userHasInstallCheck;
    private int downloadCompleteTipsShow;
    private int downloadCompleteWaitSecond;
    private int quitToExperienceWaitSecond;
    private String downloadUrl;

    public String getAdName() {
        return adName;
    }

    public int getPageMode() {
        return pageMode;
    }

    public int getBtnTipsShow() {
        return btnTipsShow;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public String getGuideTip() {
        return guideTip;
    }

    public List<GuideListDTO> getGuideList() {
        return guideList;
    }

    public List<String> getAdvertTags() {
        return advertTags;
    }

    public UserHasInstallCheckDTO getUserHasInstallCheck() {
        return userHasInstallCheck;
    }

    public int getDownloadCompleteTipsShow() {
        return downloadCompleteTipsShow;
    }

    public int getDownloadCompleteWaitSecond() {
        return downloadCompleteWaitSecond;
    }

    public int getQuitToExperienceWaitSecond() {
        return quitToExperienceWaitSecond;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * One guide step, with its title, content, tip text and step name.
     */
    public static class GuideListDTO {
        private String title;
        private String content;
        private String guideTip;
        private String stepName;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getGuideTip() {
            return guideTip;
        }

        public String getStepName() {
            return stepName;
        }
    }

    /**
     * The already-installed settings: a button text and an int, getNewAdvert.
     */
    public static class UserHasInstallCheckDTO {
        private String showBtn;
        private int getNewAdvert;

        public String getShowBtn() {
            return showBtn;
        }

        /**
         * A bean-style getter for a field that is itself named getNewAdvert, which is why the name
         * has get twice.
         */
        public int getGetNewAdvert() {
            return getNewAdvert;
        }
    }
}
