/*
 * A serializable channel entry. The fragment reads it from its arguments. Equality and hashing
 * depend only on channelId.
 */
package com.fenrimex.news.module;

import java.io.Serializable;

/**
 * @description 频道实体
 */
public class ChannelItem implements Serializable {
	/**
	 * A fixed value, so serialized instances stay readable for as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -6465237897027410019L;
	/**
     * 频道ID
     */
    public String channelId;
    /**
     * 频道名称
     */
    public String channelName;
    /**
     * 频道标题
     */
    public String channelTitle;
    public String order;
    public Integer selected;


    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        else {
        	ChannelItem item = (ChannelItem) o;
            // The same instance is always equal. Otherwise both ids must be non-null and match, so
            // two items with null ids count as different.
            return (this.channelId != null && item.channelId != null) ?  this.channelId.equals(item.channelId) : false;
            
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal items share a channelId and so share a hash. A null id
        // hashes to 0.
        return channelId == null ? 0 : channelId.hashCode();
    }

    @Override
    public String toString() {
        return "ChannelItem [channelId=" + channelId + ", channelName=" + channelName + ", channelTitle=" + channelTitle + "]";
    }
}
