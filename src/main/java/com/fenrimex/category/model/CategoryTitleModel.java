package com.fenrimex.category.model;

/*
 * 分类标题model（分类头的 {id, name} 也按它解析）
 */
public class CategoryTitleModel {

    //分类id
    private String id;
    //分类名称
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
