/*
 * Persistent record of one download, stored by ORMLite in the table "download" with the url as
 * key. DownloadTask fills in the sizes and the status while it runs and saves the record through
 * DownloadDao. The setters for sizes and status are package-private, so only code in this package
 * can change them.
 */
package com.vc.android.download;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 一个下载：地址（主键）、保存目录（以"/"结尾）和文件名、已下载/总字节数、状态。
 */
@DatabaseTable(tableName = "download")
public class DownloadInfo {

    /**
     * Status values written by DownloadTask: WAITING when queued, DOWNLOADING when run() starts,
     * then COMPLETED or ERROR.
     */
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    /** 下载完成 */
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_ERROR = 5;

    /**
     * The url is the primary key, so each address maps to at most one stored row.
     */
    @DatabaseField(id = true, columnName = "url")
    private String url;
    /**
     * saveDirPath is opened as a directory, and fileName is created as a child of it when the file
     * is written.
     */
    @DatabaseField(columnName = "saveDirPath")
    private String saveDirPath;
    @DatabaseField(columnName = "fileName")
    private String fileName;
    @DatabaseField(columnName = "completedSize")
    private long completedSize;
    /**
     * totalSize first takes the server's Content-Length, which is -1 when unknown. After a
     * finished download it is overwritten with the number of bytes actually received.
     */
    @DatabaseField(columnName = "totalSize")
    private long totalSize;
    @DatabaseField(columnName = "downloadStatus")
    private int downloadStatus;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
