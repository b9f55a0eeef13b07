/*
 * A data holder for one news article, with all fields stored as strings except the outer flag. The
 * fragment fills id, name, summary, businesstype, commentCount and outer for its sample rows. It
 * reads outerUrl when a row is tapped.
 */
package com.fenrimex.news.module;

public class ArticleBasicVo {

    /**
     * 资讯Id
     */
    private String id = null;
    
    private String styleType = null;

    /**
     * 资讯标题
     */
    private String name = null;

    /**
     * 资讯摘要
     */
    private String summary = null;

    /**
     * 新闻图片地址（全路径）
     */
    private String imgUrl = null;

    /**
     * 发布时间
     */
    private String publishdate = null;

    /**
     * 发布路径
     */
    private String pubPath = null;

    /**
     * 资讯来源
     */
    private String source = null;
    
    /**
     *  资讯业务类型
     */
    private String businesstype = null;
    
    /**
     * Marks an article as linking outward. The sample rows set it to false.
     */
    private boolean outer = false;
    
    /**
     * Passed as the "url" extra to PluginActivity when the article is tapped. It stays null unless
     * setOuterUrl is called.
     */
    private String outerUrl = null;
    
    /**
     * Kept as a string, so any text is accepted. The sample rows store a sentence here.
     */
    private String commentCount = null;
    

    /**
     * All string fields start as null and outer starts as false. Callers fill them through the
     * setters.
     */
    public ArticleBasicVo() {
		super();
	} 

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSummary() {
		return summary;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public String getPubPath() {
		return pubPath;
	}

	public String getSource() {
		return source;
	}

	public String getBusinesstype() {
		return businesstype;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public void setPubPath(String pubPath) {
		this.pubPath = pubPath;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setBusinesstype(String businesstype) {
		this.businesstype = businesstype;
	}
	
	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getOuterUrl() {
		return outerUrl;
	}

	public void setOuterUrl(String outerUrl) {
		this.outerUrl = outerUrl;
	}

	public boolean isOuter() {
		return outer;
	}

	public void setOuter(boolean outer) {
		this.outer = outer;
	}
	

}
