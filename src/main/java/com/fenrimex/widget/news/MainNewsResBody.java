/*
 * Wraps one list of NewsVo items; the getter returns the stored list as is, null until set.
 */
package com.fenrimex.widget.news;

import java.util.List;

/**
 * 首页新闻返回实体
 */
public class MainNewsResBody {

	private List<NewsVo> indexNewsList;

	public List<NewsVo> getIndexNewsList() {
		return indexNewsList;
	}

	public void setIndexNewsList(List<NewsVo> indexNewsList) {
		this.indexNewsList = indexNewsList;
	}

}
