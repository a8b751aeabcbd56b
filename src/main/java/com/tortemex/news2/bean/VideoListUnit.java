/*
 * Holds a video list response: header items, the body list used as paged data, a title and a
 * relate string. Every field starts non-null, so getters return empty values until a setter
 * replaces them.
 */
package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoListUnit implements PageEntity, Serializable {

	private static final long serialVersionUID = 8880075422957687796L;
	private String relate = "";
	private String title = "";
	private ArrayList<VideoListItem> header = new ArrayList<VideoListItem>();
	private ArrayList<VideoListItem> bodyList = new ArrayList<VideoListItem>();

	public ArrayList<VideoListItem> getBodyList() {
		return this.bodyList;
	}

	@Override
	public List<?> getData() {
		return this.bodyList;
	}

	public ArrayList<VideoListItem> getHeader() {
		return this.header;
	}

	/**
	 * Always Integer.MAX_VALUE, so no page number reached by counting can exceed it.
	 */
	@Override
	public int getPageSum() {
		return Integer.MAX_VALUE;
	}

	public String getRelate() {
		return relate;
	}

	public String getTitle() {
		return this.title;
	}

	public void setBodyList(ArrayList<VideoListItem> bodyList) {
		this.bodyList = bodyList;
	}

	public void setHeader(ArrayList<VideoListItem> header) {
		this.header = header;
	}

	public void setRelate(String relate) {
		this.relate = relate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
