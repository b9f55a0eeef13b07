/*
 * Immutable description of one HTTP request, built through Builder. build() rejects a null url.
 * The constructor gives each instance a fresh random UUID key and rewrites the url to the
 * configured server before storing it. getBuilder() copies the already rewritten url, method, body
 * and headers, so a rebuilt request passes through the rewrite again and gets a new key.
 */
package com.vc.android.net.entity;

import com.vc.android.util.SystemConfig;
import com.vc.android.util.ULog;

import java.util.UUID;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * 一次请求的信息：地址、请求方式、请求体、请求头和唯一的key。
 * 由 Builder 创建；设置了服务器（SystemConfig.getServer()）时，地址的协议、主机和端口换成该服务器。
 */
public class RequestInfo {

    private final String key;
    private final String url;
    private final String method;
    private final RequestBody body;
    private final Headers headers;

    private RequestInfo(Builder builder) {
        // A random UUID per instance, so two requests for the same url still have different keys.
        this.key = UUID.randomUUID().toString();
        // The rewrite happens once, at construction, reading SystemConfig.getServer() at that
        // moment; a later server change does not affect existing requests.
        this.url = applyServer(builder.url);
        this.method = builder.method;
        this.body = builder.body;
        this.headers = builder.headers;
    }

    /**
     * 每个请求唯一，作为OkHttp的tag和请求集合的key
     */
    public String key() {
        return key;
    }

    public Headers headers() {
        return headers;
    }

    /**
     * "GET" 或 "POST"
     */
    public String method() {
        return method;
    }

    /**
     * GET 请求为 null
     */
    public RequestBody body() {
        return body;
    }

    /**
     * 完整地址（含GET参数），也是缓存的key
     */
    public String url() {
        return url;
    }

    /**
     * 以本请求的设置新建一个 Builder（build 出的是新请求，有新的key）
     */
    public Builder getBuilder() {
        return new Builder(this);
    }

    /**
     * 把地址的协议、主机和端口换成设置的服务器，路径和参数保留；未设置或地址无法解析时原样返回
     */
    private static String applyServer(String url) {
        String server = SystemConfig.getServer();
        // With no server configured, the url is kept exactly as given, even if it is relative or
        // malformed.
        if (server == null) {
            return url;
        }
        // HttpUrl.parse returns null for anything that is not http or https with a host, such as a
        // relative path.
        HttpUrl httpUrl = HttpUrl.parse(url);
        HttpUrl serverUrl = HttpUrl.parse(server);
        if (httpUrl == null || serverUrl == null) {
            ULog.error("RequestInfo: 无法替换服务器地址, url=" + url + ", server=" + server);
            return url;
        }
        return httpUrl.newBuilder()
                .scheme(serverUrl.scheme())
                .host(serverUrl.host())
                .port(serverUrl.port())
                .build()
                .toString();
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private RequestBody body;
        /**
         * Headers start empty rather than null, so headers() never returns null for a request made
         * by a Builder.
         */
        private Headers headers = Headers.of();

        public Builder() {
        }

        /**
         * Copies the stored, already rewritten url; building again reapplies the server, which
         * leaves the url unchanged while the server setting stays the same.
         */
        private Builder(RequestInfo requestInfo) {
            this.url = requestInfo.url;
            this.method = requestInfo.method;
            this.body = requestInfo.body;
            this.headers = requestInfo.headers;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Clears any body so that a GET never carries one left over from post().
         */
        public Builder get() {
            this.method = "GET";
            this.body = null;
            return this;
        }

        public Builder post(RequestBody body) {
            this.method = "POST";
            this.body = body;
            return this;
        }

        public RequestInfo build() {
            // A missing url fails here, before applyServer could be called with null.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new RequestInfo(this);
        }
    }
}
