/*
 * Turns an endpoint description plus a body object into a RequestInfo. createRequestInfo builds
 * the path, then branches on the method text: POST_FORM and GET both flatten the body through
 * toParams, while POST sends it as JSON. Any other method text, including null, is treated as GET.
 * The resulting RequestInfo then applies the configured server to the url.
 */
package com.vc.android.net.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.vc.android.net.entity.IRequestParameter;
import com.vc.android.net.entity.RequestInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 根据接口描述和请求体创建 RequestInfo
 */
public class RequestHelper {

    private static final String METHOD_POST = "POST";
    private static final String METHOD_POST_FORM = "POST_FORM";

    /**
     * 地址 = baseUrl + 服务名 + ("/"，服务名和动作都不为空时) + 动作。
     * GET：请求体中不为 null 的属性拼成参数串（URL编码）接在地址后；
     * POST_FORM：以表单（application/x-www-form-urlencoded）提交这些属性；
     * POST：以JSON提交请求体。
     *
     * @param baseUrl   服务器地址，如 http://api.example/
     * @param parameter 接口描述
     * @param body      请求体，可为 null
     */
    public static RequestInfo createRequestInfo(String baseUrl, IRequestParameter parameter, Object body) {
        String name = parameter.getServiceName() == null ? "" : parameter.getServiceName();
        String action = parameter.getServiceAction() == null ? "" : parameter.getServiceAction();
        StringBuilder url = new StringBuilder(baseUrl == null ? "" : baseUrl);
        url.append(name);
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(action)) {
            url.append("/");
        }
        url.append(action);

        String method = parameter.getServiceMethod();
        RequestInfo.Builder builder = new RequestInfo.Builder();
        if (METHOD_POST_FORM.equals(method)) {
            builder.url(url.toString())
                    .post(RequestBody.create(MediaTypeHelper.APPLICATION_FORM_URLENCODED, toParams(body)));
        } else if (METHOD_POST.equals(method)) {
            // A null body posts "{}" rather than an empty body.
            String json = body == null ? "{}" : JsonHelper.toJSONString(body);
            builder.url(url.toString())
                    .post(RequestBody.create(MediaTypeHelper.APPLICATION_JSON, json));
        } else {
            String params = toParams(body);
            if (params.length() > 0) {
                // Uses & when the path already has a query, e.g. ".../list?t=1" plus "page=2"
                // gives ".../list?t=1&page=2".
                url.append(url.indexOf("?") >= 0 ? "&" : "?").append(params);
            }
            builder.url(url.toString()).get();
        }
        return builder.build();
    }

    /**
     * 请求体中不为 null 的属性拼成 k1=v1&k2=v2（URL编码）；body 为 null 时返回 ""
     */
    private static String toParams(Object body) {
        StringBuilder sb = new StringBuilder();
        if (body == null) {
            return "";
        }
        // Serializing and then reparsing turns any bean into ordered key/value pairs, so the
        // parameters follow fastjson's serialization order.
        JSONObject jsonObject = JSON.parseObject(JsonHelper.toJSONString(body), Feature.OrderedField);
        if (jsonObject == null) {
            return "";
        }
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            // Strings are used raw, numbers and booleans go through String.valueOf, and nested
            // arrays or objects become JSON text. For example, {"ids":[1,2]} gives
            // ids=%5B1%2C2%5D.
            String text = value instanceof String ? (String) value
                    : (value instanceof Number || value instanceof Boolean) ? String.valueOf(value)
                    : JSON.toJSONString(value);
            if (sb.length() > 0) {
                sb.append("&");
            }
            // Both the key and the value are encoded with URLEncoder, which also turns a space
            // into +, e.g. "a b" becomes a+b.
            sb.append(encode(entry.getKey())).append("=").append(encode(text));
        }
        return sb.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
