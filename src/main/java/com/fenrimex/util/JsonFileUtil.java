package com.fenrimex.util;

import android.text.TextUtils;

/**
 * 本地布局JSON文件（assets/json/ 下）
 */
public class JsonFileUtil {

    private static final String JSON_DIR = "json/";

    /**
     * key 对应的 assets 路径，如 "questiondetail" → "json/questiondetail.json"；key 为空时返回 ""
     */
    public static String getLocalJsonByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return JSON_DIR + key + ".json";
    }
}
