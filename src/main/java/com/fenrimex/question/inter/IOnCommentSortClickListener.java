/*
 * Callback fired when a comment sort option is clicked, receiving one string.
 */
package com.fenrimex.question.inter;

/**
 * Description:评论点击排序
 */
public interface IOnCommentSortClickListener {

    public void onCommentSortClick(String LikesCount);
}
