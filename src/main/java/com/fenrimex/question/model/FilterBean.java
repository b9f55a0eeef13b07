/*
 * Pairs a category id and display name with a selection flag; the flag defaults to false, so a
 * newly built option starts unselected.
 */
package com.fenrimex.question.model;

/**
 * 筛选栏的一个选项
 */
public class FilterBean {
    private String catelogId;//为空表示不限
    private String catelogName;
    private boolean select;//是否选中

    public String getCatelogId() {
        return catelogId;
    }

    public void setCatelogId(String catelogId) {
        this.catelogId = catelogId;
    }

    public String getCatelogName() {
        return catelogName;
    }

    public void setCatelogName(String catelogName) {
        this.catelogName = catelogName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
