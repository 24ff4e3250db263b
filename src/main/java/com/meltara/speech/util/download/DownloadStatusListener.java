package com.meltara.speech.util.download;

/**
 * What an ApkDownloader reports: progress in percent, the finished download, and the installed package.
 */
public interface DownloadStatusListener {
    void onProgress(int progress);

    void onDownloadSuccess();

    void onInstalled(String downloadStatus);
}
