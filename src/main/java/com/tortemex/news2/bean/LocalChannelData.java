/*
 * Holds the two content lists of a local channel, a focus list and a main list, both as
 * ChannelListUnit, and either one is null until it is set.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.ChannelListUnit;

import java.io.Serializable;

/**
 * 地方频道实体类
 * 
 */
@SuppressWarnings("serial")
public class LocalChannelData implements Serializable {
	private static final long serialVersionUID = -4160843629187604543L;

	private ChannelListUnit focus;
	private ChannelListUnit list;

	public ChannelListUnit getFocus() {
		return focus;
	}

	public ChannelListUnit getList() {
		return list;
	}

	public void setFocus(ChannelListUnit focus) {
		this.focus = focus;
	}

	public void setList(ChannelListUnit list) {
		this.list = list;
	}
}
