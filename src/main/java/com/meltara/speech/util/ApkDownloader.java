/*
 * Downloads APK files with FileDownloader and reports their progress, completion and later install
 * to one DownloadStatusListener. startDownload creates and starts a task and stores its id by save
 * path in a static map that every instance shares, and getStatus reads that map. The task's
 * listener turns byte counts into a percentage. When the download completes, it reads the package
 * name from the downloaded archive. A package-added receiver registered in the constructor
 * compares each new package with that name, so only the install of this downloader's own APK is
 * reported. Events that arrive while no listener is set are dropped.
 */
package com.meltara.speech.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.meltara.speech.util.download.DownloadStatusListener;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads APKs with FileDownloader and reports to its listener: progress, the finished file, and
 * the install of the package that the file holds.
 */
public class ApkDownloader {
    /** The task id of each save path whose download was started. */
    private static final Map<String, Integer> taskIds = new HashMap<>();
    /**
     * The application context is kept instead of the passed one, whose lifetime may be only an
     * Activity's, because the receiver registered below stays attached to it.
     */
    private final Context context;
    private DownloadStatusListener listener;
    /**
     * The package name read from the last completed APK, or null if none has completed or the
     * archive could not be parsed.
     */
    private String downloadedPackage;

    public ApkDownloader(Context context) {
        this.context = context.getApplicationContext();
        // FileDownloader has to be set up with a context before getImpl() is used in getStatus and
        // startDownload.
        FileDownloader.setup(this.context);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED carries a package: URI, so the filter matches only if it includes
        // that scheme.
        filter.addDataScheme("package");
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For package:com.example.app, the scheme-specific part is com.example.app.
                String packageName = intent.getData().getSchemeSpecificPart();
                // While downloadedPackage is null, equals returns false, so an install reaches the
                // listener only after a completed download.
                if (listener != null && packageName.equals(downloadedPackage)) {
                    listener.onInstalled("installed");
                }
            }
        }, filter);
    }

    /** Where the APK of the URL is saved: the app's download folder. */
    public String savePath(String url) {
        // A URL always maps to the same name (32 hex digits of MD5 plus .apk), so a later call
        // finds a file that was already downloaded.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), HashUtil.hash(url) + ".apk").getAbsolutePath();
    }

    public void setListener(DownloadStatusListener listener) {
        this.listener = listener;
    }

    /** FileDownloader's status of the download to this path; complete once the file exists (it downloads to a temporary one). */
    public int getStatus(String path) {
        // An existing file counts as completed before taskIds is checked, so a file from an
        // earlier run reports completed. With no file and no recorded id, the result is
        // INVALID_STATUS.
        Integer id = taskIds.get(path);
        return new File(path).exists() ? FileDownloadStatus.completed
                : id == null ? FileDownloadStatus.INVALID_STATUS : FileDownloader.getImpl().getStatus(id, path);
    }

    public boolean isDownloading(String path) {
        return FileDownloadStatus.isIng(getStatus(path));
    }

    public BaseDownloadTask startDownload(DownloadInfo info) {
        BaseDownloadTask task = FileDownloader.getImpl().create(info.getUrl()).setPath(info.getSavePath())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // totalBytes may be zero or negative when the length is unknown, so those
                        // updates are skipped. soFarBytes is widened to long because 30,000,000 ×
                        // 100 overflows int; 30,000,000 of 60,000,000 gives 50.
                        if (listener != null && totalBytes > 0) {
                            listener.onProgress((int) (soFarBytes * 100L / totalBytes));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Reads the manifest of the downloaded file and returns null if the file
                        // is not a valid package.
                        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(task.getTargetFilePath(), 0);
                        downloadedPackage = archive == null ? null : archive.packageName;
                        if (listener != null) {
                            listener.onDownloadSuccess();
                        }
                    }
                });
        // The id is stored before start so that getStatus can find the task at once; starting
        // again on the same path replaces the entry.
        taskIds.put(info.getSavePath(), FileDownloadUtils.generateId(info.getUrl(), info.getSavePath()));
        task.start();
        return task;
    }
}
