/*
 * Serializable set of optional extras attached to a title item: live video and picture strings, a
 * host list, spread text and link, labels and display type.
 */
package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoTextVideoExtra implements Serializable {

	private static final long serialVersionUID = -2636899787373630761L;
	private String videoLive = "";
	private String vpic = "";
	/**
	 * May be null. getO_hosts returns a fresh empty list in that case without storing it, so items
	 * added to that list are lost.
	 */
	private ArrayList<OhostsBean> o_hosts;

	// out_extra
	private String lcat_spread_txt = "";
	private String lcat_spread_url = "";
	/**
	 * This field, spread_link_type and auto_sync_lroom_id default to null, while the other strings
	 * default to empty.
	 */
	private String top_lchats_id;
	// 观看全集
	private String other_live_url = "";
	// 来源
	private String spread_link_type;
	// 观点pk中允许的id
	private String white_id_list = "";
	// 标签图片
	private String label_pic = "";
	// 卡片类型
	private String custom_type = "";
	// 首屏视频广告
	private String extra_index_banner_url = "";
	private String guests_name = "";
	// 是否同步录制视频
	private String auto_sync_lroom_id;

	public String getAuto_sync_lroom_id() {
		return auto_sync_lroom_id;
	}

	public String getCustom_type() {
		return custom_type;
	}

	public String getExtra_index_banner_url() {
		return extra_index_banner_url;
	}

	public String getGuests_name() {
		return guests_name;
	}

	public String getLabel_pic() {
		return label_pic;
	}

	public String getLcat_spread_txt() {
		return lcat_spread_txt;
	}

	public String getLcat_spread_url() {
		return lcat_spread_url;
	}

	public ArrayList<OhostsBean> getO_hosts() {
		// Never returns null, so callers can iterate without a check.
		return o_hosts != null ? o_hosts : new ArrayList<OhostsBean>();
	}

	public String getOther_live_url() {
		return other_live_url;
	}

	public String getSpread_link_type() {
		return spread_link_type;
	}

	public String getTop_lchats_id() {
		return top_lchats_id;
	}

	public String getVideoLive() {
		return videoLive;
	}

	public String getVpic() {
		return vpic;
	}

	public String getWhite_id_list() {
		return white_id_list;
	}

	public void setAuto_sync_lroom_id(String auto_sync_lroom_id) {
		this.auto_sync_lroom_id = auto_sync_lroom_id;
	}

	public void setCustom_type(String custom_type) {
		this.custom_type = custom_type;
	}

	public void setExtra_index_banner_url(String extra_index_banner_url) {
		this.extra_index_banner_url = extra_index_banner_url;
	}

	public void setGuests_name(String guests_name) {
		this.guests_name = guests_name;
	}

	public void setLabel_pic(String label_pic) {
		this.label_pic = label_pic;
	}

	public void setLcat_spread_txt(String lcat_spread_txt) {
		this.lcat_spread_txt = lcat_spread_txt;
	}

	public void setLcat_spread_url(String lcat_spread_url) {
		this.lcat_spread_url = lcat_spread_url;
	}

	public void setO_hosts(ArrayList<OhostsBean> o_hosts) {
		this.o_hosts = o_hosts;
	}

	public void setOther_live_url(String other_live_url) {
		this.other_live_url = other_live_url;
	}

	public void setSpread_link_type(String spread_link_type) {
		this.spread_link_type = spread_link_type;
	}

	public void setTop_lchats_id(String top_lchats_id) {
		this.top_lchats_id = top_lchats_id;
	}

	public void setVideoLive(String videoLive) {
		this.videoLive = videoLive;
	}

	public void setVpic(String vpic) {
		this.vpic = vpic;
	}

	public void setWhite_id_list(String white_id_list) {
		this.white_id_list = white_id_list;
	}
}
