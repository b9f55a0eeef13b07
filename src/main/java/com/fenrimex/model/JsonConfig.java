/*
 * ORMLite entity for the jsonconfig table, keeping one JSON string under each key, with a
 * database-generated integer id.
 */
package com.fenrimex.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 按 key 保存的一段JSON配置（如启动页和引导页配置）
 */
@DatabaseTable(tableName = "jsonconfig")
public class JsonConfig {

    /**
     * Integer rather than int, so a new row's id stays null until ORMLite assigns it on insert.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = "key")
    private String key;
    @DatabaseField(columnName = "jsonContent")
    private String jsonContent;

    public void setKey(String key) {
        this.key = key;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }
}
