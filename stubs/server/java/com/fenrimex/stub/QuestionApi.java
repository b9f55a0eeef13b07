/*
 * Stand-in for the app's backend, not the real server: the question service (api/event/...).
 */
package com.fenrimex.stub;

/** The question (event) service's endpoints, over the seed questions and the comment store. */
class QuestionApi {

    static void register(StubServer server) {
        server.route("api/event/delNetComment.json", QuestionApi::deleteComment);    // DELETECOMMENT
    }

    /** DELETECOMMENT commentId: removes that comment or reply (questions and news alike). */
    static Object deleteComment(Req req) throws Fail {
        String commentId = req.required("commentId", "缺少参数 commentId");
        if (!Comments.of(req.store).delete(commentId)) {
            throw new Fail("评论不存在或已删除");
        }
        return null;
    }
}
