package com.fenrimex.widget.news;

/**
 * Holds the user id and news id for a news like or collect request.
 */
public class NewsCollectReqBody {
	private String userId;
	private String newsId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
}
