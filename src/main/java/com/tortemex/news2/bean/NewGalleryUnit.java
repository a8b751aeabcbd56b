/*
 * Serializable gallery unit that pairs a Meta with a body of slide items. Meta starts as a fresh
 * Meta, so getMeta returns non-null unless setMeta is given null.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图集
 * 
 */
@SuppressWarnings("serial")
public class NewGalleryUnit implements Serializable {
	private static final long serialVersionUID = -275060767817845402L;

	private NewGalleryUnit.SlideItemList body;
	private Meta meta = new Meta();

	public NewGalleryUnit() {}
	
	public NewGalleryUnit.SlideItemList getBody() {
		return body;
	}

	public Meta getMeta() {
		return meta;
	}

	public void setBody(NewGalleryUnit.SlideItemList body) {
		this.body = body;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	/**
	 * Keeps a reference to the NewGalleryUnit passed to its only constructor, so serializing the
	 * list also writes that unit.
	 */
	@SuppressWarnings("serial")
	public static class SlideItemList implements Serializable {
		private static final long serialVersionUID = -5920551527074612409L;
		ArrayList<SlideItem> item;
		final NewGalleryUnit outer;

		public SlideItemList(final NewGalleryUnit unit) {
			outer = unit;
		}

		public ArrayList<SlideItem> getItem() {
			return item;
		}

		public void setItem(ArrayList<SlideItem> item) {
			this.item = item;
		}
	}
}
