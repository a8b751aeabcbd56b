package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * What a user message is about: who wrote it (guid, nickname), its text and the comment it
 * belongs to.
 */
public class UserMsgItemData implements Serializable {

	private static final long serialVersionUID = -3215986073310725318L;
	private String comment_id;
	private String content;
	private String guid;
	private String nickname;

	public String getComment_id() {
		return comment_id;
	}

	public String getContent() {
		return content;
	}

	public String getGuid() {
		return guid;
	}

	public String getNickname() {
		return nickname;
	}
}
