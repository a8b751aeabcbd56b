/*
 * Holds one subscription category from a response: ids, names, images, times, list URL, start and
 * end positions and a body of SubItemInfo entries. Besides plain accessors, two getters turn null
 * into an empty string and getTitleColor picks a title colour from the read state of the first
 * body link.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ReadRecordStore;

public class SubscriptionCategoryInfo implements Serializable {
	
	private static final long serialVersionUID = -4108726606987424942L;

	private String id;
	private String name;
	private String desc;
	private String logo;
	private String smalllogo;
	private String cTime;
	private String uTime;
	private String online;
	/**
	 * Both positions stay 0 until set.
	 */
	private int startPosition = 0;
	private int endPosition = 0;
	private String channelUrl;
	private String smallImg;
	private String headImage;
	private String bigImage;
	private String type;
	private String listUrl;
	private String lastDocName;
	
	/**
	 * push starts as the string "0" rather than null.
	 */
	private String push = "0";
	private String subType;
	private String subscriptionChannelRef;
    private String subSrc;
	
	private ArrayList<SubItemInfo> body;
	
	

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getSmalllogo() {
		return smalllogo;
	}

	public void setSmalllogo(String smalllogo) {
		this.smalllogo = smalllogo;
	}
	
	public ArrayList<SubItemInfo> getBody() {
		return body;
	}
	
	public void setBody(ArrayList<SubItemInfo> body) {
		this.body = body;
	}
	
	public String getSmallImg() {
		return smallImg;
	}
	public void setSmallImg(String smallImg) {
		this.smallImg = smallImg;
	}

	
	public String getHeadImage() {
		return headImage;
	}
	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}


	public String getBigImage() {
		return bigImage;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	public String getType() {
		return type;
	}
	
	
	public String getListUrl() {
		return listUrl;
	}
	public void setListUrl(String listUrl) {
		this.listUrl = listUrl;
	}

	public String getLastDocName() {
		return lastDocName;
	}
	public void setLastDocName(String lastDocName) {
		this.lastDocName = lastDocName;
	}
	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(int endPosition) {
		this.endPosition = endPosition;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public String getChannelUrl() {
		return channelUrl;
	}

	public void setChannelUrl(String channelUrl) {
		this.channelUrl = channelUrl;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getcTime() {
		return cTime;
	}

	public void setcTime(String cTime) {
		this.cTime = cTime;
	}

	public String getuTime() {
		return uTime;
	}

	public void setuTime(String uTime) {
		this.uTime = uTime;
	}

	public String getPush() {
		return push;
	}

	public void setPush(String push) {
		this.push = push;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}
	
	public void setSubscriptionChannelRef(String subscriptionChannelRef) {
		this.subscriptionChannelRef = subscriptionChannelRef;
	}


	public String getSubscriptionChannelRef() {
		// Null comes back as an empty string so callers can compare without a null check;
		// getSubSrc does the same.
		return subscriptionChannelRef==null?"":subscriptionChannelRef;
	}


	public String getSubSrc() {
		return subSrc == null ? "" : subSrc;
	}

	public void setSubSrc(String subSrc) {
		this.subSrc = subSrc;
	}

	/**
	 * 返回标题色值
	 */
	public int getTitleColor(){
		// Takes the URL of the first link of the first body item, cast to Extension, and asks
		// ReadRecordStore whether it was read: read keeps the first constant, unread switches to
		// the second. The body and that item's links must be non-empty or the lookup throws.
		int textColor = -8088921;
		String url = ((Extension) getBody().get(0).getLinks().get(0)).getUrl();
		boolean read = ReadRecordStore.isRead(url);
		if (!read) {
			textColor = -16760202;
		}
		return textColor;
	}
}
