/*
 * Holds a channel item list response: a success flag, a channel id and name, and the items.
 * getData never returns null, so callers can iterate or add without checking.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 惊呆了新接口获取的数据bean对象
 */
public class SplendidListUnits implements Serializable {

	private static final long serialVersionUID = -586460600101049786L;

	private boolean success;
	private String channelid;
	private String channelName;

	private ArrayList<ChannelItemBean> data;

	public String getChannelName() {
		return channelName;
	}

	public String getChannelid() {
		return channelid;
	}

	public ArrayList<ChannelItemBean> getData() {
		// A missing list is created and stored on first access, so items a caller adds to the
		// returned list stay in this object.
		if (data == null) {
			data = new ArrayList<ChannelItemBean>();
		}
		return data;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setData(ArrayList<ChannelItemBean> data) {
		this.data = data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
