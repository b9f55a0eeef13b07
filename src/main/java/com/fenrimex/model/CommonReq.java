/*
 * Holds two request strings, appid and areaId, with unchecked getters and setters. Both start
 * null.
 */
package com.fenrimex.model;

/**
 * 网络请求时 通用参数部分
 *
 */
public class CommonReq {

	private String appid;
	private String areaId;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
}
