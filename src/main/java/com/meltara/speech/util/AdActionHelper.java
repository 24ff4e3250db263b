/*
 * Picks one action for the ad's button from device and download state: launch the installed app,
 * install a finished file, or start a download; a download already running is left alone.
 */
package com.meltara.speech.util;

import android.content.Context;
import android.content.Intent;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

public class AdActionHelper {
    /** Opens the ad's app when installed, installs its finished download, else downloads it. */
    public static void handleClick(Context context, SingleAdDetailResult adDetail, OverPageResult overPageResult, ApkDownloader downloader) {
        // A launch intent exists only for an installed app with a launcher entry, so this check
        // wins over any download state.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(adDetail.packageName);
        // The path is derived from the URL, the same path a started download saves to, so the
        // status queries below find that download.
        String path = downloader.savePath(overPageResult.getDownloadUrl());
        if (launch != null) {
            context.startActivity(launch);
        } else if (downloader.getStatus(path) == FileDownloadStatus.completed) {
            context.startActivity(InstallIntentUtil.getInstallIntent(context, path));
        } else if (!downloader.isDownloading(path)) {
            DownloadInfo info = new DownloadInfo();
            info.setUrl(overPageResult.getDownloadUrl());
            info.setSavePath(path);
            downloader.startDownload(info);
        }
    }
}
