/*
 * Tests for the multiple-reward experience page, which loads pageInfo from the ad server. It then
 * leads the user through download, install, register-and-experience and reward claiming. start
 * edits the pageInfo data text before serving it, so each test can change one field. startStalled
 * points the APK URL at a local socket that accepts connections but never replies, which keeps a
 * download running for the pause, resume and quit checks. The teardown clears answers and closes
 * that socket, which ends any stalled connection.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import static com.meltara.speech.Sdk.adJson;
import static com.meltara.speech.Sdk.await;
import static com.meltara.speech.Sdk.awaitRequest;
import static com.meltara.speech.Sdk.idle;
import static com.meltara.speech.Sdk.read;
import static com.meltara.speech.Sdk.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meltara.speech.Sdk;
import com.meltara.speech.dialog.ExperienceQuitDialog;
import com.meltara.speech.dialog.InstallCheckDialog;
import com.meltara.speech.dialog.LoadingDialog;
import com.meltara.speech.dialog.RewardDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SpeechVoiceMultipleRewardLandingActivityTest {
    /** Takes download connections and never answers: a download that keeps running. */
    private ServerSocket stalledServer;

    @Before
    public void setUp() throws Exception {
        Sdk.pauseFrames();
        // Port 0 lets the system pick a free port. The socket binds to loopback only with a
        // backlog of 50, and since accept is never called, clients stay connected with no
        // response.
        stalledServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    @After
    public void tearDown() throws Exception {
        server().answers.clear();
        stalledServer.close();
        // Closing the socket ends the connections the stalled downloads are waiting on.
        Sdk.settleDownloads();
    }

    private static SpeechVoiceMultipleRewardLandingActivity start(String pageInfoEdit, String replacement) throws Exception {
        // ${server} is filled first, so an edit can match a URL that contains the server's
        // address, as startStalled's does. Passing the same text as edit and replacement leaves
        // the page info unchanged.
        server().answers.put("experience/pageInfo", read("stubs/adserver/data/experience/pageInfo.json")
                .replace("${server}", server().url()).replace(pageInfoEdit, replacement));
        SpeechVoiceMultipleRewardLandingActivity page = Sdk.start(SpeechVoiceMultipleRewardLandingActivity.class, adJson("experience"));
        Sdk.hostDownloads(page);
        // Returns only after the page has parsed pageInfo, so callers can read page fields at
        // once.
        await(() -> page.pageInfo != null);
        return page;
    }

    private SpeechVoiceMultipleRewardLandingActivity startStalled() throws Exception {
        // Swaps the served APK URL for one on the stalled socket's host and port.
        return start(server().url() + "files/game.apk", "http://" + stalledServer.getInetAddress().getHostAddress() + ":" + stalledServer.getLocalPort() + "/game.apk");
    }

    @Test
    public void pageInfoFillsThePage() throws Exception {
        SpeechVoiceMultipleRewardLandingActivity page = start("", "");
        assertEquals("天天消消乐", page.appNameText.getText().toString());
        assertEquals("轻松消除，快乐闯关", page.introduceText.getText().toString());
        assertEquals("注册体验", page.stepTexts.get(1).getText().toString());
        assertEquals("下载体验即可领取1.5元红包", page.stepTitleText.getText().toString());
        assertEquals("3s", page.closeButton.getText().toString());
        assertEquals("我已安装", page.alreadyInstallText.getText().toString());
        // Showing the same page info again must not add duplicate tags: the layout still holds two
        // children.
        page.showPageInfo(page.pageInfo);
        assertEquals(2, page.tagLayout.getChildCount());
    }

    @Test
    public void downloadWaitsForTheRewardCountdownThenPausesAndResumes() throws Exception {
        // With empty page info, a download click must create no download task.
        server().answers.put("experience/pageInfo", "{}");
        SpeechVoiceMultipleRewardLandingActivity early = Sdk.start(SpeechVoiceMultipleRewardLandingActivity.class, adJson("experience"));
        early.downloadButton.performClick();
        assertNull(early.downloadState.taskHolder.task);

        SpeechVoiceMultipleRewardLandingActivity page = startStalled();
        page.downloadButton.performClick();
        // The first click opens the reward dialog instead of downloading. After 6000 ms of idle it
        // is gone, and only the next click starts the task.
        assertTrue(page.rewardDialog.isShowing());
        assertNull(page.downloadState.taskHolder.task);
        idle(6000);
        assertFalse(page.rewardDialog.isShowing());

        page.downloadButton.performClick();
        await(() -> page.downloadState.isDownloading());
        idle(600);
        // A click while downloading pauses: the pause image shows and the progress view is dimmed
        // to alpha 0.6. A click while paused hides the image and resumes.
        page.downloadButton.performClick();
        assertEquals(View.VISIBLE, page.pauseImage.getVisibility());
        assertEquals(0.6f, page.progressView.getAlpha(), 0f);
        await(() -> page.downloadState.isPaused());
        idle(600);
        await(() -> page.downloadState.isPaused()); // the downloader's threads may still be settling
        page.downloadButton.performClick();
        assertEquals(View.GONE, page.pauseImage.getVisibility());
        await(() -> page.downloadState.isDownloading());

        // Screen-off after onPause must send a report/screenOff request carrying "tag-2".
        // Screen-on after onResume must send no report/screenOn within 500 ms.
        page.onPause();
        page.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        awaitRequest("report/screenOff", "tag-2");
        page.onResume();
        page.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(500);
        assertFalse(server().requests.stream().anyMatch(r -> r.startsWith("report/screenOn")));
    }

    @Test
    public void downloadFillsTheCircleAndTheStepsFollowInstallAndExperience() throws Exception {
        // With the completion tip turned off, the finished download leads straight to the install
        // step and the APK intent checked below.
        SpeechVoiceMultipleRewardLandingActivity page = start("\"downloadCompleteTipsShow\": 1", "\"downloadCompleteTipsShow\": 0");
        page.downloadButton.performClick();
        await(() -> page.stepActionText.getText().toString().equals("去安装"));
        assertEquals(100, page.progressView.getProgress());
        assertEquals("application/vnd.android.package-archive", shadowOf(page).getNextStartedActivity().getType());
        idle(1000);
        // One second after install starts, the page has scrolled down 200 px. The icon and app
        // name must still sit at y >= 0 on screen.
        assertEquals(200, page.scrollView.getScrollY());
        for (View header : new View[] {page.iconImage, page.appNameText}) {
            int[] at = new int[2];
            header.getLocationOnScreen(at);
            assertTrue(at[1] >= 0);
        }

        // The install broadcast for the game's package moves stepIndex from 0 to 1.
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        idle(10);
        assertEquals(1, page.stepIndex);
        assertEquals("去注册体验", page.stepActionText.getText().toString());
        idle(3000);
        await(() -> page.stepDescText.getText().toString().contains("2.继续打开应用体验18秒"));

        // This experience/check answer reports the task complete with no seconds needed, so the
        // page's next check moves it to step 2 and shows the reward view.
        server().answers.put("experience/check", "{\"code\":200,\"data\":{\"needSecond\":0,\"complete\":1}}");
        idle(3000);
        await(() -> page.stepIndex == 2);
        assertEquals(View.VISIBLE, page.rewardView.getVisibility());
        idle(1500);
        // After 1500 ms the reward count reads "1.5", the same amount as in the step title.
        assertEquals("1.5", page.rewardCountText.getText().toString());
        assertEquals("3.返回领取奖励", page.stepDescText.getText().toString());
        page.rewardView.performClick();
        awaitRequest("reward/claim", "tag-2");
        assertEquals(View.GONE, page.rewardView.getVisibility());

        // Back press opens a confirm dialog. Its positive button leads to a RewardDialog, whose
        // quit button finishes the page.
        page.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        page.findViewById(com.meltara.speech.voicereadsdk.R.id.xlx_voice_tv_reward_quit).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void quitWaitsForTheCloseCountdownThenLeaves() throws Exception {
        SpeechVoiceMultipleRewardLandingActivity page = start("", "");
        // The close button shows "3s" at start, so a click before those 3000 ms must open no quit
        // dialog.
        page.closeButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExperienceQuitDialog);
        idle(3000);
        page.closeButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(page.isFinishing());

        SpeechVoiceMultipleRewardLandingActivity downloading = startStalled();
        idle(3000);
        // Calling onDownloadClick(false) directly follows the same gate as the button: the first
        // call opens the reward dialog, the 6000 ms idle closes it, and the second call starts the
        // stalled download.
        downloading.onDownloadClick(false);
        idle(6000);
        downloading.onDownloadClick(false);
        await(() -> downloading.downloadState.isDownloading());
        // With a download running, confirming the back dialog shows the experience dialog and
        // leaves the page open.
        downloading.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(downloading.getExperienceDialog().isShowing());
        assertFalse(downloading.isFinishing());
    }

    @Test
    public void alreadyInstalledIsCheckedWithTheAdServer() throws Exception {
        SpeechVoiceMultipleRewardLandingActivity page = start("", "");
        // Tapping the text checks the box and opens an InstallCheckDialog. Confirming shows a
        // loading dialog while app/checkInstalled is sent with the package name, platform 1 and
        // uuid. Once it closes, the page is at step 1 and the box is cleared.
        page.alreadyInstallText.performClick();
        assertTrue(page.alreadyInstallCheckBox.isChecked());
        InstallCheckDialog dialog = (InstallCheckDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        awaitRequest("app/checkInstalled", "\"appPackageName\":\"com.example.game\"", "\"platform\":1", "uuid");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, page.stepIndex);
        assertFalse(page.alreadyInstallCheckBox.isChecked());
    }
}

