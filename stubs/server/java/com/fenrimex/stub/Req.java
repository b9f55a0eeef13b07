/*
 * Stand-in for the app's backend, not the real server: one request as the handlers see it.
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Method, path, query and form parameters, cookies; the store; the cookies the answer sets. */
public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final Map<String, String> cookies = new HashMap<String, String>();
    public final Store store;
    final List<String> setCookies = new ArrayList<String>();

    Req(HttpExchange ex, Store store) {
        this.store = store;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        query = decode(ex.getRequestURI().getRawQuery());
        form = decode(read(ex.getRequestBody()));
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
    }

    /** A form field, else a query parameter (GET bodies arrive as the query), else null. */
    public String param(String name) {
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    /** Like param, but a missing or empty value fails with the given message. */
    public String required(String name, String message) throws Fail {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new Fail(message);
        }
        return v;
    }

    public void setCookie(String name, String value) {
        setCookies.add(name + "=" + value + "; Path=/; HttpOnly");
    }

    /**
     * Guard of a login-only call: the signed-in user (with password; strip it before answering).
     * A valid ticket in the query (from LOGINST, for this path) is used up and opens a session of
     * this service (JSESSIONID cookie); else that session cookie is looked up. Neither: ERROR/UNLOGIN,
     * on which the app renews its ticket through LOGINST and sends the call again.
     */
    public JSONObject user() throws Fail {
        String account = store.useTicket(query.get("ticket"), path);
        if (account != null) {
            String session = Store.token("");
            store.sessions.put(session, account);
            setCookie("JSESSIONID", session);
        } else {
            account = store.sessions.get(cookies.get("JSESSIONID"));
        }
        JSONObject user = account == null ? null : store.users.get(account);
        if (user == null) {
            throw new Fail("1", "UNLOGIN");
        }
        return user;
    }

    private static String read(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** k=v&k2=v2, url-decoded (a value the app left unencoded is kept as sent). */
    private static Map<String, String> decode(String s) {
        Map<String, String> m = new HashMap<String, String>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(unescape(k), unescape(v));
        }
        return m;
    }

    private static String unescape(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
