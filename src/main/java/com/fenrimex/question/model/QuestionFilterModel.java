/*
 * One filter bar in the question list: tabTypeId identifies the bar and eventCatelogList holds its
 * options as FilterBean entries.
 */
package com.fenrimex.question.model;

import java.util.List;

/**
 * 问题列表的一个筛选栏
 */
public class QuestionFilterModel {
    private String tabTypeId;
    private List<FilterBean> eventCatelogList;

    public String getTabTypeId() {
        return tabTypeId;
    }

    public void setTabTypeId(String tabTypeId) {
        this.tabTypeId = tabTypeId;
    }

    public List<FilterBean> getEventCatelogList() {
        return eventCatelogList;
    }

    public void setEventCatelogList(List<FilterBean> eventCatelogList) {
        this.eventCatelogList = eventCatelogList;
    }
}
