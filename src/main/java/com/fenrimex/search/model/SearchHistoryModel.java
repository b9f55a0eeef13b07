/*
 * Maps one saved search to a row of the SearchHistoryModel table through ORMLite annotations: id
 * is the primary key and searchContent a plain column, while linkUrl lives only in memory.
 */
package com.fenrimex.search.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史（数据库表）；搜索结果也用它显示，结果行带跳转链接（不存库）
 */
@DatabaseTable(tableName = "SearchHistoryModel")
public class SearchHistoryModel {

    //搜索内容作id，同一内容只记一条；"-1" 是列表末尾的清除历史行
    @DatabaseField(id = true)
    private String id;

    @DatabaseField
    private String searchContent;

    private String linkUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
