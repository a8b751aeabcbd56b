/*
 * Serializable bean holding the descriptive fields of one photo-and-text item: numeric ids and
 * counters, vote totals, name, description, channel, start, end, server and creation times, a
 * picture string, a host name and an optional PhotoTextVideoExtra. Each field has only a plain
 * getter and setter, with no parsing or checks.
 */
package com.tortemex.news2.photo_text_live.entity;

import java.io.Serializable;

public class PhotoTextNewTitleContent implements Serializable {

	private static final long serialVersionUID = 4773650793351555975L;

	/**
	 * Numeric fields default to 0 when never set, so a zero count or id cannot be told apart from
	 * a missing value.
	 */
	private int id;
	private int fid;
	private int show_time;
	private int show_score;
	private int lcat_id;
	private int online_num;
	private int r_id;
	/**
	 * String fields default to an empty string rather than null. The dates and server time stay as
	 * unparsed text, and getCreate_date here returns the raw value, unlike PhotoTextNewBean.
	 */
	private String name = "";
	private String description = "";
	private String start_date = "";
	private String end_date = "";
	/**
	 * Stored as an int, not a boolean, so callers compare it against numbers themselves.
	 */
	private int is_available;
	private String channel = "";
	private String server_time = "";
	private int order;
	private int rvote;
	private int lvote;
	private int spread_id;
	private String h_pic = "";
	private String create_date = "";
	private String host_name = "";
	private int survey_id;
	private int intis_vote;
	/**
	 * The only field left null by default, so getExtra returns null until setExtra is called.
	 */
	private PhotoTextVideoExtra extra;

	public String getChannel() {
		return channel;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getDescription() {
		return description;
	}

	public String getEnd_date() {
		return end_date;
	}

	public PhotoTextVideoExtra getExtra() {
		return extra;
	}

	public int getFid() {
		return fid;
	}

	public String getH_pic() {
		return h_pic;
	}

	public String getHost_name() {
		return host_name;
	}

	public int getId() {
		return id;
	}

	public int getIntis_vote() {
		return intis_vote;
	}

	public int getIs_available() {
		return is_available;
	}

	public int getLcat_id() {
		return lcat_id;
	}

	public int getLvote() {
		return lvote;
	}

	public String getName() {
		return name;
	}

	public int getOnline_num() {
		return online_num;
	}

	public int getOrder() {
		return order;
	}

	public int getR_id() {
		return r_id;
	}

	public int getRvote() {
		return rvote;
	}

	public String getServer_time() {
		return server_time;
	}

	public int getShow_score() {
		return show_score;
	}

	public int getShow_time() {
		return show_time;
	}

	public int getSpread_id() {
		return spread_id;
	}

	public String getStart_date() {
		return start_date;
	}

	public int getSurvey_id() {
		return survey_id;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setExtra(PhotoTextVideoExtra extra) {
		this.extra = extra;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setH_pic(String h_pic) {
		this.h_pic = h_pic;
	}

	public void setHost_name(String host_name) {
		this.host_name = host_name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntis_vote(int intis_vote) {
		this.intis_vote = intis_vote;
	}

	public void setIs_available(int is_available) {
		this.is_available = is_available;
	}

	public void setLcat_id(int lcat_id) {
		this.lcat_id = lcat_id;
	}

	public void setLvote(int lvote) {
		this.lvote = lvote;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOnline_num(int online_num) {
		this.online_num = online_num;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setR_id(int r_id) {
		this.r_id = r_id;
	}

	public void setRvote(int rvote) {
		this.rvote = rvote;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	public void setShow_score(int show_score) {
		this.show_score = show_score;
	}

	public void setShow_time(int show_time) {
		this.show_time = show_time;
	}

	public void setSpread_id(int spread_id) {
		this.spread_id = spread_id;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setSurvey_id(int survey_id) {
		this.survey_id = survey_id;
	}
}
