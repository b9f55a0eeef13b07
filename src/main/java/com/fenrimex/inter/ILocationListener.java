/*
 * Callback delivering one location as latitude, longitude and an address string.
 */
package com.fenrimex.inter;

/**
 * 定位接口
 */
public interface ILocationListener {
	void onReceiveLocation(double latitude,double longitude,String address);
}
