/*
 * Serializable container for a topic's head, subject list, Content and TopicAd. Head, subjects and
 * content start as new empty objects, so their getters return non-null values unless a setter
 * stores null. The ad starts null.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicBody implements Serializable {
	private static final long serialVersionUID = 1L;
	private TopicHead head = new TopicHead();
	private ArrayList<TopicSubject> subjects = new ArrayList<TopicSubject>();
	private Content content = new Content();
	private TopicAd ad;

	public TopicAd getAd() {
		return ad;
	}

	public Content getContent() {
		return content;
	}

	public TopicHead getHead() {
		return head;
	}

	public ArrayList<TopicSubject> getSubjects() {
		return subjects;
	}

	public void setAd(TopicAd ad) {
		this.ad = ad;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public void setHead(TopicHead head) {
		this.head = head;
	}

	public void setSubjects(ArrayList<TopicSubject> subjects) {
		this.subjects = subjects;
	}

}
