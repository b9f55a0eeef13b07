/*
 * Checked exception carrying one numeric failure code, either an HTTP status or a negative code
 * such as -2 or -4. The code appears in both the message and toString().
 */
package com.vc.android.net.entity;

/**
 * 请求失败。code: -2 网络失败，-4 返回体不是JSON，其余为HTTP状态码。
 */
public class HttpException extends Exception {

    private final int code;

    public HttpException(int code) {
        super("HttpException code=" + code);
        this.code = code;
    }

    @Override
    public String toString() {
        return "HttpException{code=" + code + "}";
    }
}
