package com.tortemex.news2.vote.entity;

import java.io.Serializable;

/**
 * 投票选项
 */
public class VoteItemInfo implements Serializable {

	private static final long serialVersionUID = -2236790046581962203L;

	private String id;

	private String voteid;

	private String title;

	private String votecount = "0";

	/**
	 * The item's share of all votes, in percent.
	 */
	private float nump;

	public String getId() {
		return id;
	}

	public String getVoteid() {
		return voteid;
	}

	public String getTitle() {
		return title;
	}

	public String getVotecount() {
		return votecount;
	}

	public void setVotecount(String votecount) {
		this.votecount = votecount;
	}

	public float getNump() {
		return nump;
	}

	public void setNump(float nump) {
		this.nump = nump;
	}
}
