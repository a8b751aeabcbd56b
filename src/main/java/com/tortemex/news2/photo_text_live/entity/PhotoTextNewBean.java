/*
 * Holds one entry of the photo-and-text feed: author fields, title and optional link, text,
 * support and tread counts, image, audio and video lists, and an optional nested reply of the same
 * type. Besides plain accessors, it derives display values: a formatted creation date, a title
 * color chosen from the link and read record, a label and icon pair chosen from host_type, and
 * whether the entry's uid matches the stored account uid. Entries sort by numeric id, largest
 * first, and getNumber gives the same id to UpdatableEntity.
 */
package com.tortemex.news2.photo_text_live.entity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.entity.UpdatableEntity;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.Pair;
import unnamed.ReadRecordStore;
import unnamed.TimeFormatter;
import unnamed.UserAccountPrefs;

public class PhotoTextNewBean implements UpdatableEntity, Serializable,Comparable<PhotoTextNewBean> {
	private static final long serialVersionUID = -2636899787373630761L;
	/**
	 * Numeric text. compareTo parses it, so it must hold a number for sorting to work.
	 */
	private String id = "";
	private String lr_id = "";
	private String uid = "";
	private String rltId = "";
	private String create_date = "";
	private String host_name = "";
	private String host_avatar = "";
	private String title = "";
	private String title_link = "";
	private boolean isSupported;
	private boolean isTreaded;
	private String content = "";
	private int host_type;
	private int tread_n;
	private int support_n;

	/**
	 * These three lists and reply stay null until set, unlike the string fields, which default to
	 * empty.
	 */
	private ArrayList<ImgNew> img;
	private ArrayList<AudioNew> audio;
	private ArrayList<VideoNew> video;

	private PhotoTextNewBean reply;

	// 排序方法
	@Override
	public int compareTo(PhotoTextNewBean another) {
		if (Double.valueOf(id) * 1000 > Double.valueOf(another.getId()) * 1000) {
			return -1;
		} else if (Double.valueOf(id) * 1000 < Double.valueOf(another.getId()) * 1000) {
			return 1;
		} else {
			return 0;
		}
	}

	public ArrayList<AudioNew> getAudio() {
		return audio;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_date() {
		// The raw value passed to setCreate_date is stored unchanged, and only this getter formats
		// it through TimeFormatter.
		return TimeFormatter.formatDate(create_date);
	}

	public String getHost_avatar() {
		return host_avatar;
	}

	public String getHost_name() {
		return host_name;
	}

	public int getHost_type() {
		return host_type;
	}

	public String getId() {
		return id;
	}

	public ArrayList<ImgNew> getImg() {
		return img;
	}

	public String getLr_id() {
		return lr_id;
	}

	@Override
	public String getNumber() {
		return id;
	}

	public PhotoTextNewBean getReply() {
		return reply;
	}

	public String getRltId() {
		return rltId;
	}

	public int getSupport_n() {
		return support_n;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * With no link the title uses Color.BLACK. A linked title whose id ReadRecordStore reports as
	 * read gets 0xff868686, and any other linked title gets 0xff2b5470, both opaque ARGB values.
	 */
	public int getTitleColor() {
		if (TextUtils.isEmpty(title_link)) {
			return Color.BLACK;
		} else if (ReadRecordStore.isRead(id)) {
			return 0xff868686;
		} else {
			return 0xff2b5470;
		}
	}

	public String getTitle_link() {
		return title_link;
	}

	public int getTread_n() {
		return tread_n;
	}

    /**
     * 获得类型及对应的图标
     */
    public Pair<String, Integer> getType() {
        String typeString = "主持人";
        int typeNightIcon = R.drawable.photo_text_host_type;
        switch (host_type) {
        case 1:
            typeString = "主持人";
            typeNightIcon = R.drawable.photo_text_host_type;
            break;
        case 2:
            typeString = "用户";
            typeNightIcon = R.drawable.photo_text_host_type_night;
            break;
        case 3:
            typeString = "嘉宾";
            typeNightIcon = R.drawable.photo_text_host_type_night;
            break;
        case 4:
            typeString = "上墙";
            typeNightIcon = R.drawable.photo_text_host_type_night;
            break;
        case 7:
            typeString = "记者";
            typeNightIcon = R.drawable.ic_live_reporter_icon_night;
            break;
        }
        return new Pair<String, Integer>(typeString, typeNightIcon);
    }

	public String getUid() {
		return uid;
	}

	public ArrayList<VideoNew> getVideo() {
		return video;
	}

	/**
	 * The context argument is not used. Returns true only when uid is non-empty and equals the
	 * non-empty "uid" string stored in UserAccountPrefs. In every other case it returns false.
	 */
	public boolean isMe(Context context) {
		String bduss = "";
		boolean isLogined = false;
		if (!TextUtils.isEmpty(uid)) {
			bduss = UserAccountPrefs.getSharedInstance().getString(
					"uid");
			if (!TextUtils.isEmpty(bduss)&&bduss.equals(uid)) {
				isLogined = true;
			}
		}
		return isLogined;
	}

	public boolean isSupported() {
		return isSupported;
	}

	public boolean isTreaded() {
		return isTreaded;
	}

	public void setAudio(ArrayList<AudioNew> audio) {
		this.audio = audio;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setHost_avatar(String host_avatar) {
		this.host_avatar = host_avatar;
	}

	public void setHost_name(String host_name) {
		this.host_name = host_name;
	}

	public void setHost_type(int host_type) {
		this.host_type = host_type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg(ArrayList<ImgNew> img) {
		this.img = img;
	}

	public void setLr_id(String lr_id) {
		this.lr_id = lr_id;
	}

	public void setReply(PhotoTextNewBean reply) {
		this.reply = reply;
	}

	public void setRltId(String rltId) {
		this.rltId = rltId;
	}

	public void setSupport_n(int support_n) {
		this.support_n = support_n;
	}

	public void setSupported(boolean isSupported) {
		this.isSupported = isSupported;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitle_link(String title_link) {
		this.title_link = title_link;
	}

	public void setTread_n(int tread_n) {
		this.tread_n = tread_n;
	}

	public void setTreaded(boolean isTreaded) {
		this.isTreaded = isTreaded;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVideo(ArrayList<VideoNew> video) {
		this.video = video;
	}
}
