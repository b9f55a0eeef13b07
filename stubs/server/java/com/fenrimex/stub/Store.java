/*
 * Stand-in for the app's backend, not the real server: its data, seeded from /stub/*.json and kept in memory.
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the server knows. Seeds are read at start; what the app posts is added here. */
public class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** areaId → {citynm, cityid, days:[{weather, temperature, wind, winp}]}, days[0] = today. */
    final JSONObject weather = (JSONObject) seed("weather");
    /** account → user, with password. */
    final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    /** TGC cookie (single sign-on session) → account. */
    final Map<String, String> logins = new HashMap<String, String>();
    /** JSESSIONID cookie (session of a login-guarded service, opened by a ticket) → account. */
    final Map<String, String> sessions = new HashMap<String, String>();
    /** service ticket → {account, path of the URL it was issued for}; used once. */
    final Map<String, String[]> tickets = new HashMap<String, String[]>();

    Store() {
        for (Object u : (JSONArray) seed("users")) {
            JSONObject user = (JSONObject) u;
            users.put(user.getString("account"), user);
        }
    }

    /** Parses the class-path resource /stub/NAME.json (comments allowed). */
    public static Object seed(String name) {
        InputStream in = Store.class.getResourceAsStream("/stub/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed file /stub/" + name + ".json on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return JSON.parse(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.AllowComment, Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("seed file /stub/" + name + ".json unreadable", e);
        }
    }

    /** A fresh random token: prefix + 32 hex digits. */
    public static String token(String prefix) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** A user as answered: a copy without the password. */
    static JSONObject publicView(JSONObject user) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(user);
        copy.remove("password");
        return copy;
    }

    /** Issues a ticket for the account, valid once for the path of this URL. */
    String issueTicket(String account, String url) {
        String ticket = token("ST-");
        tickets.put(ticket, new String[] {account, pathOf(url)});
        return ticket;
    }

    /** The account of a ticket issued for this path, or null; the ticket is gone afterwards either way. */
    String useTicket(String ticket, String path) {
        String[] t = ticket == null ? null : tickets.remove(ticket);
        return t != null && t[1].equals(path) ? t[0] : null;
    }

    private static String pathOf(String url) {
        try {
            return String.valueOf(new URI(url).getPath());
        } catch (URISyntaxException e) {
            return url;
        }
    }
}
