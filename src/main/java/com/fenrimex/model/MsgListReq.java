/*
 * Adds a message type id and a page number, both kept as strings, to the fields inherited from
 * MsgBoxReq.
 */
package com.fenrimex.model;

/**
 * 1️⃣ 获取某大分类消息分页列表
 */
public class MsgListReq extends MsgBoxReq {

    private String msgTypeId; // 消息分类ID

    private String pageNo; // 分页参数，指定第N页

    public String getMsgTypeId() {
        return msgTypeId;
    }

    public void setMsgTypeId(String msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
