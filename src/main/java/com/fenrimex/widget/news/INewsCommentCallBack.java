package com.fenrimex.widget.news;

/**
 * 新闻回复接口回调
 * 
 * 
 */
public interface INewsCommentCallBack {
	
	/**
	 * 删除评论回调
	 */
	public void onCommentDelete();
	
	
	/**
	 * 回复回调
	 * @param model
	 */
	public void onCommentClick(CommentModel model,NewsCommentAdapter adpater);
	
}
