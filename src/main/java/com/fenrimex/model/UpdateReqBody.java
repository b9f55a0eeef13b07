/*
 * Carries an area id, client OS and app id for a request body. getClientOS ignores whatever
 * setClientOS stored and returns the fixed value "Android".
 */
package com.fenrimex.model;

public class UpdateReqBody {
    private String areaId;
    private String clientOS;
    private String appid;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getClientOS() {
        return "Android";
    }

    public void setClientOS(String clientOS) {
        this.clientOS = clientOS;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

}
