/*
 * Serializable holder for a topic's advertising parts: a list of TopicFocus entries, a TopicMenu
 * and a TopicBanner. All three start null, and their getters return null until the matching setter
 * runs.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TopicAd implements Serializable {

	private static final long serialVersionUID = -5704077700958373683L;
	private ArrayList<TopicFocus> focus;
	private TopicMenu menu;
	private TopicBanner bBanner;

	public ArrayList<TopicFocus> getFocus() {
		return focus;
	}

	public TopicMenu getMenu() {
		return menu;
	}

	public TopicBanner getbBanner() {
		return bBanner;
	}

	public void setFocus(ArrayList<TopicFocus> focus) {
		this.focus = focus;
	}

	public void setMenu(TopicMenu menu) {
		this.menu = menu;
	}

	public void setbBanner(TopicBanner bBanner) {
		this.bBanner = bBanner;
	}

}
