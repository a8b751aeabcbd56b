/*
 * Serializable style of a channel item: a type string that getType returns trimmed, a tag that
 * ChannelItemBean.getTagResId exposes, and a list of image strings.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelStyle implements Serializable{

	private static final long serialVersionUID = 8232944010267397811L;
	
	public static final String RECCOMENT = "荐";
	private String type;
	
	

	private String tag;
	
	private ArrayList<String> images;

	public ArrayList<String> getImages() {
		return images;
	}

	public void setImages(ArrayList<String> images) {
		this.images = images;
	}

	// Ignores the given list
	public void setsImages(ArrayList<String> list) {
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getType() {
		// Null or empty values are returned unchanged and others are trimmed;
		// ChannelItemBean.getAdapterType compares the result with "normal" and "slides".
		return TextUtils.isEmpty(type)?type:type.trim();
	}

	public void setType(String type) {
		this.type = type;
	}
	
	

}
