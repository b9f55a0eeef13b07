/*
 * Stand-in for the app's backend, not the real server: the comment store shared by the question
 * (api/event) and news (comment/...) services.
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Comments by what they are on ("question:ID", "news:ID"), oldest first; replies sit in their
 * comment's subCommentList. Fields are those of the app's CommentModel, plus "official" for an
 * answer of the authorities. One store per server (per Store).
 */
public class Comments {
    private static final Map<Store, Comments> BY_STORE = new WeakHashMap<Store, Comments>();
    private final Map<String, JSONArray> byTarget = new LinkedHashMap<String, JSONArray>();
    private int lastId;

    public static synchronized Comments of(Store store) {
        Comments comments = BY_STORE.get(store);
        if (comments == null) {
            comments = new Comments();
            BY_STORE.put(store, comments);
        }
        return comments;
    }

    /** The top-level comments on target, oldest first; the live list. */
    public JSONArray on(String target) {
        JSONArray list = byTarget.get(target);
        if (list == null) {
            list = new JSONArray();
            byTarget.put(target, list);
        }
        return list;
    }

    /**
     * Stores a comment on target, or a reply when parentId names a comment there; fills id,
     * createTime (when absent), totalLike and subCommentList. Returns the stored comment.
     */
    public JSONObject add(String target, String parentId, JSONObject comment) throws Fail {
        JSONArray list = on(target);
        if (parentId != null && !parentId.isEmpty()) {
            JSONObject parent = find(list, parentId);
            if (parent == null) {
                throw new Fail("回复的评论不存在");
            }
            list = parent.getJSONArray("subCommentList");
        }
        comment.put("id", "c" + (++lastId));
        if (!comment.containsKey("createTime")) {
            comment.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        comment.put("totalLike", comment.getIntValue("totalLike"));
        comment.put("subCommentList", new JSONArray());
        list.add(comment);
        return comment;
    }

    /** Removes userId's own comment or reply with this id; false when there is none. */
    public boolean delete(String commentId, String userId) throws Fail {
        for (JSONArray list : byTarget.values()) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject c = list.getJSONObject(i);
                if (commentId.equals(c.getString("id"))) {
                    return remove(list, i, userId);
                }
                JSONArray replies = c.getJSONArray("subCommentList");
                for (int j = 0; j < replies.size(); j++) {
                    if (commentId.equals(replies.getJSONObject(j).getString("id"))) {
                        return remove(replies, j, userId);
                    }
                }
            }
        }
        return false;
    }

    private static boolean remove(JSONArray list, int i, String userId) throws Fail {
        if (!userId.equals(list.getJSONObject(i).getString("userId"))) {
            throw new Fail("只能删除自己的评论");
        }
        list.remove(i);
        return true;
    }

    /** Comments and replies on target. */
    public int count(String target) {
        int n = 0;
        for (Object c : on(target)) {
            n += 1 + ((JSONObject) c).getJSONArray("subCommentList").size();
        }
        return n;
    }

    private static JSONObject find(JSONArray list, String id) {
        for (Object c : list) {
            if (id.equals(((JSONObject) c).getString("id"))) {
                return (JSONObject) c;
            }
        }
        return null;
    }
}
