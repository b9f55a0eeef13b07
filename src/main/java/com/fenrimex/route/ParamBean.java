/*
 * Plain bean with four string properties and their accessors. RouteMgr.contractUri(key, bean)
 * serializes it into the JSON that follows the '?' of a native route.
 */
package com.fenrimex.route;

/**
 * 路由参数，序列化为JSON后放在 native://页面?{json} 中
 */
public class ParamBean {

    private String newsId;
    private String linkUrl;
    private String msgType;
    private String msgTypeName;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }
}
