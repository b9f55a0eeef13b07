/*
 * One page of questions with its style and the count of all matching questions. Comparing the
 * items loaded so far with total tells whether more pages remain.
 */
package com.fenrimex.question.model;

import java.util.List;

/**
 * 问题列表的返回
 */
public class QuestionListResModel {
    private QuestionStyle style;
    private List<QuestionModel> list;//本页的问题
    /**
     * Counts across all pages: with 10 questions loaded and total 25, 15 are still to come.
     */
    private int total;//符合筛选的问题总数

    public QuestionStyle getStyle() {
        return style;
    }

    public void setStyle(QuestionStyle style) {
        this.style = style;
    }

    public List<QuestionModel> getList() {
        return list;
    }

    public void setList(List<QuestionModel> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
