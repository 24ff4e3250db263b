/*
 * Runs an experience ad from start to reward. onCreate reads the ad from the intent, registers
 * screen and package-added receivers, shows the event dialog and requests the page info, which
 * subclasses render through showPageInfo. DownloadState fetches the app from the page info's URL
 * and starts the install when done. Installing the ad's package, or a call to onInstallStarted,
 * starts asking the ad server every three seconds whether the experience is complete, and a
 * complete answer passes the elapsed seconds to onInstallSuccess. Server answers and poll ticks
 * arrive on the main thread.
 */
package com.meltara.speech.landing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.data.ApiManager;
import com.meltara.speech.data.EventTracker;
import com.meltara.speech.dialog.EventDialog;
import com.meltara.speech.dialog.ExperienceDialog;
import com.meltara.speech.net.ApiCallback;
import com.meltara.speech.net.RequestBodyUtil;
import com.meltara.speech.util.ApkDownloader;
import com.meltara.speech.util.InstallIntentUtil;
import com.meltara.speech.util.ScreenHelper;
import com.meltara.speech.util.download.DownloadStatusListener;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;

import java.util.Collections;
import java.util.Map;

/**
 * An experience ad's page: it fetches the page info, downloads the app, follows its install, and
 * polls the ad server until the user has tried the app long enough. Subclasses show each step.
 */
public abstract class ExperienceBasePage extends BaseActivity {
    /**
     * This is the wait before the first check and between one answer and the next check.
     */
    private static final long CHECK_INTERVAL_MS = 3000;
    /**
     * Read from the intent extra "data" in onCreate; its tag id keys every request, and its
     * package name filters install broadcasts.
     */
    public IAdData adInfo;
    /**
     * Null until the page-info request succeeds; startDownload does nothing while it is null.
     */
    public ExperienceAdvertPageInfo pageInfo;
    public final DownloadState downloadState = new DownloadState();
    /** 1 while the page is in front, 2 once it has gone to the background. */
    public int state;
    public int continueStep;
    public boolean active;
    public boolean restored;
    public EventDialog eventDialog;
    private ExperienceDialog experienceDialog;
    /**
     * Main-looper handler for the poll timer; onDestroy removes pending checks from it.
     */
    private final Handler checkHandler = new Handler(Looper.getMainLooper());
    private final Runnable checkRunnable = this::checkExperience;
    /**
     * Holds elapsedRealtime at the latest onInstallStarted, so the timing ignores wall-clock
     * changes.
     */
    private long installStartedAt;
    private ScreenStateReceiver screenStateReceiver;
    /**
     * Hears every package installed on the device, but only the ad's own package starts the
     * experience.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A package broadcast's data is a package: URI, and its scheme-specific part is the
            // package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (packageName.equals(adInfo.getPackageName())) {
                onInstallStarted(packageName);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.setup(this);
        adInfo = getIntent().getParcelableExtra("data");
        restored = savedInstanceState != null;
        screenStateReceiver = new ScreenStateReceiver(this);
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenStateReceiver, screen);
        IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // The package-added broadcast carries a package: URI, so without this data scheme the
        // filter would match nothing.
        added.addDataScheme("package");
        registerReceiver(packageReceiver, added);
        eventDialog = new EventDialog(this);
        eventDialog.show();
        Map<String, Object> params = Collections.singletonMap("tagId", adInfo.getTagId());
        ApiManager.Holder.INSTANCE.apiService.getExperiencePageInfo(RequestBodyUtil.create(params)).enqueue(new ApiCallback<ExperienceAdvertPageInfo>() {
            @Override
            public void onSuccess(ExperienceAdvertPageInfo data) {
                pageInfo = data;
                // The event dialog is already up here; if the request fails, pageInfo stays null
                // and the download click does nothing.
                showPageInfo(data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        state = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        state = 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenStateReceiver);
        unregisterReceiver(packageReceiver);
        // Dropping pending checks keeps the timer from calling the server for a page that is gone.
        checkHandler.removeCallbacks(checkRunnable);
    }

    public abstract void showPageInfo(ExperienceAdvertPageInfo pageInfo);

    public ExperienceAdvertPageInfo getPageInfo() {
        return pageInfo;
    }

    public AdReward getReward() {
        return adInfo.getReward();
    }

    public ExperienceDialog getExperienceDialog() {
        if (experienceDialog == null) {
            experienceDialog = new ExperienceDialog(this);
        }
        return experienceDialog;
    }

    /** Pauses a running download, resumes a paused one, else starts or continues through onContinueClick. */
    public void onDownloadClick(boolean byUser) {
        // Only user clicks are tracked; calls with false change the download without sending an
        // event.
        if (byUser) {
            EventTracker.track("experience_download_click");
        }
        // A running download is tested first, so one click leads to onDownloadPaused, which is
        // empty here, and a click after pausing resumes.
        if (downloadState.isDownloading()) {
            onDownloadPaused();
        } else if (downloadState.isPaused()) {
            onDownloadResumed();
        } else {
            onContinueClick();
        }
    }

    public void onContinueClick() {
        downloadState.startDownload(this, true);
    }

    public void onDownloadPaused() {
    }

    public void onDownloadResumed() {
        downloadState.startDownload(this, true);
    }

    public void onProgressUpdate(int progress) {
    }

    public void onProgressComplete() {
    }

    /**
     * The install check calls this instead of onInstallStarted when the page info asks for a new
     * ad.
     */
    public void onPageClosed() {
        finish();
    }

    /** The app is being tried from now on: the experience check starts. */
    public void onInstallStarted(String packageName) {
        // Each call restarts the clock and replaces a pending check, so a repeated broadcast or
        // confirmation keeps a single poll loop.
        installStartedAt = SystemClock.elapsedRealtime();
        checkHandler.removeCallbacks(checkRunnable);
        checkHandler.postDelayed(checkRunnable, CHECK_INTERVAL_MS);
    }

    public void onInstallSuccess(int packageInstallTime) {
    }

    public void onCheckResult(ExperienceCheckResult result) {
    }

    private void checkExperience() {
        Map<String, Object> params = Collections.singletonMap("tagId", adInfo.getTagId());
        ApiManager.Holder.INSTANCE.apiService.checkExperience(RequestBodyUtil.create(params)).enqueue(new ApiCallback<ExperienceCheckResult>() {
            @Override
            public void onSuccess(ExperienceCheckResult result) {
                // A null result counts as not complete, so polling goes on.
                if (result != null && result.isComplete()) {
                    // Gives whole seconds since onInstallStarted, truncated: 95,400 ms gives 95.
                    onInstallSuccess((int) ((SystemClock.elapsedRealtime() - installStartedAt) / 1000));
                } else {
                    onCheckResult(result);
                    // The next check is scheduled only after an answer, so at most one runs at a
                    // time; a failed request schedules none.
                    checkHandler.postDelayed(checkRunnable, CHECK_INTERVAL_MS);
                }
            }
        });
    }

    public static class TaskHolder {
        public BaseDownloadTask task;
    }

    /** The app's download, from the page info's URL into the app's download folder. */
    public class DownloadState implements DownloadStatusListener {
        public final TaskHolder taskHolder = new TaskHolder();
        private ApkDownloader downloader;
        /**
         * Save path of the last started download; it is null before the first start, and the
         * status checks read that as idle.
         */
        private String path;
        private boolean installWhenDone;

        public void startDownload(Context context, boolean installWhenDone) {
            if (pageInfo == null) {
                return;
            }
            this.installWhenDone = installWhenDone;
            // One downloader serves the whole page; it is made on the first start, with this state
            // as its listener.
            if (downloader == null) {
                downloader = new ApkDownloader(context);
                downloader.setListener(this);
            }
            DownloadInfo info = new DownloadInfo();
            info.setUrl(pageInfo.getDownloadUrl());
            // The save path is derived from the URL, so a restart reuses the same path for status
            // lookups.
            info.setSavePath(path = downloader.savePath(info.getUrl()));
            taskHolder.task = downloader.startDownload(info);
        }

        public boolean isDownloading() {
            // A null path returns false before the downloader is touched, which matters because
            // the downloader is also null until the first start.
            return path != null && downloader.isDownloading(path);
        }

        public boolean isPaused() {
            return path != null && downloader.getStatus(path) == FileDownloadStatus.paused;
        }

        public boolean isCompleted() {
            return path != null && downloader.getStatus(path) == FileDownloadStatus.completed;
        }

        @Override
        public void onProgress(int progress) {
            onProgressUpdate(progress);
        }

        @Override
        public void onDownloadSuccess() {
            onProgressComplete();
            // Both callers here pass true, so a finished download starts the install intent for
            // the saved file.
            if (installWhenDone) {
                startActivity(InstallIntentUtil.getInstallIntent(ExperienceBasePage.this, path));
            }
        }

        /** The page follows the ad's package itself (packageReceiver). */
        @Override
        public void onInstalled(String downloadStatus) {
        }
    }
}
