package com.fenrimex.question.inter;

import com.fenrimex.question.model.QuestionCommentModel;
import com.fenrimex.question.model.QuestionModel;

/**
 * Description:提问回调
 */
public interface ICommentCallback {
    /**
     * 打开评论
     */
    public void onCommentClick(QuestionCommentModel questionCommentModel);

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
