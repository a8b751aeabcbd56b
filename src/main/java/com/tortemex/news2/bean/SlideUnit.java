package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A slide set as the server sends it; its body holds the pages and the tail page's
 * recommendations.
 */
public class SlideUnit implements Serializable {

	private static final long serialVersionUID = -3470652719437021655L;

	private SlideBody body;

	public SlideBody getBody() {
		return body;
	}

	public static class SlideBody implements Serializable {

		private static final long serialVersionUID = 4479346416337302818L;

		private String documentId;
		private String title;
		private String shareurl;
		private String commentsUrl;
		private ArrayList<SlideItem> slides;
		private ArrayList<RecommendItem> recommend;

		public String getDocumentId() {
			return documentId;
		}

		public String getTitle() {
			return title;
		}

		public String getShareurl() {
			return shareurl;
		}

		public String getCommentsUrl() {
			return commentsUrl;
		}

		public ArrayList<SlideItem> getSlides() {
			return slides == null ? new ArrayList<SlideItem>() : slides;
		}

		public ArrayList<RecommendItem> getRecommend() {
			return recommend == null ? new ArrayList<RecommendItem>() : recommend;
		}
	}
}
