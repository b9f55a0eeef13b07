/*
 * Stand-in for the app's backend (api.example, sso.example, cms-api.example, user-center.example:83, ...),
 * not the real server: a small local replacement that answers the app's calls from seed data and memory.
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts on a free loopback port and sets the system property {@code fenrimex.server} to its base URL.
 * Routes by the path the app's RequestParameter constants give (name/action), whatever prefix the base
 * URL adds. Requests are handled one at a time, so the store needs no locking.
 */
public class StubServer {

    /** One endpoint: returns the envelope's result, or throws Fail for an ERROR envelope. */
    public interface Handler {
        Object handle(Req req) throws Fail;
    }

    public static final String PROPERTY = "fenrimex.server";

    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Store store = new Store();
    private final HttpServer http;
    private final ExecutorService executor;

    private StubServer() throws IOException {
        // One line an endpoint: the path of the RequestParameter constant, without any base-URL prefix.
        ServiceApi.routes(this);                                      // CATEGORY, SERVICE, HOTSEARCH, SEARCH
        route("api/weather/getWeathInfo.json", Weather::weather);      // WEATHER
        route("v1/tickets/login.do", Account::login);                 // LOGIN
        route("v1/tickets/generate/st.do", Account::serviceTicket);   // LOGINST
        route("user/get.do", Account::user);                          // USERMESSAGE, GET_USER_INFO
        NewsApi.routes(this);                                         // PORTAL_NEWSITEM, PORTAL_NEWSLIST, GETINDENEWSLIST
        new UserApi().register(this);                                  // MSG_BOX, SENDVCODE_MODIFY_PHONE, MODIFY_PHONE

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        QuestionApi.register(this, http);                             // api/event/... (questions, comments, pictures)
        StartApi.register(this, http);                                // LOADINGPIAC, UPDATE, tab layouts, /files/
        NewsDetailApi.register(this, http);                           // PORTAL_NEWSDETAIL, NEWS_COMMENT, likes, collections, ADDSHARE, /news/article/
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            server.http.start();
            System.setProperty(PROPERTY, server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (baseUrl().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    /** Answers body as a raw file of this content type; a null body answers 404. */
    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The handler of the longest route that ends the path: /service/api/event/x.json finds api/event/x.json. */
    private Handler find(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        while (true) {
            Handler h = routes.get(p);
            int slash = p.indexOf('/');
            if (h != null || slash < 0) {
                return h;
            }
            p = p.substring(slash + 1);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject envelope;
        try {
            Req req = new Req(ex, store);
            Handler h = find(req.path);
            if (h == null) {
                status = 404;
                envelope = envelope("ERROR", "404", "接口不存在: " + req.path, null);
            } else {
                try {
                    envelope = envelope("OK", "0", "", h.handle(req));
                } catch (Fail f) {
                    envelope = envelope("ERROR", f.code, f.getMessage(), null);
                }
                for (String c : req.setCookies) {
                    ex.getResponseHeaders().add("Set-Cookie", c);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope = envelope("ERROR", "-1", "服务器内部错误: " + e, null);
        }
        byte[] body = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JSONObject envelope(String status, String code, String message, Object result) {
        JSONObject e = new JSONObject(true);
        e.put("status", status);
        e.put("code", code);
        e.put("message", message);
        e.put("result", result);
        return e;
    }
}
