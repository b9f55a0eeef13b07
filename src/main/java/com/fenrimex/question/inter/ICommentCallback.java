package com.fenrimex.question.inter;

import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.widget.news.CommentModel;

/**
 * Description:提问回调
 */
public interface ICommentCallback {
    /**
     * 打开评论
     */
    public void onCommentClick(CommentModel questionCommentModel);

    /**
     * 打开评论
     */
    public void onCommentClick(QuestionModel questionModel);

    /**
     * 关闭评论
     */
    public void dimessComment();

    /**
     * 删除评论
     */
    public void onCommentDelete();

}
