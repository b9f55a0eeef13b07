/*
 * Data holder for one news channel, an id and a display name; fastjson reads and writes it through
 * these getters and setters.
 */
package com.fenrimex.widget.news;

/**
 * 资讯频道（栏目），PORTAL_NEWSITEM 返回的数组元素，也以 JSON 存在 "channel_user" / "channel_other" 中
 */
public class ChanelVo {

	private String channelID;
	private String name;

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
