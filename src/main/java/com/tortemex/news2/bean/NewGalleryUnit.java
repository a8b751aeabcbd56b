package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 图集
 * 
 */
@SuppressWarnings("serial")
public class NewGalleryUnit implements Serializable {
	private static final long serialVersionUID = -275060767817845402L;

	/**
	 * This stays null until set.
	 */
	private NewGalleryUnit$SlideItemList body;
	/**
	 * Meta is created eagerly, so getMeta returns null only after setMeta(null).
	 */
	private Meta meta = new Meta();

	public NewGalleryUnit() {}
	
	public NewGalleryUnit$SlideItemList getBody() {
		return body;
	}

	public Meta getMeta() {
		return meta;
	}

	public void setBody(NewGalleryUnit$SlideItemList body) {
		this.body = body;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}
}
