/*
 * Describes one message category in the message center, with its newest message held in the nested
 * LatestMsgBean; every member is a plain get/set pair with no checks. When no value was ever set,
 * msgTypeId defaults to 0, isNew to false, and the strings and latestMsg to null.
 */
package com.fenrimex.model;

/**
 * 消息分类：图标、名称、是否有新消息、最新一条消息、点击的链接
 */
public class MsgBoxBean {

    private int msgTypeId; // 消息分类ID，2 为个人消息（未登录时不显示）
    private String msgTypeName;
    private String typeIcon;
    private String linkUrl;
    /**
     * True when the category has unread messages; the accessors are named isNew and setNew rather
     * than getIsNew.
     */
    private boolean isNew;
    /**
     * Null until set, so read it with a null check before getCreateTime or getMsg.
     */
    private LatestMsgBean latestMsg;

    public int getMsgTypeId() {
        return msgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public LatestMsgBean getLatestMsg() {
        return latestMsg;
    }

    public void setLatestMsg(LatestMsgBean latestMsg) {
        this.latestMsg = latestMsg;
    }

    /**
     * 最新一条消息
     */
    public static class LatestMsgBean {
        /**
         * createTime is kept as raw text; no date parsing or formatting happens in this class.
         */
        private String createTime;
        private String msg;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
