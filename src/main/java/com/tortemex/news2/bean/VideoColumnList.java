/*
 * Wraps a column's video list for PageEntity paging, deriving the page count from a total item
 * count delivered as text.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoColumnList implements PageEntity, Serializable {
	private static final long serialVersionUID = -7871821232224555168L;
	private String totalNum;
	private ArrayList<VideoColumnItem> videoList;

	@Override
	public List<VideoColumnItem> getData() {
		return this.videoList;
	}

	/**
	 * Pages hold ten items, rounding up: "25" gives 3, "30" gives 3, null or empty gives 0;
	 * non-numeric text makes parseInt throw NumberFormatException.
	 */
	@Override
	public int getPageSum() {
		return TextUtils.isEmpty(totalNum) ? 0 : Integer.parseInt(totalNum) % 10 == 0 ? Integer.parseInt(totalNum) / 10
				: Integer.parseInt(totalNum) / 10 + 1;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public ArrayList<VideoColumnItem> getVideoList() {
		return videoList;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public void setVideoList(ArrayList<VideoColumnItem> videoList) {
		this.videoList = videoList;
	}

}
