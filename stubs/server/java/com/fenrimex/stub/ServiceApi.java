/*
 * Stand-in for the app's backend, not the real server: the service catalog of api.example (api/catalog,
 * api/service, api/search): catalogs with their sub-catalogs, a sub-catalog's services as layout JSON,
 * hot searches and search. Seed: /stub/services.json. Searches are counted; hot searches follow the count.
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ServiceApi {
    /** [{id, name, children: [{id, name, groups: [{title, show, services: [...]}]}]}]. */
    private static final JSONArray CATALOGS = (JSONArray) Store.seed("services");
    /** serviceName → how many searches found it. */
    private static final Map<String, Integer> HITS = new HashMap<String, Integer>();

    static void routes(StubServer server) {
        server.route("api/catalog/getServiceCatalogInfo.json", ServiceApi::catalogs); // CATEGORY
        server.route("api/service/getSecondLevelContent.json", ServiceApi::services); // SERVICE
        server.route("api/search/getRecommendInfo.json", ServiceApi::hot);           // HOTSEARCH
        server.route("api/search/searchService.json", ServiceApi::search);           // SEARCH
    }

    /** CATEGORY ?cityId=: {modelList: [{id, name, children: [{id, name}]}]}, the catalogs and their sub-catalogs. */
    static Object catalogs(Req req) throws Fail {
        req.required("cityId", "缺少城市 cityId");
        JSONArray list = new JSONArray();
        for (Object c : CATALOGS) {
            JSONObject catalog = (JSONObject) c;
            JSONArray children = new JSONArray();
            for (Object s : catalog.getJSONArray("children")) {
                children.add(obj("id", ((JSONObject) s).getString("id"), "name", ((JSONObject) s).getString("name")));
            }
            list.add(obj("id", catalog.getString("id"), "name", catalog.getString("name"), "children", children));
        }
        return obj("modelList", list);
    }

    /**
     * SERVICE ?catalogId=: the sub-catalog's services as layout JSON, one widget a group: a grid (typeid 11)
     * or a list (typeid 10), titled with the group.
     */
    static Object services(Req req) throws Fail {
        String id = req.required("catalogId", "缺少分类 catalogId");
        for (Object c : CATALOGS) {
            for (Object s : ((JSONObject) c).getJSONArray("children")) {
                JSONObject sub = (JSONObject) s;
                if (id.equals(sub.getString("id"))) {
                    return layout(sub);
                }
            }
        }
        throw new Fail("分类不存在: " + id);
    }

    private static JSONObject layout(JSONObject sub) {
        JSONArray contents = new JSONArray();
        JSONArray params = new JSONArray();
        for (Object g : sub.getJSONArray("groups")) {
            JSONObject group = (JSONObject) g;
            String widgetId = String.valueOf(contents.size() + 1);
            boolean grid = "grid".equals(group.getString("show"));
            contents.add(obj("id", widgetId, "modulepriority", "2", "typeid", grid ? "11" : "10"));
            JSONObject style = grid ? obj("columns", "4", "labTextColor", "333333", "labFontSize", "24")
                    : obj("labTextColor", "333333", "labFontSize", "30", "contentLinesNum", "1");
            JSONArray data = new JSONArray();
            for (Object s : group.getJSONArray("services")) {
                data.add(service((JSONObject) s));
            }
            params.add(obj("id", widgetId, "vcid", "service-" + sub.getString("id"),
                    "titleBar", obj("name", group.getString("title"), "textSize", "28", "textColor", "333333"),
                    "contents", obj("style", style, "data", data)));
        }
        return obj("version", "service-" + sub.getString("id"), "contents", contents, "params", params);
    }

    /** HOTSEARCH: the services marked hot, the most searched first. */
    static Object hot(Req req) {
        List<JSONObject> hot = new ArrayList<JSONObject>();
        for (JSONObject s : allServices()) {
            if (s.getBooleanValue("hot")) {
                hot.add(s);
            }
        }
        hot.sort(Comparator.comparing((JSONObject s) -> -hits(s)));
        JSONArray result = new JSONArray();
        for (JSONObject s : hot) {
            result.add(service(s));
        }
        return result;
    }

    /** SEARCH ?searchInfo=: the services whose name holds the text (an empty text: every one); each found one counts a hit. */
    static Object search(Req req) {
        String info = req.param("searchInfo");
        String text = info == null ? "" : info.trim().toLowerCase();
        JSONArray result = new JSONArray();
        for (JSONObject s : allServices()) {
            if (s.getString("serviceName").toLowerCase().contains(text)) {
                HITS.put(s.getString("serviceName"), hits(s) + 1);
                result.add(service(s));
            }
        }
        return result;
    }

    private static int hits(JSONObject s) {
        Integer n = HITS.get(s.getString("serviceName"));
        return n == null ? 0 : n;
    }

    private static List<JSONObject> allServices() {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object c : CATALOGS) {
            for (Object sub : ((JSONObject) c).getJSONArray("children")) {
                for (Object g : ((JSONObject) sub).getJSONArray("groups")) {
                    for (Object s : ((JSONObject) g).getJSONArray("services")) {
                        all.add((JSONObject) s);
                    }
                }
            }
        }
        return all;
    }

    /** A service as the app reads it (ServiceModel); the icon is a drawable of the app. */
    private static JSONObject service(JSONObject s) {
        return obj("serviceName", s.getString("serviceName"),
                "serviceImage", "android.resource://com.fenrimex/drawable/" + s.getString("icon"),
                "linkUrl", s.getString("linkUrl"));
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }
}
