/*
 * Thin static wrappers over fastjson. parseObject logs and swallows parse errors, so callers must
 * check for null instead of catching an exception.
 */
package com.vc.android.net.helper;

import com.alibaba.fastjson.JSON;
import com.vc.android.util.ULog;

/**
 * JSON 工具（fastjson）
 */
public class JsonHelper {

    /**
     * 解析为对象；json 为空、不是JSON对象或解析失败时返回 null，不抛异常
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        // Blank input returns null without calling fastjson or writing a log entry.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            ULog.error("JsonHelper.parseObject: " + e.toString());
            return null;
        }
    }

    /**
     * 序列化为JSON文本，值为 null 的属性不输出
     */
    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
