/*
 * Request body holding an app id and a city id, each read and written through a plain getter and
 * setter with no checks.
 */
package com.fenrimex.category.model;

public class CategoryReqBody {

    private String appid;

    private String cityId;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

}
