/*
 * Plain bean for the extension fields of a push message; each field is read and written only
 * through its paired getter and setter, with no checks or defaults beyond Java's (null for
 * strings, 0 for the int).
 */
package com.tortemex.news2.push;

/**
 * 消息推送扩展字段Bean
 */
public class Extra {
	private String aid;
	private String cmd;
	/**
	 * 值为1，走测试环境的推送功能，值为0，走真正的推送功能
	 */
	private String debug;
	/**
	 * 消息id
	 */
	private String id;
	/**
	 * notification icon
	 */
	private String img;
	/**
	 * Exposed as getPushType and setPushType rather than under its own name, so code and
	 * serialized names that go through the accessors see "pushType".
	 */
	private int nPt;
	/**
	 * notification sound
	 */
	private String sound;
	/**
	 * Held as one string; nothing here splits or checks it.
	 */
	private String tags;
	private String type;

	public String getAid() {
		return aid;
	}

	public String getCmd() {
		return cmd;
	}

	public String getDebug() {
		return debug;
	}

	public String getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public int getPushType() {
		return nPt;
	}

	public String getSound() {
		return sound;
	}

	public String getTags() {
		return tags;
	}

	public String getType() {
		return type;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setPushType(int pushType) {
		this.nPt = pushType;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setType(String type) {
		this.type = type;
	}
}
