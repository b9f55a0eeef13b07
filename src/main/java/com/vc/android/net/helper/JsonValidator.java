package com.vc.android.net.helper;

import com.alibaba.fastjson.JSON;

/**
 * 检查文本是否为合法JSON
 */
public class JsonValidator {

    /**
     * null、空白或语法错误时返回 false
     */
    public boolean validate(String input) {
        if (input == null || input.trim().length() == 0) {
            return false;
        }
        try {
            return JSON.isValid(input.trim());
        } catch (Exception e) {
            return false;
        }
    }
}
