/*
 * Stores the start guide page settings as a single JSON row in the JsonConfig table and reads them
 * back. update serializes the bean with Gson, clears the table and writes one row under the fixed
 * key; getStartPage finds that row by key and parses it. Both methods use the Dao obtained once in
 * the constructor.
 */
package com.fenrimex.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.fenrimex.db.DBHelper;
import com.fenrimex.model.JsonConfig;
import com.fenrimex.model.StartGuidePageBean;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.QueryBuilder;
import com.vc.android.net.helper.JsonHelper;

import java.sql.SQLException;

public class StartGuidePageDao {

    private Context context;
    private DBHelper helper;
    private Dao<JsonConfig, Integer> mDao;
    /**
     * Value written to and matched against the "key" column; update and getStartPage must use the
     * same string.
     */
    private String KEY_START_GUIDE_PAGE = "StartGuidePage";

    public StartGuidePageDao(Context context){
        this.context = context;
        try {
            // If this throws, mDao stays null; the later calls then fail inside their catch-all
            // blocks, so update writes nothing and getStartPage returns null.
            helper = DBHelper.getHelper(context);
            mDao = helper.getDao(JsonConfig.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void update(StartGuidePageBean bean){
        if(bean != null) {
            try {
                JsonConfig jsonConfig = new JsonConfig();
                jsonConfig.setKey(KEY_START_GUIDE_PAGE);

                jsonConfig.setJsonContent(new Gson().toJson(bean));

                // A delete builder with no where clause removes every JsonConfig row, so after
                // this call the table holds only the guide page entry.
                DeleteBuilder<JsonConfig, Integer> deleteBuilder = mDao.deleteBuilder();
                PreparedDelete<JsonConfig> preparedDelete = deleteBuilder.prepare();
                mDao.delete(preparedDelete);

                mDao.createOrUpdate(jsonConfig);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when no row matches, when the stored JSON is empty, or when the query or parse
     * throws.
     */
    public StartGuidePageBean getStartPage() {
        try {
            QueryBuilder<JsonConfig, Integer> queryBuilder = mDao.queryBuilder();
            JsonConfig jsonConfig = queryBuilder.where().eq("key", KEY_START_GUIDE_PAGE).queryForFirst();
            if(jsonConfig != null && !TextUtils.isEmpty(jsonConfig.getJsonContent()))
                return JsonHelper.parseObject(jsonConfig.getJsonContent(), StartGuidePageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
