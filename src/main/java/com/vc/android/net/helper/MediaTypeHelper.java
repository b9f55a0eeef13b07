/*
 * Shared OkHttp media types for request bodies. Both declare utf-8, which OkHttp uses to encode
 * String bodies created with them.
 */
package com.vc.android.net.helper;

import okhttp3.MediaType;

/**
 * 请求体类型
 */
public class MediaTypeHelper {

    public static final MediaType APPLICATION_FORM_URLENCODED = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    public static final MediaType APPLICATION_JSON = MediaType.parse("application/json; charset=utf-8");
}
