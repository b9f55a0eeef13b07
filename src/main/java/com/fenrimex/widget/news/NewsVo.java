/*
 * Data holder for one news entry as used by the news list, with plain getters and setters and no
 * logic. styleType picks the row layout. picUrl and picsUrl carry the single-image and multi-image
 * addresses. hotNewsVoList nests further NewsVo entries for the hot-news row that the app builds
 * locally.
 */
package com.fenrimex.widget.news;

import java.util.List;

/**
 * 一条资讯。styleType 决定列表中的样式："" 或 "0" 单图，"1" 多图，"2" 广告，"3" 热点新闻滚动条
 * （只在本地生成，hotNewsVoList 装热点新闻）
 */
public class NewsVo {

	private String newsID;
	/**
	 * Stored as text, so style checks must compare strings, not numbers.
	 */
	private String styleType;
	private String title;
	private String summary;
	private String sourceFrom;
	private String publishTime;
	/**
	 * Single image address; the multi-image style reads picsUrl instead.
	 */
	private String picUrl;
	/** 多图样式的图片地址，逗号分隔 */
	private String picsUrl;
	/**
	 * Target address opened for this entry.
	 */
	private String linkUrl;
	/**
	 * Kept as the server's string; nothing here counts comments.
	 */
	private String commentCount;
	/**
	 * Null until set; the nested entries are NewsVo too, each with its own fields.
	 */
	private List<NewsVo> hotNewsVoList;

	public String getNewsID() {
		return newsID;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public String getStyleType() {
		return styleType;
	}

	public void setStyleType(String styleType) {
		this.styleType = styleType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSourceFrom() {
		return sourceFrom;
	}

	public void setSourceFrom(String sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicsUrl() {
		return picsUrl;
	}

	public void setPicsUrl(String picsUrl) {
		this.picsUrl = picsUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public List<NewsVo> getHotNewsVoList() {
		return hotNewsVoList;
	}

	public void setHotNewsVoList(List<NewsVo> hotNewsVoList) {
		this.hotNewsVoList = hotNewsVoList;
	}
}
