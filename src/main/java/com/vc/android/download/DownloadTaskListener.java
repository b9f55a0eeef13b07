/*
 * Main-thread callbacks that DownloadTask posts as a download moves from start through per-chunk
 * progress to completion or error.
 */
package com.vc.android.download;

/**
 * 下载进度回调，都在主线程调用。
 */
public interface DownloadTaskListener {

    void onStart(DownloadInfo downloadInfo);

    void onDownloading(DownloadInfo downloadInfo);

    void onPause(DownloadInfo downloadInfo);

    void onCompleted(DownloadInfo downloadInfo);

    /**
     * @param errorCode HTTP状态码，网络或文件错误时为 -1
     */
    void onError(DownloadInfo downloadInfo, int errorCode);
}
