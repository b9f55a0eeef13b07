package com.fenrimex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenrimex.model.JsonConfig;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.vc.android.util.ULog;

import java.sql.SQLException;

/**
 * 应用数据库 fenrimex.db（ORMLite）
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "fenrimex.db";
    private static final int DB_VERSION = 1;

    private static DBHelper instance;

    private final Context appContext;

    private DBHelper(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        this.appContext = appContext;
    }

    /**
     * 应用内唯一的实例（应用重新创建时换新）
     */
    public static synchronized DBHelper getHelper(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new DBHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, JsonConfig.class);
        } catch (SQLException e) {
            ULog.error("DBHelper: " + e.toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
