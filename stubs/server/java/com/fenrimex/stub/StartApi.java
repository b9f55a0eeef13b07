/*
 * Stand-in for the app's backend, not the real server: the start-up services (start page and guide,
 * latest version, tab layouts) and the files they point at (start images, installation packages).
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * LOADINGPIAC, UPDATE and the tab layouts (CHNANEL2: a GET of the tab's layoutUrl,
 * http://api.example/api/layout/NAME.json), plus raw files under /files/.
 */
public class StartApi {
    private static final String FILES = "/files/";
    private static final String DOWNLOAD_BASE = "http://api.example" + FILES;
    /** The app's bundled layouts, which the server answers for the same tabs. */
    private static final String ASSETS = System.getProperty("fenrimex.assets", "src/main/assets");

    private static final JSONObject SEED = (JSONObject) Store.seed("start");

    public static void register(StubServer server, HttpServer http) {
        server.route("api/common/getLatestStartPage.json", StartApi::startPage);       // LOADINGPIAC
        server.route("api/clientversion/getLatestVersion.json", StartApi::latestVersion); // UPDATE
        File[] layouts = new File(ASSETS, "json").listFiles();
        if (layouts != null) {
            for (File file : layouts) {
                server.route("api/layout/" + file.getName(), req -> layout(req, file)); // CHNANEL2
            }
        }
        http.createContext(FILES, StartApi::file);
    }

    /** LOADINGPIAC ?areaId=: the area's start page and guide, each image path made a download URL. */
    static Object startPage(Req req) throws Fail {
        String areaId = req.required("areaId", "缺少区域编号 areaId");
        JSONObject config = SEED.getJSONObject("startPages").getJSONObject(areaId);
        if (config == null) {
            throw new Fail("该地区没有启动页配置: " + areaId);
        }
        JSONObject answer = (JSONObject) JSON.parse(config.toJSONString(), Feature.OrderedField);
        answer.getJSONObject("startPage").put("cityId", areaId);
        answer.getJSONObject("guidePage").put("cityId", areaId);
        toUrls(answer.getJSONObject("startPage").getJSONArray("startImage"));
        toUrls(answer.getJSONObject("guidePage").getJSONArray("guideImage"));
        return answer;
    }

    private static void toUrls(JSONArray images) {
        for (Object o : images) {
            JSONObject image = (JSONObject) o;
            image.put("imageUrl", DOWNLOAD_BASE + image.remove("path"));
        }
    }

    /** UPDATE ?clientOS=: the newest release of that system, with its package's download URL. */
    static Object latestVersion(Req req) throws Fail {
        String os = req.required("clientOS", "缺少 clientOS");
        JSONObject newest = null;
        for (Object o : SEED.getJSONArray("releases")) {
            JSONObject release = (JSONObject) o;
            if (os.equalsIgnoreCase(release.getString("clientOS"))
                    && (newest == null || compare(release.getString("version"), newest.getString("version")) > 0)) {
                newest = release;
            }
        }
        if (newest == null) {
            throw new Fail("没有 " + os + " 版本");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("version", newest.getString("version"));
        answer.put("description", newest.getString("description"));
        answer.put("updateUrl", DOWNLOAD_BASE + "app/fenrimex-" + newest.getString("version") + ".apk");
        return answer;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** A tab layout: the bundled one, its notify bar's weather items filled with today's weather of the area. */
    static Object layout(Req req, File file) throws Fail {
        JSONObject layout;
        try {
            layout = (JSONObject) JSON.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                    Feature.OrderedField);
        } catch (IOException e) {
            throw new Fail("布局读取失败: " + file.getName());
        }
        String areaId = req.param("areaId") == null ? "320500" : req.param("areaId");
        JSONObject area = req.store.weather.getJSONObject(areaId);
        for (Object p : layout.getJSONArray("params")) {
            JSONObject titleBar = ((JSONObject) p).getJSONObject("titleBar");
            JSONArray items = titleBar == null ? null : titleBar.getJSONArray("titleArray");
            for (int i = 0; area != null && items != null && i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                if ("1".equals(item.getString("titlebarType"))) {
                    JSONObject today = new JSONObject(true);
                    today.put("citynm", area.getString("citynm"));
                    today.putAll(area.getJSONArray("days").getJSONObject(0));
                    item.put("weatherJson", new JSONArray(Collections.<Object>singletonList(today)));
                }
            }
        }
        return layout;
    }

    /** /files/start/NAME.png: a solid PNG of the seed's colour; /files/app/fenrimex-V.apk: that version's package. */
    static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(FILES.length());
        byte[] body = null;
        String colour = SEED.getJSONObject("images").getString(name);
        if (colour != null) {
            body = png(colour, 360, 640);
        } else if (name.startsWith("app/fenrimex-") && name.endsWith(".apk")) {
            body = packageOf(name.substring("app/fenrimex-".length(), name.length() - ".apk".length()));
        }
        StubServer.send(ex, colour != null ? "image/png" : "application/vnd.android.package-archive", body);
    }

    /** A PNG of width x height filled with colour (RRGGBB). */
    static byte[] png(String colour, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(colour, 16)));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The package of a released version (not signed like the app), or null for an unknown version. */
    private static byte[] packageOf(String version) {
        for (Object o : SEED.getJSONArray("releases")) {
            JSONObject release = (JSONObject) o;
            if ("Android".equals(release.getString("clientOS")) && version.equals(release.getString("version"))) {
                byte[] bytes = new byte[64 * 1024];
                byte[] text = ("fenrimex " + version + "\n" + release.getString("description")).getBytes(StandardCharsets.UTF_8);
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = text[i % text.length];
                }
                return bytes;
            }
        }
        return null;
    }
}
