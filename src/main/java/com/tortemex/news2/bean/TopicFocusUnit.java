/*
 * Wraps a list of TopicFocusItem objects and a ListMeta, both created empty so their getters
 * return non-null until a setter passes null; getDocUnits reads the body and getPageSum reads the
 * meta.
 */
package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicFocusUnit implements PageEntity, Serializable {

	private static final long serialVersionUID = 5962831786944371320L;
	private ArrayList<TopicFocusItem> body = new ArrayList<TopicFocusItem>();
	private ListMeta meta = new ListMeta();

	public void add(TopicUnit listUnit) {

	}

	public ArrayList<TopicFocusItem> getBody() {
		return body;
	}

	@Override
	public List<?> getData() {
		return null;
	}

	public ArrayList<DocUnit> getDocUnits() {
		// A fresh list is built on each call, in body order, skipping items whose getDocUnit()
		// returns null; adding to it or removing from it leaves the body unchanged.
		ArrayList<DocUnit> docUnits = new ArrayList<DocUnit>();
		for (TopicFocusItem item : getBody()) {
			if (item.getDocUnit() != null) {
				docUnits.add(item.getDocUnit());
			}
		}
		return docUnits;
	}

	public ListMeta getMeta() {
		return meta;
	}

	public int getPageSum() {
		// Passes meta.getPageSize through as is, with nothing counted from the body.
		return meta.getPageSize();
	}

	public void setBody(ArrayList<TopicFocusItem> body) {
		this.body = body;
	}

	public void setMeta(ListMeta meta) {
		this.meta = meta;
	}
}
