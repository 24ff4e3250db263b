/*
 * Drives a three-step guide landing screen for an experience ad: it fills the header, tags and
 * step texts from page info, then advances a step indicator as download, install and check-result
 * callbacks arrive. The first progress update that arrives while the content is unscrolled starts
 * a one-time collapse, where startProgressAnimation scrolls the content and applyTransition moves
 * the icon and name into a title row. updateStepView is the shared point where stepIndex is stored
 * and where check marks, colors, description text and the tip bubble's constraints are rebuilt.
 * The reward dialog is built once and reused, while quit and install-check dialogs are built on
 * each use, and their callbacks lead back to onPageClosed or the download state.
 */
package com.meltara.speech.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.meltara.speech.anim.GestureHelper;
import com.meltara.speech.data.EventTracker;
import com.meltara.speech.util.ImageLoader;
import com.meltara.speech.util.RewardFormatter;
import com.meltara.speech.util.SafeClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.ui.widget.CircularProgressView;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownCloseImg;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceGlitterImage;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;
import com.meltara.speech.dialog.InstallCheckDialog;
import com.meltara.speech.dialog.QuitDialog;
import com.meltara.speech.dialog.RewardDialog;
import com.meltara.speech.dialog.ExperienceQuitDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Landing page with three guide steps. Once download progress starts, the header collapses into a
 * title row, and subclasses set the length of that collapse through getCollapseDistance.
 */
public abstract class ExperienceLandingPage extends ExperienceBasePage {

    public ViewGroup tagLayout;
    public TextView appNameText;
    public TextView introduceText;
    public TextView stepTitleText;
    public XlxVoiceGlitterImage nextGlitterImage;
    public TextView stepNameText;
    public TextView stepDescText;
    public ImageView gestureImage;
    public ImageView pauseImage;
    public ViewGroup scrollView;
    public boolean pageViewTracked = false;
    public List<? extends View> stepCheckViews;
    /**
     * Last step index given to updateStepView or set by restoreStepState; step i counts as done
     * when stepIndex is greater than i, and 3 marks all three steps.
     */
    public int stepIndex;
    public ViewGroup stepTipsLayout;
    public TextView stepActionText;
    /**
     * Indexed by min(2, stepIndex), so these three entries cover every step index, including 3.
     */
    public final List<Integer> stepTipDrawables = Arrays.asList(R.drawable.xlx_voice_landing_multiple_reward_step_tips1, R.drawable.xlx_voice_landing_multiple_reward_step_tips2, R.drawable.xlx_voice_landing_multiple_reward_step_tips3);
    public CountDownCloseImg closeButton;
    public ConstraintLayout stepLayout;
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    public ValueAnimator progressAnimator;
    public CircularProgressView progressView;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<TextView> stepTexts;
    public ValueAnimator scaleAnimator;
    public TextView downloadButton;
    public XlxVoiceRewardView rewardView;
    public RewardDialog rewardDialog;
    /**
     * Matches the whole text, and group 2 is the first run of digits directly followed by 秒; for
     * example "a30秒b" gives "30". The prefix is reluctant, so an earlier number followed by that
     * character wins.
     */
    public Pattern secondsPattern = Pattern.compile("^(.|\\n)*?(\\d+)秒(.|\\n)*$");
    /**
     * Set in onPageClosed and checked by animateShowView, so a delayed reveal does not show a view
     * after the page has closed.
     */
    public boolean pageClosed = false;
    /**
     * True after a continue click has shown the download-complete countdown, so the next continue
     * click skips the countdown and starts the download.
     */
    public boolean downloadWaiting = false;
    public XzVoiceRoundImageView iconImage;
    public TextView alreadyInstallText;
    public CheckBox alreadyInstallCheckBox;

    @Override
    public void showPageInfo(ExperienceAdvertPageInfo pageInfo) {
        if (eventDialog != null) {
            eventDialog.onPageInfo(pageInfo, getReward().getRewardInfo());
        }

        // pageViewTracked limits the page-view event to one per page instance, however many times
        // page info is delivered.
        if (adInfo.isExperience() && !pageViewTracked) {
            pageViewTracked = true;
            HashMap<String, Object> param = new HashMap<>();
            param.put("ad_name", pageInfo.getAdName());
            param.put("type", pageInfo.getPageMode());
            param.put("landing_type", 0);
            EventTracker.track("landing_page_view", param);
        }

        if (rewardDialog != null) {
            rewardDialog.showPageInfo(pageInfo);
        }

        // A value of 1 shows the gesture hint; any other value pulses the download button instead.
        if (pageInfo.getBtnTipsShow() == 1) {
            gestureImage.setVisibility(View.VISIBLE);
        } else {
            showPulseAnimation();
        }

        ImageLoader.getInstance().loadImage(this, pageInfo.getSponsorLogo(), iconImage);

        // Once the header has collapsed (content scrolled), the longer title form is kept,
        // matching the one that restoreStepState sets.
        String adName = scrollView.getScrollY() == 0 ? pageInfo.getAdName() : "【" + pageInfo.getAdName() + "】的语音红包";
        appNameText.setText(adName);

        introduceText.setText(pageInfo.getAdIntroduce());

        closeButton.startCountDown(pageInfo.getDelaySeconds(), true, false, "");

        // The ${rewardName} placeholder is replaced with the reward text in a highlight color, and
        // Html.fromHtml renders the font tag.
        stepTitleText.setText(Html.fromHtml(pageInfo.getGuideTip().replace("${rewardName}", "<font color='#FFE034'>" + getReward().getRewardInfo() + "</font>")));
        // Bounded by both sizes, so extra guide entries or extra step text views are ignored.
        for (int i = 0; i < stepTexts.size() && i < pageInfo.getGuideList().size(); i++) {
            TextView textView = stepTexts.get(i);
            textView.setText(pageInfo.getGuideList().get(i).getTitle());
        }

        // Old tags are cleared first, so repeated page-info deliveries do not duplicate tag views.
        tagLayout.removeAllViews();
        for (String tag : pageInfo.getAdvertTags()) {
            View tagView = getLayoutInflater().inflate(R.layout.xlx_voice_item_landing_multiple_reward_tag, tagLayout, false);
            TextView tv = tagView.findViewById(R.id.xlx_voice_tv_tag_name);
            tv.setText(tag);
            tagLayout.addView(tagView);
        }

        // Reapplies the current step so its name and description are taken from the newly
        // delivered guide list.
        updateStepView(stepIndex);

        // The label of the already-installed link comes from the stored page info's install-check
        // block, when present.
        if (this.pageInfo.getUserHasInstallCheck()!=null){
            alreadyInstallText.setText(this.pageInfo.getUserHasInstallCheck().getShowBtn());
        }
    }

    public void scrollContent(int scrollY) {

        // While the reward view's show animation runs, it is shifted up by the same offset so it
        // moves with the scrolled content.
        if (rewardView.showAnimator != null && rewardView.showAnimator.isRunning()) {
            rewardView.setTranslationY(-scrollY);
        }
        scrollView.setScrollY(scrollY);
    }

    @Override
    public void onContinueClick() {
        // The countdown path needs complete-tips enabled (value 1), a wait of 0 or more (-1
        // disables it), no reward dialog on screen, no pending countdown and an active page;
        // otherwise the download starts at once.
        if (pageInfo != null && pageInfo.getDownloadCompleteTipsShow() == 1 && pageInfo.getDownloadCompleteWaitSecond() > -1 &&
                (rewardDialog == null || !rewardDialog.isShowing()) &&
                !downloadWaiting &&
                active
        ) {
            downloadWaiting = true;
            getRewardDialog().showCountdown(pageInfo.getDownloadCompleteWaitSecond());
        } else {
            downloadWaiting = false;
            downloadState.startDownload(this, true);
            continueStep = 1;
        }
    }

    @Override
    public void onDownloadPaused() {
        // Pauses the underlying task when one exists; the pause icon and 60% progress alpha are
        // reversed in onDownloadResumed.
        BaseDownloadTask task = downloadState.taskHolder.task;
        if (task != null) {
            task.pause();
        }
        pauseImage.setVisibility(View.VISIBLE);
        progressView.setAlpha(0.6f);
    }

    @Override
    public void onDownloadResumed() {
        super.onDownloadResumed();
        pauseImage.setVisibility(View.GONE);
        progressView.setAlpha(1);
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    public void showQuitDialog() {
        // Back presses do nothing until the close button's countdown allows closing.
        if (closeButton.canClose) {
            final QuitDialog quitDialog = createQuitDialog();
            quitDialog.confirmListener = new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    quitDialog.dismiss();
                    if (pageInfo != null) {
                        // On confirm, a running download with a positive quit wait shows the
                        // experience countdown, and a completed download with a wait of 0 or more
                        // shows the reward countdown; only when neither applies does the page
                        // close.
                        if (downloadState.isDownloading() && pageInfo.getQuitToExperienceWaitSecond() > 0) {
                            getExperienceDialog().startCountdown(pageInfo.getQuitToExperienceWaitSecond());
                            return;
                        }
                        if (downloadState.isCompleted() && pageInfo.getDownloadCompleteWaitSecond() > -1) {
                            getRewardDialog().showCountdown(pageInfo.getDownloadCompleteWaitSecond());
                            return;
                        }
                    }
                    onPageClosed();
                }
            };
            quitDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return, an open reward dialog is dismissed if the download is running again;
        // otherwise any event dialog on screen is dismissed.
        if (rewardDialog != null && rewardDialog.isShowing()) {
            if (downloadState.isDownloading()) {
                getRewardDialog().dismiss();
            } else {
                if (eventDialog != null && eventDialog.isShowing()) {
                    eventDialog.dismiss();
                }
            }
        }
        // When the page is not restored, the step is realigned with the download state: back to
        // step 0 when not downloading (with full progress if completed), or step 1 while
        // downloading.
        if (!restored) {
            boolean downloading = downloadState.isDownloading();
            boolean completed = downloadState.isCompleted();
            if (!downloading && stepIndex != 0) {
                updateStepView(0);
                if (completed) {
                    progressView.setProgress(100);
                }
            } else if (downloading && stepIndex != 1) {
                updateStepView(1);
            }
        }
    }

    /**
     * The other methods use these view fields without null checks, so this has to run before page
     * info or download callbacks arrive.
     */
    public void initViews() {
        tagLayout = findViewById(R.id.xlx_voice_layout_tag);
        appNameText = findViewById(R.id.xlx_voice_tv_app_name);
        introduceText = findViewById(R.id.xlx_voice_tv_app_introduce);

        stepTitleText = findViewById(R.id.xlx_voice_tv_step_title);
        gestureImage = findViewById(R.id.xlx_voice_iv_gesture);

        rewardView = findViewById(R.id.xlx_voice_reward_view);

        closeButton = findViewById(R.id.xlx_voice_icon_back);
        scrollView = findViewById(R.id.xlx_voice_scroll_view);
        iconImage = findViewById(R.id.xlx_voice_iv_icon);
        pauseImage = findViewById(R.id.xlx_voice_iv_pause);
        // List order matches step indices 0 to 2 as used by updateStepView.
        stepTexts = Arrays.asList(findViewById(R.id.xlx_voice_tv_step1), findViewById(R.id.xlx_voice_tv_step2), findViewById(R.id.xlx_voice_tv_step3));
        progressView = findViewById(R.id.xlx_voice_progress);
        CheckedTextView checkStep1 = findViewById(R.id.xlx_voice_cb_step1);
        stepCheckViews = Arrays.asList(checkStep1, findViewById(R.id.xlx_voice_cb_step2), findViewById(R.id.xlx_voice_cb_step3));
        stepLayout = findViewById(R.id.xlx_voice_layout_step);

        stepTipsLayout = findViewById(R.id.xlx_voice_layout_step_tips);
        stepActionText = findViewById(R.id.xlx_voice_tv_step_action);
        // The tips area stays disabled until updateActionVisibility enables it; a click on it then
        // closes the page.
        stepTipsLayout.setEnabled(false);
        stepTipsLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onPageClosed();
            }
        });
        stepNameText = findViewById(R.id.xlx_voice_tv_step_name);
        stepDescText = findViewById(R.id.xlx_voice_tv_step_desc);
        downloadButton = findViewById(R.id.xlx_voice_download_button);
        nextGlitterImage = findViewById(R.id.xlx_voice_iv_next);
        GestureHelper.setup(gestureImage);

        // Only the first step's check view starts the download.
        checkStep1.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                onDownloadClick(true);
            }
        });

        alreadyInstallText = findViewById(R.id.xlx_voice_tv_already_install);
        alreadyInstallText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        alreadyInstallText.getPaint().setAntiAlias(true);
        alreadyInstallText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Ticks the checkbox and opens an install-check dialog whose click and dismiss
                // listeners are bound to this page.
                EventTracker.track("experience_already_install_click");
                alreadyInstallCheckBox.setChecked(true);

                final InstallCheckDialog installCheckDialog = new InstallCheckDialog(ExperienceLandingPage.this, pageInfo);
                installCheckDialog.listener = new ExperienceInstallClickListener(ExperienceLandingPage.this);
                installCheckDialog.setOnDismissListener(new InstallCheckDismissListener(ExperienceLandingPage.this));
                installCheckDialog.show();
            }
        });
        alreadyInstallCheckBox = findViewById(R.id.xlx_voice_cb_already_install);

        // The already-installed link and checkbox are shown only for experience ads.
        updateAlreadyInstall(adInfo.isExperience());
    }

    public QuitDialog createQuitDialog() {
        return new ExperienceQuitDialog(this, adInfo.getAdName(), adInfo.getIconUrl(), getReward().getRewardInfo());
    }

    public abstract int getCollapseDistance();

    public RewardDialog getRewardDialog() {
        // Built once; later calls return the same dialog, so its cancel listener and page info
        // persist.
        if (rewardDialog == null) {
            AdReward reward = getReward();
            rewardDialog = new RewardDialog(ExperienceLandingPage.this, adInfo.getAdName(), RewardFormatter.format(reward.getRewardCount()), reward.getRewardName());
            if (pageInfo != null) {
                rewardDialog.showPageInfo(pageInfo);
            }
            rewardDialog.cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel always closes the page, but the dialog is dismissed only when the
                    // download has not completed.
                    if (!downloadState.isCompleted()) {
                        dialog.dismiss();
                    }
                    onPageClosed();
                }
            };
        }
        return rewardDialog;
    }

    public void restoreStepState() {
        // Prepares the collapsed layout: hides the install link, shows the steps, switches to the
        // long title and stops the next-button glitter.
        updateAlreadyInstall(false);
        stepLayout.setVisibility(View.VISIBLE);
        String adName = adInfo.getAdName();
        String titleName = "【" + adName + "】的语音红包";
        appNameText.setText(titleName);

        if (nextGlitterImage.glitterAnimator != null) {
            nextGlitterImage.glitterAnimator.cancel();
            nextGlitterImage.glitterAnimator = null;
        }

        // Sets stepIndex without calling updateStepView: 3 when restored, 1 while downloading, 0
        // with full progress when completed, and unchanged otherwise.
        if (restored) {
            stepIndex = 3;
        } else if (downloadState.isDownloading()) {
            stepIndex = 1;
        } else if (downloadState.isCompleted()) {
            stepIndex = 0;
            progressView.setProgress(100);
            stepTexts.get(0).setTextColor(Color.parseColor("#FFE034"));
        }
    }

    public void startProgressAnimation() {
        // Runs first so the step layout is visible before its alpha is animated in.
        restoreStepState();

        int collapseDistance = getCollapseDistance();
        // The animated value serves both as the scroll offset in pixels and, divided by
        // collapseDistance, as the 0..1 progress. With 200, the value 50 scrolls 50px at progress
        // 0.25. collapseDistance must be positive.
        progressAnimator = ValueAnimator.ofInt(0, collapseDistance);
        progressAnimator.setDuration(800);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                float progress = animatedValue * 1.0f / collapseDistance;
                scrollContent(animatedValue);
                applyTransition(progress);
            }
        });
        progressAnimator.start();
    }

    public CharSequence buildDescText(String desc, String tips) {
        StringBuilder content = new StringBuilder(desc);
        // Tips are appended on a new line only when non-empty; every newline, including any in
        // desc, becomes a line break, so "A" with "B" gives "A<br/>B".
        if (!TextUtils.isEmpty(tips)) {
            content.append("\n");
            content.append(tips);
        }
        return Html.fromHtml(content.toString().replace("\n", "<br/>"));
    }

    @Override
    public void onProgressComplete() {
        // Completion shows full progress and returns the indicator to step 0, where updateStepView
        // offers the install action.
        progressView.setProgress(100);
        updateStepView(0);
    }

    // Moves the icon and app name into the collapsed header while fading the tags out and the steps in.
    public void applyTransition(float progress) {
        // Icon scale runs from 1 at progress 0 down to 0.47 at progress 1; a 100px icon ends 47px
        // wide.
        float dpIconScale = 1.0f - 0.53f * progress;
        float iconWidth = iconImage.getWidth() * dpIconScale;
        float namePadding = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_12);
        float textWidth = appNameText.getWidth();
        int totalWidth = scrollView.getWidth();
        float secondPartWidth = iconWidth + namePadding + textWidth;
        // Left margin that centers the icon, gap and name row within the scroll view; with width
        // 1000, icon 47, gap 12 and name 300, it is (1000 - 359) / 2 = 320.5.
        float afterFirstInterval = (totalWidth - secondPartWidth) / 2f;
        float dp5 = getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_5) * -progress;

        // A top-left pivot keeps the scaled icon's left and top edges where the translations place
        // them.
        iconImage.setPivotX(0);
        iconImage.setPivotY(0);
        iconImage.setTranslationY(dp5);

        // Multiplying by progress moves the icon gradually, so its left edge reaches the centered
        // margin at progress 1.
        iconImage.setTranslationX((afterFirstInterval - iconImage.getLeft()) * progress);
        iconImage.setScaleX(dpIconScale);
        iconImage.setScaleY(dpIconScale);
        // The icon stroke blends from red to white as the header collapses.
        int iconBoxColor = (Integer) argbEvaluator.evaluate(progress, Color.parseColor("#C6032A"), Color.parseColor("#FFFFFF"));
        iconImage.setStrokeColor(iconBoxColor);

        float imageHeight = iconImage.getHeight() * dpIconScale;
        // Half the height difference between the scaled icon and the name, used to center the name
        // vertically beside the icon.
        float secondGap = (imageHeight - appNameText.getHeight()) / 2;
        appNameText.setTranslationX((afterFirstInterval + iconWidth + namePadding - appNameText.getLeft()) * progress);
        appNameText.setTranslationY((dp5 + iconImage.getTop() + secondGap - appNameText.getTop()) * progress);

        tagLayout.setAlpha(1 - progress);
        stepLayout.setAlpha(progress);
        nextGlitterImage.setAlpha(1 - progress);
    }

    @Override
    public void onProgressUpdate(int progress) {
        progressView.setProgress(progress);
        stepTexts.get(0).setTextColor(Color.parseColor("#FFE034"));
        // Only the first update while unscrolled starts the collapse; after that progressAnimator
        // is non-null and it never restarts.
        if (progressAnimator == null && scrollView.getScrollY() == 0) {
            startProgressAnimation();
        }
    }

    public void showPulseAnimation() {
        // The null check keeps a single animator; it scales between 0.95 and 1.05, reversing every
        // 800 ms without end, until onDestroy cancels it.
        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat(0.95F, 1.05F);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    downloadButton.setScaleX(value);
                    downloadButton.setScaleY(value);
                }
            });
            scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnimator.setDuration(800);
            scaleAnimator.start();
        }
    }

    public void showNextGlitter() {
        // The gesture hint fades in only after the glitter fade ends, and only when page info asks
        // for button tips.
        nextGlitterImage.animate().alpha(1f).setDuration(800).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ExperienceAdvertPageInfo pageInfo = getPageInfo();
                if (pageInfo != null && pageInfo.getBtnTipsShow() == 1) {
                    gestureImage.animate().alpha(1f).setDuration(800).start();
                }
            }
        }).start();
    }

    @Override
    public void onPageClosed() {
        super.onPageClosed();
        pageClosed = true;
        gestureImage.setVisibility(View.GONE);
    }

    @Override
    public void onInstallStarted(String packageName) {
        super.onInstallStarted(packageName);
        // An install start moves the indicator to step 1.
        updateStepView(1);
    }

    @Override
    public void onInstallSuccess(int packageInstallTime) {
        super.onInstallSuccess(packageInstallTime);
        // A successful install marks the first two steps done and closes the experience countdown
        // dialog.
        updateStepView(2);
        getExperienceDialog().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
    }

    public void updateAlreadyInstall(boolean experience){
        alreadyInstallText.setVisibility(experience ? View.VISIBLE : View.GONE);
        alreadyInstallCheckBox.setVisibility(experience ? View.VISIBLE : View.GONE);
    }

    public void updateStepView(int index) {
        this.stepIndex = index;
        for (int i = 0; i < stepCheckViews.size(); i++) {
            Checkable check = (Checkable) stepCheckViews.get(i);
            // Step i is checked when index is greater than i; for example, index 2 checks steps 0
            // and 1, and index 3 checks all three.
            check.setChecked(index > i);
            if (index > i) {
                // Text colors are only set here, never reset, so a highlighted step stays
                // highlighted when the index goes back.
                stepTexts.get(i).setTextColor(Color.parseColor("#FFE034"));
            }
        }
        stepCheckViews.get(1).setSelected(index == 1);
        // Step 1 shows one action label; step 0 shows the install label only when the download has
        // completed; every other case hides the action.
        if (index == 1) {
            updateActionVisibility(true);
            stepActionText.setText("去注册体验");
        } else if (index != 0 || !downloadState.isCompleted()) {
            updateActionVisibility(false);
        } else {
            updateActionVisibility(true);
            stepActionText.setText("去安装");
        }

        // Clamped to 2 so index 3 reuses the last guide entry and tip drawable.
        int min = Math.min(2, index);

        ExperienceAdvertPageInfo pageInfo = getPageInfo();
        // Skips the text update when the guide list is too short for this step.
        if (pageInfo != null && min < pageInfo.getGuideList().size()) {
            ExperienceAdvertPageInfo.GuideListDTO guide = pageInfo.getGuideList().get(min);
            stepDescText.setText(buildDescText(guide.getContent(), guide.getGuideTip()));
            stepNameText.setText(guide.getStepName());
        }
        stepTipsLayout.setBackgroundResource(stepTipDrawables.get(min));
        stepNameText.setTextColor(Color.parseColor(min == 1 ? "#FF7800" : "#FFFFFF"));
        stepDescText.setTextColor(Color.parseColor(min == 1 ? "#333333" : "#FFFFFF"));

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(stepLayout);
        // The tip bubble is anchored to step 1's start for index 0, to step 3's end for index 2,
        // and to both for index 1, so it spans the row.
        constraintSet.clear(R.id.xlx_voice_layout_step_tips, ConstraintSet.START);
        constraintSet.clear(R.id.xlx_voice_layout_step_tips, ConstraintSet.END);

        if (min == 0 || min == 1) {
            constraintSet.connect(R.id.xlx_voice_layout_step_tips, ConstraintSet.START, R.id.xlx_voice_cb_step1, ConstraintSet.START);
        }
        if (min == 1 || min == 2) {
            constraintSet.connect(R.id.xlx_voice_layout_step_tips, ConstraintSet.END, R.id.xlx_voice_cb_step3, ConstraintSet.END);
        }
        // The step tips image goes 6dp after the bubble for steps 0 and 1, and 6dp before it for
        // step 2.
        constraintSet.clear(R.id.xlx_voice_iv_step_tips, ConstraintSet.START);
        constraintSet.clear(R.id.xlx_voice_iv_step_tips, ConstraintSet.END);
        if (min == 0 || min == 1) {
            constraintSet.connect(R.id.xlx_voice_iv_step_tips, ConstraintSet.START, R.id.xlx_voice_layout_step_tips, ConstraintSet.END, getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_6));
        } else {
            constraintSet.connect(R.id.xlx_voice_iv_step_tips, ConstraintSet.END, R.id.xlx_voice_layout_step_tips, ConstraintSet.START, getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_6));
        }
        constraintSet.applyTo(stepLayout);
    }

    public void updateActionVisibility(boolean visible) {
        stepActionText.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The tips area is enabled whether or not the action is visible, so after any step update
        // a tap there closes the page.
        stepTipsLayout.setEnabled(true);
    }

    public void animateShowView(View target) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
        animator.setDuration(800);
        // The target is hidden at once; the 0 to 1 scale-in starts only after a 6000 ms delay.
        target.setVisibility(View.INVISIBLE);
        animator.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            target.setScaleX(value);
            target.setScaleY(value);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // At start, the target is shown only if it was not set to GONE during the delay
                // and the page has not closed.
                if (target.getVisibility() != View.GONE && !pageClosed) {
                    target.setVisibility(View.VISIBLE);
                }
            }
        });

        // new Handler() posts to the calling thread's looper, so this needs a thread with a
        // looper, such as the main thread.
        new Handler().postDelayed(() -> animator.start(), 6000);

    }


    /**
     * -1 until the first check-result animation; afterwards it holds the last value shown, so the
     * next animation continues from there.
     */
    public int displayedSecond = -1;

    // Animates the remaining seconds shown in the second step's description.
    @Override
    public void onCheckResult(ExperienceCheckResult result) {
        super.onCheckResult(result);
        try {
            if (pageInfo != null && result != null) {
                // Uses the second guide entry; a list with fewer than two entries throws, and the
                // catch below ignores it.
                final ExperienceAdvertPageInfo.GuideListDTO guide = pageInfo.getGuideList().get(1);
                // Inserts a fixed word after the first numbered marker, either digits followed by
                // a dot or 、.
                String content = guide.getContent().replaceFirst("(\\d+\\.|、)", "$1继续");
                Matcher matcher = secondsPattern.matcher(content);
                if (matcher.matches()) {
                    String secondsStr = matcher.group(2);
                    // The seconds number becomes an underlined %s placeholder; for example "x30秒"
                    // becomes "x<u>%s</u>秒".
                    final String desc = content.replaceFirst("\\d+(?=秒)", "<u>%s</u>");
                    // Counts from the parsed or previously shown value to the server's remaining
                    // seconds over 500 ms; for example, 30 then a result of 12 counts 30 down to
                    // 12.
                    ValueAnimator animator = ValueAnimator.ofInt(displayedSecond == -1 ? Integer.parseInt(secondsStr) : displayedSecond, result.getNeedSecond());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            displayedSecond = (Integer) animation.getAnimatedValue();
                            CharSequence descText = buildDescText(String.format(desc, displayedSecond), guide.getGuideTip());
                            stepDescText.setText(descText);
                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
