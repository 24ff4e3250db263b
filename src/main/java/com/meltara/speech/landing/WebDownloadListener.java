/*
 * Handles APK downloads started by the web page. Each URL maps to a fixed file in the app's
 * external downloads folder, named by a hash of the URL, and that file's state decides whether to
 * show a downloading notice, launch the installer or start a new download.
 */
package com.meltara.speech.landing;

import android.os.Environment;
import android.webkit.DownloadListener;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.meltara.speech.util.ApkDownloader;
import com.meltara.speech.util.HashUtil;
import com.meltara.speech.util.InstallIntentUtil;
import com.meltara.speech.util.ToastUtil;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebLocationActivity;

import java.io.File;

public class WebDownloadListener implements DownloadListener {

    public final SpeechWebLocationActivity activity;

    public ApkDownloader apkDownloader;

    public WebDownloadListener(SpeechWebLocationActivity activity) {
        this.activity = activity;
        // 初始化apk下载管理器
        apkDownloader = new ApkDownloader(activity);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The same URL always gives the same path, which is how repeat clicks find the earlier
        // download.
        String savePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + HashUtil.hash(url) + ".apk";
        File file = new File(savePath);
        // An existing file that is neither downloading nor completed, such as a partial one, falls
        // through and is downloaded again.
        if (file.exists()) {
            // 如果存在相同文件,判断文件状态,下载中则不作任何处理
            if (apkDownloader.isDownloading(savePath)) {
                ToastUtil.show("正在下载中...");
                return;
            }
            // 文件下载完成
            if (apkDownloader.getStatus(savePath) == FileDownloadStatus.completed) {
                // 安装 apk
                if (new File(savePath).exists()) {
                    // Any failure to start the installer is caught and logged, and nothing further
                    // happens for this click.
                    try {
                        activity.startActivity(InstallIntentUtil.getInstallIntent(activity, savePath));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(url);
        downloadInfo.setSavePath(savePath);
        apkDownloader.startDownload(downloadInfo);
    }
}
