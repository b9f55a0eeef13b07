/*
 * Runnable that streams one HTTP GET into a file and records the progress. run() saves DOWNLOADING
 * with completed 0, rewrites the url through RequestInfo, copies the body in 8 KB chunks, then
 * saves COMPLETED or, through fail(), ERROR. The pool thread changes the shared DownloadInfo while
 * listener callbacks read it later on the main thread. DownloadManager calls waiting() before
 * submitting, and run() must not run on the main thread because execute() blocks.
 */
package com.vc.android.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vc.android.net.OKHttpEngine;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.util.ULog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把一个地址下载到 saveDirPath + fileName，进度记入 DownloadDao 并通知监听者（主线程）。
 * 地址与其它请求一样经 RequestInfo 换成设置的服务器。
 */
public class DownloadTask implements Runnable {

    private final DownloadInfo downloadInfo;
    private final DownloadTaskListener listener;
    private final DownloadDao downloadDao;
    /**
     * Bound to the main looper, so every listener callback is posted there whichever pool thread
     * runs the task.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(Context context, DownloadInfo downloadInfo, DownloadTaskListener listener) {
        this.downloadInfo = downloadInfo;
        this.listener = listener;
        this.downloadDao = new DownloadDao(context);
    }

    void waiting() {
        downloadInfo.setDownloadStatus(DownloadInfo.STATUS_WAITING);
        downloadDao.save(downloadInfo);
    }

    @Override
    public void run() {
        downloadInfo.setDownloadStatus(DownloadInfo.STATUS_DOWNLOADING);
        // Reset to 0 because each run writes the file from the start; there is no resume from an
        // earlier completedSize.
        downloadInfo.setCompletedSize(0);
        downloadDao.save(downloadInfo);
        notifyListener(0, 0);
        String url = new RequestInfo.Builder().url(downloadInfo.getUrl()).build().url();
        Request request = new Request.Builder().url(url).get().build();
        Response response = null;
        try {
            response = OKHttpEngine.getInstance().createRequestCall(request).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body reports the HTTP code, e.g. 404, through fail()
            // and returns; the finally block below still closes the response.
            if (!response.isSuccessful() || body == null) {
                fail(response.code());
                return;
            }
            // contentLength() is -1 when the server sends no length, and that turns off the
            // onDownloading posts in the loop below.
            downloadInfo.setTotalSize(body.contentLength());
            File dir = new File(downloadInfo.getSaveDirPath());
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            InputStream in = body.byteStream();
            // FileOutputStream truncates any existing file with the same name, so an older copy is
            // overwritten.
            OutputStream out = new FileOutputStream(new File(dir, downloadInfo.getFileName()));
            try {
                byte[] buffer = new byte[8192];
                long completed = 0;
                // read() returns -1 at the end of the stream; the > 0 test also stops the loop on
                // a zero-byte read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    completed += n;
                    downloadInfo.setCompletedSize(completed);
                    // One post per chunk of up to 8192 bytes, only when the total is known. A 1 MB
                    // file with a known length yields about 128 onDownloading posts.
                    if (downloadInfo.getTotalSize() > 0) {
                        notifyListener(1, 0);
                    }
                }
            } finally {
                // Both streams are closed here even when a write fails, before the IOException
                // reaches the catch below.
                out.close();
                in.close();
            }
            // The received byte count replaces the header value, so after success totalSize equals
            // completedSize even when the length was -1.
            downloadInfo.setTotalSize(downloadInfo.getCompletedSize());
            downloadInfo.setDownloadStatus(DownloadInfo.STATUS_COMPLETED);
            downloadDao.save(downloadInfo);
            notifyListener(2, 0);
        } catch (IOException e) {
            ULog.error("DownloadTask: " + downloadInfo.getUrl() + ", " + e.toString());
            fail(-1);
        } finally {
            // response is still null only when execute() itself threw.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Saves ERROR, then posts onError with the HTTP status or -1.
     */
    private void fail(int code) {
        downloadInfo.setDownloadStatus(DownloadInfo.STATUS_ERROR);
        downloadDao.save(downloadInfo);
        notifyListener(3, code);
    }

    /**
     * what：0 开始，1 下载中，2 完成，3 出错
     */
    private void notifyListener(final int what, final int code) {
        // Without a listener the state is still saved; only the callbacks are skipped.
        if (listener == null) {
            return;
        }
        // Callbacks get the same mutable DownloadInfo, so they see its values at the time the
        // posted Runnable runs, not when it was posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case 0:
                        listener.onStart(downloadInfo);
                        break;
                    case 1:
                        listener.onDownloading(downloadInfo);
                        break;
                    case 2:
                        listener.onCompleted(downloadInfo);
                        break;
                    // Any what outside 0–2 goes to onError; only 3 is ever passed here.
                    default:
                        listener.onError(downloadInfo, code);
                        break;
                }
            }
        });
    }
}
