/*
 * Shared string and int constants. They cover article business types, request codes, comment sort
 * orders and bundle keys. Fields in an interface are implicitly public, static and final.
 */
package com.fenrimex.news.module;

public interface VoiceConstant {
	
	public static final String SIZE_NO = "dfhydd";
	
	
	public static final String BUSINESS_TYPE_PLAIN = "0";
	/**
	 * Matches the businesstype "1" that the fragment's sample articles use.
	 */
	public static final String BUSINESS_TYPE_RECOMMOND = "1";
	public static final String BUSINESS_TYPE_CAROUSEL = "2";
	public static final String BUSINESS_TYPE_IMAGE = "3";
	
	public static final String CHANNEL_NAME = "_myvoice";
	/**
	 * 文章详情
	 */
	int ARTICLE_DETAIL_REQUEST_CODE   = 0x01;
	/**
	 * 评论
	 */
	int ARTICLE_COMMENT_REQUEST_CODE  = 0x06;
	
	/**
	 * Comment sort orders are passed as strings: "1" sorts by time and "2" by popularity.
	 */
	public static final  String COMMENT_SORT_TYPE_BY_TIME = "1";
	public static final  String COMMENT_SORT_TYPE_BY_HOT  = "2";
	
	/**
	 * 评论数目
	 */
	public static final String COMMENT_COUNT_KEY                     = "commentCount";
	
	/**
	 * A key name for passing a list position alongside a comment count.
	 */
	public static final String COMMENT_ITEM_POSITION_KEY             = "position";
	
}
