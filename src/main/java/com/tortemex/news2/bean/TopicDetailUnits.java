/*
 * Wraps a topic's meta and body, which the constructor creates empty so neither starts null.
 * getIds collects URLs from the pod items of subjects whose view is "list", using getDocUrl to
 * take each item's first link of type "doc". isNullDatas reports a missing body, head or content,
 * or an empty subject list.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicDetailUnits implements Serializable {
	private static final long serialVersionUID = 1L;
	private TopicMeta meta;
	private TopicBody body;
	ArrayList<String> ids = new ArrayList<String>();

	public TopicDetailUnits() {
		meta = new TopicMeta();
		body = new TopicBody();
	}
	
	/**
	 * Returns the URL of the first non-null link whose type is "doc", or "" when the list is null
	 * or has none.
	 */
	private String getDocUrl(ArrayList<Extension> array) {
		String result = "";
		if (array != null) {
			for (Extension link : array) {
				if (link != null && "doc".equals(link.getType())) {
					result = link.getUrl();
					break;
				}
			}
		}
		return result;
	}
	
	public TopicBody getBody() {
		return body;
	}

	/**
	 * The same ids list is cleared and refilled on each call, so a list returned earlier changes
	 * too. A null body is replaced with an empty one first, which yields an empty result.
	 */
	public ArrayList<String> getIds() {
		if (ids == null) {
			ids = new ArrayList<String>();
		} else {
			ids.clear();
		}
		if (body == null) {
			body = new TopicBody();
		}
		ArrayList<TopicSubject> subjects = body.getSubjects();
		for (TopicSubject subject : subjects) {
			if (subject != null && "list".equals(subject.getView())) {
				ArrayList<TopicContent> items = subject.getPodItems();
				for (TopicContent item : items) {
					if (item != null) {
						String id = getDocUrl(item.getLinks());
						if (!TextUtils.isEmpty(id)) {
							ids.add(id);
						}
					}
				}
			}
		}
		return ids;
	}

	public TopicMeta getMeta() {
		return meta;
	}

	public boolean isNullDatas() {
		return (body == null || body.getHead() == null || body.getSubjects()
				.size() == 0 || body.getContent() == null);

	}

	public void setBody(TopicBody body) {
		this.body = body;
	}

	public void setMeta(TopicMeta meta) {
		this.meta = meta;
	}

}
