/*
 * Holds a success flag and a map from string keys to lists of channel items. The map is created on
 * demand, so callers always get a usable map.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class SplendidRecommendData implements Serializable {

	private static final long serialVersionUID = -7635578883173196856L;

	private boolean success;

	private HashMap<String, ArrayList<ChannelItemBean>> data;

	public HashMap<String, ArrayList<ChannelItemBean>> getData() {
		// The new empty map is stored, not just returned, so entries a caller puts into it are
		// kept.
		if (data == null) {
			data = new HashMap<String, ArrayList<ChannelItemBean>>();
		}
		return data;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setData(HashMap<String, ArrayList<ChannelItemBean>> data) {
		this.data = data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
