/*
 * Detail response that bundles the display style, the question itself and its comment list, which
 * reuses the news module's CommentModel. Each part is a plain reference, so any of the three can
 * be null.
 */
package com.fenrimex.question.model;

import com.fenrimex.widget.news.CommentModel;
import java.util.List;

/**
 * 问题详情的返回
 */
public class QuestionDetailResModel {
    /**
     * The same QuestionStyle type the list response carries.
     */
    private QuestionStyle style;
    private QuestionModel question;
    private List<CommentModel> commentList;//评论，新的在前

    public QuestionStyle getStyle() {
        return style;
    }

    public void setStyle(QuestionStyle style) {
        this.style = style;
    }

    public QuestionModel getQuestion() {
        return question;
    }

    public void setQuestion(QuestionModel question) {
        this.question = question;
    }

    public List<CommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentModel> commentList) {
        this.commentList = commentList;
    }
}
