/*
 * Delegates the check to fastjson's JSON.isValid and keeps no state, so one instance can be
 * reused.
 */
package com.vc.android.net.helper;

import com.alibaba.fastjson.JSON;

/**
 * 检查文本是否为JSON，如 new JsonValidator().validate(text)。
 */
public class JsonValidator {

    /**
     * null、空白或不是JSON时返回 false
     */
    public boolean validate(String input) {
        return JSON.isValid(input);
    }
}
