/*
 * Holds a reply's headers, raw body text and status code, and extracts the result field on demand.
 * getResult() parses the body on every call and turns every failure into an empty string instead
 * of throwing.
 */
package com.vc.android.net.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import okhttp3.Headers;

/**
 * 返回信息：响应头（缓存时为 null）、原始返回体和HTTP状态码
 */
public class ResponseInfo {

    private final Headers headers;
    private final String response;
    private final int code;

    public ResponseInfo(Headers headers, String response, int code) {
        this.headers = headers;
        this.response = response;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 原始返回体，可能为 null
     */
    public String getResponse() {
        return response;
    }

    /**
     * 返回体中 result 字段的文本（数组、对象为其JSON文本）；
     * 没有 result、返回体为 null 或不是JSON对象时返回 ""
     */
    public String getResult() {
        // Blank text such as "  " returns "" without a parse attempt.
        if (response == null || response.trim().length() == 0) {
            return "";
        }
        try {
            // OrderedField keeps the key order, so an object result is reserialized with its
            // fields in the order they were received.
            JSONObject jsonObject = JSON.parseObject(response, Feature.OrderedField);
            if (jsonObject == null) {
                return "";
            }
            Object result = jsonObject.get("result");
            if (result == null) {
                return "";
            }
            // A string result is returned as is; numbers, booleans, arrays and objects become JSON
            // text. For example, {"result":5} gives "5" and {"result":[1,2]} gives "[1,2]".
            if (result instanceof String) {
                return (String) result;
            }
            return JSON.toJSONString(result);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String toString() {
        return "ResponseInfo{code=" + code + ", response=" + response + "}";
    }
}
