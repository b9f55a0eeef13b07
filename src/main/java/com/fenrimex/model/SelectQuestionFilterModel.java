/*
 * Holds two string ids, tabTypeId and catelogId, for a question filter. Both stay null until set.
 */
package com.fenrimex.model;

/**
 * 选择问题的filter
 */
public class SelectQuestionFilterModel {

	private String tabTypeId;
	private String catelogId;


	public String getTabTypeId() {
		return tabTypeId;
	}

	public void setTabTypeId(

			String tabTypeId) {
		this.tabTypeId = tabTypeId;
	}

	public String getCatelogId() {
		return catelogId;
	}

	public void setCatelogId(String catelogId) {
		this.catelogId = catelogId;
	}
}
