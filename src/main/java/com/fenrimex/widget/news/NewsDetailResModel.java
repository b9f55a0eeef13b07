/*
 * Holds one news-detail result: the article in newsData, its display style, and two comment lists,
 * hot and latest. Both lists hold the same CommentModel type that NewsCommentAdapter shows. There
 * are only accessors, and any field stays null if never set.
 */
package com.fenrimex.widget.news;

import com.fenrimex.question.model.QuestionStyle;

import java.util.List;

public class NewsDetailResModel {

    private List<CommentModel> hotCommentList;

    private List<CommentModel> latestCommentList;

    private QuestionStyle style;

    private NewsDetial newsData;

    public List<CommentModel> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentModel> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<CommentModel> getLatestCommentList() {
        return latestCommentList;
    }

    public void setLatestCommentList(List<CommentModel> latestCommentList) {
        this.latestCommentList = latestCommentList;
    }

    public QuestionStyle getStyle() {
        return style;
    }

    public void setStyle(QuestionStyle style) {
        this.style = style;
    }

    public NewsDetial getNewsData() {
        return newsData;
    }

    public void setNewsData(NewsDetial newsData) {
        this.newsData = newsData;
    }
}
