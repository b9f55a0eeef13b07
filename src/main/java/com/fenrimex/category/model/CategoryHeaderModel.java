package com.fenrimex.category.model;

/*
 * 分类头model
 */
public class CategoryHeaderModel {

    //id
    public String id;
    //分类名称
    public String name;
    //是否默认选中
    public boolean isSelected;

}
