/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.model.LatLng (BaiduMapSDK is not served
 * here), not the SDK itself: a point given by latitude and longitude, the members the app uses.
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
