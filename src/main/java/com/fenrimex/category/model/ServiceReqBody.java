/*
 * Request body carrying the id of the category whose services are requested.
 */
package com.fenrimex.category.model;

/**
 * 服务列表请求体：分类id
 */
public class ServiceReqBody {

    private String catalogId;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }
}
