package com.tortemex.news2.vote.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 投票内容：题目、总票数、是否进行中和各选项
 */
public class Data implements Serializable {

	private static final long serialVersionUID = 3160271541872339104L;

	private String id;

	private String topic;

	private String votecount = "0";

	/**
	 * 1 while the vote is open.
	 */
	private int isactive;

	private ArrayList<VoteItemInfo> iteminfo = new ArrayList<VoteItemInfo>();

	public String getId() {
		return id;
	}

	public String getTopic() {
		return topic;
	}

	public String getVotecount() {
		return votecount;
	}

	public void setVotecount(String votecount) {
		this.votecount = votecount;
	}

	public int getIsactive() {
		return isactive;
	}

	public void setIsactive(int isactive) {
		this.isactive = isactive;
	}

	public ArrayList<VoteItemInfo> getIteminfo() {
		return iteminfo;
	}

	/**
	 * A vote that is no longer open is over due.
	 */
	public boolean isOverDue() {
		return isactive != 1;
	}
}
