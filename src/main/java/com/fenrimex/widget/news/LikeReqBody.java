/*
 * Plain request body carrying a comment id and a user id through getters and setters; both fields
 * stay null until set.
 */
package com.fenrimex.widget.news;

public class LikeReqBody {

	private String commentId;
	private String userid;
	
	public String getCommentId() {
		return commentId;
	}
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
