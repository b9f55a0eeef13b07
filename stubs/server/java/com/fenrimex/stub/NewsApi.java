/*
 * Stand-in for the app's backend, not the real server: the news CMS (cms-api.example, cms-api.portal.example):
 * channels, channel lists with paging and the hot list, the home recommendation list. Seeds:
 * /stub/news_channels.json, /stub/news_articles.json.
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class NewsApi {
    private static final JSONArray CHANNELS = (JSONArray) Store.seed("news_channels");
    /** Newest first; each with newsID, channelID, styleType, ..., hot / index marks. */
    private static final JSONArray ARTICLES = (JSONArray) Store.seed("news_articles");

    static void routes(StubServer server) {
        server.route("cms/getNewsChannel.json", NewsApi::channels);        // PORTAL_NEWSITEM
        server.route("cms/getNewsList.json", NewsApi::list);               // PORTAL_NEWSLIST
        server.route("api/cms/getIndexNewsList.json", NewsApi::indexList); // GETINDENEWSLIST
    }

    /** The seed article with this newsID, or null. */
    static JSONObject article(String newsId) {
        for (Object a : ARTICLES) {
            if (((JSONObject) a).getString("newsID").equals(newsId)) {
                return (JSONObject) a;
            }
        }
        return null;
    }

    /** PORTAL_NEWSITEM ?siteId=: the channels. */
    static Object channels(Req req) throws Fail {
        req.required("siteId", "缺少站点 siteId");
        return CHANNELS;
    }

    /**
     * PORTAL_NEWSLIST ?channelId=&num=&page=&requiredHot=: page (from 1) of num articles of the channel in
     * data.normalNewsList; with requiredHot=1 its hot articles in data.hotNewsList.list.
     */
    static Object list(Req req) throws Fail {
        String channelId = req.required("channelId", "缺少栏目 channelId");
        int num = number(req, "num");
        int page = number(req, "page");
        boolean known = false;
        for (Object c : CHANNELS) {
            known |= channelId.equals(((JSONObject) c).getString("channelID"));
        }
        if (!known) {
            throw new Fail("栏目不存在: " + channelId);
        }
        JSONArray normal = new JSONArray();
        JSONArray hot = new JSONArray();
        int skip = (page - 1) * num;
        for (Object o : ARTICLES) {
            JSONObject a = (JSONObject) o;
            if (channelId.equals(a.getString("channelID"))) {
                if (skip-- <= 0 && normal.size() < num) {
                    normal.add(a);
                }
                if (a.getBooleanValue("hot")) {
                    hot.add(a);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("normalNewsList", normal);
        if ("1".equals(req.param("requiredHot"))) {
            JSONObject hotList = new JSONObject(true);
            hotList.put("list", hot);
            data.put("hotNewsList", hotList);
        }
        JSONObject result = new JSONObject(true);
        result.put("data", data);
        return result;
    }

    /** GETINDENEWSLIST ?num=: the first num articles marked for the home page. */
    static Object indexList(Req req) throws Fail {
        int num = number(req, "num");
        JSONArray list = new JSONArray();
        for (Object o : ARTICLES) {
            if (((JSONObject) o).getBooleanValue("index") && list.size() < num) {
                list.add(o);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("indexNewsList", list);
        return result;
    }

    private static int number(Req req, String name) throws Fail {
        try {
            int n = Integer.parseInt(req.required(name, "缺少参数 " + name));
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new Fail("参数 " + name + " 应为正整数");
    }
}
