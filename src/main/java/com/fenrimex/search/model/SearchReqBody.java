/*
 * Holds three strings, appid, areaCode and searchInfo, in a mutable bean that is read and written
 * only through its getters and setters; nothing is validated, so each field starts null.
 */
package com.fenrimex.search.model;

public class SearchReqBody {
    private String appid;
    private String areaCode;
    private String searchInfo;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
