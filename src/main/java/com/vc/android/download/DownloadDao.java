/*
 * Stores DownloadInfo records keyed by URL in a SQLite database through ORMLite. The constructor
 * gets a DAO from a static Helper shared by all instances, which is rebuilt when the application
 * context differs. If getting the DAO fails, mDao stays null, getEntityById returns null and save
 * does nothing. Each SQLException is logged rather than thrown.
 */
package com.vc.android.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.vc.android.util.ULog;

import java.sql.SQLException;

/**
 * 下载记录（以地址为主键），保存在 vc_download.db。
 */
public class DownloadDao {

    /**
     * Shared by all DownloadDao instances, so only one open helper exists per application context.
     */
    private static Helper helper;

    private Dao<DownloadInfo, String> mDao;

    public DownloadDao(Context context) {
        try {
            mDao = getHelper(context).getDao(DownloadInfo.class);
        } catch (SQLException e) {
            ULog.error("DownloadDao: " + e.toString());
        }
    }

    /**
     * 该地址的下载记录，没有时返回 null
     */
    public DownloadInfo getEntityById(String url) {
        try {
            // The URL is the id, and queryForId returns null when no row matches.
            return mDao == null ? null : mDao.queryForId(url);
        } catch (SQLException e) {
            ULog.error("DownloadDao: " + e.toString());
            return null;
        }
    }

    void save(DownloadInfo info) {
        try {
            if (mDao != null) {
                // Inserts a new row or replaces the row with the same URL id.
                mDao.createOrUpdate(info);
            }
        } catch (SQLException e) {
            ULog.error("DownloadDao: " + e.toString());
        }
    }

    private static synchronized Helper getHelper(Context context) {
        Context appContext = context.getApplicationContext();
        // The contexts are compared by identity, so a different application context gets a new
        // helper.
        if (helper == null || helper.appContext != appContext) {
            helper = new Helper(appContext);
        }
        return helper;
    }

    private static class Helper extends OrmLiteSqliteOpenHelper {

        private final Context appContext;

        Helper(Context appContext) {
            // Database version 1 with the default cursor factory.
            super(appContext, "vc_download.db", null, 1);
            this.appContext = appContext;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                // Creates the table only when it is missing, so repeated creation does not fail.
                TableUtils.createTableIfNotExists(connectionSource, DownloadInfo.class);
            } catch (SQLException e) {
                ULog.error("DownloadDao: " + e.toString());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }
}
