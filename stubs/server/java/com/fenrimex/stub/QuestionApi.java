/*
 * Stand-in for the app's backend, not the real server: the question service (api/event/...).
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The question (event) service over the seed /stub/questions.json: list with filters and paging,
 * filter tabs, detail, comments (net users and guests, in the shared comment store), likes,
 * collections, picture upload and posting. One instance per server; what the app posts is kept.
 */
class QuestionApi {
    private static final String PICTURES = "/api/event/picture/";
    private final JSONObject style;
    private final JSONArray types;
    /** The seed's pictures: id -> colour (RRGGBB), served as solid PNGs. */
    private final JSONObject photos;
    /** Newest first; each with its "likes" and "collects" (user ids). */
    private final List<JSONObject> questions = new ArrayList<JSONObject>();
    private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    private Store seededStore;

    private QuestionApi() {
        JSONObject seed = (JSONObject) Store.seed("questions");
        style = seed.getJSONObject("style");
        types = seed.getJSONArray("types");
        photos = seed.getJSONObject("photos");
        for (Object q : seed.getJSONArray("questions")) {
            questions.add((JSONObject) q);
        }
    }

    static void register(StubServer server, HttpServer http) {
        QuestionApi api = new QuestionApi();
        http.createContext(PICTURES, api::picture);                                // the seed's and the uploaded pictures
        server.route("api/event/getEventStart.json", api::list);                   // QUESTIONLIST
        server.route("api/event/getEventType.json", api::types);                   // GETEGENTTYPE
        server.route("api/event/getEventById.json", api::detail);                  // QUESTIONDETAIL
        server.route("api/event/releaseCommentByNet.json", api::comment);          // COMMENT
        server.route("api/event/releaseCommentByGuest.json", api::guestComment);   // CUESTCOMMENT
        server.route("api/event/delNetComment.json", QuestionApi::deleteComment);  // DELETECOMMENT
        server.route("api/event/addLike.json", req -> api.toggle(req, "likes", true));            // ADDLIKE
        server.route("api/event/removeLike.json", req -> api.toggle(req, "likes", false));        // REMOVELIKE
        server.route("api/event/addCollection.json", req -> api.toggle(req, "collects", true));   // COLLECT
        server.route("api/event/removeCollection.json", req -> api.toggle(req, "collects", false)); // REMOVECOLLECT
        server.route("api/event/imageUpload.json", api::upload);                   // UPLOADPICS
        server.route("api/event/releaseEvent.json", api::post);                    // POSTQUESTION
    }

    /** QUESTIONLIST userId, pageNo, pageSize, filter=[{tabTypeId, catelogId}]: {style, list, total, pageNo}. */
    Object list(Req req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray filter = req.param("filter") == null ? new JSONArray() : JSON.parseArray(req.param("filter"));
        for (JSONObject q : questions) {
            if (matches(req, q, filter)) {
                found.add(q);
            }
        }
        int pageNo = Math.max(1, parseInt(req.param("pageNo"), 1));
        int pageSize = Math.max(1, parseInt(req.param("pageSize"), 10));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            page.add(view(req, found.get(i)));
        }
        JSONObject result = new JSONObject(true);
        result.put("style", style);
        result.put("list", page);
        result.put("total", found.size());
        result.put("pageNo", pageNo);
        return result;
    }

    /** Tab "1": the question's category; tab "2": 21 answered by the authorities, 22 not yet; "" any. */
    private boolean matches(Req req, JSONObject q, JSONArray filter) {
        for (Object f : filter) {
            String tab = ((JSONObject) f).getString("tabTypeId");
            String catelogId = ((JSONObject) f).getString("catelogId");
            if (catelogId == null || catelogId.isEmpty()) {
                continue;
            }
            if ("1".equals(tab) && !catelogId.equals(q.getString("catelogId"))) {
                return false;
            }
            if ("2".equals(tab) && ("21".equals(catelogId) != (latest(req, q, true) != null))) {
                return false;
            }
        }
        return true;
    }

    /** GETEGENTTYPE: the filter tabs, the first option of each selected. */
    Object types(Req req) {
        return types;
    }

    /** QUESTIONDETAIL id, userId: {style, question, commentList (newest first, replies inside)}. */
    Object detail(Req req) throws Fail {
        JSONObject q = find(req.required("id", "缺少参数 id"));
        JSONArray comments = new JSONArray();
        for (Object c : comments(req, q)) {
            comments.add(0, c);
        }
        JSONObject result = new JSONObject(true);
        result.put("style", style);
        result.put("question", view(req, q));
        result.put("commentList", comments);
        return result;
    }

    /** COMMENT eventId, userId, answerContent[, parentId]: a signed-in user's comment or reply. */
    Object comment(Req req) throws Fail {
        JSONObject user = user(req);
        JSONObject c = new JSONObject(true);
        c.put("userId", user.getString("id"));
        c.put("userName", user.getString("nickname"));
        c.put("iconUrl", user.getString("headPicUrl"));
        return addComment(req, c);
    }

    /** CUESTCOMMENT eventId, answerContent[, parentId]: a guest's comment, where the style allows guests. */
    Object guestComment(Req req) throws Fail {
        if (!"1".equals(style.getString("isAllowGuestComment"))) {
            throw new Fail("暂不允许游客评论，请先登录");
        }
        JSONObject c = new JSONObject(true);
        c.put("userId", "");
        c.put("userName", "游客");
        c.put("iconUrl", "");
        return addComment(req, c);
    }

    private Object addComment(Req req, JSONObject c) throws Fail {
        JSONObject q = find(req.required("eventId", "缺少参数 eventId"));
        c.put("answerContent", req.required("answerContent", "请输入评论内容"));
        c.put("official", false);
        comments(req, q);
        JSONObject stored = Comments.of(req.store).add("question:" + q.getString("id"), req.param("parentId"), c);
        JSONObject result = new JSONObject();
        result.put("commentId", stored.getString("id"));
        return result;
    }

    /** DELETECOMMENT commentId: removes the signed-in user's own comment or reply (questions and news alike). */
    static Object deleteComment(Req req) throws Fail {
        String commentId = req.required("commentId", "缺少参数 commentId");
        JSONObject user = req.store.users.get(req.store.logins.get(req.cookies.get("TGC")));
        if (user == null) {
            throw new Fail("请先登录");
        }
        if (!Comments.of(req.store).delete(commentId, user.getString("id"))) {
            throw new Fail("评论不存在或已删除");
        }
        return null;
    }

    /** ADDLIKE/REMOVELIKE (set "likes") and COLLECT/REMOVECOLLECT ("collects"), userId, eventId: the new count. */
    Object toggle(Req req, String set, boolean add) throws Fail {
        String userId = user(req).getString("id");
        JSONArray users = find(req.required("eventId", "缺少参数 eventId")).getJSONArray(set);
        users.remove(userId);
        if (add) {
            users.add(userId);
        }
        return users.size();
    }

    /** UPLOADPICS userId, fileName, image (Base64): keeps the picture, answers its URL. */
    Object upload(Req req) throws Fail {
        user(req);
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(req.required("image", "缺少图片"));
        } catch (IllegalArgumentException e) {
            throw new Fail("图片数据有误");
        }
        String name = req.param("fileName");
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String id = "p" + (pictures.size() + 1) + ext;
        pictures.put(id, bytes);
        return pictureUrl(id);
    }

    /** Where this server serves the picture with this id. */
    private static String pictureUrl(String id) {
        return System.getProperty(StubServer.PROPERTY, "http://127.0.0.1") + PICTURES + id;
    }

    /** GET /api/event/picture/ID: an uploaded picture or a seed picture, 404 when there is none. */
    void picture(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring(PICTURES.length());
        byte[] bytes = photos.containsKey(id) ? StartApi.png(photos.getString(id), 640, 480) : pictures.get(id);
        StubServer.send(ex, id.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    /** POSTQUESTION userId, content, address, imageUrl=[urls], latitude, longitude: the new question's id. */
    Object post(Req req) throws Fail {
        JSONObject user = user(req);
        JSONObject q = new JSONObject(true);
        q.put("id", String.valueOf(1001 + questions.size()));
        q.put("userId", user.getString("id"));
        q.put("userName", user.getString("nickname"));
        q.put("iconUrl", user.getString("headPicUrl"));
        q.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        q.put("address", req.param("address") == null ? "" : req.param("address"));
        q.put("latitude", req.param("latitude"));
        q.put("longitude", req.param("longitude"));
        q.put("catelogId", req.param("catelogId"));
        q.put("content", req.required("content", "请输入问题描述"));
        q.put("imageUrl", req.param("imageUrl") == null ? new JSONArray() : JSON.parseArray(req.param("imageUrl")));
        q.put("likes", new JSONArray());
        q.put("collects", new JSONArray());
        questions.add(0, q);
        JSONObject result = new JSONObject();
        result.put("id", q.getString("id"));
        return result;
    }

    /** The question as the app reads it (QuestionModel), for the user of the request. */
    private JSONObject view(Req req, JSONObject q) {
        String userId = req.param("userId");
        JSONObject v = new JSONObject(true);
        for (String key : new String[] {"id", "userId", "userName", "iconUrl", "createTime", "address", "content"}) {
            v.put(key, q.get(key));
        }
        JSONArray urls = new JSONArray();
        for (Object url : q.getJSONArray("imageUrl")) {
            // a seed picture is named by its id alone and served here
            urls.add(photos.containsKey(url) ? pictureUrl((String) url) : url);
        }
        v.put("imageUrl", urls);
        v.put("isLike", q.getJSONArray("likes").contains(userId) ? "1" : "0");
        v.put("isCollected", q.getJSONArray("collects").contains(userId) ? "1" : "0");
        v.put("totalLike", q.getJSONArray("likes").size());
        v.put("totalComment", Comments.of(req.store).count("question:" + q.getString("id")));
        v.put("govComment", latest(req, q, true));
        v.put("netfriendComment", latest(req, q, false));
        return v;
    }

    /** The newest top-level comment that is (or is not) official, or null. */
    private JSONObject latest(Req req, JSONObject q, boolean official) {
        JSONArray list = comments(req, q);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.getJSONObject(i).getBooleanValue("official") == official) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** The question's comments in the shared store; the seed comments are put there on first use. */
    private JSONArray comments(Req req, JSONObject q) {
        if (seededStore != req.store) {
            seededStore = req.store;
            for (JSONObject question : questions) {
                JSONArray seeds = question.getJSONArray("comments");
                for (int i = 0; seeds != null && i < seeds.size(); i++) {
                    try {
                        Comments.of(req.store).add("question:" + question.getString("id"), null, seeds.getJSONObject(i));
                    } catch (Fail e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return Comments.of(req.store).on("question:" + q.getString("id"));
    }

    private JSONObject find(String id) throws Fail {
        for (JSONObject q : questions) {
            if (q.getString("id").equals(id)) {
                return q;
            }
        }
        throw new Fail("问题不存在");
    }

    /** The user named by the userId parameter; fails when missing or unknown. */
    private JSONObject user(Req req) throws Fail {
        String userId = req.param("userId");
        for (JSONObject user : req.store.users.values()) {
            if (user.getString("id").equals(userId)) {
                return user;
            }
        }
        throw new Fail("请先登录");
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
