/*
 * Serializable holder for a channel name and a length string; both fields are public, so the
 * getters and setters are only one way to reach them.
 */
package com.tortemex.news2.channel.entity;

import java.io.Serializable;

public class PhVideoUnit implements Serializable {

	private static final long serialVersionUID = -761219272142163744L;

	public String getChannelName() {
		return channelName;
	}

	public String getLength() {
		return length;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String channelName;

	public String length;
}
