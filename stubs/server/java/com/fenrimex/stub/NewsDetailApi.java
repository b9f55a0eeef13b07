/*
 * Stand-in for the app's backend, not the real server: the news detail service (cms-api.example
 * comment/..., cms/...; comment likes on backend.example, shares on event-api.example:83) and the
 * article pages the app's web view loads. Seed: /stub/news_detail.json over the articles of NewsApi;
 * comments live in the shared comment store (Comments, target "news:ID").
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One per server: the likes, collections and shares of articles, the likes of comments. */
class NewsDetailApi {
    private static final String PAGES = "/news/article/";
    private static final JSONObject SEED = (JSONObject) Store.seed("news_detail");

    private final Map<String, Set<String>> likedBy = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> collectedBy = new HashMap<String, Set<String>>();
    private final Map<String, Integer> shares = new HashMap<String, Integer>();
    /** Comment id → the users who liked it since the seed (its totalLike counts them). */
    private final Map<String, Set<String>> commentLikedBy = new HashMap<String, Set<String>>();
    /** Articles whose seed comments are in the comment store. */
    private final Set<String> seeded = new HashSet<String>();

    static void register(StubServer server, HttpServer http) {
        NewsDetailApi api = new NewsDetailApi();
        server.route("comment/getArtDetail.json", api::detail);               // PORTAL_NEWSDETAIL
        server.route("comment/addComment.json", api::comment);                // NEWS_COMMENT
        server.route("comment/addCommentLike.json", req -> api.likeComment(req, true));   // NEWS_ADDCOMMLIKE
        server.route("comment/delCommentLike.json", req -> api.likeComment(req, false));  // NEWS_REMOVECOMMLIKE
        server.route("comment/addNewsLike.json", req -> api.mark(req, api.likedBy, "likedBy", true));      // NEWS_ADDLIKE
        server.route("comment/delNewsLike.json", req -> api.mark(req, api.likedBy, "likedBy", false));     // NEWS_REMOVELIKE
        server.route("cms/addNewsCollection.json", req -> api.mark(req, api.collectedBy, "collectedBy", true));     // NEWS_COLLECTION
        server.route("cms/cancelNewsCollection.json", req -> api.mark(req, api.collectedBy, "collectedBy", false)); // NEWS_REMCOLLECTION
        server.route("api/event/addShare.json", api::share);                 // ADDSHARE
        http.createContext(PAGES, NewsDetailApi::page);
    }

    /**
     * PORTAL_NEWSDETAIL ?newsID=&num=&page=&userid=&styleRequired=&latestCommentRequired=&hotCommentRequired=
     * &newDataRequired=: page (from 1) of num comments, newest first and/or by likes; the article's comment
     * style (when it has one, or always with styleRequired=1); the article with this user's marks.
     */
    Object detail(Req req) throws Fail {
        String newsId = req.required("newsID", "缺少资讯 newsID");
        JSONObject article = article(newsId);
        String user = req.param("userid");
        int num = number(req, "num");
        int page = number(req, "page");
        JSONObject result = new JSONObject(true);
        List<JSONObject> comments = comments(req, newsId);
        if ("1".equals(req.param("latestCommentRequired"))) {
            List<JSONObject> latest = new ArrayList<JSONObject>(comments);
            Collections.reverse(latest);
            result.put("latestCommentList", slice(latest, num, page, user));
        }
        if ("1".equals(req.param("hotCommentRequired"))) {
            List<JSONObject> hot = new ArrayList<JSONObject>(comments);
            Collections.reverse(hot);
            Collections.sort(hot, new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return b.getIntValue("totalLike") - a.getIntValue("totalLike");
                }
            });
            result.put("hotCommentList", slice(hot, num, page, user));
        }
        JSONObject style = seedOf(newsId).getJSONObject("style");
        if (style == null && "1".equals(req.param("styleRequired"))) {
            style = new JSONObject(true);
            for (String flag : new String[] {"isAllowGuestComment", "isInfoComment", "isInfoShowCollection", "isInfoShowShare", "isInfoShowQusLike"}) {
                style.put(flag, "1");
            }
        }
        result.put("style", style);
        if ("1".equals(req.param("newDataRequired"))) {
            JSONObject data = new JSONObject(true);
            data.put("newsID", newsId);
            data.put("title", article.getString("title"));
            data.put("linkUrl", article.getString("linkUrl"));
            data.put("isLike", users(likedBy, "likedBy", newsId).contains(user) ? "1" : "0");
            data.put("isCollected", users(collectedBy, "collectedBy", newsId).contains(user) ? "1" : "0");
            data.put("totalLike", users(likedBy, "likedBy", newsId).size());
            data.put("totalCollection", String.valueOf(users(collectedBy, "collectedBy", newsId).size()));
            data.put("totalShare", String.valueOf(shares(newsId)));
            result.put("newsData", data);
        }
        return result;
    }

    /**
     * NEWS_COMMENT userid, username, answerContent, newsID, siteid[, parentid]: stores the comment, or the
     * reply to comment parentid; answers {commentId}.
     */
    Object comment(Req req) throws Fail {
        String newsId = req.required("newsID", "缺少资讯 newsID");
        article(newsId);
        comments(req, newsId);
        JSONObject comment = new JSONObject(true);
        comment.put("userId", req.required("userid", "请先登录"));
        comment.put("userName", req.param("username"));
        for (JSONObject user : req.store.users.values()) {
            if (comment.getString("userId").equals(user.getString("id"))) {
                comment.put("iconUrl", user.getString("headPicUrl"));
            }
        }
        comment.put("answerContent", req.required("answerContent", "请输入评论内容"));
        JSONObject stored = Comments.of(req.store).add("news:" + newsId, req.param("parentid"), comment);
        JSONObject result = new JSONObject(true);
        result.put("commentId", stored.getString("id"));
        return result;
    }

    /** NEWS_ADDCOMMLIKE / NEWS_REMOVECOMMLIKE commentId, userid: the comment's like count after it. */
    Object likeComment(Req req, boolean like) throws Fail {
        String commentId = req.required("commentId", "缺少参数 commentId");
        String user = req.required("userid", "请先登录");
        JSONObject comment = null;
        for (String newsId : seeded) {
            for (Object c : Comments.of(req.store).on("news:" + newsId)) {
                comment = commentId.equals(((JSONObject) c).getString("id")) ? (JSONObject) c : comment;
            }
        }
        if (comment == null) {
            throw new Fail("评论不存在或已删除");
        }
        Set<String> users = commentLikedBy.get(commentId);
        if (users == null) {
            users = new HashSet<String>();
            commentLikedBy.put(commentId, users);
        }
        if (like ? !users.add(user) : !users.remove(user)) {
            throw new Fail(like ? "已经赞过了" : "还没有赞过");
        }
        comment.put("totalLike", comment.getIntValue("totalLike") + (like ? 1 : -1));
        return comment.getIntValue("totalLike");
    }

    /**
     * NEWS_ADDLIKE / NEWS_REMOVELIKE, NEWS_COLLECTION / NEWS_REMCOLLECTION userId, newsId: the new count,
     * or -1 when there is no user or the mark is already so.
     */
    Object mark(Req req, Map<String, Set<String>> marks, String seedKey, boolean on) throws Fail {
        String newsId = req.required("newsId", "缺少资讯 newsId");
        article(newsId);
        String user = req.param("userId");
        Set<String> users = users(marks, seedKey, newsId);
        if (user == null || user.isEmpty() || (on ? !users.add(user) : !users.remove(user))) {
            return -1;
        }
        return users.size();
    }

    /** ADDSHARE newsId: one more share; the new count. */
    Object share(Req req) throws Fail {
        String newsId = req.required("newsId", "缺少资讯 newsId");
        article(newsId);
        shares.put(newsId, shares(newsId) + 1);
        return shares(newsId);
    }

    /** /news/article/ID.html: the article page; its getContentHeight() gives the web view its height. */
    static void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(PAGES.length());
        JSONObject a = name.endsWith(".html") ? NewsApi.article(name.substring(0, name.length() - 5)) : null;
        if (a == null) {
            StubServer.send(ex, "text/html;charset=UTF-8", null);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + text(a.getString("title")) + "</title>"
                + "<script>function getContentHeight(){return document.body.scrollHeight;}"
                + "window.onload=function(){if(window.heightListener){heightListener.getContentHeight(String(getContentHeight()));}};"
                + "</script></head><body style=\"margin:12px;font-size:16px;color:#333\">"
                + "<h2>" + text(a.getString("title")) + "</h2>"
                + "<p style=\"color:#999;font-size:13px\">" + text(a.getString("sourceFrom")) + " " + text(a.getString("publishTime")) + "</p>"
                + "<p>" + text(a.getString("summary")) + "</p></body></html>";
        StubServer.send(ex, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject article(String newsId) throws Fail {
        JSONObject article = NewsApi.article(newsId);
        if (article == null) {
            throw new Fail("资讯不存在: " + newsId);
        }
        return article;
    }

    private static JSONObject seedOf(String newsId) {
        JSONObject seed = SEED.getJSONObject(newsId);
        return seed != null ? seed : new JSONObject();
    }

    /** The users marking the article (liked, collected), from the seed at first. */
    private Set<String> users(Map<String, Set<String>> marks, String seedKey, String newsId) {
        Set<String> users = marks.get(newsId);
        if (users == null) {
            users = new HashSet<String>();
            JSONArray seed = seedOf(newsId).getJSONArray(seedKey);
            if (seed != null) {
                users.addAll(seed.toJavaList(String.class));
            }
            marks.put(newsId, users);
        }
        return users;
    }

    private int shares(String newsId) {
        Integer n = shares.get(newsId);
        return n != null ? n : seedOf(newsId).getIntValue("totalShare");
    }

    /** The article's comments in the store, oldest first; its seed comments go in at first. */
    private List<JSONObject> comments(Req req, String newsId) throws Fail {
        Comments store = Comments.of(req.store);
        String target = "news:" + newsId;
        if (seeded.add(newsId)) {
            JSONArray seed = seedOf(newsId).getJSONArray("comments");
            for (Object o : seed != null ? seed : new JSONArray()) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                JSONArray replies = (JSONArray) c.remove("replies");
                String id = store.add(target, null, c).getString("id");
                for (Object r : replies != null ? replies : new JSONArray()) {
                    store.add(target, id, (JSONObject) ((JSONObject) r).clone());
                }
            }
        }
        return store.on(target).toJavaList(JSONObject.class);
    }

    /** Page (from 1) of num comments as the app reads them: isLike for this user, replies likewise. */
    private JSONArray slice(List<JSONObject> comments, int num, int page, String user) {
        JSONArray answer = new JSONArray();
        for (int i = (page - 1) * num; i < comments.size() && answer.size() < num; i++) {
            answer.add(asSeenBy(comments.get(i), user));
        }
        return answer;
    }

    private JSONObject asSeenBy(JSONObject comment, String user) {
        JSONObject copy = (JSONObject) comment.clone();
        Set<String> users = commentLikedBy.get(comment.getString("id"));
        copy.put("isLike", users != null && users.contains(user) ? "1" : "0");
        JSONArray replies = new JSONArray();
        for (Object r : comment.getJSONArray("subCommentList")) {
            replies.add(asSeenBy((JSONObject) r, user));
        }
        copy.put("subCommentList", replies);
        return copy;
    }

    private static int number(Req req, String name) throws Fail {
        try {
            return Math.max(1, Integer.parseInt(req.required(name, "缺少参数 " + name)));
        } catch (NumberFormatException e) {
            throw new Fail("参数 " + name + " 应为正整数");
        }
    }

    /** Text for HTML. */
    private static String text(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
