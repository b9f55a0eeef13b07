/*
 * A lazily created singleton around one OkHttpClient with 20-second connect and read timeouts,
 * redirect following and an in-memory cookie jar. The jar reads and writes cookieStore, a map from
 * host name to cookie list, on every response and request, so a map installed through
 * setCookieStore takes over for later calls. Callers either run a call synchronously with
 * request(Request), which blocks and yields the body, or build one with createRequestCall and hand
 * it to request(Call, Callback) to run asynchronously.
 */
package com.vc.android.net;

import com.vc.android.util.ULog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络调用基类
 */
public class OKHttpEngine {

    private HashMap<String, List<Cookie>> cookieStore = new HashMap<>();//用存取服务端返回的cookie并在每次请求都带上它
    private OkHttpClient mOkHttpClient;

    /**
     * Built on the first getInstance call and then kept in this static field.
     */
    private static OKHttpEngine instance = null;

    private OKHttpEngine() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .followRedirects(true)
                .cookieJar(new CookieJar() {
                    // New cookies win by name and old ones whose names are absent are kept, with
                    // the new ones listed first: old {a, b} plus new {b', c} gives {b', c, a}.
                    // Only names are compared, not domain or path.
                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
                        List<Cookie> resultCookieList = new ArrayList<>();
                        List<Cookie> oldCookieList = cookieStore.get(url.host());
                        if (oldCookieList != null) {
                            resultCookieList.addAll(newCookies);
                            for (Cookie oldCookie : oldCookieList) {
                                boolean existSame = false;
                                for (Cookie newCookie : newCookies) {
                                    if (oldCookie.name().equals(newCookie.name())) {
                                        existSame = true;
                                    }
                                }
                                if (!existSame) {
                                    resultCookieList.add(oldCookie);
                                }
                            }
                        } else {
                            resultCookieList.addAll(newCookies);
                        }
                            cookieStore.put(url.host(), resultCookieList);
                            ULog.error("saveFromResponse:" + url + "," + cookieHeader(resultCookieList));
                    }

                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        // Looks up by host only, so every path and port on that host gets the same
                        // list; an unknown host yields an empty list.
                        List<Cookie> cookies = cookieStore.get(url.host());
                        ULog.error("loadForRequest:" + url + "," + cookieHeader(cookies));
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                }).build();
    }

    public HashMap<String, List<Cookie>> getCookieStore() {
        return cookieStore;
    }

    public void setCookieStore(HashMap<String, List<Cookie>> cookieStore) {
        this.cookieStore = cookieStore;
    }

    // 仅用于日志输出，只列出cookie名称，不输出其值
    private String cookieHeader(List<Cookie> cookies) {
        if (cookies == null) return "";
        StringBuilder cookieHeader = new StringBuilder();
        for (int i = 0, size = cookies.size(); i < size; i++) {
            if (i > 0) {
                cookieHeader.append("; ");
            }
            Cookie cookie = cookies.get(i);
            cookieHeader.append(cookie.name());
        }
        return cookieHeader.toString();
    }

    public static synchronized OKHttpEngine getInstance() {
        if (instance == null) {
            instance = new OKHttpEngine();
        }
        return instance;
    }


    /**
     * Blocks the calling thread until the response arrives; the status code is not checked, so an
     * error response still yields its body, and an IOException yields null.
     */
    public ResponseBody request(Request request) {
        Response response;
        ResponseBody body = null;
        try {
            response = createRequestCall(request).execute();
            body = response.body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Does nothing if either argument is null; otherwise OkHttp runs the call on its own thread
     * and reports to callBack.
     */
    public void request(Call call, Callback callBack) {
        if (call == null || callBack == null) return;
        call.enqueue(callBack);
    }

    public Call createRequestCall(Request request) {
        if (mOkHttpClient == null || request == null) return null;
        return mOkHttpClient.newCall(request);
    }

}
