package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class NewGalleryUnit$SlideItemList implements Serializable {
	private static final long serialVersionUID = -5920551527074612409L;
	ArrayList<SlideItem> item;
	/**
	 * Serializing this list also writes the owning gallery unit. There is no no-arg constructor.
	 */
	final NewGalleryUnit outer;

	public NewGalleryUnit$SlideItemList(final NewGalleryUnit unit) {
		outer = unit;
	}

	public ArrayList<SlideItem> getItem() {
		return item;
	}

	public void setItem(ArrayList<SlideItem> item) {
		this.item = item;
	}
}
