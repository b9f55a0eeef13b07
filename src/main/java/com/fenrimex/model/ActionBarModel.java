/*
 * Mutable holder describing an action bar: colors, a title, left and right icons, right-side text
 * and link, plus two boolean flags. Every field has a plain getter and setter with no validation.
 * Strings stay null and booleans stay false until set. The right icon can be given as rightIconUrl
 * or rightIconLocal, and nothing here chooses between them when both are set.
 */
package com.fenrimex.model;

public class ActionBarModel {

	/**
	 * bgColor : #FF0000 背景颜色
	 * leftIconUrl : null left图片
	 * leftFinish : true  是否finish
	 * title : title  标题
	 * rightIconUrl : http://img.hb.aicdn.com/32d0eac90743afdf4b531d58ebdd5550e65cc297a87c6-7JRVuT_fw658 右图URL
	 * rightLinkUrl : http://t.mp.qq.com/mp/photo 右图跳转URL
	 * textColor : #00FF00 右面文字颜色
	 * rightText : FuckRight 右面文字
	 * rightIconLocal : res://head.png 右图
	 */

	private String bgColor;//背景颜色
	private String leftIconUrl;//left图片
	private boolean leftFinish;//是否退出
	private String title;//标题
	private String rightIconUrl; //右图URL
	private String rightLinkUrl;//右图跳转url
	private String textColor;//右侧文字颜色
	private String rightText;//右侧文字
	private String rightIconLocal;//右图地址

	/**
	 * needLogin has no default assignment, so a model that never had it set reads as false.
	 */
	private boolean needLogin;

	public boolean isNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public boolean isLeftFinish() {
		return leftFinish;
	}

	public void setLeftFinish(boolean leftFinish) {
		this.leftFinish = leftFinish;
	}

	public String getRightIconLocal() {
		return rightIconLocal;
	}

	public void setRightIconLocal(String rightIconLocal) {
		this.rightIconLocal = rightIconLocal;
	}

	public String getRightLinkUrl() {
		return rightLinkUrl;
	}

	public void setRightLinkUrl(String rightLinkUrl) {
		this.rightLinkUrl = rightLinkUrl;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getLeftIconUrl() {
		return leftIconUrl;
	}

	public void setLeftIconUrl(String leftIconUrl) {
		this.leftIconUrl = leftIconUrl;
	}
	
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getRightIconUrl() {
		return rightIconUrl;
	}
	
	public void setRightIconUrl(String rightIconUrl) {
		this.rightIconUrl = rightIconUrl;
	}
	
	public String getRightText() {
		return rightText;
	}
	
	public void setRightText(String rightText) {
		this.rightText = rightText;
	}
	
	
	
	
}
