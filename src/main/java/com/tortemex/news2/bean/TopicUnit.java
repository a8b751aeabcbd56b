/*
 * Pairs a list of ListItem rows with a ListMeta, both created empty so getBody and getMeta start
 * non-null; it has the same shape as TopicFocusUnit but no getDocUnits.
 */
package com.tortemex.news2.bean;

import com.jaltavia.form.PageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicUnit implements PageEntity, Serializable {

	private static final long serialVersionUID = 5962831786944371510L;
	private ArrayList<ListItem> body = new ArrayList<ListItem>();
	private ListMeta meta = new ListMeta();

	public void add(TopicUnit listUnit) {

	}

	public ArrayList<ListItem> getBody() {
		return body;
	}

	@Override
	public List<?> getData() {
		return null;
	}

	public ListMeta getMeta() {
		return meta;
	}

	public int getPageSum() {
		// Passes meta.getPageSize through unchanged.
		return meta.getPageSize();
	}

	public void setBody(ArrayList<ListItem> body) {
		this.body = body;
	}

	public void setMeta(ListMeta meta) {
		this.meta = meta;
	}

}
