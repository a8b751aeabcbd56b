/*
 * Serializable result object for a local channel request, holding a success flag, an id, the
 * channel name and the channel's content as a LocalChannelData.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 地方频道实体类
 * 
 */
@SuppressWarnings("serial")
public class LocalChannelBean implements Serializable {
	private static final long serialVersionUID = 5116210790446270409L;

	private String channelName;
	private LocalChannelData data;
	private String id;
	/**
	 * Defaults to false, so a bean whose flag was never set reads as a failed result.
	 */
	private boolean success;

	public String getChannelName() {
		return channelName;
	}

	public LocalChannelData getData() {
		return data;
	}

	public String getId() {
		return id;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setData(LocalChannelData data) {
		this.data = data;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
