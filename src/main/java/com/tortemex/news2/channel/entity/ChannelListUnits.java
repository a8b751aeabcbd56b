/*
 * Treats a list of ChannelListUnit pages as a single PageEntity by reading only its first element.
 * getData, getPageSum and getWidgetItems each fall back to an empty list, 0 or null when the list
 * is empty. It also carries an expired value that setExpired sets from outside.
 */
package com.tortemex.news2.channel.entity;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelListUnits extends ArrayList<ChannelListUnit> implements PageEntity, Serializable {
    private static final long serialVersionUID = -7015788276614396691L;

    public ChannelListUnits() {
    }

    private long expired;

	@Override
	public List<?> getData() {
		if(size() > 0){
			return get(0).getItem();
		}
		return new ArrayList<Object>();
	}

	@Override
	public int getPageSum() {
		if(size() > 0){
			return get(0).getTotalPage();
		}
		return 0;
	}

	public long getExpired() {
		return expired;
	}

	public void setExpired(long expired) {
		this.expired = expired;
	}

	/**
	 * Unlike getData, this returns null rather than an empty list when there are no units or the
	 * first unit is null.
	 */
	public ArrayList<ChannelItemBean> getWidgetItems() {
		if(size() > 0){
			ChannelListUnit channelListUnit = get(0);
			if(channelListUnit != null){
				return get(0).getWidgetItems();
			}
		}
		return null;
	}
}
