package com.fenrimex.widget.news;

/**
 * Holds the news id for a share-count request.
 */
public class NewsShareVo {
	private String newsId;

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
}
