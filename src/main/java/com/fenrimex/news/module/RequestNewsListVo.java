/*
 * Public-field request for one page of the news list in a channel.
 */
package com.fenrimex.news.module;

/**
 * 资讯列表请求参数：栏目、每页条数、页码、是否要热点新闻（"1" 要）
 */
public class RequestNewsListVo {

    public int num;

    public int page;

    public String channelId;

    public String requiredHot;
}
