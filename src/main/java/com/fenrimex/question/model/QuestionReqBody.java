package com.fenrimex.question.model;

import java.util.List;

/**
 * 问题服务的请求参数，未设置（null）的不发送。
 * 列表：userId, pageNo, pageSize, filter；点赞、收藏：userId, eventId；
 * 评论：eventId, userId（游客不填）, answerContent, parentId（回复时）；
 * 上传图片：userId, fileName, image（Base64）；发布：userId, content, address, imageUrl, latitude, longitude
 */
public class QuestionReqBody {
    public String userId;
    public Integer pageNo;
    public Integer pageSize;
    public String filter;
    public String eventId;
    public String answerContent;
    public String parentId;
    public String fileName;
    public String image;
    public String content;
    public String address;
    public List<String> imageUrl;
    public Double latitude;
    public Double longitude;
}
