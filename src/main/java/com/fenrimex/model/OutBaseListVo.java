/*
 * Generic list response; data has only a setter here, and the other fields come from OutBaseVo.
 */
package com.fenrimex.model;

import java.util.List;

/**
 * 列表返回体：OutBaseVo 加数据列表
 */
public class OutBaseListVo<T> extends OutBaseVo {

    private List<T> data;

    public void setData(List<T> data) {
        this.data = data;
    }
}
