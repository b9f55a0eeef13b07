/*
 * Request body that carries only the site id for the channel request.
 */
package com.fenrimex.widget.news;

/**
 * 资讯栏目请求参数
 */
public class RequestItenVo {

	private String siteId;

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}
}
