/*
 * Holds the latest version's description, version text and package URL through getters only;
 * nothing here compares versions.
 */
package com.fenrimex.model;

/**
 * 最新版本（UPDATE）：说明、版本号和安装包地址
 */
public class ResponseUpdateBody {

    private String description;
    private String version;
    private String updateUrl;

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
