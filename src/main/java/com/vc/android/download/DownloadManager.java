/*
 * Process-wide singleton that runs DownloadTasks on a fixed pool of three threads. startDownload
 * saves the task as WAITING before submitting it, so that status stays stored until a pool thread
 * reaches run().
 */
package com.vc.android.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载任务在后台线程池中执行，同时最多3个。
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void startDownload(DownloadTask task) {
        task.waiting();
        executor.execute(task);
    }
}
